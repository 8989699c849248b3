/*
 * Binds resource posts into item_resource_view rows: public badge, title, collaboration amount,
 * optional case amount and a relative update time. The binding matches ResSelectListAdapter.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.PostBean;

public class ResourceAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {
    public ResourceAdapter() {
        // Null initial data means the adapter starts empty until data is set or added.
        super(R.layout.item_resource_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        //是否隐藏是否公开
        helper.setGone(R.id.tv_ispublic, item.getIsOpen() == 0);
        //文件名称
        helper.setText(R.id.tv_title, item.getTitle());
        //协作金额
        helper.setText(R.id.tv_collaborate_amount, item.getCollaborateAmount());
        //标的金额
        if (StringUtils.isEmpty(item.getLawCaseAmount())) {
            // A false flag hides the case-amount view when the amount is empty. The other branch
            // restores visibility, so a recycled row does not keep a hidden view.
            helper.setGone(R.id.tv_law_case_amount, false);
        } else {
            helper.setGone(R.id.tv_law_case_amount, true);
            helper.setText(R.id.tv_law_case_amount, "案卷标的额:" + item.getLawCaseAmount());
        }
        //修改时间
        helper.setText(R.id.tv_time, TimeUtils.passTimeBefore(item.getUpdatedAt()));
    }
}
