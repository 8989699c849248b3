/*
 * Supplies Glide transitions that animate only the first resource not served from the memory
 * cache; every other load gets NoTransition. The animation comes from one of two AnimationFactory
 * strategies, chosen by the constructor: a resource id loaded through AnimationUtils, or an
 * Animation instance supplied by the caller. The ViewAnimationTransition is created lazily on the
 * first build that qualifies and is reused after that.
 */
package com.easy.app;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationTransitionFactory<R> implements DataFetcherFactory<R> {
    private TransitionFactory<R> transition;

    private final ViewAnimationTransition.AnimationFactory animationBuilder;

    public AnimationTransitionFactory(Animation animation) {
        this(new AnimationInstanceBuilder(animation));
    }

    @Override
    public TransitionFactory<R> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and non-first resources get no animation and do not create the cached
        // transition.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.get();
        }
        if (transition == null) {
            transition = new ViewAnimationTransition<>(animationBuilder);
        }
        return transition;
    }

    public AnimationTransitionFactory(int resResourceId) {
        this(new ResourceAnimationBuilder(resResourceId));
    }

    AnimationTransitionFactory(ViewAnimationTransition.AnimationFactory animationFactory) {
        this.animationBuilder = animationFactory;
    }

    private static class ResourceAnimationBuilder implements ViewAnimationTransition.AnimationFactory {
        private final int resourceId;

        public ResourceAnimationBuilder(int resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        public Animation build(Context context) {
            // Loads a new Animation object on each call, using the caller's Context.
            return AnimationUtils.loadAnimation(context, resourceId);
        }
    }

    private static class AnimationInstanceBuilder implements ViewAnimationTransition.AnimationFactory {
        private final Animation animation;

        public AnimationInstanceBuilder(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation build(Context context) {
            return animation;
        }
    }
}
