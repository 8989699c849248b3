/*
 * Binds tender entries into item_tender_info rows: name, update time in the default format, and
 * browse and comment counts.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.TenderInfoBean;

public class TenderInfoListAdapter extends BaseQuickAdapter<TenderInfoBean,BaseViewHolder> {
    public TenderInfoListAdapter() {
        super(R.layout.item_tender_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenderInfoBean item) {
        // The counts are wrapped in String.valueOf because setText with an int argument is read as
        // a string resource id.
        helper.setText(R.id.tv_title,item.getTenderingName())
                .setText(R.id.tv_time,TimeUtils.milliseconds2String(item.getUpdatedAt(),TimeUtils.DEFAULT_FORMAT))
                .setText(R.id.tv_tender_browse,String.valueOf(item.getBrowseNum()))
                .setText(R.id.tv_tender_comment,String.valueOf(item.getCommentNum()));
    }
}
