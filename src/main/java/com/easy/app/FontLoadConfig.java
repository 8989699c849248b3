package com.easy.app;

/**
 * Helper class for font loading policy.
 */
public class FontLoadConfig {
    /**
     * A process-wide static flag; it stays false until setShouldLoadFontSynchronously changes it.
     */
    private static boolean loadFontSynchronously = false;

    /**
     * Sets whether to load font synchronously.
     */
    public static void setShouldLoadFontSynchronously(boolean syncFontLoading) {
        loadFontSynchronously = syncFontLoading;
    }

    /**
     * A flag specifying whether fonts should be loaded synchronously or not. Defaults to
     * <code>false</code>.
     */
    public static boolean shouldLoadFontSynchronously() {
        return loadFontSynchronously;
    }
}
