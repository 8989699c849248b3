/*
 * Reports the position of a selected item to a listener.
 */
package com.easy.app;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
