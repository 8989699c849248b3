/*
 * Pull-to-refresh list of the logged-in user's posts, requested from PostPresenter2 with type code
 * 2, from which one post can be picked. A refresh asks with the current time, and each load-more
 * passes the updatedAt of the last loaded item as the cursor. Picking a post that is not yet
 * linked returns it as the "post" extra with RESULT_OK to whichever screen started the host
 * activity for a result.
 */
package com.easy.he.ui.app.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.PostPresenter2;
import com.easy.app.PostView;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.PostSelectListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.global.HeGlobal;

public class SelectPostFragment extends AbsRefreshLoadLogicFragment<PostBean>implements PostView{
    private PostPresenter2 presenter;

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadMoreData() {
        // With no items there is no cursor to page from, so load-more is reported as failed
        // instead of being requested.
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
        } else {
            PostBean rulesBean = (PostBean) getAdapter().getItem(getAdapter().getData().size() - 1);
            if (rulesBean != null) {
                presenter.loadMoreListData(HeGlobal.getLoginBean().getUser()
                        .getUserId(),2, rulesBean.getUpdatedAt());
            } else {
                loadFail("加载失败");
            }
        }
    }

    @Override
    protected void loadData() {
        presenter.refreshListData(HeGlobal.getLoginBean().getUser()
                .getUserId(),2, System.currentTimeMillis());
    }

    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PostPresenter2();
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list from the first page each time the screen
        // comes back to the foreground.
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> createAdapter() {
        return new PostSelectListAdapter();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PostBean bean= (PostBean) adapter.getItem(position);
        if(bean==null){
            ToastUtils.makeText("选择信息有误");
            return;
        }

        // Posts whose isRelation is 1 are already linked and cannot be chosen. A toast is shown
        // and the screen stays open.
        if(bean.getIsRelation()==1){
            ToastUtils.makeText("该资源已被关联,无法选择");
            return;
        }else {
            ToastUtils.makeText("选择了："+bean.getTitle());
            Intent intent=new Intent();
            intent.putExtra("post",bean);

            if(getActivity()!=null){
                // The result is set before finish() so that it reaches the caller's
                // onActivityResult.
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void deletePostFailed(String reason) {

    }

    @Override
    public void deletePostSuccessed(String message) {

    }
}
