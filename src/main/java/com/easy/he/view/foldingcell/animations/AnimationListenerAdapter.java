package com.easy.he.view.foldingcell.animations;

import android.view.animation.Animation;

/**
 * Animation listener with empty start and repeat callbacks; subclasses
 * implement {@link #onAnimationEnd(Animation)}.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    /**
     * Does nothing by default.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Does nothing by default.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
