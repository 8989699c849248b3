package com.easy.app;

/**
 * The host of the conflict steps: told when the conflict step of the case is finished.
 */
public interface OnConflictEndListener {
    void endConflict();
}
