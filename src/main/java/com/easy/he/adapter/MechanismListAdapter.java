/*
 * Shows one mechanism name per row. The list passed to the constructor becomes the adapter's
 * initial data, and each bind sets only tv_mechanism_name.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.MechanismListBean;

import java.util.List;

public class MechanismListAdapter extends BaseQuickAdapter<MechanismListBean, BaseViewHolder> {
    public MechanismListAdapter(List<MechanismListBean> list) {
        super(R.layout.item_mechanism_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MechanismListBean mechanismListBean) {
        baseViewHolder.setText(R.id.tv_mechanism_name, mechanismListBean.getMechanismName());
    }
}
