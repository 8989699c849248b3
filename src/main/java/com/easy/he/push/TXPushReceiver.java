/*
 * Routes push events from Tencent's XG push SDK into the app. When a notification is tapped, its
 * custom content is read as JSON into a NoticeBean. Its actionType picks the screen and the
 * relationId inside actionParam picks the item, and that screen is started from the receiver's
 * context. When a notification is shown, a chat payload becomes a local "refresh_chatList"
 * broadcast so in-app listeners can refresh. The other callbacks only log their results or do
 * nothing.
 */
package com.easy.he.push;

import android.content.Context;
import android.content.Intent;

import com.easy.app.LogUtils;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.bean.NoticeBean;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.ui.app.settings.post.ReplyActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.room.MyOrderRoomActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;
import com.easy.mvp.base.app.BaseApplication;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONObject;

/**
 * 通知接收者
 */
public class TXPushReceiver extends XGPushBaseReceiver {

    /**
     * 通知被打开监听
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult notificationClickedResult) {
        if (context == null || notificationClickedResult == null) {
            return;
        }
        // Only taps go on to routing; a click result of action type 2 ends here with no toast.
        if (notificationClickedResult.getActionType() == 2L) {
            //通知在通知栏被删除了
            return;
        }
        //通知被打开了
        String title = notificationClickedResult.getTitle();                                        //通知标题
        String content = notificationClickedResult.getContent();                                    //通知内容
        String customContent = notificationClickedResult.getCustomContent();                        //通知自定义内容
        LogUtils.e("TXPushReceiver onNotifactionClickedResult", "title------------>" + title + "\ncontent------------->" + content
                + "\ncustomContent-------------->" + customContent);
        // A notification with no custom content carries no route, so tapping it just returns
        // without a toast.
        String customJson = StringUtils.removeEmpty(customContent);
        if (StringUtils.isEmpty(customJson))
            return;
        try {
            Gson gson = new Gson();
            // customContent holds actionType and actionParam, and actionParam is itself JSON text:
            // {"actionType":"toChat","actionParam":"{\"relationId\":\"42\"}"} opens the chat for
            // relationId 42. A malformed payload throws here and reaches the outer catch, which
            // shows the fallback toast.
            NoticeBean noticeBean = gson.fromJson(customJson, NoticeBean.class);
            String actionType = StringUtils.removeEmpty(noticeBean.getActionType());
            String actionParam = noticeBean.getActionParam();
            try {
                // A missing or malformed actionParam throws here and lands in the inner catch with
                // the same toast. relationId is read with optString, so an absent key gives an
                // empty string, which each route's emptiness check then rejects.
                JSONObject jsonObject = new JSONObject(actionParam);
                String relationId = jsonObject.optString("relationId");
                // Routes are matched by exact string; an actionType outside this chain falls
                // through with no navigation and no toast.
                if (actionType.equals("toChat")) {//跳转聊天详情（跟 relationId 类型匹配）
                    if (StringUtils.isEmpty(relationId)) {
                        ToastUtils.makeText("无法跳转,请手动进入");
                        return;
                    }
                    Intent detailIntent = WhisperChatActivity.newIntentByNotify(context, relationId);
                    // The receiver's context is not an Activity, so every started screen needs
                    // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailIntent);
                } else if (actionType.equals("toChatList")) {//跳转聊天列表（跟 relationId 业务ID匹配）
                    if (StringUtils.isEmpty(relationId)) {
                        ToastUtils.makeText("无法跳转,请手动进入");
                        return;
                    }
                    Intent intent = PostResponseListActivity.newIntent(context, relationId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (actionType.equals("toPostsInfo")) {//跳转项目
                    if (StringUtils.isEmpty(relationId)) {
                        ToastUtils.makeText("无法跳转,请手动进入");
                        return;
                    }
                    Intent intent = BasePostInfoActivity.getPostInfoIntent(context, relationId, "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (actionType.equals("toCommentInfo")) {//跳转用评论（跟 relationId 业务ID类型匹配）
                    if (StringUtils.isEmpty(relationId)) {
                        ToastUtils.makeText("无法跳转,请手动进入");
                        return;
                    }
                    Intent commentIntent = ReplyActivity.getReplyIntent(context, relationId);
                    commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(commentIntent);
                } else if (actionType.equals("toAppointmen")) {//跳转我的预约
                    Intent titlesIntent = new Intent(context, MyOrderRoomActivity.class);
                    titlesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(titlesIntent);
                } else if (actionType.equals("toWorkplace")) {//跳转 工作间列表
                    Intent workplaceIntent = new Intent(context, OrderRoomActivity.class);
                    workplaceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(workplaceIntent);
                } else if (actionType.equals("text")) {// 不跳转
                    return;
                }
            } catch (Exception e) {
                // Reached when actionParam is not valid JSON or starting the screen throws; the
                // user is told to navigate by hand.
                e.printStackTrace();
                ToastUtils.makeText("无法跳转,请手动进入");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText("无法跳转,请手动进入");
        }
    }

    /**
     * 通知已展示监听
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notificationShowedResult) {
        if (context == null || notificationShowedResult == null) {
            return;
        }
        String title = notificationShowedResult.getTitle();                                        //通知标题
        String content = notificationShowedResult.getContent();                                    //通知内容
        String customContent = notificationShowedResult.getCustomContent();                        //通知自定义内容
        LogUtils.e("TXPushReceiver onNotifactionShowedResult", "title------------>" + title + "\ncontent------------->" + content
                + "\ncustomContent-------------->" + customContent);
        // Unlike the click path, nothing checks for empty content before parsing. Gson returns
        // null for empty input, so the next call throws and the catch ends the callback quietly.
        String customJson = StringUtils.removeEmpty(customContent);
        try {
            Gson gson = new Gson();
            NoticeBean noticeBean = gson.fromJson(customJson, NoticeBean.class);
            String actionType = StringUtils.removeEmpty(noticeBean.getActionType());
            // Only chat pushes trigger a refresh; every other action type is ignored when shown.
            if (actionType.equals("toChat")) {// 聊天消息，通知刷新聊天列表
                String actionParam = noticeBean.getActionParam();
                JSONObject jsonObject = new JSONObject(actionParam);
                // This uses getString, not optString, so a payload without relationId throws
                // JSONException and no broadcast is sent.
                String chatId = jsonObject.getString("relationId");
                // Both flags travel as strings passed through removeEmpty with "0" as the fallback
                // argument, so listeners compare them as text.
                String refreshChat = StringUtils.removeEmpty(jsonObject.optString("refreshChat"), "0");
                String refreshMessage = StringUtils.removeEmpty(jsonObject.optString("refreshMessage"), "0");
                if (StringUtils.isEmpty(chatId)) return;
                // Listeners must register for the action "refresh_chatList" with
                // LocalBroadcastManager and read chatId, refreshChat and refreshMessage as String
                // extras.
                Intent intent = new Intent("refresh_chatList");
                intent.putExtra("chatId", chatId);
                intent.putExtra("refreshChat", refreshChat);
                intent.putExtra("refreshMessage", refreshMessage);
                // LocalBroadcastManager delivers only inside this process, so the refresh signal
                // never leaves the app.
                LocalBroadcastManager.getInstance(BaseApplication.contextRef.get()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Failures here are only printed; a shown notification never produces a toast.
            e.printStackTrace();
        }
    }

    /**
     * 反注册的回调	<br/>
     *
     * @param context   上下文
     * @param errorCode 错误码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Unregistration only logs the error code; no local state is cleared here.
        LogUtils.e("TXPushReceiver", "onUnregisterResult:" + errorCode);
    }

    /**
     * 设置标签的回调<br/>
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   设置的标签名
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    /**
     * 删除标签的回调	<br/>
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   设置的标签名
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    /**
     * 消息透传的回调	消息透传的回调，应用收到透传消息时触发，并在该回调中透传消息
     *
     * @param context   上下文
     * @param xgPushTextMessage 透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        if (context == null || xgPushTextMessage == null) {
            return;
        }
        String content = xgPushTextMessage.getContent();                                    //通知内容
        String customContent = xgPushTextMessage.getCustomContent();                        //通知自定义内容
        // Pass-through messages are only logged and trigger no navigation or broadcast.
        LogUtils.e("TXPushReceiver onTextMessage", "title------------>" + xgPushTextMessage.getTitle() +
                "\ncontent------------->" + content + "\ncustomContent-------------->" + customContent);
    }

    /**
     * 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // The device token is only logged; this receiver neither stores it nor sends it anywhere.
        LogUtils.e("TXPushReceiver", "onRegisterResult:" + i + "------------" + xgPushRegisterResult.getToken());
    }
}
