/*
 * Two-column grid of recruit entries, filtered by child tab name, with per-item appointment
 * actions. loadInitialData creates a TrickListPresenter sized by getPageSize and refreshes, and
 * onTabChange reloads when the tab name changes. The employ button records the row in
 * appointPosition, shows a loading dialog and calls appoint or cancelAppoint according to
 * getIsJoin. The presenter answers through onRequestSucceed, which updates that row, or
 * onRequestFailed, which shows a toast. The interviewer button lists the appointed users' names in
 * a dialog, and tapping an item opens a web detail page.
 */
package com.easy.he.ui.app.main;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.adapter.TrickInfoListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.TrickInfoBean;
import com.easy.he.bean.UserBean;
import com.easy.app.ToastUtils;
import com.easy.he.global.UrlConfig;
import com.easy.app.TrickListPresenter;
import com.easy.app.StringUtils;
import com.easy.he.ui.app.webview.PostInfoWebActivity;
import com.easy.app.RequestView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class TrickListFragment extends AbsRefreshLoadLogicFragment<TrickInfoBean> implements RequestView {
    private TrickListPresenter presenter;
    private String tabName = "";


    @Override
    protected void loadMoreData() {
        presenter.loadMoreTrickList(tabName);
    }

    @Override
    protected void loadData() {
        presenter.refreshTrickList(tabName);
    }

    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void loadInitialData() {
        presenter = new TrickListPresenter(getPageSize());
        presenter.attach(this);
        onRefresh();
    }

    @Override
    public void onRequestFailed(String message) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(message);
    }

    @Override
    public void onRequestSucceed(String message) {
        // Updates the row stored in appointPosition by the latest employ click.
        adapter.changeAppointState(appointPosition);
        createLoadingDialog().dismiss();
    }

    public void onTabChange(String selectedChildTabName) {
        if (!StringUtils.isEmpty(selectedChildTabName) && !tabName.equals(selectedChildTabName)) {
            tabName = selectedChildTabName;
            onRefresh();
        }
    }

    /**
     * Kept as the concrete type so onRequestSucceed can call changeAppointState. It is assigned
     * only in createAdapter.
     */
    private TrickInfoListAdapter adapter;

    @Override
    protected BaseQuickAdapter<TrickInfoBean, BaseViewHolder> createAdapter() {
        adapter = new TrickInfoListAdapter();
        return adapter;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter<TrickInfoBean, BaseViewHolder> adapter) {
        // Replaces the base setup with a two-column grid and places the empty-state layout inside
        // getContainer().
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, getContainer());
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    private int appointPosition;

    @Override
    protected void onItemChildClick2(BaseQuickAdapter<TrickInfoBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemChildClick2(adapter, view, position);

        TrickInfoBean bean = adapter.getItem(position);
        if (bean == null) return;
        switch (view.getId()) {
            case R.id.tv_employ:
                appointPosition = position;
                createLoadingDialog().show();
                String rid = bean.getRecruitId();
                // A getIsJoin value of 0 means the user has not appointed yet, so the click
                // appoints; any other value cancels.
                if (bean.getIsJoin() == 0) {//预约
                    presenter.appoint(rid);
                } else {
                    presenter.cancelAppoint(rid);
                }
                break;
            case R.id.tv_interviewer:
                List<UserBean> list = bean.getAppiontments();
                // With no appointed users, no dialog is shown.
                if (list == null || list.isEmpty()) return;

                String[] nameArray = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    nameArray[i] = list.get(i).getUserName();
                }


                // The item listener is empty, so picking a name does nothing further.
                new QMUIDialog.MenuDialogBuilder(getContext())
                        .setTitle("预约人")
                        .addItems(nameArray, (dialog1, which) -> {
                        })
                        .show();

                break;
        }

    }

    @Override
    protected void onItemClick(BaseQuickAdapter<TrickInfoBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        TrickInfoBean bean = adapter.getItem(position);
        if (bean == null) return;
        // The detail URL is the recruit mobile page with recruitId as a query parameter.
        startActivity(PostInfoWebActivity.getRecruitIntent(getContext(),
                String.format("%s?recruitId=%s", UrlConfig.MobileUrls.zpMobileUrl, bean.getRecruitId()),
                bean.getRecruitId(),
                bean.getApplicantName(),
                bean.getCommentNum()
        ));
    }
}
