/*
 * Shows the cases linked to one conflict customer of an approval, with the customer's name as a
 * list header. getIntent packs the customer bean, case id, title and a flag into extras, and
 * initParams reads them back. The flag then decides whether loadData and loadMoreData call the
 * presenter's ByOur or ByLawyer methods, in both cases passing the case id and the customer id.
 * The presenter is created and attached in initAdapter and detached in releaseResources, so
 * loading depends on initAdapter having run first.
 */
package com.easy.he.ui.app.settings.approval;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.CaseListPresenter2;
import com.easy.app.DensityUtils;
import com.easy.app.ListView5;
import com.easy.app.R;
import com.easy.he.adapter.ApprovalCaseListAdapter;
import com.easy.he.base.AbsBarRefreshLoadLogicActivity;
import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.bean.CaseListBean;

/**
 * 利冲客户案件列表
 */

public class ConflictCustomerDetailActivity extends AbsBarRefreshLoadLogicActivity<CaseListBean> implements ListView5 {

    private ApprovalConflictCustomerBean conflictCustomerBean;

    private String title, caseId;
    private boolean isOurConflict;


    /**
     * The flag is stored under intent_boolean_flag and becomes isOurConflict. The bean has to be
     * Serializable because initParams reads it back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, ApprovalConflictCustomerBean bean, String id, String title, boolean boo) {
        Intent intent = new Intent(context, ConflictCustomerDetailActivity.class);
        intent.putExtra("intent_bean", bean);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_id", id);
        intent.putExtra("intent_boolean_flag", boo);
        return intent;
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    private CaseListPresenter2 presenter;

    @Override
    protected void loadMoreData() {
        // Paging goes through the same presenter as the refresh, so both must use the same side to
        // keep pages consistent.
        if (isOurConflict)
            presenter.loadMoreByOur(caseId, conflictCustomerBean.getCustomerId());
        else
            presenter.loadMoreByLawyer(caseId, conflictCustomerBean.getCustomerId());
    }

    @Override
    protected void loadData() {
        if (isOurConflict)
            presenter.refreshByOur(caseId, conflictCustomerBean.getCustomerId());
        else
            presenter.refreshByLawyer(caseId, conflictCustomerBean.getCustomerId());
    }

    @Override
    protected void releaseResources() {
        if (presenter != null)
            presenter.detach();
    }

    @Override
    protected void initParams() {
        // Without an intent only an empty bean is made, which leaves title and caseId null and the
        // flag false, so requests then go to the ByLawyer methods.
        if (getIntent() != null) {
            conflictCustomerBean = (ApprovalConflictCustomerBean) getIntent().getSerializableExtra("intent_bean");
            title = getIntent().getStringExtra("intent_title");
            caseId = getIntent().getStringExtra("intent_id");
            isOurConflict = getIntent().getBooleanExtra("intent_boolean_flag", false);
        } else
            conflictCustomerBean = new ApprovalConflictCustomerBean();
    }

    @Override
    protected void initViews() {
        // Starts the first load once the views are set up.
        onRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        presenter = new CaseListPresenter2();
        presenter.attach(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        // The header is a plain TextView built in code: 16sp text, 16dp horizontal padding and 8dp
        // vertical padding (padding / 2). It shows the customer name read in initParams.
        TextView textView = new TextView(this);
        textView.setText(conflictCustomerBean.getCustomerName());
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_content));
        textView.setTextSize(16);
        int padding = DensityUtils.dp2px(this, 16);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        getAdapter().addHeaderView(textView);
    }

    @Override
    protected BaseQuickAdapter<CaseListBean, BaseViewHolder> createAdapter() {
        // The adapter is told which side's cases it shows, using the same flag that picks the
        // presenter methods.
        return new ApprovalCaseListAdapter(isOurConflict);
    }
}
