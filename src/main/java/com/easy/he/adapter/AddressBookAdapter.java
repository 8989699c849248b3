/*
 * Binds address-book entries into folding cells, using one of two layouts chosen by the item type.
 * convert fills both the folded and unfolded views from the bean and replaces empty fields with
 * "--". It then makes non-empty phone numbers blue, underlined and clickable. Each tap goes
 * through showDialDialog, which asks for confirmation before PhoneUtils.dial is called.
 * Organization entries (type 2) also build a nested list of contract numbers, and each of its
 * number taps opens the same dialog.
 */
package com.easy.he.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.AddressBookBean;
import com.easy.app.PhoneUtils;
import com.easy.he.view.foldingcell.FoldingCell;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Starts with no data (super(null)), so the list is filled later through the base adapter's data
 * methods.
 */
public class AddressBookAdapter extends BaseMultiItemQuickAdapter<AddressBookBean, BaseViewHolder> {
    public AddressBookAdapter() {
        super(null);
        // Type 1 uses the personal layout with short number, telephone, duty and office. Type 2
        // uses the organization layout with mechanism, address and contract numbers.
        addItemType(1, R.layout.item_address_book);
        addItemType(2, R.layout.item_organization_address_book);
    }

    /**
     * Null and "" both become "--". For example, an empty mobile displays as "--", and no click
     * handler is attached for it further down.
     */
    private String emptyToDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * Builds a confirmation dialog from a custom layout. Its views can only be looked up after
     * create(), so the title and number are filled in between create() and show(). Only the dial
     * action calls PhoneUtils.dial, and both actions dismiss the dialog first.
     */
    private void showDialDialog(String title, String phoneNumber) {
        QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(mContext)
                .setLayout(R.layout.layout_phone_dial)
                .setTitle("拨打电话")
                .addAction("取消", (dialog1, index) -> dialog1.dismiss())
                .addAction(0, "拨打", 2, (dialog1, index) -> {
                    dialog1.dismiss();
                    PhoneUtils.dial(mContext, phoneNumber);
                })
                .create();
        TextView tvTitle = dialog.findViewById(R.id.tv_name);
        TextView tvPhoneNumber = dialog.findViewById(R.id.tv_mobile);
        tvTitle.setText(title);
        tvPhoneNumber.setText(phoneNumber);
        dialog.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean bean) {
        FoldingCell foldingCell = helper.getView(R.id.folding_cell);
        // Tapping anywhere on the cell toggles it between folded and unfolded. The false argument
        // is passed straight to FoldingCell.toggle.
        foldingCell.setOnClickListener(v -> foldingCell.toggle(false));
        helper.setText(R.id.tv_name_folded, bean.getName())
                .setText(R.id.tv_job_folded, bean.getJob())
                .setText(R.id.tv_phone_label_folded, R.string.label_mobile)
                .setText(R.id.tv_phone_folded, emptyToDash(bean.getMobile()))
                .setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_job, bean.getJob())
                .setText(R.id.tv_mobile, emptyToDash(bean.getMobile()))
                .setText(R.id.tv_mail, emptyToDash(bean.getMail()));
        // The dialog title is read back from the view that was just set, trimmed, so a name of "
        // Li  " appears as "Li".
        TextView tvTitleName = helper.getView(R.id.tv_name);
        String title = tvTitleName.getText().toString().trim();
        // The mobile view only becomes a dial link when the bean has a mobile number. The number
        // dialled is the text shown in the view, not a second read of the bean.
        if (!TextUtils.isEmpty(bean.getMobile())) {
            TextView tvMobile = helper.getView(R.id.tv_mobile);
            tvMobile.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvMobile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvMobile.setOnClickListener(v -> {
                String number = tvMobile.getText().toString();
                showDialDialog(title, number);
            });
        }
        // The view type equals the value given to addItemType, so it selects the organization
        // branch (2) or the personal branch (1).
        switch (helper.getItemViewType()) {
            case 2:
                List<String> contractNumberList = bean.getContractNumberList();
                // In this adapter version, setGone's boolean is the visible flag. An empty address
                // hides ll_address, and a null or empty contract list hides ll_numbers.
                helper.setText(R.id.tv_info1_label, R.string.label_mail)
                        .setText(R.id.tv_info1, emptyToDash(bean.getMail()))
                        .setText(R.id.tv_info2_label, R.string.label_mechanism)
                        .setText(R.id.tv_info2, emptyToDash(bean.getMechanismName()))
                        .setText(R.id.tv_mechanism, emptyToDash(bean.getMechanismName()))
                        .setGone(R.id.ll_address, !TextUtils.isEmpty(bean.getAddress()))
                        .setText(R.id.tv_address, emptyToDash(bean.getAddress()))
                        .setGone(R.id.ll_numbers, contractNumberList != null && !contractNumberList.isEmpty());
                // A new nested adapter is created on every bind, so a recycled cell always shows
                // the current bean's numbers.
                RecyclerView rv = helper.getView(R.id.rv_contract_numbers);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setHasFixedSize(true);
                AddressBookNumbersAdapter contractNumberAdapter = new AddressBookNumbersAdapter(contractNumberList);
                rv.setAdapter(contractNumberAdapter);
                contractNumberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    String number = contractNumberAdapter.getItem(position);
                    // Blank entries in the contract list are ignored, and only taps on tv_number
                    // open the dial dialog.
                    if (TextUtils.isEmpty(number)) return;
                    if (view.getId() == R.id.tv_number) {
                        showDialDialog(title, number);
                    }
                });
                break;
            case 1:
                // The personal layout reuses the info1 and info2 slots for the short number and
                // the telephone.
                helper.setText(R.id.tv_info1_label, R.string.label_short_number)
                        .setText(R.id.tv_info1, emptyToDash(bean.getShortNumber()))
                        .setText(R.id.tv_info2_label, R.string.label_telephone)
                        .setText(R.id.tv_info2, emptyToDash(bean.getTelphone()))
                        .setText(R.id.tv_mail_label, R.string.label_mail)
                        .setText(R.id.tv_mail_value, emptyToDash(bean.getMail()))
                        .setText(R.id.tv_short_number, emptyToDash(bean.getShortNumber()))
                        .setText(R.id.tv_telephone, emptyToDash(bean.getTelphone()))
                        .setText(R.id.tv_duty, emptyToDash(bean.getDuty()))
                        .setText(R.id.tv_office, emptyToDash(bean.getOffice()));
                // The short number and the telephone each become their own dial link, following
                // the same rule as the mobile number: only when the value is non-empty.
                if (!TextUtils.isEmpty(bean.getShortNumber())) {
                    TextView tvShortNumber = helper.getView(R.id.tv_short_number);
                    tvShortNumber.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    tvShortNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvShortNumber.setOnClickListener(v -> {
                        String number = tvShortNumber.getText().toString();
                        showDialDialog(title, number);
                    });
                }
                if (!TextUtils.isEmpty(bean.getTelphone())) {
                    TextView tvTelphone = helper.getView(R.id.tv_telephone);
                    tvTelphone.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    tvTelphone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvTelphone.setOnClickListener(v -> {
                        String number = tvTelphone.getText().toString();
                        showDialDialog(title, number);
                    });
                }
                break;
        }
    }
}
