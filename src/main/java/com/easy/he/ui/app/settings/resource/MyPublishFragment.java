/*
 * Lists the resources the logged-in user has published and handles the results of deleting them.
 * getIntentData attaches a PostListPresenter before any request is made. Each onResume calls
 * onRefresh, so the list reloads on first display and every time the user comes back to this
 * screen. Refresh requests list type 3 from cursor 0, and load-more continues from the last item's
 * update time. The presenter reports delete outcomes through deletePostSuccessed and
 * deletePostFailed.
 */
package com.easy.he.ui.app.settings.resource;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.R;
import com.easy.he.adapter.PublishResourceAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.PostContract;
import com.easy.he.PostListPresenter;
import com.easy.he.global.HeGlobal;
import com.easy.he.ToastUtils;
import com.easy.he.StringUtils;
import com.easy.he.util.DefaultItemDecoration;

import java.util.List;

public class MyPublishFragment extends AbsRefreshLoadLogicFragment<PostBean> implements PostContract.View {

    @Override
    public void deletePostSuccessed(String postId) {
        ToastUtils.makeText("删除资源成功");
        // Removes the deleted resource from the adapter's own backing list, so its row disappears
        // without a reload. If no item has that id, only the toast appears.
        List<PostBean> list = getAdapter().getData();
        for (PostBean bean : list) {
            if (bean.getPostsId().equals(postId)) {
                // The break straight after remove is needed: advancing the for-each iterator after
                // a structural change to the list would throw ConcurrentModificationException.
                // Only the first item with a matching id is removed.
                list.remove(bean);
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void deletePostFailed(String message) {
        // A null or empty failure message produces no toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.makeText(message);
        }
    }

    PostListPresenter mImpl;

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> initListAdapter() {
        return new PublishResourceAdapter();
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int i) {
        super.onAdapterItemClick(adapter, view, i);
    }

    @Override
    protected void initListView(RecyclerView recyclerView, BaseQuickAdapter<PostBean, BaseViewHolder> adapter) {
        super.initListView(recyclerView, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_decoration));
        // Rows are separated by a DefaultItemDecoration drawn in the bg_line_default colour.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.bg_line_default)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void toRefresh() {
        mImpl.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(), 3, 0L);
    }

    @Override
    protected void toLoadMore() {
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
        } else {
            PostBean bean = getAdapter().getItem(getAdapter().getData().size() - 1);
            if (bean != null) {
                // Same list type as refresh, but the cursor is the bottom item's updatedAt instead
                // of 0.
                mImpl.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(), 3, bean.getUpdatedAt());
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
        setOnePageMaxDataLength(20);

        mImpl = new PostListPresenter();
        mImpl.attach(this);
    }

    @Override
    protected void initCustomFunction() {
        // Clicks on child views inside rows go to a PublishItemClickListener that is given this
        // fragment. Plain row clicks go through onAdapterItemClick, which adds nothing to the base
        // behaviour.
        getAdapter().setOnItemChildClickListener(new PublishItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in initCustomFunction reloads the list on every resume, so
        // it picks up resources changed while the user was on another screen.
        onRefresh();
    }
}
