/*
 * Declares a right-to-left check over the range start to end of a character sequence.
 */
package com.easy.app;

public interface  RtlDetector {
  boolean isRtl(CharSequence s, int start, int end);
}
