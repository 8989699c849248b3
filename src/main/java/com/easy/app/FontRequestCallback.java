/*
 * Abstract callback that receives either a failure reason code or a retrieved Typeface with a
 * flag.
 */
package com.easy.app;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public FontRequestCallback() {
    }

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean flag);
}
