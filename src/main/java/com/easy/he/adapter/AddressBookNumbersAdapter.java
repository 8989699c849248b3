/*
 * Shows a list of contract-number strings, one underlined TextView per item.
 */
package com.easy.he.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;

import java.util.List;

public class AddressBookNumbersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressBookNumbersAdapter(List<String> contractNumbers) {
        super(R.layout.item_address_book_number, contractNumbers);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The child click is registered with the base adapter, so the parent adapter's
        // setOnItemChildClickListener receives taps on tv_number along with their position.
        helper.addOnClickListener(R.id.tv_number).setText(R.id.tv_number, item);
        TextView tvNumber = helper.getView(R.id.tv_number);
        // setFlags replaces all paint flags with underline alone, rather than adding underline to
        // the existing flags.
        tvNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
}
