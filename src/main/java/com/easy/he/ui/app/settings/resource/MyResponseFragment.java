/*
 * Lists posts the logged-in user has responded to. The data comes from a ResponsePresenter, which
 * is attached in getIntentData and detached in destoryPre. initCustomFunction runs the first
 * refresh. Tapping an item opens that post's detail screen with startActivity, so no result
 * returns to this fragment.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.ResourceAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.ResponseContract;
import com.easy.he.global.HeGlobal;
import com.easy.he.ResponsePresenter;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

public class MyResponseFragment extends AbsRefreshLoadLogicFragment<PostBean> implements ResponseContract.View {
    private ResponsePresenter mImpl;

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> initListAdapter() {
        return new ResourceAdapter();
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int i) {
        super.onAdapterItemClick(adapter, view, i);
        PostBean bean = adapter.getItem(i);
        if (bean != null) {
            startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(), bean.getPostsId(), bean.getType()));
        }
    }

    @Override
    protected void toRefresh() {
        // Unlike the post lists, the first page uses the current time as its cursor instead of 0,
        // so the request is bounded by the moment of refresh.
        mImpl.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(), System.currentTimeMillis());
    }

    @Override
    protected void toLoadMore() {
        // An empty list has no item to page from, so load-more fails at once without calling the
        // presenter.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
        } else {
            PostBean bean = getAdapter().getItem(getAdapter().getData().size() - 1);
            if (bean != null) {
                // The last item's updatedAt continues paging from where the loaded data ends.
                mImpl.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(), bean.getUpdatedAt());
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

        mImpl = new ResponsePresenter();
        mImpl.attach(this);
    }

    @Override
    protected void initCustomFunction() {
        onRefresh();
    }
}
