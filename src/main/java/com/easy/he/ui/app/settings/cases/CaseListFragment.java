/*
 * Shows the case list with pull-to-refresh and load-more, hands fetches to a presenter, and passes
 * its results to the base class's success and failure handlers. The normalMode flag picks which
 * presenter calls paging uses. loadData returns to the unfiltered list, while queryCases stores
 * five filter values and switches to filtered requests, so later loadMoreData calls keep the same
 * filter. Tapping a row opens a web page for that case.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.CaseListPresenter;
import com.easy.app.CaseListView;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.R;
import com.easy.he.adapter.CaseListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.CaseListBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.webview.CaseWebActivity;

import java.util.List;

public class CaseListFragment extends AbsRefreshLoadLogicFragment<CaseListBean> implements CaseListView {
    /**
     * Created and attached in initAdapter and detached in releasePresenter; the null check there
     * covers a release that runs before initAdapter.
     */
    private CaseListPresenter presenter;

    /**
     * Last filters given to queryCases, reused by queryLoadMore; loadData does not clear them when
     * it returns to normal mode.
     */
    private String approveTime;
    private String acceptTime;
    private String caseNumber;
    private String client;
    private String litigant;
    // true while paging the unfiltered list, false once a query has been applied
    private boolean normalMode = true;

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        normalMode = true;
        presenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        if (normalMode) {
            presenter.loadMore();
        } else {
            // The presenter takes the case number first, not in the order of queryCases'
            // parameters.
            presenter.queryLoadMore(caseNumber, approveTime, acceptTime, client, litigant);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<CaseListBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CaseListBean item = adapter.getItem(position);

        // A tap is ignored when getItem gives no item for the position.
        if (item == null) {
            return;
        }

        // For example, a case id of 12 and a user id of 7 give mobileUrl?caseId=12&userId=7.
        String formatUrl = String.format("%s?caseId=%s&userId=%s", UrlConfig.MobileUrls.mobileUrl,
                item.getCaseId(),
                HeGlobal.getLoginBean().getUser().getUserId()
        );

        startActivity(CaseWebActivity.getIntent(getActivity(), formatUrl, item.getCaseId(), item.getCaseName()));
    }

    protected void queryCases(String approveTime, String acceptTime, String caseNumber, String client, String litigant) {
        this.approveTime = approveTime;
        this.acceptTime = acceptTime;
        this.caseNumber = caseNumber;
        this.client = client;
        this.litigant = litigant;

        // Setting the mode before the refresh makes any following loadMoreData continue the
        // filtered results.
        normalMode = false;
        presenter.queryRefresh(caseNumber, approveTime, acceptTime, client, litigant);
    }

    @Override
    protected void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void loadInitialData() {
        // The first load goes through the same onRefresh path as a user's pull.
        onRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        presenter = new CaseListPresenter();
        presenter.attach(this);
    }

    @Override
    public void loadMoreFailed(String errorMsg) {
        loadFail(errorMsg);
    }

    @Override
    public void loadMoreSucceed(List<CaseListBean> list) {
        loadSuccess(list);
    }

    @Override
    protected BaseQuickAdapter<CaseListBean, BaseViewHolder> createAdapter() {
        return new CaseListAdapter();
    }

    @Override
    protected void setupRecyclerView(RecyclerView mRecyclerView, BaseQuickAdapter<CaseListBean, BaseViewHolder> mAdapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getContext(), R.color.common_line_color)));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this layout, inflated into the base class's container, when the list
        // has no items.
        mAdapter.setEmptyView(R.layout.layout_empty_view, getContainer());
    }

    @Override
    public void refreshFailed(String errorMsg) {
        refreshFail(errorMsg);
    }

    @Override
    public void refreshSucceed(List<CaseListBean> list) {
        refreshSuccess(list);
    }
}
