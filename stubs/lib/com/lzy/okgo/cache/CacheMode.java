// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
