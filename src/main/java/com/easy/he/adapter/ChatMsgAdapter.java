/*
 * Renders a chat thread with three row types: hint rows with plain content, and left and right
 * message rows that share one bind path for avatar, sender name, send time and body. A body is an
 * image that opens a preview, a file whose taps go to the listener, or text. Text with a destroy
 * interval reports taps, so the host can send the real content back through openDestroyMsg. That
 * method rewrites the item, computes its remaining time and rebinds that one row.
 */
package com.easy.he.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.ChatMsgBean;
import com.easy.he.global.UrlConfig.ObsUrls;
import com.fyj.easylinkingutils.listener.SubClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时通讯消息adapter
 * 备注：3 提示消息，1 左侧消息，2 右侧消息
 */
public class ChatMsgAdapter extends BaseMultiItemQuickAdapter<ChatMsgBean, BaseViewHolder> {
    private Activity activity;
    private RequestOptions headOptions, picOptions;
    private ChatMsgClickListener clickListener;

    public ChatMsgAdapter(Activity activity, List<ChatMsgBean> data) {
        super(data);
        this.activity = activity;
        headOptions = ImageLoader2.getHeadOpt();
        picOptions = ImageLoader2.getPicOpt();
        // These keys must match the item type each ChatMsgBean reports, since the multi-item
        // adapter picks the layout from it.
        addItemType(3, R.layout.item_chat_msg_hint);
        addItemType(1, R.layout.item_left_chat_msg);
        addItemType(2, R.layout.item_right_chat_msg);
    }

    //格式化倒计时,传进来的是毫秒值
    private String formatCountDown(long countDown) {
        // This value is the hours within the current day, hour holds minutes and minute holds
        // seconds; whole days are lost to the modulo. Example: 3,725,000 ms gives 1, 2 and 5,
        // printed "01:02:05"; 65,000 ms gives 0, 1 and 5, and a zero first part is left out with
        // its colon, giving "01:05".
        long day = countDown % (24 * 60 * 60 * 1000) / (60 * 60 * 1000); //共有多少小时
        long hour = countDown % (60 * 60 * 1000) / (60 * 1000); //共有多少分钟
        long minute = countDown % (60 * 1000) / 1000; //共有多少秒
        return (day == 0 ? "" : (day + "").length() == 1 ? "0" + day : day) + (day == 0 ? "" : ":") +
                (hour == 0 ? "00" : (hour + "").length() == 1 ? "0" + hour : hour) + ":" +
                (minute == 0 ? "00" : (minute + "").length() == 1 ? "0" + minute : minute);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                // Avatar and image paths are prefixed with ObsUrls.obsBaseUrl before Glide loads
                // them.
                Glide.with(activity).load(ObsUrls.obsBaseUrl + item.getSender().getUserImg()).
                        apply(headOptions).into((ImageView) (helper.getView(R.id.itemchat_head_iv)));
                helper.setText(R.id.itemcase_mine_name_tv, item.getSender().getUserName()) //发言人
                        //发送时间
                        .setText(R.id.itemcase_mine_time_tv, TimeUtils.milliseconds2String(item.getCreatedAt(), TimeUtils.MSG_TIME_FORMAT));
                RelativeLayout containerMsg = helper.getView(R.id.itemcase_mine_msg_rl); //消息盒子
                RelativeLayout destroyLayout = helper.getView(R.id.itemchat_destroy_msg_rl); //销毁消息提示啥地
                ImageView destroyIcon = helper.getView(R.id.itemchat_destroy_msg_iv); //销毁消息图标
                TextView destroyText = helper.getView(R.id.itemchat_destroy_msg_tv); //销毁消息文字
                // The countdown shows only when destruction has started and time remains;
                // otherwise it is INVISIBLE, which keeps its space instead of collapsing like
                // GONE.
                if (item.getBeginDestroyTime() > 0) { //开始销毁时间
                    // The remaining time comes from the item as set by openDestroyMsg; convert
                    // does not recompute it from the clock.
                    long countDown = item.getCountDownTime();
                    if (countDown > 0) {   //当前时间小于销毁时间，则有倒计时
                        destroyLayout.setVisibility(View.VISIBLE);
                        ImageLoader2.loadGif(activity, R.drawable.destroy_msg_ico, destroyIcon);
                        destroyText.setText(formatCountDown(countDown));
                    } else {
                        destroyLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    destroyLayout.setVisibility(View.INVISIBLE);
                }

                //判断消息类型，渲染对应的布局
                containerMsg.setOnClickListener(null);
                // The container's listener is cleared just above because rows are recycled;
                // without that, a text row could keep a file or destroy-message handler from an
                // earlier bind.
                if ("image".equals(item.getMsgType())) {  //图片消息
                    helper.setGone(R.id.itemcase_mine_msg_tv, false)
                            .setGone(R.id.itemcase_mine_msg_iv, true);
                    ImageView img = helper.getView(R.id.itemcase_mine_msg_iv);
                    Glide.with(activity).load(ObsUrls.obsBaseUrl + item.getContent()).apply(picOptions).into(img);
                    // Copied at bind time so the preview opens the image this row was bound with,
                    // even if the item's content is replaced later.
                    String content = item.getContent(); //先把当前内容缓存起来
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String photoUrl = ObsUrls.obsBaseUrl + content;
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPictureType(PictureMimeType.getLastImgType(photoUrl));
                            localMedia.setCut(false);
                            localMedia.setCompressed(false);
                            localMedia.setPath(photoUrl);
                            List<LocalMedia> mediaList = new ArrayList<>();
                            mediaList.add(localMedia);
                            PictureSelector.create(activity).externalPicturePreview(0, mediaList);
                        }
                    });
                } else if ("file".equals(item.getMsgType())) { //文件类型
                    helper.setGone(R.id.itemcase_mine_msg_iv, false).setGone(R.id.itemcase_mine_msg_tv, true);
                    helper.setText(R.id.itemcase_mine_msg_tv, "[文件名] " + item.getFileNames());
                    containerMsg.setOnClickListener(new SubClickListener() {
                        @Override
                        public void onSubClick(View v) {
                            if (null != clickListener)
                                clickListener.onFileClick(item);
                        }
                    });
                } else {  //文字消息
                    helper.setGone(R.id.itemcase_mine_msg_iv, false)
                            .setGone(R.id.itemcase_mine_msg_tv, true)
                            .setText(R.id.itemcase_mine_msg_tv, item.getContent());
                    //判断是否需要设置点击事件来打开销毁消息
                    if (item.getDestroyInterval() > 0) {
                        containerMsg.setOnClickListener(new SubClickListener() {
                            @Override
                            public void onSubClick(View v) {
                                if (null != clickListener)
                                    clickListener.onDestroyMsgClick(helper.getAdapterPosition(), item);
                            }
                        });
                    }
                }
                break;
            case 3:
                helper.setText(R.id.itemcase_chat_tv, item.getContent());
                break;
        }
    }

    // 打开销毁消息
    public void openDestroyMsg(int position, ChatMsgBean data) {
        // Returns early when no item exists at that position. Only content, type, timing fields
        // and countdown are copied from data; the sender and other fields stay unchanged.
        ChatMsgBean bean = getItem(position);
        if (null == bean)
            return;
        bean.setContent(data.getContent());
        bean.setMsgType(data.getMsgType());
        bean.setBeginDestroyTime(data.getBeginDestroyTime());
        bean.setDestroyInterval(data.getDestroyInterval());
        bean.setServerNowTime(data.getServerNowTime());
        // destroyInterval is in minutes: interval 5, begin 1,000,000 and server now 1,060,000 give
        // 300,000 − 60,000 = 240,000 ms, shown as "04:00".
        bean.setCountDownTime(data.getDestroyInterval() * 60 * 1000 - (data.getServerNowTime() - data.getBeginDestroyTime()));
        // Rebinding just this row lets convert show the new content and countdown.
        notifyItemChanged(position);
    }

    public interface ChatMsgClickListener {
        void onDestroyMsgClick(int position, ChatMsgBean data);

        void onFileClick(ChatMsgBean bean);
    }

    public void setOnChatMsgClickListener(ChatMsgClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
