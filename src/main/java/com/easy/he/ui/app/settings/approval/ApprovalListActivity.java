/*
 * Shows approval lists as three ViewPager pages under a tab strip: items to approve, items started
 * and items joined, as ApprovalListFragment instances 1, 2 and 3. A filter bar offers three menus
 * (status, apply type and process step) and can be swapped for a search box. Each filter choice or
 * search stores its value in a field and calls refreshFragments, which sends the full current
 * filter set to all three fragments at once, so every page gets the same filters. All pending OkGo
 * requests are cancelled when the activity releases its resources.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.adapter.FragmentListPagerAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.view.smartsearch.SmartSearchEdit;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批（所有）列表
 */
public class ApprovalListActivity extends BaseCActivity {

    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.tvFilterOne)
    TextView tvFilterOne;
    @BindView(R.id.tvFilterTwo)
    TextView tvFilterTwo;
    @BindView(R.id.tvFilterThree)
    TextView tvFilterThree;
    @BindView(R.id.searchBtn)
    TextView searchBtn;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.searchEdit)
    SmartSearchEdit searchEdit;
    @BindView(com.gyf.barlibrary.R.id.search_close_btn)
    TextView searchCloseBtn;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Parallel arrays: the name at an index is shown in the menu and the code at the same index is
     * sent as the filter, so both must keep the same length and order. Index 0 is "all" and maps
     * to an empty code.
     */
    private String[] applyTypeCodes = {"", "collectCase", "editCase", "cancelCase", "borrowingCase", "closingCase"};
    private String[] applyTypeNames = {"全部", "收案申请", "案件变更", "撤案申请", "卷宗借阅", "归档申请"};

    /**
     * Pairs names and codes by index in the same way, for the process-step menu.
     */
    private String[] processCodes = {"", "manualScreening", "conflictAgain", "conflictApprove", "conflict","ourConflict"};
    private String[] processNames = {"全部", "待判断是否存在利冲", "利冲复核", "待最终审核", "待利冲律师豁免","收案申请人豁免"};
    /**
     * Each dialog is built on first open and reused afterwards.
     */
    private QMUIDialog statusDialog;
    private QMUIDialog applyTypeDialog;
    private QMUIDialog processDialog;

    /**
     * Current filters. An empty string means no filter, matching index 0 of the code arrays.
     */
    private String selectedApplyType = "";
    private String selectedProcess = "";
    private String searchKeyword = "";
    private int statusIndex = 0;//0待审批 1已审批

    //组fragment
    private ApprovalListFragment approvalFragment;
    private ApprovalListFragment initiatedFragment;
    private ApprovalListFragment participatedFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_list;
    }

    @Override
    protected void initListener() {
        // The search and close buttons swap the filter bar and the search bar. Closing does not
        // clear searchKeyword, so the last search still applies.
        searchBtn.setOnClickListener(v -> {
            llFilter.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        });
        searchCloseBtn.setOnClickListener(v -> {
            llSearch.setVisibility(View.GONE);
            llFilter.setVisibility(View.VISIBLE);
        });
        //流程分类
        tvFilterOne.setOnClickListener(v -> {
            showStatusDialog();
        });
        tvFilterTwo.setOnClickListener(v -> {
            showApplyTypeDialog();
        });
        tvFilterThree.setOnClickListener(v -> {
            showProcessDialog();
        });
        // Automatic and keyboard searches both refresh the lists; losing focus does nothing.
        searchEdit.setOnSearchActionListener(new SmartSearchEdit.OnSearchActionListener() {
            @Override
            public void onAutoSearch(String s) {
                searchKeyword = s;
                refreshFragments();
            }

            @Override
            public void onLostFocusSearch(String s) {

            }

            @Override
            public void onSoftInputSearch(String s) {
                searchKeyword = s;
                refreshFragments();
            }
        });
    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

        QMUITabSegment.Tab tab_approve = new QMUITabSegment.Tab("我审批的");
        tab_approve.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal), ContextCompat.getColor(getActivity(), R.color.main_color));
        QMUITabSegment.Tab tab_apply = new QMUITabSegment.Tab("我发起的");
        tab_apply.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal), ContextCompat.getColor(getActivity(), R.color.main_color));
        QMUITabSegment.Tab tab_copy = new QMUITabSegment.Tab("我参与的");
        tab_copy.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_text_normal), ContextCompat.getColor(getActivity(), R.color.main_color));
        // Tabs are added in the same order as the fragments below, because setupWithViewPager
        // pairs them by position.
        tab.addTab(tab_approve).addTab(tab_apply).addTab(tab_copy);

        List<Fragment> fragments = new ArrayList<>();
        approvalFragment = ApprovalListFragment.newInstance(1);
        fragments.add(approvalFragment);
        initiatedFragment = ApprovalListFragment.newInstance(2);
        fragments.add(initiatedFragment);
        participatedFragment = ApprovalListFragment.newInstance(3);
        fragments.add(participatedFragment);

        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        viewpager.setAdapter(fragmentListPagerAdapter);
        // A limit of 3 covers all three pages, so none is torn down as the user swipes.
        viewpager.setOffscreenPageLimit(3);
        // false keeps the tab titles added above instead of taking titles from the adapter.
        tab.setupWithViewPager(viewpager, false);
    }

    @Override
    protected void releaseResources() {
        // cancelAll stops every pending OkGo request, not only this screen's.
        OkGo.getInstance().cancelAll();
    }


    @Override
    protected void initAdapter() {

    }


    @Override
    protected void initRecyclerView() {

    }

    private void showStatusDialog() {
        if (statusDialog == null) {
            String[]  statusNames={"待审批","已审批"};
            statusDialog = new QMUIDialog.MenuDialogBuilder(this)
                    .setTitle("流程分类")
                    .addItems(statusNames, (dialog, which) -> {
                        // which is the menu index: 0 for pending and 1 for done, matching
                        // statusNames.
                        statusIndex = which;
                        refreshFragments();
                        tvFilterOne.setText(statusNames[which]);
                        dialog.dismiss();
                    })
                    .create();
        }
        statusDialog.show();
    }

    private void showApplyTypeDialog() {
        if (applyTypeDialog == null) {
            applyTypeDialog = new QMUIDialog.MenuDialogBuilder(this)
                    .setTitle("申请类型")
                    .addItems(applyTypeNames, (dialog, which) -> {
                        // Example: picking the third item, index 2, sets the code "editCase",
                        // refreshes the lists and then shows "案件变更" on the filter label.
                        selectedApplyType = applyTypeCodes[which];
                        refreshFragments();
                        tvFilterTwo.setText(applyTypeNames[which]);
                        dialog.dismiss();
                    })
                    .create();
        }
        applyTypeDialog.show();
    }

    private void showProcessDialog() {
        if (processDialog == null) {
            processDialog = new QMUIDialog.MenuDialogBuilder(this)
                    .setTitle("流程环节")
                    .addItems(processNames, (dialog, which) -> {
                        // Same pattern as the apply-type menu: the code at the picked index
                        // becomes the filter and the name at that index becomes the label.
                        selectedProcess = processCodes[which];
                        refreshFragments();
                        tvFilterThree.setText(processNames[which]);
                        dialog.dismiss();
                    })
                    .create();
        }
        processDialog.show();
    }

    /**
     * The null checks cover calls made before initViews creates the fragments.
     */
    private void refreshFragments() {
        if (approvalFragment != null) {
            approvalFragment.updateData(statusIndex, selectedApplyType, selectedProcess, searchKeyword);
        }
        if (initiatedFragment != null) {
            initiatedFragment.updateData(statusIndex, selectedApplyType, selectedProcess, searchKeyword);
        }
        if (participatedFragment != null) {
            participatedFragment.updateData(statusIndex, selectedApplyType, selectedProcess, searchKeyword);
        }
    }

}
