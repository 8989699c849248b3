/*
 * Refreshable, paged list of tender entries, filtered by the currently selected child tab name.
 * loadInitialData creates and attaches a TenderListPresenter sized by getPageSize, then refreshes.
 * Refresh and load-more both forward the current tab name to the presenter. Tapping an item opens
 * a web detail screen for that tender.
 */
package com.easy.he.ui.app.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.TenderInfoListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.TenderInfoBean;
import com.easy.he.global.UrlConfig;
import com.easy.app.TenderListPresenter;
import com.easy.app.StringUtils;
import com.easy.he.ui.app.webview.PostInfoWebActivity;
import com.easy.app.TenderListView;

public class TenderListFragment extends AbsRefreshLoadLogicFragment<TenderInfoBean> implements TenderListView {
    private TenderListPresenter presenter;
    /**
     * Starts empty, so the first refresh runs with an empty tab name until onTabChange supplies
     * one.
     */
    private String tabName = "";

    @Override
    protected void loadMoreData() {
        presenter.loadMoreTenderList(tabName);
    }

    @Override
    protected void loadData() {
        presenter.refreshTenderList(tabName);
    }

    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void loadInitialData() {
        presenter = new TenderListPresenter(getPageSize());
        presenter.attach(this);
        onRefresh();
    }

    public void onTabChange(String selectedChildTabName) {
        // Ignores empty names and reselection of the current tab, so only a real change reloads;
        // for example, going from "A" to "A" does nothing.
        if (!StringUtils.isEmpty(selectedChildTabName) && !tabName.equals(selectedChildTabName)) {
            tabName = selectedChildTabName;
            onRefresh();
        }
    }

    @Override
    protected BaseQuickAdapter<TenderInfoBean, BaseViewHolder> createAdapter() {
        return new TenderInfoListAdapter();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<TenderInfoBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        TenderInfoBean bean = adapter.getItem(position);
        if (bean == null) return;
        // The detail URL is the tender mobile page with the id as a query parameter; for example,
        // id 42 gives zbMobileUrl?tenderingId=42.
        startActivity(PostInfoWebActivity.getTenderIntent(getContext(),
                String.format("%s?tenderingId=%s", UrlConfig.MobileUrls.zbMobileUrl, bean.getTenderingId()),
                bean.getTenderingId(),bean.getTenderingName(),bean.getCommentNum()
                ));
    }


}
