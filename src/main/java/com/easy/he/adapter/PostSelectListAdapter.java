/*
 * Lists posts for selection, showing the title, content, update date and a topic label mapped from
 * the post's type code. The cancel control in the layout is hidden on every row.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.PostBean;

public class PostSelectListAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {
    public PostSelectListAdapter() {
        super(R.layout.quote_post_item);
    }

    /**
     * Maps seven codes (1, 2, 3, 7, 8, 9 and 10) to string resources, and any other code gives an
     * empty label. A null type throws, because a switch on a String dereferences it.
     */
    private String getTypeLabel(String type) {
        String _type = "";
        switch (type) {
            case "1":
                _type = mContext.getString(R.string.topic_type_faith);
                break;
            case "2":
                _type = mContext.getString(R.string.topic_type_invest);
                break;
            case "3":
                _type = mContext.getString(R.string.topic_type_treasure);
                break;
            case "7":
                _type = mContext.getString(R.string.topic_type_create);
                break;
            case "8":
                _type = mContext.getString(R.string.topic_type_dispute);
                break;
            case "9":
                _type = mContext.getString(R.string.topic_type_administration);
                break;
            case "10":
                _type = mContext.getString(R.string.topic_type_other);
                break;
        }
        return _type;
    }


    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        // The private arrow shows only when isOpen is 0.
        helper.setGone(R.id.tvPrivateArrow, (item.getIsOpen() == 0));
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, TimeUtils.milliseconds2String(item.getUpdatedAt(), TimeUtils.DATE_FORMAT));
        helper.setText(R.id.tvTopicType, getTypeLabel(item.getType())); //话题的标签
        // setGone with false hides the cancel control on every row.
        helper.setGone(R.id.tvCancelReserve, false);
    }
}
