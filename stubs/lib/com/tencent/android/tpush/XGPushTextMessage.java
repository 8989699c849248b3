// Stands in for the XG push SDK's XGPushTextMessage (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

public class XGPushTextMessage extends XGPushMessage {

    XGPushTextMessage(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
