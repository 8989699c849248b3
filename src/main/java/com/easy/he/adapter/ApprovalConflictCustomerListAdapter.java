/*
 * Shows conflict-check customers as tinted cards with an optional selection checkbox and an
 * optional upload button. The checkbox writes straight into each bean's selected flag. The bulk
 * methods change that flag, the checkbox visibility or a row's uploaded state, then ask the list
 * to rebind. Upload button taps reach the host through the base adapter's child-click listener.
 */
package com.easy.he.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.view.SingleTitleContentView;
import com.gyf.barlibrary.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class ApprovalConflictCustomerListAdapter extends BaseQuickAdapter<ApprovalConflictCustomerBean, BaseViewHolder> {
    /**
     * Starts false, so checkboxes stay hidden until changeCheckBoxVisibility(true) is called.
     */
    private boolean checkBoxVisible;
    private boolean uploadButtonVisible;
    private String uploadButtonText;
    /**
     * A resolved color value, not a resource id, because it is passed directly to
     * ColorStateList.valueOf.
     */
    private int tintColor;

    public ApprovalConflictCustomerListAdapter(boolean uploadButtonVisible, String uploadButtonText, int tintColor) {
        super(R.layout.item_approval_conflict_customer);
        this.uploadButtonVisible = uploadButtonVisible;
        this.uploadButtonText = uploadButtonText;
        this.tintColor = tintColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalConflictCustomerBean item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected());
        // A tap only flips the bean's flag and does not notify the adapter, because the CheckBox
        // has already redrawn itself.
        checkBox.setOnClickListener(v -> item.setSelected(!item.isSelected()));
        QMUIRoundButtonDrawable roundedDrawable = (QMUIRoundButtonDrawable) ((QMUIRoundRelativeLayout) helper.getView(R.id.rl_customer)).getBackground();
        // The card's rounded background drawable is re-tinted on every bind, so all cards share
        // the constructor color.
        roundedDrawable.setBgData(ColorStateList.valueOf(tintColor));
        ((SingleTitleContentView) helper.getView(R.id.stcv_customer_name)).setContent(item.getCustomerName());
        ((SingleTitleContentView) helper.getView(R.id.stcv_customer_id)).setContent(item.getCustomerIDNumber());
        ((SingleTitleContentView) helper.getView(R.id.stcv_customer_credit)).setContent(item.getCustomerCreditCode());
        QMUIRoundButtonDrawable uploadDrawable = (QMUIRoundButtonDrawable) ((QMUIRoundButton) helper.getView(R.id.btn_handle)).getBackground();
        // Uploaded rows use the done color and the others use blue. The button text follows the
        // same flag below, showing 已上传 or the configured text.
        uploadDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(mContext, item.isUpload() ? R.color.approval_done : R.color.approval_blue)));
        // The button is shown only when the adapter was built with uploadButtonVisible set to
        // true. The uploaded state does not hide it.
        helper.setGone(R.id.btn_handle, uploadButtonVisible)
                .setText(R.id.btn_handle, item.isUpload() ? "已上传" : uploadButtonText)
                .addOnClickListener(R.id.btn_handle);
    }

    public void setOnGroupCheckedChangeListener(OnGroupCheckedChangeListener listener) {
    }

    /**
     * Used for select all or clear all. Every bean is updated before a single full rebind.
     */
    public void changeCheckBoxSelected(boolean selected) {
        for (ApprovalConflictCustomerBean bean : getData()) {
            bean.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * The visibility is read during convert, so a full rebind is needed to apply it to rows
     * already on screen.
     */
    public void changeCheckBoxVisibility(boolean visible) {
        checkBoxVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Marks one row as uploaded and rebinds only that row. An index outside the data list throws
     * from get, while a null entry is skipped.
     */
    public void changeUploadStatus(int pos) {
        ApprovalConflictCustomerBean bean = getData().get(pos);
        if (bean == null) return;
        bean.setUpload(true);
        notifyItemChanged(pos);
    }

    public interface OnGroupCheckedChangeListener {
        void onCheckedChange(int type, String ids);
    }
}
