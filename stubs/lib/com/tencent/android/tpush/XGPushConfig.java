// Stands in for the XG push SDK's XGPushConfig (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the settings in the SharedPreferences file "XGPushConfig". */
public class XGPushConfig {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("XGPushConfig", Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    public static void setAccessId(Context context, long accessId) {
        prefs(context).edit().putLong("accessId", accessId).apply();
    }

    public static void setAccessKey(Context context, String accessKey) {
        prefs(context).edit().putString("accessKey", accessKey).apply();
    }
}
