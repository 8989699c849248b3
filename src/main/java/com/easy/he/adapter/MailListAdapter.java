/*
 * Binds one contact per row: ImageLoader2 loads the bean's user image into iv_head, and the user
 * name goes into tv_name. No click handling is wired here.
 */
package com.easy.he.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.he.bean.MailListBean;

public class MailListAdapter extends BaseQuickAdapter<MailListBean, BaseViewHolder> {
    public MailListAdapter() {
        super(R.layout.item_mail_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MailListBean mailListBean) {
        ImageLoader2.loadImageHead(this.mContext, mailListBean.getUserImg(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name, mailListBean.getUserName());
    }
}
