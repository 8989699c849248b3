/*
 * Receives a font request's result and applies the retrieved typeface, or the fallback on failure,
 * through the TypefaceApplier unless cancel was called first.
 */
package com.easy.app;

import android.graphics.Typeface;

public final class TypefaceLoaderCallback extends FontRequestCallback {
    private final TypefaceApplier applier;
    private final Typeface fallbackTypeface;
    /**
     * Only cancel sets it, and nothing clears it, so after cancel every later result is ignored.
     */
    private boolean cancelled;

    public TypefaceLoaderCallback(TypefaceApplier applier, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.applier = applier;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean systemFallback) {
        applyIfActive(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        applyIfActive(fallbackTypeface);
    }

    public void cancel() {
        cancelled = true;
    }

    private void applyIfActive(Typeface typeface) {
        if (!cancelled) {
            applier.apply(typeface);
        }
    }

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }
}
