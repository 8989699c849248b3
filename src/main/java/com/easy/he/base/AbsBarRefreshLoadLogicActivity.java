/*
 * Abstract base screen with a toolbar, a pull-to-refresh layout and a paged list, built on
 * BaseCActivity, whose onCreate calls initAdapter, then initRecyclerView, and later initListener,
 * so the adapter exists before the list and the listeners use it. A pull gesture runs onRefresh,
 * which shows the spinner, pauses load-more and calls the subclass's loadData. Scrolling near the
 * end runs onLoadMoreRequested, which disables pull-to-refresh and calls loadMoreData. Subclasses
 * report results through refreshSuccess/refreshFail and loadSuccess/loadFail, which restore the
 * spinner and paging state and use hasMoreData to decide whether another page may be requested.
 */
package com.easy.he.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.Marker;
import com.easy.app.ToastUtils;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

import java.util.List;

public abstract class AbsBarRefreshLoadLogicActivity<T> extends BaseCActivity
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    Marker {
  @BindView(R.id.toolbar)
  CustomToolBar mToolbar;

  @BindView(R.id.rv_content)
  RecyclerView mRvContent;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Set once by createAdapter in initAdapter and null before that, so initListener and
   * initRecyclerView rely on onCreate's call order.
   */
  private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
  /**
   * Threshold for hasMoreData. It is private and never reassigned in this class, so subclasses
   * change paging by overriding hasMoreData.
   */
  private int mPageSize = 20;

  @Override
  protected void initListener() {
    // With refresh off, the layout is disabled so the pull gesture does nothing.
    if (isRefreshEnabled()) {
      mSwipeRefreshLayout.setOnRefreshListener(this);
    } else {
      mSwipeRefreshLayout.setEnabled(false);
    }

    if (isLoadMoreEnabled()) {
      // Passing the RecyclerView lets the adapter follow scrolling and call onLoadMoreRequested.
      mAdapter.setOnLoadMoreListener(this, mRvContent);
    }

    // Hands the typed field to the hook instead of the raw adapter the library passes in.
    mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(
        mAdapter, view, position));

    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      onItemChildClick(adapter, view, position);
    });
  }

  @Override
  protected void initAdapter() {
    mAdapter = createAdapter();
  }

  @Override
  protected void initRecyclerView() {
    setupRecyclerView(mRvContent, mAdapter);
    // Runs after view binding, so mToolbar is already set.
    mToolbar.setNavTitle(getToolbarTitle());
  }

  protected abstract String getToolbarTitle();

  /**
   * 加载失败
   *
   * @param msg 提示信息
   */
  public final void loadFail(String msg) {
    // Re-enables pull-to-refresh, which onLoadMoreRequested turned off while the page loaded.
    if (isRefreshEnabled()) {
      mSwipeRefreshLayout.setEnabled(true);
    }
    // Puts the adapter's load-more footer into its failed state.
    mAdapter.loadMoreFail();
    onLoadFailed(msg);
  }

  public void loadSuccess(Object object) {
    // Unchecked cast: a non-List argument throws ClassCastException, while null reaches the null
    // branch of loadSuccess(List).
    loadSuccess((List) object);
  }

  /**
   * 是否还有更多数据 子类可以重写
   */
  protected boolean hasMoreData(List<T> data) {
    // Example with the page size of 20: a page of 20 items means more may exist, a page of 7 ends
    // paging, and null also ends it.
    return data != null && data.size() >= mPageSize;
  }

  protected BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
    return mAdapter;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1001 with RESULT_OK reloads the first page. Every other result is ignored.
    switch (requestCode) {
      case 1001:
        if (Activity.RESULT_OK == resultCode) {
          onRefresh();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void onLoadMoreRequested() {
    // Pull-to-refresh stays off until loadSuccess or loadFail re-enables it, so a refresh cannot
    // start during a page load.
    mSwipeRefreshLayout.setEnabled(false);
    loadMoreData();
  }

  @Override
  public final void onRefresh() {
    // When onRefresh is called directly, as from onActivityResult, the spinner is not yet showing
    // and is turned on here.
    if (!mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
    if (isLoadMoreEnabled()) {
      // Load-more is paused until refreshSuccess or refreshFail turns it back on.
      mAdapter.setEnableLoadMore(false);
    }
    loadData();
  }

  /**
   * 加载更多数据
   */
  protected abstract void loadMoreData();

  /**
   * 加载初始数据
   **/
  protected abstract void loadData();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bar_refresh_load;
  }

  /**
   * 设置RecyclerView的相关属性
   */
  protected void setupRecyclerView(RecyclerView recyclerView,
                                   BaseQuickAdapter<T, BaseViewHolder> adapter) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setHasFixedSize(true);
    if (isDividerEnabled()) {
      DividerItemDecoration itemDecoration = new DividerItemDecoration(
          recyclerView.getContext(), DividerItemDecoration.VERTICAL);
      Drawable divider = ContextCompat.getDrawable(recyclerView.getContext(),
          R.drawable.divider_line);
      // If the drawable cannot be loaded, no divider is added at all.
      if (divider != null) {
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
      }
    }
    recyclerView.setAdapter(adapter);
    if (isEmptyViewEnabled()) {
      // The empty view is inflated without a parent and handed to the adapter.
      adapter.setEmptyView(
          View.inflate(this, R.layout.layout_empty_view, null));
    }
  }

  /**
   * 刷新失败
   *
   * @param msg 提示信息
   */
  public final void refreshFail(String msg) {
    if (isLoadMoreEnabled()) {
      // Restores the load-more that onRefresh paused. The old list is left unchanged.
      mAdapter.setEnableLoadMore(true);
    }
    mSwipeRefreshLayout.setRefreshing(false);

    // Unlike loadFail, a failed refresh shows the message as a toast before the hook runs.
    ToastUtils.makeText(msg);
    onRefreshFailed(msg);
  }

  public void refreshSuccess(Object object) {
    refreshSuccess((List) object);
  }

  /**
   * 加载数据成功
   */
  public final void loadSuccess(List<T> data) {
    if (isRefreshEnabled()) {
      mSwipeRefreshLayout.setEnabled(true);
    }
    // With null data, the hook receives null, nothing is added and load-more is switched off.
    if (data == null) {
      onDataLoaded(null);
      mAdapter.setEnableLoadMore(false);
      mAdapter.loadMoreComplete();
    } else {
      onDataLoaded(data);
      // Appends to the current list, whereas refreshSuccess replaces it.
      mAdapter.addData(data);
      if (hasMoreData(data)) {
        mAdapter.loadMoreComplete();
      } else {
        mAdapter.loadMoreEnd();
      }
    }
  }

  /**
   * 刷新数据成功
   */
  public final void refreshSuccess(List<T> data) {
    mAdapter.setNewData(data);
    onRefreshSucceeded(data);
    if (isLoadMoreEnabled()) {
      // A full first page re-enables the load-more paused in onRefresh. A short one ends paging at
      // once.
      if (hasMoreData(data)) {
        mAdapter.setEnableLoadMore(true);
      } else {
        mAdapter.loadMoreEnd();
      }
    }
    mSwipeRefreshLayout.setRefreshing(false);
  }

  protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

  /**
   * Off by default here, unlike the fragment variant.
   */
  protected boolean isDividerEnabled() {
    return false;
  }

  /**
   * 是否使能下拉自动加载更多；默认为开启
   */
  protected boolean isLoadMoreEnabled() {
    return true;
  }

  /**
   * 是否使能下拉刷新；默认为开启
   */
  protected boolean isRefreshEnabled() {
    return true;
  }

  protected boolean isEmptyViewEnabled() {
    return true;
  }

  protected void onDataLoaded(List<T> data) {
  }

  protected void onItemChildClick(BaseQuickAdapter<T, BaseViewHolder> adapter, View view,
                                  int position) {
  }

  protected void onItemClick(BaseQuickAdapter<T, BaseViewHolder> adapter, View view, int position) {
  }

  protected void onLoadFailed(String msg) {
  }

  protected void onRefreshFailed(String msg) {
  }

  /**
   * 刷新数据成功
   */
  protected void onRefreshSucceeded(List<T> data) {
  }

}
