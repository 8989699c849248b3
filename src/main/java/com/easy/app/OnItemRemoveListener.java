package com.easy.app;

/**
 * Told when the item a step screen handled is done and leaves its list.
 */
public interface OnItemRemoveListener {
    void onItemRemove();
}
