/*
 * Shows the signed-in user's own resource posts as a paged list and lets them delete, edit or
 * inspect each one. The base fragment drives paging: loadData sends a refresh request and
 * loadMoreData sends a request keyed on the last item's update time, and PostPresenter2 reports
 * results back through this PostView. The list is reloaded on every onResume instead of in
 * loadInitialData. A delete goes through a confirm dialog, and on success the post is removed from
 * the adapter without another fetch.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.PostPresenter2;
import com.easy.app.PostView;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.PublishResourceAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.publish.BasePublishActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

import java.util.List;

/**
 * The presenter is created in initPresenter and detached in releasePresenter, so every load method
 * depends on initPresenter having run first.
 */
public class MyResourceFragment extends AbsRefreshLoadLogicFragment<PostBean> implements PostView {

  private PostPresenter2 postPresenter;

  @Override
  protected void loadMoreData() {
    // An empty list has no last item to page from, so the load-more request is reported as failed
    // instead of being sent.
    if (getAdapter().getData().size() == 0) {
      loadFail("加载失败");
      return;
    }
    // The last item's getUpdatedAt() is the paging cursor. For example, if the oldest loaded post
    // has updatedAt T, the next page is requested relative to T.
    PostBean postBean = getAdapter().getItem(getAdapter().getData().size() - 1);
    if (postBean != null) {
      postPresenter.loadMoreListData(HeGlobal.getLoginBean().getUser().getUserId(), 3,
          postBean.getUpdatedAt());
    } else {
      loadFail("加载失败");
    }
  }

  @Override
  protected void loadData() {
    // A refresh passes 0L as the cursor, whereas loadMoreData passes the last item's update time.
    postPresenter.refreshListData(HeGlobal.getLoginBean().getUser().getUserId(), 3, 0L);
  }

  @Override
  protected void releasePresenter() {
    if (postPresenter != null) {
      postPresenter.detach();
    }
  }

  @Override
  protected void initPresenter() {
    // A page size of 20 is given to the base fragment for its paging bookkeeping.
    setPageSize(20);

    postPresenter = new PostPresenter2();
    postPresenter.attach(this);
  }

  @Override
  public void deletePostFailed(String message) {
    // An empty failure message shows no toast, so the failure goes unseen.
    if (StringUtils.isEmpty(message)) return;

    ToastUtils.makeText(message);
  }

  @Override
  public void deletePostSuccessed(String postsId) {
    ToastUtils.makeText("删除资源成功");

    // 本地删除
    List<PostBean> list = getAdapter().getData();
    // Breaking right after list.remove ends the for-each before the iterator sees the changed
    // list, which avoids a ConcurrentModificationException. Only the first post with a matching id
    // is removed.
    for (PostBean post : list) {
      if (post.getPostsId().equals(postsId)) {
        list.remove(post);
        getAdapter().notifyDataSetChanged();
        break;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshing here rather than in loadInitialData re-fetches the list on the first show and on
    // each return, for example after editing a post in the publish screen.
    onRefresh();
  }

  @Override
  protected void loadInitialData() {
  }

  @Override
  protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
    return new PublishResourceAdapter();
  }

  @Override
  protected void setupRecyclerView(RecyclerView recyclerView,
      BaseQuickAdapter<PostBean, BaseViewHolder> adapter) {
    super.setupRecyclerView(recyclerView, adapter);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
    // Row separators come from this ColorDividerDecoration, drawn in the line colour.
    recyclerView.addItemDecoration(
        new ColorDividerDecoration(ContextCompat.getColor(getActivity(), R.color.line)));

    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onItemChildClick2(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
    super.onItemChildClick2(adapter, view, position);
    // getItem returns null for an out-of-range position. That check guards the
    // getData().get(position) call below, which returns the same element once the position is
    // valid.
    final PostBean item = getAdapter().getItem(position);
    if (item == null || StringUtils.isEmpty(item.getPostsId())) {
      ToastUtils.makeText("资源信息有误，请刷新后重试");
      return;
    }

    final PostBean post = getAdapter().getData().get(position);

    if (view.getId() == R.id.tvDelete) {
      new MaterialDialog.Builder(getActivity()).title("删除资源")
          .content("是否删除[" + post.getTitle() + "]这条资源?")
          .positiveText("删除")
          .negativeText("再想想")
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              postPresenter.deletePost(HeGlobal.getLoginBean().getUser().getUserId(),
                  post.getPostsId(), post.getType());
            }
          })
          .show();
    } else if (view.getId() == R.id.tvEdit) {
      String type = post.getType();
      // Only types "2", "10", "3" and "9" open the publish editor with the post, and both checks
      // start the same activity. Any other type does nothing.
      if (type.equals("2") || type.equals("10")) {
        startActivity(BasePublishActivity.go(getActivity(), post));
      }
      if (type.equals("3") || type.equals("9")) {
        startActivity(BasePublishActivity.go(getActivity(), post));
      }
    } else if (view.getId() == R.id.tvDemo) {
      startActivity(PostResponseListActivity.newIntent(getContext(), item.getPostsId()));
    } else if (view.getId() == R.id.tvPostInfo) {
      startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(),
          item.getPostsId(), item.getType()));
    }
  }
}
