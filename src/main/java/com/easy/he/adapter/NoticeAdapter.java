/*
 * Binds notice rows in a list: each NoticeBean fills one layout_notice_list_item view. A row shows
 * an optional first picture, the banner title, a time, optional body text, a sender block and an
 * optional action line. convert looks up the child views through ItemViews on every bind, then
 * sets each view's visibility and content from the bean, so a reused row keeps nothing from the
 * notice it showed before. The sender arrives as a JSON string and is parsed with Gson. Image
 * paths are relative and are prefixed with UrlConfig.ObsUrls.obsBaseUrl before loading.
 */
package com.easy.he.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.NoticeBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public NoticeAdapter() {
        // Passing null starts the adapter with an empty data list; rows arrive later through the
        // base adapter.
        super(R.layout.layout_notice_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        ItemViews itemViews = new ItemViews(helper.itemView);
        List<String> pictures = item.getImages();
        // Only the first path of the images list is loaded, and the view is hidden for a null or
        // empty list, so a reused row never shows an earlier notice's picture.
        itemViews.imageView.setVisibility(pictures != null && !pictures.isEmpty() ? View.VISIBLE : View.GONE);
        if(pictures != null && !pictures.isEmpty()) {
            Glide.with(helper.itemView.getContext())
                    .asBitmap()
                    .load(UrlConfig.ObsUrls.obsBaseUrl + pictures.get(0))
                    .apply(ImageLoader2.getPicOpt()).into(itemViews.imageView);
        }

        String title = item.getBanner();
        itemViews.titleText.setText(StringUtils.removeEmpty(title));

        long createdAt = item.getCreatedAt();
        itemViews.timeText.setText(TimeUtils.passTimeBefore(createdAt));

        String content = StringUtils.removeEmpty(item.getContent());
        itemViews.contentText.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if(!StringUtils.isEmpty(content)) {
            itemViews.contentText.setText(content);
        }

        String sender = item.getSender();
        Gson gson = new Gson();
        // A null sender string gives a null bean, which takes the system branch below.
        UserBean userBean = gson.fromJson(sender, UserBean.class);
        if(userBean != null) {
            Glide.with(helper.itemView.getContext()).asBitmap().load(UrlConfig.ObsUrls.obsBaseUrl + userBean.getUserImg())
                    .apply(ImageLoader2.getHeadOpt()).into(itemViews.avatarView);

            itemViews.nameText.setText(userBean.getUserName());
        } else {
            // No parsed sender means a system notice, so the bundled logo and a fixed label
            // replace the avatar and name.
            itemViews.avatarView.setImageResource(R.drawable.system_logo);
            itemViews.nameText.setText("系统");
        }

        String action = item.getActionParam();
        // The action line shows only when actionParam is non-empty and parses as a JSON object
        // with a non-empty relationContent. A missing key or invalid JSON throws JSONException,
        // which is caught below and hides the line.
        itemViews.actionText.setVisibility(StringUtils.isEmpty(action) ? View.GONE : View.VISIBLE);
        if(!StringUtils.isEmpty(action)) {
            try {
                JSONObject jsonObject = new JSONObject(action);
                String actionContent = jsonObject.getString("relationContent");
                itemViews.actionText.setVisibility(StringUtils.isEmpty(actionContent) ? View.GONE : View.VISIBLE);
                itemViews.actionText.setText(StringUtils.removeEmpty(actionContent));
            } catch (Exception e) {
                itemViews.actionText.setVisibility(View.GONE);
            }
        }
    }

    class ItemViews{
        private CircularImageView avatarView;
        private TextView nameText;
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private TextView actionText;
        private ImageView imageView;
        /**
         * Resolves the row's child views by id, so the item layout must contain every id used
         * here.
         */
        public ItemViews(@NonNull View itemView) {
            avatarView = itemView.findViewById(R.id.imgNoticeAvatar);

            LinearLayout linearLayout = itemView.findViewById(R.id.header);
            nameText = itemView.findViewById(R.id.tvNoticeName);
            titleText = itemView.findViewById(R.id.tvNoticeTitle);
            contentText = itemView.findViewById(R.id.tvContentDetail);
            imageView = itemView.findViewById(R.id.imgPic);
            timeText = itemView.findViewById(R.id.tvTime);
            actionText = itemView.findViewById(R.id.tvViewDetail);
        }
    }
}
