/*
 * Lists the logged-in user's posts in a pull-to-refresh, load-more list and opens a post's detail
 * screen when one is tapped. The inherited refresh/load logic calls loadData for the first page
 * and loadMoreData for later pages, and both forward the user id to a PostPresenter2 that this
 * fragment is attached to as its PostView. Paging is cursor-based: the next page is requested with
 * the updatedAt value of the last loaded post. initPresenter must run before any load, because
 * both loads use postPresenter.
 */
package com.easy.he.ui.app.settings.post;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.PostPresenter2;
import com.easy.app.PostView;
import com.easy.he.adapter.MyPostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;

public class MyPostListFragment extends AbsRefreshLoadLogicFragment<PostBean> implements PostView {
    private PostPresenter2 postPresenter;

    @Override
    protected void loadMoreData() {
        // With no posts loaded there is no last item to use as a cursor, so the load-more attempt
        // is reported as failed.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
            return;
        }
        PostBean last = getAdapter().getItem(getAdapter().getData().size() - 1);
        if (last != null) {
            // The last post's updatedAt is the cursor, so the next page starts after the oldest
            // post shown.
            postPresenter.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(), 2, last.getUpdatedAt());
        } else {
            loadFail("加载失败");
        }
    }

    @Override
    protected void loadData() {
        // A refresh starts from cursor 0.
        postPresenter.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(), 2, 0);
    }

    @Override
    protected void releasePresenter() {
        if (null != postPresenter) {
            postPresenter.detach();
        }
    }

    @Override
    protected void initPresenter() {
        // Page size 20 is set before the presenter exists.
        setPageSize(20);
        postPresenter = new PostPresenter2();
        postPresenter.attach(this);
    }

    @Override
    protected void loadInitialData() {
        onRefresh();
    }


    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
        return new MyPostListAdapter(getActivity());
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter<PostBean, BaseViewHolder> adapter) {
        super.setupRecyclerView(recyclerView, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
        PostBean data = adapter.getItem(position);
        if (data == null) return;
        Intent intent = BasePostInfoActivity.getPostInfoIntent(getActivity(), data.getPostsId(), data.getType());
        // Opens the detail screen for result with request code 1001, passing the post's id and
        // type.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void deletePostSuccessed(String msg) {

    }

    @Override
    public void deletePostFailed(String msg) {

    }
}
