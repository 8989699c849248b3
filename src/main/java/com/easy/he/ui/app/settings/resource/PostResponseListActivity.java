/*
 * Opens the reply list for one post. newIntent stores the post id in the extras, initParams reads
 * it back, and initViews puts a ResponseListFragment built from that id into the content
 * container.
 */
package com.easy.he.ui.app.settings.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easy.app.R;
import com.easy.he.base.BaseCActivity;

/**
 * 帖子回复列表界面
 */

public class PostResponseListActivity extends BaseCActivity {

    /**
     * Stays empty when the intent has no extras, no id, or a null id, because getString returns
     * this default in each of those cases; the fragment is then built with the empty id.
     */
    private String postId = "";

    /**
     * @param postId 帖子id
     */
    public static Intent newIntent(Context context, String postId){
        Intent intent = new Intent(context, PostResponseListActivity.class);
        // This key must match the one read in initParams.
        intent.putExtra("bundle_key_post_id", postId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_response_list;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            postId = bundle.getString("bundle_key_post_id", postId);
        }
    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initViews() {
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        // In that case the transaction may be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, ResponseListFragment.newInstance(postId)).commitAllowingStateLoss();
    }
}
