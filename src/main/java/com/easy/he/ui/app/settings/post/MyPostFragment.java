/*
 * Shows the logged-in user's own posts as a paged list and opens a post's detail screen when an
 * item is tapped. getIntentData creates a PostListPresenter and attaches this fragment as its
 * view. initCustomFunction then starts the first refresh, so mImpl is already set when toRefresh
 * and toLoadMore use it. Refresh asks for list type 2 from cursor 0, and load-more continues from
 * the last loaded item's update time. destoryPre detaches the presenter.
 */
package com.easy.he.ui.app.settings.post;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.MyPostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.PostContract;
import com.easy.he.PostListPresenter;
import com.easy.he.global.HeGlobal;

public class MyPostFragment extends AbsRefreshLoadLogicFragment<PostBean> implements PostContract.View {
    private PostListPresenter mImpl;

    @Override
    public void deletePostSuccessed(String postId) {

    }

    @Override
    public void deletePostFailed(String message) {

    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> initListAdapter() {
        return new MyPostListAdapter(getActivity());
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onAdapterItemClick(adapter, view, position);
        // The null check skips the click when the adapter has no bean at that position, so no
        // detail screen is opened without a post id.
        PostBean bean = adapter.getItem(position);
        if (bean != null) {
            startActivityForResult(
                    BasePostInfoActivity.getPostInfoIntent(getActivity(), bean.getPostsId(), bean.getType())
                    , 1001);
        }
    }

    @Override
    protected void initListView(RecyclerView recyclerView, BaseQuickAdapter<PostBean, BaseViewHolder> adapter) {
        super.initListView(recyclerView, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void toRefresh() {
        // Cursor 0 asks for the first page. The user id is read from the stored login on every
        // call.
        mImpl.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(), 2, 0L);
    }

    @Override
    protected void toLoadMore() {
        // With nothing loaded there is no last item to page from, so load-more is reported as
        // failed and no request is sent.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
        } else {
            PostBean bean = getAdapter().getItem(getAdapter().getData().size() - 1);
            if (bean != null) {
                // The bottom item's update time is the cursor for the next page. For example, if
                // the last post has updatedAt 1500, the request carries 1500 so the server can
                // continue from that post.
                mImpl.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(), 2, bean.getUpdatedAt());
            } else {
                loadFail("加载失败");
            }
        }
    }

    @Override
    protected void destoryPre() {
        if (mImpl != null) {
            mImpl.detach();
        }
    }

    @Override
    protected void getIntentData() {
        // Sets the page size of 20 items in the base class before the presenter exists.
        setOnePageMaxDataLength(20);

        mImpl = new PostListPresenter();
        mImpl.attach(this);
    }

    @Override
    protected void initCustomFunction() {
        onRefresh();
    }
}
