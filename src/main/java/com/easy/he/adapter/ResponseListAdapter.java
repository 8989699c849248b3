/*
 * Binds chat sessions into item_chat_list rows: the responder's name and avatar, and the time and
 * text of the last message. A missing responder or missing last message falls back to placeholder
 * values. Because both cases write every view, recycled rows never show a previous session's data.
 */
package com.easy.he.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;

public class ResponseListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    public ResponseListAdapter() {
        super(R.layout.item_chat_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        UserBean responser = item.getResponser();

        if(responser != null){
            helper.setText(R.id.tv_name, responser.getUserName());
            // Loads the avatar as a bitmap from the OBS base URL plus the responder's image path,
            // with the shared head options.
            Glide.with(mContext)
                    .asBitmap()
                    .load(UrlConfig.ObsUrls.obsBaseUrl + responser.getUserImg())
                    .apply(ImageLoader2.getHeadOpt())
                    .into((ImageView) helper.getView(R.id.iv_user_head));
        }else{
            // Anonymous rows get a fixed placeholder name.
            helper.setText(R.id.tv_name, "匿名用户");
            // A request is still issued into the same ImageView, which replaces any earlier Glide
            // request the recycled view held for another responder's avatar.
            Glide.with(mContext)
                    .asBitmap()
                    .load("")
                    .apply(ImageLoader2.getHeadOpt())
                    .into((ImageView) helper.getView(R.id.iv_user_head));
        }

        ChatMsgBean lastMsg = item.getLastMsg();

        if(lastMsg != null){
            // The time is formatted relative to now from the last message's creation time.
            helper.setText(R.id.tv_time, TimeUtils.passTimeString(lastMsg.getCreatedAt()));
            helper.setText(R.id.tv_description, lastMsg.getContent());
        }else{
            // Both fields are cleared so a recycled row shows no stale message.
            helper.setText(R.id.tv_time,"");
            helper.setText(R.id.tv_description,"");
        }
    }
}
