package com.easy.he.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows one underlined row per extra number. Taps are handled by the parent adapter's child-click
 * listener.
 */
public class AddressBookNumbersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressBookNumbersAdapter(List<String> contractNumbers) {
        super(2131492980, contractNumbers);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registers the tap as an item child click, so the parent listener receives it along with
        // the row position.
        helper.addOnClickListener(2131296975).setText(2131296975, item);
        TextView tvNumber = helper.getView(2131296975);
        tvNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
}
