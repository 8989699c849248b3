/*
 * Binds each conflict-check record to a row showing its customer, case, client, number, status and
 * lawyer. A selection checkbox and a verdict row appear only while checkBoxVisible is on. The two
 * change methods update the items or that flag and then rebind every row, so convert picks up the
 * change. Radio clicks write a verdict code into the item and report it, with the conflict id, to
 * the registered listener.
 */
package com.easy.he.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.ApprovalConflictBean;
import com.easy.he.view.SingleTitleContentView;

import java.util.List;

/**
 * 利益冲突列表adapter
 **/
public class ApprovalConflictListAdapter extends BaseQuickAdapter<ApprovalConflictBean, BaseViewHolder> {
    /**
     * Read by convert for the checkbox and the verdict text; changed only through
     * changeCheckBoxVisibility, which rebinds all rows.
     */
    private boolean checkBoxVisible;
    private boolean compact;

    public ApprovalConflictListAdapter(boolean compact) {
        super(R.layout.item_list_aporval_conflict);
        this.compact = compact;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApprovalConflictBean item) {
        CheckBox checkBoxView = helper.getView(R.id.checkbox);
        checkBoxView.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the state is pushed from the bean on every bind; a click listener
        // does not fire on this programmatic setChecked.
        checkBoxView.setChecked(item.isSelected());
        checkBoxView.setOnClickListener((View view) -> item.setSelected(!item.isSelected()));
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_custerm_name))
                .setContent(item.getConflictCustomerName());
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_case_name))
                .setContent(item.getConflictCaseName());
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_client_name))
                .setContent(item.getClientName());
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_case_no))
                .setContent(item.getCaseNumber());
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_case_status))
                .setContent(item.getCaseStatusString());
        ((SingleTitleContentView) helper.getView(R.id.itemconflict_lawer))
                .setContent(item.getHandlingLawyerName());

        SingleTitleContentView isExists = helper.getView(R.id.itemconflict_isexists);
        isExists.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        // A null verdict means none is set yet; 0 is "no conflict" and any other code falls to the
        // last branch.
        if (item.getIsExist() == null) {
            isExists.setContent("未判断");
            isExists.setContentTextColor(R.color.grey_60);
        } else if (item.getIsExist() == 0) {
            isExists.setContent("不存在利冲");
            isExists.setContentTextColor(R.color.approval_blue);
        } else {
            isExists.setContent("可能存在利冲");
            isExists.setContentTextColor(R.color.green_4CAF50);
        }


        // setGone shows the view only when its flag is true, so compact rows always hide
        // ll_isexists and other rows show it only while the checkbox is hidden.
        if (compact)
            helper.setGone(R.id.ll_isexists, false);
        else
            helper.setGone(R.id.ll_isexists, !checkBoxVisible);
        RadioGroup radioGroup = helper.getView(R.id.itemconflict_isexists_group);
        RadioButton rdNo = helper.getView(R.id.itemconflict_isexists_no);
        RadioButton rdYes = helper.getView(R.id.rightBtn);
        // Code 1 checks rdNo and any other non-null code checks rdYes; with no verdict the group
        // is cleared so a recycled row keeps no earlier choice.
        if (item.getIsExist() != null) {
            rdNo.setChecked(item.getIsExist() == 1);
            rdYes.setChecked(item.getIsExist() != 1);
        } else radioGroup.clearCheck();

        // The item is updated before the listener runs, so the listener receives the new code: 1
        // from this button, 0 from rdYes.
        rdNo.setOnClickListener((View view) -> {
            item.setIsExist(1);
            if (null != checkedChangeListener) {
                checkedChangeListener.onCheckedChange(item.getIsExist(), item.getConflictId());
            }
        });
        rdYes.setOnClickListener((View view) -> {
            item.setIsExist(0);
            if (null != checkedChangeListener) {
                checkedChangeListener.onCheckedChange(item.getIsExist(), item.getConflictId());
            }
        });
    }

    /**
     * Overwrites the flag on every item and then rebinds, which is how select-all and clear-all
     * reach the visible checkboxes.
     */
    public void changeCheckBoxSelected(boolean selected) {
        List<ApprovalConflictBean> list = getData();
        for (ApprovalConflictBean bean : list) {
            bean.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    public void changeCheckBoxVisibility(boolean visible) {
        checkBoxVisible = visible;
        notifyDataSetChanged();
    }

    private CheckedChangeListener checkedChangeListener;

    public interface CheckedChangeListener {
        void onCheckedChange(int checkedId, String conflictId);
    }

    public void setOnGroupCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
