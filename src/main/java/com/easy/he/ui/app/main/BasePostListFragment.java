package com.easy.he.ui.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.PostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.dv;
import com.easy.he.eb;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

/**
 * Post list whose type comes from the subclass. Pages after the first use the update time of the
 * last loaded item as the cursor.
 */
public abstract class BasePostListFragment extends AbsRefreshLoadLogicFragment<PostBean> implements dv.c {
    private eb mPresenter;
    private boolean isNewView = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks a new view so the next onResume refreshes it once. Resuming with the same view
        // does not reload the list.
        isNewView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void getIntentData() {
    }

    @Override
    protected void initCustomFunction() {

    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> initListAdapter() {
        PostListAdapter adapter = new PostListAdapter(getActivity(), hideDetail());
        View view = recyclerEmptyView();
        // A subclass may return null, in which case no empty view is set.
        if (view != null) {
            adapter.setEmptyView(view);
        }
        return adapter;
    }


    protected boolean hideDetail() {
        return false;
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onAdapterItemClick(adapter, view, position);
        PostBean postBean = adapter.getItem(position);
        if (postBean != null) {
            Intent intent = BasePostInfoActivity.getPostInfoIntent(getActivity(), postBean.getPostsId(), postBean.getType());
            startActivityForResult(intent, 1001);
        }

    }

    @Override
    protected void initDate() {
        super.initDate();
        // The presenter is created here and released in destoryPre. It must exist before any
        // refresh or load-more runs.
        mPresenter = new eb();
        mPresenter.attach(this);
    }

    @Override
    protected void toRefresh() {
        // A refresh always starts from cursor 0 and asks for one full page. It expects a logged-in
        // user to be present.
        mPresenter.refreshList(HeGlobal.getLoginBean().getUser().getUserId(),
                getPostListType(),
                0L,
                getOnePageMaxDataLength());
    }

    @Override
    protected void toLoadMore() {
        // An empty list has no last item to page from, so load-more fails without sending a
        // request.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
            return;
        }
        PostBean postBean = getAdapter().getItem(getAdapter().getData().size() - 1);
        if (postBean != null) {
            mPresenter.loadMoreList(HeGlobal.getLoginBean().getUser().getUserId(),
                    getPostListType(),
                    postBean.getUpdatedAt(),
                    getOnePageMaxDataLength());
        } else {
            loadFail("加载失败");
        }
    }

    protected abstract int getPostListType();

    protected abstract View recyclerEmptyView();

    @Override
    protected void destoryPre() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only once per created view, and depends on initDate having already set
        // mPresenter.
        if (isNewView){
            isNewView = false;
            onRefresh();
        }
    }
}
