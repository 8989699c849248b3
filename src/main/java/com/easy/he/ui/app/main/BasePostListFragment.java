/*
 * Shared base for the post list screens: it fills a PostListAdapter through a PostListPresenter
 * for the logged-in user and a list type each subclass picks, and opens a post's detail screen on
 * tap. initAdapter creates and attaches the presenter, loadData asks for a first page,
 * loadMoreData continues from the last loaded post, and detachPresenter releases the presenter.
 * The first onResume after each onCreateView starts one refresh.
 */
package com.easy.he.ui.app.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.PostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.app.ListView4;
import com.easy.app.PostListPresenter;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

public abstract class BasePostListFragment extends AbsRefreshLoadLogicFragment<PostBean> implements ListView4 {
    private PostListPresenter mPresenter;
    /**
     * Set in onCreateView and cleared by the next onResume, so a recreated view refreshes again
     * but an ordinary resume of the same view does not.
     */
    private boolean isNewView = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isNewView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void readArguments() {
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
        // hideDetail lets a subclass tell the adapter to hide post details; the empty view is set
        // only when a subclass returns one, so a null leaves the adapter without one.
        PostListAdapter adapter = new PostListAdapter(getActivity(), hideDetail());
        View view = recyclerEmptyView();
        if (view != null) {
            adapter.setEmptyView(view);
        }
        return adapter;
    }


    protected boolean hideDetail() {
        return false;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PostBean postBean = adapter.getItem(position);
        if (postBean != null) {
            // The post's own id and type go to the detail screen, so each list opens its posts
            // with their real type.
            Intent intent = BasePostInfoActivity.getPostInfoIntent(getActivity(), postBean.getPostsId(), postBean.getType());
            startActivityForResult(intent, 1001);
        }

    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The presenter is created here and released in detachPresenter. It must exist before any
        // refresh or load-more runs.
        mPresenter = new PostListPresenter();
        mPresenter.attach(this);
    }

    @Override
    protected void loadData() {
        // A refresh passes 0 where loadMoreData passes the last post's update time, so the first
        // page is asked for without a cursor; the page size comes from the base class.
        mPresenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(),
                getPostListType(),
                0L,
                getPageSize());
    }

    @Override
    protected void loadMoreData() {
        // With no loaded posts there is nothing to page from, so load-more fails at once instead
        // of calling the presenter.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
            return;
        }
        // The last post's updatedAt is the paging cursor; for example, if the list ends with a
        // post updated at T, the next page is requested with T, the same user and the same list
        // type.
        PostBean postBean = getAdapter().getItem(getAdapter().getData().size() - 1);
        if (postBean != null) {
            mPresenter.loadMoreList(HeGlobal.getLoginBean().getUser().getUserId(),
                    getPostListType(),
                    postBean.getUpdatedAt(),
                    getPageSize());
        } else {
            loadFail("加载失败");
        }
    }

    protected abstract int getPostListType();

    protected abstract View recyclerEmptyView();

    @Override
    protected void detachPresenter() {
        // The null check covers a detach that happens before initAdapter has run.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only once per created view, and depends on initAdapter having already set
        // mPresenter.
        if (isNewView){
            isNewView = false;
            onRefresh();
        }
    }
}
