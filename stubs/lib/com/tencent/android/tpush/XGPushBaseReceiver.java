// Stands in for the XG push SDK's XGPushBaseReceiver (com.tencent.android.tpush), written from the app's calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Dispatches the push broadcasts, by action, to the callbacks; the results come from the extras. */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER";
    public static final String ACTION_UNREGISTER = "com.tencent.android.tpush.action.UNREGISTER";
    public static final String ACTION_SET_TAG = "com.tencent.android.tpush.action.SET_TAG";
    public static final String ACTION_DELETE_TAG = "com.tencent.android.tpush.action.DELETE_TAG";
    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_SHOWED = "com.tencent.android.tpush.action.SHOWED";
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.FEEDBACK";

    /** int */
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tagName";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    /** long: 0 opened, 2 deleted from the notification bar */
    public static final String EXTRA_ACTION_TYPE = "actionType";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        switch (action) {
            case ACTION_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case ACTION_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case ACTION_SET_TAG:
                onSetTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
                break;
            case ACTION_DELETE_TAG:
                onDeleteTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
                break;
            case ACTION_TEXT_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
                break;
            case ACTION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            case ACTION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), title, content, custom));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
