package com.easy.app;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

/**
 * A generic class for animating properties on Views, backported
 * to support older platforms where the functionality was not available. The API mirrors
 * the android Animator framework, but the operations are placed directly on this class
 * for the sake of convenience.
 */
public abstract class ViewAnimatorCompat {

    /**
     * Cache of one animator per View. Weak keys let an entry go once nothing else holds the View;
     * initial capacity 0 since few Views are usually animated.
     */
    private static final WeakHashMap<View, ViewAnimatorCompat> animators =
            new WeakHashMap<View, ViewAnimatorCompat>(0);
    /**
     * Method for obtaining a ViewAnimator object for a View that can be used to
     * animate specific properties on that View. The same object is returned for
     * repeated calls on the same View.
     *
     * @param v View on which the animation will be run.
     * @return ViewAnimator The ViewAnimator object that will perform animations on the View.
     */
    public static ViewAnimatorCompat animate(View v) {
        // A repeat call for the same View returns the cached animator, so settings made earlier
        // through it, such as duration, start delay, interpolator or listener, are still there.
        ViewAnimatorCompat animator = animators.get(v);
        if (animator == null) {
            // Build.VERSION.SDK is a string, so it is parsed to an int here; a non-numeric value
            // would throw NumberFormatException. API 14 and up use the Ics variant.
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 14) {
                animator = new ViewAnimatorIcs(v);
            } else if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
                // API 11 to 13 use the Honeycomb variant.
                animator = new ViewAnimatorHoneycomb(v);
            } else {
                // Below API 11 the base variant is used.
                animator = new ViewAnimatorBase(v);
            }
            // Stored only after creation, so the first call decides the variant for this View from
            // then on.
            animators.put(v, animator);
        }
        return animator;
    }

    /**
     * Adds an alpha animation to the list of animations being run on the View's alpha property.
     * This call overrides whatever animation was previously set on the View's alpha property.
     * The end result of this animation will be the target values triggered to the View concerned for the alpha property.
     * @param value The value to which the alpha property will animate.
     */
    public abstract ViewAnimatorCompat alpha(float value);

    /**
     * Adds an alpha animation to the list of animations being run on the View's alpha property.
     * This call overrides whatever animation was previously set on the View's alpha property.
     * The end result of this animation will be the currently set value on the View concerned for the alpha property plus the delta value sent to it.
     * @param delta The delta value from the View's current alpha property to which the alpha property will animate.
     */
    public abstract ViewAnimatorCompat alphaBy(float delta);

    /**
     * Cancels all animations that this ViewAnimator is running.
     */
    public abstract void cancel();

    /**
     * Gets the duration of the animations.
     * @return The duration of the animations, in milliseconds.
     */
    public abstract long getDuration();

    /**
     * Gets the startDelay of the animations.
     *
     * @return The startDelay of the animations, in milliseconds.
     */
    public abstract long getStartDelay();
    /**
     * Adds a rotation animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotation property.
     * NOTE: These "rotation" properties refer to 2D rotation specifically, not 3D (which is controlled by the rotationX and rotationY properties).
     *
     * @param value The value to which the rotation property will animate.
     */
    public abstract ViewAnimatorCompat rotation(float value);

    /**
     * Adds a rotation animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotation property.
     * NOTE: These "rotation" properties refer to 2D rotation specifically, not 3D (which is controlled by the rotationX and rotationY properties).
     * The end result of this animation will be the currently set rotation on the View concerned plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current rotation property to which the rotation property will animate.
     */
    public abstract ViewAnimatorCompat rotationBy(float delta);

    /**
     * Adds a rotationX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotationX property.
     * NOTE: These "rotation" properties refer to a 3D rotations specifically, not 2D (which is controlled by the rotation properties).
     *
     * @param value The value to which the rotationX property will animate.
     */
    public abstract ViewAnimatorCompat rotationX(float value);

    /**
     * Adds a rotationX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotationX property.
     * NOTE: These "rotation" properties refer to a 3D rotations specifically, not 2D (which is controlled by the rotation properties).
     * The end result of this animation will be the currently set rotationX on the View concerned plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current rotationX property to which the rotationX property will animate.
     */
    public abstract ViewAnimatorCompat rotationXBy(float delta);

    /**
     * Adds a rotationY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotationY property.
     * NOTE: These "rotation" properties refer to a 3D rotations specifically, not 2D (which is controlled by the rotation properties).
     *
     * @param value The value to which the rotationY property will animate.
     */
    public abstract ViewAnimatorCompat rotationY(float value);

    /**
     * Adds a rotationY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the rotationY property.
     * NOTE: These "rotation" properties refer to a 3D rotations specifically, not 2D (which is controlled by the rotation properties).
     * The end result of this animation will be the currently set rotationY on the View concerned plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current rotationY property to which the rotationY property will animate.
     */
    public abstract ViewAnimatorCompat rotationYBy(float delta);

    /**
     * Adds a scaleX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the scaleX property.
     *
     * @param value The value to which the scaleX property will animate.
     */
    public abstract ViewAnimatorCompat scaleX(float value);

    /**
     * Adds a scaleX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the scaleX property.
     * The end result of this animation will be the currently set scale on the View concerned plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current scaleX property to which the scaleX property will animate.
     */
    public abstract ViewAnimatorCompat scaleXBy(float delta);

    /**
     * Adds a scaleY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the scaleY property.
     *
     * @param value The value to which the scaleY property will animate.
     */
    public abstract ViewAnimatorCompat scaleY(float value);

    /**
     * Adds a scaleY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the scaleY property.
     * The end result of this animation will be the currently set scale on the View concerned plus the delta value sent to it.
     *
     * @param delta the delta value from the View's current scale Y property to which the ScaleY property will animate.
     */
    public abstract ViewAnimatorCompat scaleYBy(float delta);

    /**
     * Sets the duration that will be used for all animations.
     *
     * @param duration The duration for all animations, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public abstract ViewAnimatorCompat setDuration(long duration);

    /**
     * The time interpolator used in calculating the elapsed fraction of this animation. The
     * interpolator determines whether the animation runs with linear or non-linear motion,
     * such as acceleration and deceleration.
     *
     * @param interpolator The interpolator to be used by each animation.
     */
    public abstract ViewAnimatorCompat setInterpolator(Interpolator interpolator);

    /**
     * Sets a listener for events in the lifecycle of the animations in this object.
     *
     * @param listener The listener to be called with AnimatorListener events.
     */
    public abstract ViewAnimatorCompat setListener(AnimatorCompat.AnimatorListener listener);

    /**
     * Sets the startDelay that will be used for all animations.
     *
     * @param startDelay The startDelay for all animations, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public abstract ViewAnimatorCompat setStartDelay(long startDelay);

    /**
     * Starts all animations that have been set up on this object.
     */
    public abstract void start();

    /**
     * Adds a translationX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the translationX property.
     *
     * @param value The value to which the translationX property will animate.
     */
    public abstract ViewAnimatorCompat translationX(float value);

    /**
     * Adds a translationX animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the translationX property.
     * The end result of this animation will be the currently set translation on the View concerned plus the delta value send to it.
     *
     * @param delta The delta value from the View's current translationX property to which the translationX property will be animated.
     */
    public abstract ViewAnimatorCompat translationXBy(float delta);

    /**
     * Adds a translationY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the translationY property.
     *
     * @param value The value to which the translationY property will animate.
     */
    public abstract ViewAnimatorCompat translationY(float value);

    /**
     * Adds a translationY animation to the list of animations being run.
     * This call overrides whatever animation was previously set on the translationY property.
     * The end result of this animation will be the currently set translation on the View concerned plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current translationY property to which the translationY property will be animated.
     */
    public abstract ViewAnimatorCompat translationYBy(float delta);

    /**
     * Adds a x animation to the list of animations being run on the View's x property.
     * This call overrides whatever animation was previously set on the View's x property.
     * The end result of this animation will be the target values triggered to the View concerned for the x property.
     *
     * @param value The value to which the x property will animate.
     */
    public abstract ViewAnimatorCompat x(float value);

    /**
     * Adds a x animation to the list of animations being run on the View's x property.
     * This call overrides whatever animation was previously set on the View's x property.
     * The end result of this animation will be the currently set value on the View concerned for the x property plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current x property to which the x property will animate.
     */
    public abstract ViewAnimatorCompat xBy(float delta);

    /**
     * Adds a y animation to the list of animations being run on the View's y property.
     * This call overrides whatever animation was previously set on the View's y property.
     * The end result of this animation will be the target values triggered to the View concerned for the y property.
     *
     * @param value The value to which the y property will animate.
     */
    public abstract ViewAnimatorCompat y(float value);

    /**
     * Adds a y animation to the list of animations being run on the View's y property.
     * This call overrides whatever animation was previously set on the View's y property.
     * The end result of this animation will be the currently set value on the View concerned for the y property plus the delta value sent to it.
     *
     * @param delta The delta value from the View's current y property to which the y property will animate.
     */
    public abstract ViewAnimatorCompat yBy(float delta);
}
