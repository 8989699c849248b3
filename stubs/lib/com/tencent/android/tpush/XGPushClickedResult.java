// Stands in for the XG push SDK's XGPushClickedResult (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;
    private final String title;
    private final String content;
    private final String customContent;

    XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    /** 0 when the notification was opened, 2 when it was deleted from the bar. */
    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
