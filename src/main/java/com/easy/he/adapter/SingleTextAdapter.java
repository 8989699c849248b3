/*
 * Shows SheetItem entries in item_sheet_view rows, taking each row's text and text color from the
 * item; the type parameter T is not used in binding.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.SheetItem;

public class SingleTextAdapter<T> extends BaseQuickAdapter<SheetItem<T>, BaseViewHolder> {
    public SingleTextAdapter() {
        super(R.layout.item_sheet_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetItem<T> item) {
        helper.setText(R.id.tv_name,item.sheetItemTitle())
                .setTextColor(R.id.tv_name,item.sheetItemTitleColor());
    }
}
