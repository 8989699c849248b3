/*
 * Lifecycle callback that records each activity in creation order and drops it when it is
 * destroyed, so the list follows the activities still alive. getPreActivity gives the second
 * newest one, which the swipe-back code draws under the current page.
 */
package com.easy.mvp.view.swipbackview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the created activities in order, so the page below the current one can be shown while
 * swiping back.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    public Activity getPreActivity() {
        int size = activities.size();
        // With fewer than two activities there is nothing below the current one; with [A, B, C] it
        // returns B.
        return size < 2 ? null : activities.get(size - 2);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
