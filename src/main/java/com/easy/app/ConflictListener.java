/*
 * Callback interface whose single method, onConflictEnd, takes no arguments and returns nothing.
 */
package com.easy.app;

public interface ConflictListener {
    void onConflictEnd();
}
