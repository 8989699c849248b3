/*
 * Shows a paged list of post search results for one search type, loaded through the eu object.
 * initDate creates and attaches that object and reads the type from the arguments. destoryPre
 * detaches it again. onTabChange stores a new keyword and triggers a refresh. The page counter is
 * shared by toRefresh, toLoadMore and onLoadSuccess. Tapping an item opens the post detail screen
 * with request code 1001.
 */
package com.easy.he.ui.app.search;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.PostListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.PostBean;
import com.easy.he.er;
import com.easy.he.eu;
import com.easy.he.global.HeGlobal;
import com.easy.he.it;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;

import java.util.List;

/**
 *  搜索结果列表
 */
public class SearchListFragment extends AbsRefreshLoadLogicFragment<PostBean> implements er.c{


    private eu mImpl;
    /**
     * Starts empty, so any request made before onTabChange receives a key sends an empty keyword.
     */
    private String searchKey = "";
    private int searchType;
    /**
     * Index of the next page to request. toRefresh resets it to 0, and only a non-empty successful
     * load advances it.
     */
    private int page = 0;

    public static SearchListFragment getInstance(int searchType) {
        SearchListFragment listFragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", searchType);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected void initDate() {
        super.initDate();
        mImpl = new eu();
        mImpl.attach(this);
        // Falls back to 0 when the key is absent. The arguments Bundle itself must exist, as
        // getInstance guarantees.
        searchType = getArguments().getInt("type", 0);
    }

    @Override
    protected BaseQuickAdapter<PostBean, BaseViewHolder> initListAdapter() {
        return new PostListAdapter(getActivity());
    }

    @Override
    protected void initCustomFunction() {

    }

    /**
     *  搜索关键字改变时重新加载数据
     */
    public void onTabChange(String key){
        // Ignores empty keys and a repeat of the current key, so searching the same word twice
        // does not reload the list.
        if(!it.isEmpty(key) && !searchKey.equals(key)){
            searchKey = key;
            onRefresh();
        }
    }

    @Override
    protected void onAdapterItemClick(BaseQuickAdapter<PostBean, BaseViewHolder> adapter, View view, int position) {
        super.onAdapterItemClick(adapter, view, position);
        PostBean item = adapter.getItem(position);
        if(item != null){

            startActivityForResult(BasePostInfoActivity.getPostInfoIntent(getActivity(), item.getPostsId(), item.getType()), 1001);

        }
    }

    @Override
    protected void toRefresh() {
        page = 0;
        // Requests pages of 20 items, starting again from page 0.
        mImpl.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), searchType, searchKey, 20, page);
    }

    @Override
    protected void toLoadMore() {
        // Uses the page left by the last load. For example, after one non-empty first page, page
        // is 1, so the call asks for page 1.
        mImpl.refreshList(HeGlobal.getLoginBean().getUser().getUserId(), searchType, searchKey, 20, page);
    }

    @Override
    protected void onLoadSuccess(List<PostBean> list) {
        super.onLoadSuccess(list);
        // Null or empty results leave page unchanged, so the next load-more asks for the same page
        // again.
        if(list != null && list.size() > 0){
            page++;
        }
    }

    @Override
    protected void destoryPre() {
        // Null if initDate never ran.
        if(mImpl != null){
            mImpl.detach();
        }
    }

    @Override
    protected void getIntentData() {

    }


}
