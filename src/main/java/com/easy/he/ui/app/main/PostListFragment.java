/*
 * Abstract refreshable, paged list of posts for the logged-in user, fed by a PostListPresenter.
 * initAdapter creates and attaches the presenter, so loadData and loadMoreData depend on it having
 * run first; detachPresenter copes with it never having run. A refresh passes timestamp 0, while
 * load-more passes the updatedAt of the last loaded item as the cursor. Subclasses supply
 * getPageSize2 and may switch the adapter to grid layout. Each newly created view triggers one
 * refresh on the next resume.
 */
package com.easy.he.ui.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.PostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;
import com.easy.app.PostListPresenter;
import com.easy.app.ListView4;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

import java.util.List;

public abstract class PostListFragment extends AbsRefreshLoadLogicFragment<PostBean> implements ListView4 {
    private PostListPresenter presenter;

    @Override
    protected void loadMoreData() {
        List<PostBean> data = getAdapter().getData();
        // An empty list has no last item to use as a cursor, so load-more is reported as failed
        // without querying.
        if (data.size() == 0) {
            loadFail("加载失败");
            return;
        }

        PostBean listData = getAdapter().getItem(getAdapter().getData().size() - 1);
        if (listData != null) {
            presenter.loadMoreList(HeGlobal.getLoginBean().getUser().getUserId(), getPageSize2(),listData.getUpdatedAt(),getPageSize());
        } else {
            loadFail("加载失败");
        }
    }

    @Override
    protected void loadData() {
        // 0L takes the place of the last-item updatedAt cursor that loadMoreData sends.
        presenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), getPageSize2(),0L,getPageSize());
    }

    @Override
    protected void detachPresenter() {
        if (presenter!=null){
            presenter.detach();
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        presenter=new PostListPresenter();
        presenter.attach(this);
    }

    protected abstract  int getPageSize2();

    protected  boolean useGridLayout(){
        return false;
    }

    /** 视图重新创建后，在 onResume 中刷新列表 */
    private boolean needRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, so a fragment that gets a new view, for example when it
        // comes back from the back stack, also refreshes once in onResume.
        needRefresh = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh){
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
        return new PostListAdapter(getActivity(),useGridLayout());
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PostBean bean = adapter.getItem(position);
        if (bean == null) return;
        startActivityForResult(BasePostInfoActivity.getPostInfoIntent(getActivity(), bean.getPostsId(),bean.getType()),1001);
    }


}
