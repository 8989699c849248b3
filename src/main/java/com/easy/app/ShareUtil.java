/*
 * Helpers for sharing to WeChat chats through the WeChat open SDK, and for shrinking a bitmap into
 * a byte array under a size limit. Each share method builds a media object, wraps it in a
 * WXMediaMessage and sends it in a SendMessageToWX request. If WeChat isn't installed, it shows a
 * toast and stops instead.
 */
package com.easy.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtil {
    /**
     * Returns the PNG bytes if they fit within needByte; otherwise it re-encodes as JPEG at
     * quality 100, 90 and so on down to 20, stopping at the first size that fits.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int needByte) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // The loop ends once options reaches 10, so quality 10 is never tried and the result can
        // still exceed needByte.
        while (baos.toByteArray().length > needByte && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    public static void shareText(Context context, String appId, String text) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // The API object is built from the app id on every call; when WeChat is missing, the toast
        // tells the user so and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.makeText("您还没有安装微信");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // WXSceneTimeline:朋友圈，WXSceneSession:会话
        api.sendReq(req);
    }

    public static void shareWeb(Context context, String appId, String webpageUrl, String title, String description, byte[] thumbData) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.makeText("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // WXSceneTimeline:朋友圈，WXSceneSession:会话
        api.sendReq(req);
    }
}
