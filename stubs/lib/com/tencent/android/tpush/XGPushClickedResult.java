// Stands in for the XG push SDK's XGPushClickedResult (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushMessage {

    private final long actionType;

    XGPushClickedResult(long actionType, String title, String content, String customContent) {
        super(title, content, customContent);
        this.actionType = actionType;
    }

    /** 0 when the notification was opened, 2 when it was deleted from the bar. */
    public long getActionType() {
        return actionType;
    }
}
