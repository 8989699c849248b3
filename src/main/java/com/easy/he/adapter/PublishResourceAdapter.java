/*
 * Lists a user's resource posts with the title, privacy arrow, amount tags and relative time, and
 * exposes the delete, edit, info and demo buttons as child clicks.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.PostBean;

public class PublishResourceAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {
    public PublishResourceAdapter() {
        super(R.layout.publish_resource_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        // The arrow is visible only when isOpen is 0.
        helper.setGone(R.id.tvPrivateArrow, (item.getIsOpen() == 0));
        helper.setText(R.id.tvTitle, item.getTitle());
        String collaborateAmount = item.getCollaborateAmount();
        if(StringUtils.isEmpty(collaborateAmount)) {
            // The description and fee tag show or hide together, and the fee tag shows the raw
            // amount with no label.
            helper.setGone(R.id.tvResourceDesc, false).setGone(R.id.tvResourceReqTag, false);
        } else {
            helper.setGone(R.id.tvResourceDesc, true).setGone(R.id.tvResourceReqTag, true).setText(R.id.tvResourceReqTag, collaborateAmount);
        }

        if (StringUtils.isEmpty(item.getLawCaseAmount())) {
            helper.setGone(R.id.tvResourceConstraintTag, false);
        } else {
            helper.setGone(R.id.tvResourceConstraintTag, true);
            helper.setText(R.id.tvResourceConstraintTag, "案卷标的额:" + item.getLawCaseAmount());
        }
        helper.setText(R.id.tvTime, TimeUtils.passTimeBefore(item.getUpdatedAt()));
        // Registering these ids lets the base adapter's child click listener receive taps on the
        // four buttons, together with the row position.
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvPostInfo);
        helper.addOnClickListener(R.id.tvDemo);
    }
}
