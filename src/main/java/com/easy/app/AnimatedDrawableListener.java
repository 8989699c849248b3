/*
 * Turns Animatable2 animation events into overridable methods: subclasses override
 * onAnimationStart or onAnimationEnd, which do nothing by default, and getCallback supplies the
 * AnimationCallback that forwards each event to them.
 */
package com.easy.app;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableListener {
    Animatable2.AnimationCallback callback;

    public void onAnimationStart(Drawable drawable) {

    }

    public void onAnimationEnd(Drawable drawable) {

    }

    /**
     * Built on the first call and cached, so every call returns the same callback object to
     * register with a drawable and later unregister.
     */
    Animatable2.AnimationCallback getCallback() {
        if (callback == null) {
            callback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    AnimatedDrawableListener.this.onAnimationEnd(drawable);
                }

                @Override
                public void onAnimationStart(Drawable drawable) {
                 AnimatedDrawableListener.this.onAnimationStart(drawable);
                }
            };
        }
        return callback;
    }
}
