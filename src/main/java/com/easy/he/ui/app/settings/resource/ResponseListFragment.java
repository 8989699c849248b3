/*
 * Lists the chat threads that answer one post and opens a whisper chat when a row is tapped. The
 * post id travels in the fragment arguments set by newInstance, is read in initPresenter and is
 * used by every refresh. ChatPresenter2 fills the list through the ListView callbacks. No paging
 * is done: load-more finishes immediately.
 */
package com.easy.he.ui.app.settings.resource;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ChatPresenter2;
import com.easy.app.ListView;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ResponseListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.ChatBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.chat.WhisperChatActivity;

public class ResponseListFragment extends AbsRefreshLoadLogicFragment<ChatBean> implements ListView {

  private ChatPresenter2 responseListPresenter;
  /**
   * Defaults to "" so that a missing argument still gives a non-null id to the presenter.
   */
  private String postId = "";

  public static ResponseListFragment newInstance(String postId) {
    ResponseListFragment fragment = new ResponseListFragment();
    Bundle args = new Bundle();
    // This key must match the one read in initPresenter. Otherwise the post id falls back to "".
    args.putString("bundle_key_post_id", postId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  protected void loadMoreData() {
    // No request is made here. The list is filled only by refresh, and load-more just reports
    // success with a null list.
    loadSuccess(null);
  }

  @Override
  protected void loadData() {
    responseListPresenter.refreshListData(postId, HeGlobal.getLoginBean().getUser().getUserId());
  }

  @Override
  protected void releasePresenter() {
    if (responseListPresenter != null) {
      responseListPresenter.detach();
    }
  }

  @Override
  protected void initPresenter() {

    // postId is assigned here, so a loadData call made before initPresenter would query with the
    // empty default.
    Bundle args = getArguments();
    if (args != null) {
      postId = args.getString("bundle_key_post_id", postId);
    }

    responseListPresenter = new ChatPresenter2();
    responseListPresenter.attach(this);
  }

  @Override
  protected void loadInitialData() {
    onRefresh();
  }

  @Override
  protected BaseQuickAdapter<ChatBean, BaseViewHolder> createAdapter() {
    return new ResponseListAdapter();
  }

  @Override
  protected void onItemClick(BaseQuickAdapter<ChatBean, BaseViewHolder> adapter, View view,
      int position) {
    super.onItemClick(adapter, view, position);

    final ChatBean item = getAdapter().getItem(position);
    // A row with a missing chat id cannot open a chat, so a toast is shown and nothing is
    // launched.
    if (item == null || StringUtils.isEmpty(item.getChatId())) {
      ToastUtils.makeText("密聊信息有误");
      return;
    }

    // The chat is started for a result with request code 1001.
    startActivityForResult(WhisperChatActivity.newIntentByResponse(getActivity(),
        item.getChatId()), 1001);
  }

}
