// Stands in for RichText (com.zzhoujay.richtext), written from the app's calls.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    /** All image URLs of the text, and the index of the tapped one. */
    void imageClicked(List<String> imageUrls, int position);
}
