package com.easy.he.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.he.bean.MailListBean;

/**
 * One contact per row: avatar plus name.
 */
public class MailListAdapter extends BaseQuickAdapter<MailListBean, BaseViewHolder> {
    public MailListAdapter() {
        super(2131492998);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MailListBean mailListBean) {
        ImageLoader2.loadImageHead(this.mContext, mailListBean.getUserImg(), (ImageView) baseViewHolder.getView(2131296566));
        baseViewHolder.setText(2131297028, mailListBean.getUserName());
    }
}
