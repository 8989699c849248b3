/*
 * Permission checker for the yanzhenjie permission library. A permission passes only if the
 * process grant check allows it and, when it maps to an app op, AppOpsManager allows that op too.
 * Below API 23 every permission is reported as granted.
 */
package com.easy.app;

import com.yanzhenjie.permission.checker.PermissionChecker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class PermissionHelper implements PermissionChecker {
    @Override
    public boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            // Standard Android full grant behavior
            return true;
        }

        // The AppOpsManager is fetched lazily, and only once some permission maps to an op.
        AppOpsManager manager = null;
        for (String permission : permissions) {
            // The first denial returns false at once. An empty list returns true.
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no app op is decided by the grant check alone.
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            if (manager == null) {
                manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            }
            int result = manager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            // Any op result other than MODE_ALLOWED, 4 or 5 fails the whole check.
            if (result != AppOpsManager.MODE_ALLOWED && result != 4 && result != 5) {
                return false;
            }
        }
        return true;
    }
}
