package com.easy.he.ui.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.StringUtils;
import com.easy.app.TrickView;
import com.easy.he.adapter.PostListAdapter;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.app.PostListPresenter3;
import com.easy.he.base.AbsRefreshLoadLogicFragment;

import java.util.List;

/**
 * 帖子列表fragment，根据type请求
 */
public class PostSearchFragment extends AbsRefreshLoadLogicFragment<PostBean> implements TrickView {

    /**
     * Sent to the presenter as the list kind; it stays 0 if no arguments were set.
     */
    private int type;

    private PostListPresenter3 presenter;
    private String keyword = "";
    /**
     * Next page to request. refreshData resets it, and it advances only after a non-empty result.
     */
    private int page = 0;

    public static PostSearchFragment getInstance(int type) {
        PostSearchFragment f = new PostSearchFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initArguments() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    protected void loadInitialData() {
    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
        PostListAdapter adapter = new PostListAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        presenter = new PostListPresenter3();
        presenter.attach(this);
    }

    public void onTabChange(String keyword) {
        // Empty or unchanged keywords are ignored. Clearing the box keeps the previous results,
        // and selecting a tab again does not reload.
        if (!StringUtils.isEmpty(keyword) && !this.keyword.equals(keyword)) {
            this.keyword = keyword;
            onRefresh();
        }
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        PostBean postBean = adapter.getItem(position);
        if (postBean == null)
            return;
        Intent intent = BasePostInfoActivity.getPostInfoIntent(getActivity(), postBean.getPostsId(), postBean.getType());
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void loadMoreData() {
        // Same request as a refresh, but with the current page and 20 items per page.
        presenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), type, keyword, 20, page);
    }

    @Override
    protected void refreshData() {
        page = 0;
        presenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), type, keyword, 20, page);
    }


    @Override
    protected void onRelease() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onDataLoaded(List<PostBean> list) {
        super.onDataLoaded(list);
        // An empty page leaves the index unchanged, so the next load-more asks for the same page
        // again.
        if (list != null && list.size() > 0) {
            page++;
        }
    }


}
