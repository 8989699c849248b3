/*
 * Opens data for a local Uri through a ContentResolver when Glide asks for it, reporting either
 * the data or a FileNotFoundException to Glide's callback. The opened data is kept so that cleanup
 * can close it. Subclasses supply how each data type is opened and closed.
 */
package com.easy.app;

import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base fetcher for data opened from a local Uri through a {@link ContentResolver}.
 *
 * @param <T> The type of data that will be returned (InputStream, FileDescriptor etc).
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
  private final Uri uri;
  private final ContentResolver resolver;
  /**
   * Last opened data, kept for cleanup; it stays null if the first open fails.
   */
  private T data;

  public LocalUriFetcher(ContentResolver resolver, Uri uri) {
    this.resolver = resolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
    try {
      data = openData(uri, resolver);
    } catch (FileNotFoundException e) {
      // The isLoggable result is not used, so nothing is logged on this path.
      Log.isLoggable("LocalUriFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
      return;
    }
    callback.onDataReady(data);
  }

  @Override
  public void cleanup() {
    if (data != null) {
      // Close failures are swallowed so that cleanup never throws.
      try {
        closeData(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  /**
   * Opening completes synchronously inside loadData, so no pending work is left to stop.
   */
  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  @Override
  public abstract Class<T> getDataClass();

  protected abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

  protected abstract void closeData(T data) throws IOException;
}
