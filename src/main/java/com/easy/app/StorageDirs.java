/*
 * Holds the download folder's path, resolved once when the class loads, from the application
 * context through CacheDirs.
 */
package com.easy.app;

import com.easy.he.global.CacheDirs;
import com.easy.mvp.base.app.BaseApplication;

/**
 * Where downloaded attachments are kept.
 */
public class StorageDirs {
    public static final String downloadDir = CacheDirs.getFileCachePath(BaseApplication.appContext.get());
}
