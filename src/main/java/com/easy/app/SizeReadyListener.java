/*
 * Single-method callback that receives a width and height pair.
 */
package com.easy.app;

public interface SizeReadyListener {
    void onSizeReady(int width, int height);
}
