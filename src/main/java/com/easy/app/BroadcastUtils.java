/*
 * Asks the PackageManager whether any receiver matches a broadcast Intent, so a caller can check
 * before sending it.
 */
package com.easy.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastUtils {
    /**
     * 查询是否有能接收该广播的接收器
     */
    public static boolean canResolveBroadcast(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        // A null or empty receiver list gives false.
        return receivers != null && receivers.size() > 0;
    }
}
