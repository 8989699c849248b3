/*
 * Lists notices for the logged-in user under an op value passed in the fragment arguments, and
 * turns a tapped notice into navigation. getIntentData reads op and sets a 20-item page length;
 * initCustomFunction then creates an ej with 20, attaches this fragment to it and refreshes at
 * once; destoryPre detaches it. A refresh asks for notices by user and op, a load-more continues
 * from the last notice's createdAt, and a click reads the notice's action type and JSON param to
 * choose a target screen.
 */
package com.easy.he.ui.app.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.R;
import com.easy.he.adapter.NoticeAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.NoticeBean;
import com.easy.he.eg;
import com.easy.he.ej;
import com.easy.he.global.HeGlobal;
import com.easy.he.id;
import com.easy.he.it;
import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.ui.app.settings.post.ReplyActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.room.MyOrderRoomActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;
import com.easy.he.util.DefaultItemDecoration;

import org.json.JSONObject;

public class NoticeFragment extends AbsRefreshLoadLogicFragment<NoticeBean> implements eg.c {
    private ej mImpl;
    /**
     * The argument key under which newInstance stores op and getIntentData reads it back.
     */
    public static final String BUNDLE_OP = "bundle_op";
    /**
     * Stays 0 when the fragment has no arguments, and is passed unchanged to every refresh and
     * load-more request.
     */
    private int op;

    public static NoticeFragment newInstance(int op) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_OP, op);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void destoryPre() {
        if (mImpl != null) {
            mImpl.detach();
        }
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            op = getArguments().getInt(BUNDLE_OP);
        }
        // Uses 20, the same number passed to the ej constructor in initCustomFunction.
        setOnePageMaxDataLength(20);
    }

    @Override
    protected void initCustomFunction() {
        mImpl = new ej(20);
        mImpl.attach(this);
        // The refresh runs right after attach, so mImpl is already set when this first toRefresh
        // runs.
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter<NoticeBean, BaseViewHolder> initListAdapter() {
        return new NoticeAdapter();
    }

    @Override
    protected void initListView(RecyclerView list, BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_decoration));
        list.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.bg_line_default)));
        list.setAdapter(adapter);
    }

    @Override
    protected void toRefresh() {
        // A refresh sends only the user id and op, with no cursor; load-more adds the last
        // notice's createdAt.
        mImpl.refreshNotice(HeGlobal.getLoginBean().getUser().getUserId(), op);
    }

    @Override
    protected void toLoadMore() {
        // An empty list has no last notice to page from, so load-more fails right away without a
        // request.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
            return;
        }
        // For example, if the last shown notice was created at T, the next request passes T
        // together with the same user id and op.
        NoticeBean noticeBean = getAdapter().getData().get(getAdapter().getData().size() - 1);
        if (noticeBean != null) {
            mImpl.loadNotice(HeGlobal.getLoginBean().getUser().getUserId(), noticeBean.getCreatedAt(), op);
        } else {
            loadFail("加载失败");
        }
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter, View view, int position) {
        super.onAdapterItemClick(adapter, view, position);
        NoticeBean noticeBean = adapter.getData().get(position);
        // The action type alone picks the branch below; a value that matches none of them opens
        // nothing and shows no message.
        String actionType = it.removeEmpty(noticeBean.getActionType());
        String param = noticeBean.getActionParam();
        try {
            // The param must parse as a JSON object; a parse error ends in the catch, which shows
            // the same toast. A missing relationId reads as empty.
            JSONObject object = new JSONObject(param);
            String relationId = object.optString("relationId");
            // Each of the four branches that use relationId needs it to be non-empty; when it is
            // empty they show the fallback message instead of navigating.
            if (actionType.equals("toChat")) {
                if (it.isEmpty(relationId)) {
                    id.makeText("无法跳转,请手动进入");
                } else {
                    startActivity(WhisperChatActivity.newIntentByNotify(getActivity(), relationId));
                }
            } else if (actionType.equals("toChatList")) {
                if (it.isEmpty(relationId)) {
                    id.makeText("无法跳转,请手动进入");
                } else {
                    startActivity(PostResponseListActivity.newIntent(getActivity(), relationId));
                }
            } else if (actionType.equals("toPostsInfo")) {
                if (it.isEmpty(relationId)) {
                    id.makeText("无法跳转,请手动进入");
                } else {
                    // The post type here is always "2", unlike the list fragments, which pass each
                    // post's own type.
                    startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(), relationId, "2"));
                }
            } else if (actionType.equals("toCommentInfo")) {
                if (it.isEmpty(relationId)) {
                    id.makeText("无法跳转,请手动进入");
                } else {
                    startActivity(ReplyActivity.getReplyIntent(getActivity(), relationId));
                }
            } else if (actionType.equals("toAppointmen")) {
                // These two actions ignore relationId and open their screen directly, but the
                // param still has to parse as JSON first.
                startActivity(new Intent(getActivity(), MyOrderRoomActivity.class));
            } else if (actionType.equals("toWorkplace")) {
                startActivity(new Intent(getActivity(), OrderRoomActivity.class));
            } else if (actionType.equals("text")) {

            }
        } catch (Exception e) {
            // Besides parse errors, any failure while building or starting an intent in the
            // branches above also ends here, printing the stack trace before the fallback message.
            e.printStackTrace();
            id.makeText("无法跳转,请手动进入");
        }
    }
}
