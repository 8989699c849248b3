/*
 * Maps a gravity and an in/out flag to a picker slide animation resource.
 */
package com.easy.app;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

public class AnimationResolver {
    public static int getAnimationResource(int gravity, boolean in) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return in ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }
        // Every gravity other than BOTTOM yields -1.
        return -1;
    }
}
