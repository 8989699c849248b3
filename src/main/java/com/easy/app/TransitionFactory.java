package com.easy.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows a new resource on a view.
 */
public interface TransitionFactory<R> {

    /**
     * Returns {@code true} if an animation was started, and {@code false} otherwise.
     */
    boolean transition(R data, TransitionView transitionView);

    /**
     * Gives access to the drawable shown by a view and to the view itself.
     */
    interface TransitionView {

        /**
         * Returns the currently set drawable.
         */
        Drawable getCurrentDrawable();

        /**
         * Sets the drawable.
         */
        void setDrawable(Drawable drawable);

        /**
         * Returns the view that shows the drawable.
         */
        View getView();
    }
}
