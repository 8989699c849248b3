package com.easy.he.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.bean.AddressBookBean;
import com.easy.app.PhoneUtils;
import com.easy.he.view.foldingcell.FoldingCell;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Contact list with two row layouts, keyed by item types 1 and 2. It starts with no data, since
 * null is passed to the base adapter.
 */
public class AddressBookAdapter extends BaseMultiItemQuickAdapter<AddressBookBean, BaseViewHolder> {
    public AddressBookAdapter() {
        super(null);
        addItemType(1, 2131492977);
        addItemType(2, 2131493003);
    }

    /**
     * Shows "--" for null or empty text, so a blank field never renders as an empty cell.
     */
    private String emptyToDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * Asks for confirmation before dialling. The title and number views are looked up in the
     * dialog's custom layout after create().
     */
    private void showDialDialog(String title, String phoneNumber) {
        QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(mContext)
                .setLayout(2131493162)
                .setTitle("拨打电话")
                .addAction("取消", (dialog1, index) -> dialog1.dismiss())
                .addAction(0, "拨打", 2, (dialog1, index) -> {
                    // Closes the dialog before dialling, so it is not left open behind the dialer.
                    dialog1.dismiss();
                    PhoneUtils.dial(mContext, phoneNumber);
                })
                .create();
        TextView tvTitle = dialog.findViewById(2131297028);
        TextView tvPhoneNumber = dialog.findViewById(2131297018);
        tvTitle.setText(title);
        tvPhoneNumber.setText(phoneNumber);
        dialog.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean bean) {
        FoldingCell foldingCell = helper.getView(2131296498);
        // Each tap folds or unfolds the cell. The listener is set again on every bind because row
        // views are recycled.
        foldingCell.setOnClickListener(v -> foldingCell.toggle(false));
        // Name, job and mobile are written to two sets of views. Mobile and mail fall back to
        // "--".
        helper.setText(2131297030, bean.getName())
                .setText(2131297003, bean.getJob())
                .setText(2131297035, 2131820575)
                .setText(2131297034, emptyToDash(bean.getMobile()))
                .setText(2131297028, bean.getName())
                .setText(2131297002, bean.getJob())
                .setText(2131297018, emptyToDash(bean.getMobile()))
                .setText(2131297015, emptyToDash(bean.getMail()));
        // The title is read back from the view, trimmed, after the text is set. Every dial dialog
        // in this row reuses that value.
        TextView tvTitleName = helper.getView(2131297028);
        String title = tvTitleName.getText().toString().trim();
        // Only a non-empty mobile gets link styling and a dial action.
        if (!TextUtils.isEmpty(bean.getMobile())) {
            TextView tvMobile = helper.getView(2131297018);
            tvMobile.setTextColor(ContextCompat.getColor(mContext, 2131099726));
            tvMobile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvMobile.setOnClickListener(v -> {
                // Reads the number from the view at click time, so it is exactly the text shown.
                String number = tvMobile.getText().toString();
                showDialDialog(title, number);
            });
        }
        // Type 2 adds mail, organisation, address and a nested list of extra numbers. Type 1 adds
        // short number, telephone, duty and office. Any other type keeps only the common fields.
        switch (helper.getItemViewType()) {
            case 2:
                // The address view shows only for a non-empty address. The extra-number section
                // shows only for a non-null, non-empty list.
                List<String> contractNumberList = bean.getContractNumberList();
                helper.setText(2131297076, 2131820574)
                        .setText(2131297075, emptyToDash(bean.getMail()))
                        .setText(2131297069, 2131820577)
                        .setText(2131297068, emptyToDash(bean.getMechanismName()))
                        .setText(2131297038, emptyToDash(bean.getMechanismName()))
                        .setGone(2131296602, !TextUtils.isEmpty(bean.getAddress()))
                        .setText(2131296947, emptyToDash(bean.getAddress()))
                        .setGone(2131296617, contractNumberList != null && !contractNumberList.isEmpty());
                RecyclerView rv = helper.getView(2131296804);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setHasFixedSize(true);
                // A new nested adapter is built on every bind of this row.
                AddressBookNumbersAdapter contractNumberAdapter = new AddressBookNumbersAdapter(contractNumberList);
                rv.setAdapter(contractNumberAdapter);
                contractNumberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    String number = contractNumberAdapter.getItem(position);
                    // Empty entries in the number list are ignored on tap.
                    if (TextUtils.isEmpty(number)) return;
                    // Only taps on the number view dial; that view is registered as a child click
                    // in AddressBookNumbersAdapter.
                    if (view.getId() == 2131296975) {
                        showDialDialog(title, number);
                    }
                });
                break;
            case 1:
                helper.setText(2131297076, 2131820579)
                        .setText(2131297075, emptyToDash(bean.getShortNumber()))
                        .setText(2131297069, 2131820578)
                        .setText(2131297068, emptyToDash(bean.getTelphone()))
                        .setText(2131296997, 2131820574)
                        .setText(2131296996, emptyToDash(bean.getMail()))
                        .setText(2131297059, emptyToDash(bean.getShortNumber()))
                        .setText(2131297039, emptyToDash(bean.getTelphone()))
                        .setText(2131296987, emptyToDash(bean.getDuty()))
                        .setText(2131297032, emptyToDash(bean.getOffice()));
                // The short number and telephone become tappable only when they are non-empty.
                if (!TextUtils.isEmpty(bean.getShortNumber())) {
                    TextView tvShortNumber = helper.getView(2131297059);
                    tvShortNumber.setTextColor(ContextCompat.getColor(mContext, 2131099726));
                    tvShortNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvShortNumber.setOnClickListener(v -> {
                        String number = tvShortNumber.getText().toString();
                        showDialDialog(title, number);
                    });
                }
                if (!TextUtils.isEmpty(bean.getTelphone())) {
                    TextView tvTelphone = helper.getView(2131297039);
                    tvTelphone.setTextColor(ContextCompat.getColor(mContext, 2131099726));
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
