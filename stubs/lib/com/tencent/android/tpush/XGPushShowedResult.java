// Stands in for the XG push SDK's XGPushShowedResult (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushMessage {

    XGPushShowedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
