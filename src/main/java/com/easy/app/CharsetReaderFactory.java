/*
 * Declares a single factory method that wraps a byte InputStream in a character Reader.
 */
package com.easy.app;

import java.io.InputStream;
import java.io.Reader;

public interface CharsetReaderFactory {
  Reader autoDetectingReader(InputStream is);
}
