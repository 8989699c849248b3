/*
 * Hosts a single CaseDetailFragment in fl_content, built from the bean and flag read out of the
 * intent, with the process name as the toolbar title. initRecyclerView dereferences the bean, so
 * it needs initParams to have run first.
 */
package com.easy.he.ui.app.settings.approval;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.ApprovalBean;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

/**
 * This class is used for case details
 */
public class CaseDetailActivity extends BaseCActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    private boolean booleanFlag;
    private ApprovalBean approvalBean;

    /**
     * Uses the same extra keys as CaseApprovalActivity, and initParams reads them back.
     */
    public static Intent getIntent(Context context, ApprovalBean approvalBean, boolean booleanFlag) {
        Intent intent = new Intent(context, CaseDetailActivity.class);
        intent.putExtra("intent_bean", approvalBean);
        intent.putExtra("intent_boolean_flag", booleanFlag);
        return intent;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void initRecyclerView() {
        toolbar.setNavTitle(approvalBean.getProcessName());
        // replace leaves only this fragment in the container, and commitAllowingStateLoss lets the
        // commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                CaseDetailFragment.newInstance(approvalBean, booleanFlag)).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initParams() {
        // A missing bean closes the screen; a missing flag defaults to false.
        if (getIntent() != null) {
            approvalBean = (ApprovalBean) getIntent().getSerializableExtra("intent_bean");
            booleanFlag = getIntent().getBooleanExtra("intent_boolean_flag", false);
            if (null == approvalBean) {
                finish();
            }
        }
    }

    @Override
    protected void releaseResources() {
    }
}
