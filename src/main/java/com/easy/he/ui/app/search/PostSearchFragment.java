/*
 * Lists posts of one type that match a search keyword, fetched in pages of 20 through
 * PostListPresenter3 with the current user id. The type comes from the arguments set in
 * getInstance. The keyword is set only through onTabChange, which triggers a refresh. A refresh
 * resets the page to 0, and each non-empty result, first page or not, advances it so the next
 * load-more asks for the following page; tapping a post opens its detail screen.
 */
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
     * Post type read from the arguments: 1, 2 or 3 as passed by the search screen, and 0 if none
     * was set.
     */
    private int type;

    private PostListPresenter3 presenter;
    private String keyword = "";
    /**
     * Next page to request. loadData resets it, and it advances only after a non-empty result.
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
    protected void readArguments() {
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
    protected void initPresenter() {
        super.initPresenter();
        presenter = new PostListPresenter3();
        presenter.attach(this);
    }

    /**
     * Ignores an empty keyword and the one already loaded. Example: after "abc", a tab switch with
     * "abc" does nothing, while "abcd" refreshes the list.
     */
    public void onTabChange(String keyword) {
        if (!StringUtils.isEmpty(keyword) && !this.keyword.equals(keyword)) {
            this.keyword = keyword;
            onRefresh();
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PostBean postBean = adapter.getItem(position);
        // A null item means there is no post at that position, so the click is ignored.
        if (postBean == null)
            return;
        Intent intent = BasePostInfoActivity.getPostInfoIntent(getActivity(), postBean.getPostsId(), postBean.getType());
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void loadMoreData() {
        // The current page, 20 items per page.
        presenter.loadMoreList(HeGlobal.getLoginBean().getUser().getUserId(), type, keyword, 20, page);
    }

    @Override
    protected void loadData() {
        page = 0;
        // Example: after pages 0 and 1 returned items, page is 2. A refresh sends page 0, and a
        // non-empty reply then moves page to 1 through onRefreshSucceeded.
        presenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), type, keyword, 20, page);
    }


    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onDataLoaded(List<PostBean> list) {
        super.onDataLoaded(list);
        if (list != null && list.size() > 0) {
            // A null or empty page leaves the counter unchanged, so a later load-more asks for the
            // same page again.
            page++;
        }
    }

    @Override
    protected void onRefreshSucceeded(List<PostBean> list) {
        // The list base reports a first page here, so it advances the page as well.
        onDataLoaded(list);
    }
}
