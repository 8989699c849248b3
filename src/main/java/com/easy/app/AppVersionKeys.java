/*
 * Supplies a Glide cache Key for the running package, built from its versionCode so that entries
 * signed with it differ between app versions. obtain caches the key by package name in a static
 * concurrent map and creates it only on first request.
 */
package com.easy.app;

import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppVersionKeys {
    private static final ConcurrentHashMap<String, Key> CACHE = new ConcurrentHashMap<>();

    private static Key createVersionKey(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // If the package can't be found, the key falls back to a random UUID; because obtain
        // caches it, that key stays the same until the process ends.
        return new ObjectKey(packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString());
    }

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();
        Key key = CACHE.get(packageName);
        if (key == null) {
            Key createVersionKey = createVersionKey(context);
            // Two racing callers may both build a key; putIfAbsent keeps the first one stored, and
            // both callers return that one.
            Key existing = CACHE.putIfAbsent(packageName, createVersionKey);
            return existing != null ? existing : createVersionKey;
        }
        return key;
    }
}
