/*
 * Swipe-back screen whose only work is placing a MyPostListFragment into the R.id.content
 * container.
 */
package com.easy.he.ui.app.settings.post;

import com.easy.app.R;
import com.easy.he.base.BaseCActivity;

public class MyPostActivity extends BaseCActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initRecyclerView() {
        // replace rather than add, so the container holds a single list fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new MyPostListFragment())
                .commit();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void releaseResources() {

    }
}
