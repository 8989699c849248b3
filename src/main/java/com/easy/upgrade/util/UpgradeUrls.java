/*
 * Builds the query address that asks the upgrade server for an app's latest version, passing the
 * version code and the app id. Test mode uses a fixed host; otherwise a system property, with a
 * built-in fallback, supplies the host.
 */
package com.easy.upgrade.util;

class UpgradeUrls {

    public static String getCheckUpgradeInfourl(boolean isTest, String applyId, int versionCode) {
        if (isTest) {
            String testUrl = "http://t1.upgrade.example:10001/app" +
                    "/version/getLatestVersion.do?" +
                    "refUserId=&" +
                    "version=" + versionCode +
                    "&versionType=2" +
                    "&applyId=";
            // applyId is appended as-is as the last query value, and refUserId is always sent
            // empty.
            return testUrl + applyId;
        } else {
            // Only the host differs from the test branch; the path and parameters are the same.
            String onlineUrl = "http://" + System.getProperty("he.upgradeHost", "bsn.upgrade.example") +
                    "/app/version/getLatestVersion.do?" +
                    "refUserId=&" +
                    "version=" + versionCode +
                    "&versionType=2" +
                    "&applyId=";
            return onlineUrl + applyId;
        }
    }
}
