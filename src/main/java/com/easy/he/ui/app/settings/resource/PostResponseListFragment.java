/*
 * Shows the responses to one post, whose id is passed in through the argument Bundle built by
 * newInstance. getIntentData reads that id and attaches a ResponseListPresenter.
 * initCustomFunction then refreshes, and toRefresh asks the presenter for that post's responses
 * together with the logged-in user's id. Load-more never contacts the presenter. Tapping a
 * response that has a chat id opens WhisperChatActivity for that chat.
 */
package com.easy.he.ui.app.settings.resource;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.ResponseListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.ChatBean;
import com.easy.he.ResponseListContract;
import com.easy.he.global.HeGlobal;
import com.easy.he.ResponseListPresenter;
import com.easy.he.ToastUtils;
import com.easy.he.StringUtils;
import com.easy.he.ui.app.chat.WhisperChatActivity;

public class PostResponseListFragment extends AbsRefreshLoadLogicFragment<ChatBean> implements ResponseListContract.View {
    private static final String BUNDLE_KEY_POST_ID = "bundle_key_post_id";

    private ResponseListPresenter mPresenter;
    /**
     * Stays empty when the fragment is created without arguments or without the id key. That empty
     * id is then what toRefresh sends.
     */
    private String postID = "";

    public static PostResponseListFragment newInstance(String postId){
        PostResponseListFragment fragment = new PostResponseListFragment();

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_POST_ID, postId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BaseQuickAdapter<ChatBean, BaseViewHolder> initListAdapter() {
        return new ResponseListAdapter();
    }

    @Override
    protected void destoryPre() {
        if(mPresenter != null){
            mPresenter.detach();
        }
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<ChatBean, BaseViewHolder> adapter, View view, int i) {
        super.onAdapterItemClick(adapter, view, i);
        ChatBean bean = getAdapter().getItem(i);
        // A missing bean or an empty chat id shows a toast saying the whisper-chat information is
        // wrong, instead of opening the chat.
        if(bean != null && false == StringUtils.isEmpty(bean.getChatId())) {
            startActivityForResult(WhisperChatActivity.newIntentByResponse(getActivity(), bean.getChatId()), 1001);
        }else{
            ToastUtils.makeText("密聊信息有误");
        }
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Passing the current value as the default keeps "" when the key is absent.
            postID = bundle.getString(BUNDLE_KEY_POST_ID, postID);
        }

        mPresenter = new ResponseListPresenter();
        mPresenter.attach(this);
    }

    @Override
    protected void initCustomFunction() {
        onRefresh();
    }

    @Override
    protected void toRefresh() {
        mPresenter.refreshListData(postID, HeGlobal.getLoginBean().getUser().getUserId());
    }

    @Override
    protected void toLoadMore() {
        // Load-more is answered immediately with loadSuccess(null) and no presenter call, so no
        // responses beyond the refreshed data are requested.
        loadSuccess(null);
    }
}
