/*
 * Lists notices of one type in pages of 20 and opens the matching screen when a notice is tapped.
 * readArguments sets the type and page size, and loadInitialData builds the presenter and starts
 * the first refresh. Refresh and load-more come back through loadData and loadMoreData, which ask
 * the presenter for data. Results return through the ListView2 interface. Load-more is keyed by
 * the createdAt of the last item shown, and releasePresenter detaches the presenter.
 */
package com.easy.he.ui.app.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.ListView2;
import com.easy.app.NoticePresenter;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.NoticeAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.NoticeBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.ui.app.settings.post.ReplyActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.room.MyOrderRoomActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;

import org.json.JSONObject;

public class NoticeListFragment extends AbsRefreshLoadLogicFragment<NoticeBean> implements ListView2 {

    /**
     * Created in loadInitialData; loadData and loadMoreData call it directly, so they must not run
     * before that.
     */
    private NoticePresenter presenter;
    /**
     * Passed by value to the presenter's constructor, so later changes here would not reach the
     * presenter.
     */
    private int noticeType;

    /**
     * ops is stored under "bundle_op" and read back in readArguments; without arguments noticeType
     * stays 0.
     */
    public static NoticeListFragment newInstance(int ops) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_op", ops);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            noticeType = getArguments().getInt("bundle_op");
        }
        // The page size is set even when there are no arguments.
        setPageSize(20);
    }

    /**
     * 初始化presenter
     */
    @Override
    protected void loadInitialData() {
        presenter = new NoticePresenter(noticeType);
        presenter.attach(this);
        // The presenter is attached before the first refresh so its results have a view to return
        // to.
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter<NoticeBean, BaseViewHolder> createAdapter() {
        NoticeAdapter adapter = new NoticeAdapter();
        return adapter;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter<NoticeBean, BaseViewHolder> mAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(recyclerView.getContext(), R.color.main_border_line_color)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Refresh asks for the first page for the logged-in user; a null login bean or user here
        // throws.
        presenter.refreshNotice(HeGlobal.getLoginBean().getUser().getUserId(),getPageSize());
    }

    @Override
    protected void loadMoreData() {
        // With no items there is no last createdAt to page from, so load-more is reported as
        // failed instead of requested.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
            return;
        }
        // The last item's createdAt is the paging key; with 20 items shown, index 19 is used.
        NoticeBean chatBean = (NoticeBean) getAdapter().getData().get(getAdapter().getData().size() - 1);
        // A null last entry is treated the same as an empty list.
        if (null == chatBean) {
            loadFail("加载失败");
            return;
        }
        presenter.loadNotice(HeGlobal.getLoginBean().getUser().getUserId(), chatBean.getCreatedAt(),getPageSize());
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NoticeBean noticeBean = adapter.getData().get(position);
        String actionType = StringUtils.removeEmpty(noticeBean.getActionType());
        String actionParam = noticeBean.getActionParam();
        try {
            // actionParam must be JSON; null or bad JSON falls to the catch. A missing
            // "relationId" reads as empty, which only the types that need it refuse.
            JSONObject jsonObject = new JSONObject(actionParam);
            String relationId = jsonObject.optString("relationId");
            // Types not listed here, and "text", match no jump and leave the screen as it is.
            if (actionType.equals("toChat")) {//会话
                if (StringUtils.isEmpty(relationId)) {
                    ToastUtils.makeText("无法跳转,请手动进入");
                    return;
                }
                startActivity(WhisperChatActivity.newIntentByNotify(getActivity(), relationId));
            } else if (actionType.equals("toChatList")) {//咨询
                if (StringUtils.isEmpty(relationId)) {
                    ToastUtils.makeText("无法跳转,请手动进入");
                    return;
                }
                startActivity(PostResponseListActivity.newIntent(getActivity(), relationId));
            } else if (actionType.equals("toPostsInfo")) {//帖子
                if (StringUtils.isEmpty(relationId)) {
                    ToastUtils.makeText("无法跳转,请手动进入");
                    return;
                }
                startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(), relationId, "2"));
            } else if (actionType.equals("toCommentInfo")) {//评论
                if (StringUtils.isEmpty(relationId)) {
                    ToastUtils.makeText("无法跳转,请手动进入");
                    return;
                }
                startActivity(ReplyActivity.getReplyIntent(getActivity(), relationId));
            } else if (actionType.equals("toAppointmen")) {//预约
                // These two types open fixed screens and ignore relationId.
                startActivity(new Intent(getActivity(), MyOrderRoomActivity.class));
            } else if (actionType.equals("toWorkplace")) {//工作室
                startActivity(new Intent(getActivity(), OrderRoomActivity.class));
            } else if (actionType.equals("text")) {
                //只显示通知内容，不做任何跳转
            }

        } catch (Exception e) {
            // Bad JSON and failures while opening a screen both end in the same toast as a missing
            // relationId.
            e.printStackTrace();
            ToastUtils.makeText("无法跳转,请手动进入");
        }


    }

    @Override
    protected void releasePresenter() {
        // presenter is still null if loadInitialData never ran, hence the guard.
        if (null != presenter)
            presenter.detach();
    }
}
