/*
 * Application that registers an ActivityLifecycleHelper at startup. onSlideBack moves the root
 * content view of the helper's previous activity in step with a swipe-back gesture.
 */
package com.easy.mvp.view.swipbackview;

import android.app.Activity;
import android.view.View;

import androidx.multidex.MultiDexApplication;

public class SwipApplication extends MultiDexApplication {
    private ActivityLifecycleHelper lifecycleHelper;


    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return lifecycleHelper;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(lifecycleHelper);
    }


    /**
     * 通过swipback移动view
     * @param isCancel
     * @param distance
     */

    public void onSlideBack(boolean isCancel,float distance){
        if(lifecycleHelper != null){
            Activity preActivity = lifecycleHelper.getPreActivity();
            if(preActivity != null){
                View rootView = preActivity.findViewById(android.R.id.content);
                // Cancelling puts the view back at its layout position.
                if(isCancel){
                    rootView.setX(rootView.getLeft());
                }else{
                    // The offset runs from minus a third of the screen toward zero. The integer
                    // division truncates first: with widthPixels 1080 and distance 540, x = -360 +
                    // 180 = -180. At distance 1080, x reaches 0.
                    rootView.setX(-getResources().getDisplayMetrics().widthPixels / 3 + distance /3);
                }
            }
        }
    }
}
