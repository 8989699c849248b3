/*
 * Opens a read-only ParcelFileDescriptor for a Uri through a ContentResolver, closes it when
 * asked, and reports ParcelFileDescriptor as its data class.
 */
package com.easy.app;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetches a {@link ParcelFileDescriptor} from a local Uri.
 */
public class FileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
  public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @Override
  protected ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    // The mode "r" asks for read-only access, and the resolver can hand back null instead of
    // throwing.
    final AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
    // A null descriptor becomes a FileNotFoundException, so callers see one failure type.
    if (assetFd == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    // Only the inner ParcelFileDescriptor is returned, so any start offset or length held by the
    // asset descriptor is not passed on.
    return assetFd.getParcelFileDescriptor();
  }

  @Override
  protected void closeData(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
