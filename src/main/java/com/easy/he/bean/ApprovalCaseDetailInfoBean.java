/*
 * Holds one key/value row of an approval-detail section and serves it to a multi-type list adapter
 * through MultiItemEntity. The row's view type is not stored. getItemType works it out each time
 * from before and actionData, so changing either field can move the row to a different layout.
 */
package com.easy.he.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ApprovalCaseDetailInfoBean implements Serializable, MultiItemEntity {

    /**
     * These three values are the only results getItemType can produce.
     */
    public static final int TYPE_AFTER = 0;  // 无批注
    public static final int TYPE_BEFORE = 1; // 有批注
    public static final int TYPE_MULTIPLE_FILE = 2; // 多文件

    private String actionData;
    private String before;
    private String key;
    /**
     * An int that stays 0 when never set; nothing here interprets it.
     */
    private int textColor;
    private String value;

    public String getActionData() {
        return actionData;
    }

    public String getBefore() {
        return before;
    }

    /**
     * Checks before first: any non-empty value wins, giving TYPE_BEFORE even when actionData holds
     * several entries. Only with before null or empty does a comma in actionData give
     * TYPE_MULTIPLE_FILE; otherwise TYPE_AFTER. For example, before null with actionData "a,b"
     * yields 2, before "x" with actionData "a,b" yields 1, and before "" with actionData "a"
     * yields 0. TextUtils.isEmpty treats null and the empty string alike, and the actionData check
     * guards against null before calling contains.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(before)) {
            if (!TextUtils.isEmpty(actionData) && actionData.contains(","))
                return TYPE_MULTIPLE_FILE;
            return TYPE_AFTER;
        } else
            return TYPE_BEFORE;
    }

    public String getKey() {
        return key;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getValue() {
        return value;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
