/*
 * Binds one of the user's posts per row: title, content, an open-state marker, the update time
 * followed by a label for the post type, and browse and comment counts. The option bar, accept
 * area and picture list in the layout are hidden on every row.
 */
package com.easy.he.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.PostBean;

public class MyPostListAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {
    public MyPostListAdapter(Activity activity) {
        super(R.layout.item_my_post, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PostBean postBean) {
        baseViewHolder.setGone(R.id.ll_option, false);
        baseViewHolder.setGone(R.id.rl_accept, false);
        baseViewHolder.setGone(R.id.rv_pics, false);
        baseViewHolder.setText(R.id.tvTitle, postBean.getTitle());
        baseViewHolder.setText(R.id.tv_post_content, postBean.getContent());
        // tv_is_open is shown only when isOpen is 0 and is gone for any other value.
        baseViewHolder.setGone(R.id.tv_is_open, postBean.getIsOpen() == 0);
        String str = "";
        String type = postBean.getType();
        int typeIndex = -1;
        switch (type.hashCode()) {
            case 49:
                if (type.equals("1")) {
                    typeIndex = 0;
                    break;
                }
                break;
            case 50:
                if (type.equals("2")) {
                    typeIndex = 3;
                    break;
                }
                break;
            case 51:
                if (type.equals("3")) {
                    typeIndex = 5;
                    break;
                }
                break;
            case 55:
                if (type.equals("7")) {
                    typeIndex = 1;
                    break;
                }
                break;
            case 56:
                if (type.equals("8")) {
                    typeIndex = 2;
                    break;
                }
                break;
            case 57:
                if (type.equals("9")) {
                    typeIndex = 6;
                    break;
                }
                break;
            case 1567:
                if (type.equals("10")) {
                    typeIndex = 4;
                    break;
                }
                break;
        }
        // Any type other than 1, 2, 3, 7, 8, 9 and 10 keeps index -1 and an empty label, so
        // tv_time ends with just the trailing space.
        switch (typeIndex) {
            case 0:
                str = this.mContext.getString(R.string.spec_txt_trial_wish);
                break;
            case 1:
                str = this.mContext.getString(R.string.tab_recruit);
                break;
            case 2:
                str = this.mContext.getString(R.string.tab_tender);
                break;
            case 3:
                str = this.mContext.getString(R.string.spec_txt_pragmatic_act);
                break;
            case 4:
                str = this.mContext.getString(R.string.spec_txt_pragmatic_questions);
                break;
            case 5:
                str = this.mContext.getString(R.string.spec_txt_resource_act);
                break;
            case 6:
                str = this.mContext.getString(R.string.spec_txt_resource_wish);
                break;
        }
        baseViewHolder.setText(R.id.tv_time, TimeUtils.milliseconds2String(postBean.getUpdatedAt(), TimeUtils.DATE_FORMAT) + " " + str);
        // Concatenating with an empty string turns the count into a CharSequence. Passing the bare
        // int would select the setText overload that treats it as a string resource id.
        baseViewHolder.setText(R.id.tv_scan_num, "" + postBean.getBrowseNum());
        baseViewHolder.setText(R.id.tv_content_num, "" + postBean.getCommentNum());
    }
}
