/*
 * Transition that clears any animation already running on the target view and then starts a newly
 * built one. It does nothing when the adapter has no view, and it returns false in every case.
 */
package com.easy.app;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class ViewAnimationTransition<R> implements TransitionFactory<R>{

    private final AnimationFactory animationFactory;

    interface AnimationFactory {
        Animation build(Context context);
    }

    ViewAnimationTransition(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }


    @Override
    public boolean transition(R current, TransitionFactory.TransitionView adapter) {
        View view = adapter.getView();
        if (view != null) {
            view.clearAnimation();
            // The factory builds a fresh Animation on each call, using the view's own context.
            view.startAnimation(animationFactory.build(view.getContext()));
        }
        return false;
    }
}
