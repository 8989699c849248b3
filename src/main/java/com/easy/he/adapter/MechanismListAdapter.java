package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.bean.MechanismListBean;

import java.util.List;

public class MechanismListAdapter extends BaseQuickAdapter<MechanismListBean, BaseViewHolder> {
    /**
     * The given list becomes the adapter's initial data.
     */
    public MechanismListAdapter(List<MechanismListBean> list) {
        super(2131492999, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MechanismListBean mechanismListBean) {
        baseViewHolder.setText(2131297017, mechanismListBean.getMechanismName());
    }
}
