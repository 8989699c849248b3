/*
 * Glide target base that stores the request Glide assigns to it and ignores load-state and
 * lifecycle callbacks. Delivering resources and measuring size are left to subclasses.
 */
package com.easy.app;

import android.graphics.drawable.Drawable;

public abstract class ImageTarget3<Z> implements ImageTarget2<Z> {
  /**
   * Written by setRequest and read by getRequest; it stays null until Glide sets it.
   */
  private com.bumptech.glide.request.Request request;

  @Override
  public abstract void onResourceReady(
          Object resource, TransitionFactory glideAnimation);

  /** Ignored. */
  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  /** Ignored. */
  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }

  /** Ignored. */
  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing.
  }

  /**
   * Abstract, so each subclass decides when to pass its size to the listener.
   */
  @Override
  public abstract void getSize(SizeReadyListener cb);

  @Override
  public abstract void removeCallback(SizeReadyListener cb);

  /** Ignored. */
  @Override
  public void onStart() {
    // Do nothing.
  }

  /** Ignored. */
  @Override
  public void onStop() {
    // Do nothing.
  }

  /** Ignored. */
  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public com.bumptech.glide.request.Request getRequest() {
    return request;
  }

  @Override
  public void setRequest(com.bumptech.glide.request.Request request) {
    this.request = request;
  }
}
