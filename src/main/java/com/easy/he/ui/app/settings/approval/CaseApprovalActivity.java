/*
 * Builds a tabbed screen for one approval item: a case detail page, a conflict page, and a record
 * page once the item is no longer pending. initParams reads the bean and flag from the intent.
 * initAdapter and initRecyclerView both dereference that bean, so they need initParams to have run
 * first. initAdapter attaches a CaseCheckPresenter and asks it to check the case; its end callback
 * closes the screen with a toast, while checkFailed and notEnd do nothing.
 */
package com.easy.he.ui.app.settings.approval;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easy.app.CaseCheckPresenter;
import com.easy.app.CaseCheckView;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.FragmentListPagerAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.ApprovalBean;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for an approval case
 */
public class CaseApprovalActivity extends BaseCActivity implements CaseCheckView {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;

    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private CaseCheckPresenter presenter;
    private ApprovalBean approvalBean;
    private boolean booleanFlag;

    /**
     * Stores the bean and flag under the same keys that initParams reads back.
     */
    public static Intent getIntent(Context context, ApprovalBean approvalBean, boolean booleanFlag) {
        Intent intent = new Intent(context, CaseApprovalActivity.class);
        intent.putExtra("intent_bean", approvalBean);
        intent.putExtra("intent_boolean_flag", booleanFlag);
        return intent;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {
        // The presenter is attached before check is called, so the result can reach end or notEnd
        // on this activity.
        presenter = new CaseCheckPresenter();
        presenter.attach(this);
        presenter.check(approvalBean.getCaseId(), 0);
    }

    @Override
    protected void initRecyclerView() {
        toolbar.setNavTitle(approvalBean.getProcessName());
        List<Fragment> fragments = new ArrayList<>();
        QMUITabSegment.Tab detailTab = new QMUITabSegment.Tab("案件详情");
        detailTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal),
                ContextCompat.getColor(getActivity(), R.color.main_color));

        QMUITabSegment.Tab conflictTab = new QMUITabSegment.Tab("利冲判断");
        conflictTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal),
                ContextCompat.getColor(getActivity(), R.color.main_color));

        // Tabs are added in the same order as the fragments below, so tab index 0 is the detail
        // page and index 1 is the conflict page.
        tab.addTab(detailTab).addTab(conflictTab);

        fragments.add(CaseDetailFragment.newInstance(approvalBean, booleanFlag));
        // Only the task key "manualScreening" gets ConflictFragment; any other key, including
        // null, gets ConflictCustomerFragment.
        if (TextUtils.equals("manualScreening", approvalBean.getTaskKey())) {
            fragments.add(ConflictFragment.newInstance(approvalBean, booleanFlag));
        } else {
            fragments.add(ConflictCustomerFragment.newInstance(approvalBean, booleanFlag));
        }
        {
            // With two pages, a limit of 2 keeps both pages alive when the user swipes between
            // them.
            viewpager.setOffscreenPageLimit(2);
        }
        // Status 0 gives two tabs; any other status adds a third tab with the record list for the
        // process id, and raises the limit to 3 so all three pages stay alive.
        if (approvalBean.getStatus() != 0) {
            // 审批记录
            QMUITabSegment.Tab recordTab = new QMUITabSegment.Tab("审批记录");
            recordTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal),
                    ContextCompat.getColor(getActivity(), R.color.main_color));
            tab.addTab(recordTab);

            fragments.add(ApprovalRecordListFragment.newInstance(approvalBean.getProcessId()));
            {
                viewpager.setOffscreenPageLimit(3);
            }
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Passing false keeps the tabs added above instead of building tab titles from the
        // adapter.
        tab.setupWithViewPager(viewpager, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_approval;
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
        // The presenter is null if initAdapter never ran, hence the check.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void checkFailed(String msg) {

    }

    @Override
    public void end() {
        finish();
        ToastUtils.makeText("当前环节已经操作完毕");
    }

    @Override
    public void notEnd() {
    }
}
