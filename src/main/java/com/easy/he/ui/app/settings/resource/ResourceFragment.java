/*
 * Shows a paged list of resource posts for the signed-in user and opens a post's detail screen
 * when a row is tapped. The base fragment calls loadData on refresh and loadMoreData on scroll,
 * and PostListPresenter2 answers through the PagedListView callbacks. The first load is started
 * from loadInitialData.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.PagedListView;
import com.easy.app.PostListPresenter2;
import com.easy.he.adapter.ResourceAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

public class ResourceFragment extends AbsRefreshLoadLogicFragment<PostBean> implements PagedListView {

  private PostListPresenter2 resourcePresenter;

  @Override
  protected void loadMoreData() {
    if (getAdapter().getData().size() == 0) {
      loadFail("加载失败");
      return;
    }
    PostBean postBean = getAdapter().getItem(getAdapter().getData().size() - 1);
    if (postBean != null) {
      // Paging continues from the update time of the last loaded post. An empty list, or a null
      // last item, fails the load instead.
      resourcePresenter.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(),
          postBean.getUpdatedAt());
    } else {
      loadFail("加载失败");
    }
  }

  @Override
  protected void loadData() {
    // A refresh starts from the current time as its cursor, unlike MyResourceFragment, which
    // passes 0L.
    resourcePresenter.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(),
        System.currentTimeMillis());
  }

  @Override
  protected void releasePresenter() {
    if (resourcePresenter != null) {
      resourcePresenter.detach();
    }
  }

  @Override
  protected void initPresenter() {
    setPageSize(20);

    resourcePresenter = new PostListPresenter2();
    resourcePresenter.attach(this);
  }

  @Override
  protected void loadInitialData() {
    onRefresh();
  }

  @Override
  protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
    return new ResourceAdapter();
  }

  @Override
  protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view,
      int position) {
    super.onItemClick(adapter, view, position);
    // This uses the adapter passed in by the click callback, and a null item at that position is
    // ignored silently.
    final PostBean item = adapter.getItem(position);
    if (item == null) {
      return;
    }
    startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(),
        item.getPostsId(), item.getType()));
  }

}
