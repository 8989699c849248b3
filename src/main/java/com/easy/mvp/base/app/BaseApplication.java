/*
 * Application base that, once created, publishes the application context through three static
 * fields sharing one soft reference, and exposes the activity stack manager.
 */
package com.easy.mvp.base.app;

import android.content.Context;

import com.easy.app.AppManager;
import com.easy.mvp.view.swipbackview.SwipApplication;

import java.lang.ref.SoftReference;

/**
 * Application base: holds the application context for the static helpers and the activity stack.
 */
public class BaseApplication extends SwipApplication {

    /**
     * These are null until onCreate runs, and afterwards get() can still return null if the
     * collector clears the soft reference.
     */
    public static SoftReference<Context> appContext;
    public static SoftReference<Context> contextRef;
    public static SoftReference<Context> contextReference;

    public static AppManager getAppManager() {
        return AppManager.getAppManager();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = new SoftReference<>(getApplicationContext());
        contextRef = appContext;
        contextReference = appContext;
    }
}
