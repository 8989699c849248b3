package com.easy.app;

import android.graphics.RectF;

/** Provides corner sizes for various corner treatments. */
public interface CornerSize {
  /**
   * Returns the size of the corners for the given bounds.
   *
   * @param bounds The bounds that describe the shape being cut.
   */
  float getCornerSize(RectF bounds);
}
