// Stands in for the XG push SDK's XGPushRegisterResult (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
