/*
 * Declares a lifecycle-aware image target: it reports its size through SizeReadyListener, receives
 * load start, failure, ready and cleared notifications, and holds its current Request.
 */
package com.easy.app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

public interface ImageTarget2<R> extends LifecycleListener {
  void removeCallback(SizeReadyListener cb);
  
  void getSize(SizeReadyListener cb);
  
  void onLoadStarted(Drawable placeholder);
  
  void onLoadFailed(Drawable errorDrawable);
  
  /**
   * The resource arrives with a TransitionFactory typed for R or a supertype of R.
   */
  void onResourceReady(R resource, TransitionFactory<? super R> cb);
  
  void onLoadCleared(Drawable placeholder);
  
  Request getRequest();
  
  void setRequest(Request request);

  @Override
  void onStart();

  @Override
  void onStop();

  @Override
  void onDestroy();
}
