// Part of the XG push SDK stand-in (com.tencent.android.tpush): what each message the receiver hands on carries.
package com.tencent.android.tpush;

abstract class XGPushMessage {

    private final String title;
    private final String content;
    private final String customContent;

    XGPushMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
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
