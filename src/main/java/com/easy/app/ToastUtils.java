/*
 * Shows short messages through one shared Toast. The first call creates it from the application
 * context, and later calls reuse it with new text and duration. The two plain overloads run on the
 * caller's thread, while the Activity overload posts its work to the UI thread. destory drops the
 * instance, so the next call builds a new one.
 */
package com.easy.app;

import android.app.Activity;
import android.widget.Toast;

import com.easy.mvp.base.app.BaseApplication;

/**
 * 功能描述: Toast工具类<br/>
 */

public class ToastUtils {
    private static Toast toast;

    /**
     * 功能描述: 销毁<br/>
     */
    public static void destory() {
        if (toast != null) {
            toast = null;
        }
    }

    /**
     * 功能描述: 直接显示Toast<br/>
     */
    public static void makeText(CharSequence cs) {
        // cs must not be null, because toString is called before the empty check.
        if (StringUtils.isEmpty(cs.toString())) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(BaseApplication.contextRef.get(), cs, Toast.LENGTH_SHORT);
        } else {
            toast.setText(cs);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    /**
     * 功能描述: 直接显示Toast<br/>
     */
    public static void makeText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(BaseApplication.contextRef.get(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    /**
     * 功能描述: 在UI线程中显示Toast控件<br/>
     */
    public static void makeText(Activity activity, String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.contextRef.get(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                    // Length sets the duration only when the Toast is reused, e.g. 25 characters
                    // gives LENGTH_LONG; a newly created Toast is always short.
                    if (text.length() < 20) {
                        toast.setDuration(Toast.LENGTH_SHORT);
                    } else {
                        toast.setDuration(Toast.LENGTH_LONG);
                    }
                }
                toast.show();
            }
        });
    }
}
