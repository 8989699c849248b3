/*
 * Turns a window's touch events into an edge swipe-back. processTouchEvent decides when a drag
 * from near the left edge becomes a swipe. startSwipe puts the previous activity's content and a
 * shadow strip under the decor view. move shifts content and shadow with the finger and reports
 * the distance to the application. endSwipe removes both views and either finishes the activity or
 * snaps back. tracking and downX carry state between events.
 */
package com.easy.mvp.view.swipbackview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Swipe back from the left edge: the page follows the finger with a shadow at its edge and the
 * previous page drawn below it; released past a third of the width the activity finishes.
 */
public class SwipeBackHelper {

    private final Window window;
    private final float edge;
    private boolean tracking;
    private float downX;
    private PreviousPageView previousPageView;
    private ShadowView shadowView;

    public SwipeBackHelper(Window window) {
        this.window = window;
        // Edge zone of 20 dp in pixels, e.g. 60 px at density 3; it is both the start zone and the
        // shadow width.
        this.edge = 20 * window.getContext().getResources().getDisplayMetrics().density;
    }

    private View content() {
        return window.findViewById(android.R.id.content);
    }

    private SwipApplication application() {
        Object app = window.getContext().getApplicationContext();
        return app instanceof SwipApplication ? (SwipApplication) app : null;
    }

    private void startSwipe() {
        ViewGroup decor = (ViewGroup) window.getDecorView();
        SwipApplication app = application();
        Activity previous = app == null || app.getActivityLifecycleHelper() == null
                ? null : app.getActivityLifecycleHelper().getPreActivity();
        previousPageView = new PreviousPageView(window.getContext());
        if (previous != null) {
            previousPageView.cacheView(previous.findViewById(android.R.id.content));
        }
        shadowView = new ShadowView(window.getContext());
        // Indexes 0 and 1 put the previous page and then the shadow beneath the existing content
        // in drawing order.
        decor.addView(previousPageView, 0, new FrameLayout.LayoutParams(-1, -1));
        decor.addView(shadowView, 1, new FrameLayout.LayoutParams((int) edge, -1));
    }

    private void move(float distance) {
        content().setTranslationX(distance);
        // Keeps the shadow's right edge on the content's left edge: distance 300 with a 60 px
        // shadow puts it at 240.
        shadowView.setTranslationX(distance - shadowView.getWidth());
        SwipApplication app = application();
        if (app != null) {
            app.onSlideBack(false, distance);
        }
    }

    private void endSwipe(float distance) {
        ViewGroup decor = (ViewGroup) window.getDecorView();
        decor.removeView(previousPageView);
        decor.removeView(shadowView);
        SwipApplication app = application();
        // A release past one third of the content width finishes the activity, e.g. more than 360
        // px of 1080. Otherwise the content returns to 0 and the application is called with true
        // and 0.
        if (distance > content().getWidth() / 3f && window.getContext() instanceof Activity) {
            ((Activity) window.getContext()).finish();
        } else {
            content().setTranslationX(0);
            if (app != null) {
                app.onSlideBack(true, 0);
            }
        }
    }

    /**
     * Returns true while a swipe that began at the left edge is under way.
     */
    public boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                tracking = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A swipe starts only if the touch went down inside the edge zone and then moved
                // right by more than half of it: with a 60 px edge, down at 40 must pass 70.
                if (!tracking && downX < edge && ev.getRawX() - downX > edge / 2) {
                    tracking = true;
                    startSwipe();
                }
                if (tracking) {
                    // Leftward drags are clamped to 0, so the content never moves left of its
                    // resting place.
                    move(Math.max(0, ev.getRawX() - downX));
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    endSwipe(Math.max(0, ev.getRawX() - downX));
                    return true;
                }
                return false;
            default:
                return tracking;
        }
    }
}
