/*
 * Hosts one fragment under a toolbar: MyResourceFragment when the launch type is 1, and
 * ResourceFragment otherwise. Callers build the launching Intent with getIntent, getPublishIntent
 * (type 1) or getResponseIntent (type 2). initParams reads the type back from the same extra key,
 * and initViews uses it to choose both the toolbar title and the fragment.
 */
package com.easy.he.ui.app.settings.resource;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.base.BaseCActivity;
import com.easy.view.CustomToolBar;

/**
 * 我发布的 / 我响应的
 */

public class PRActivity extends BaseCActivity {

    @BindView(R.id.mCustomToolBar)
    CustomToolBar mCustomToolBar;

    /**
     * A value of 1 selects the published list, and any other value, including 2, selects the
     * responded list. The field stays 0 when the activity's intent is null, which also leads to
     * the responded list.
     */
    private int type;

    public static Intent getIntent(Context context, int type){
        Intent intent = new Intent(context, PRActivity.class);
        intent.putExtra("intent_type", type);
        return intent;
    }

    public static Intent getPublishIntent(Context context){
        return getIntent(context, 1);
    }

    public static Intent getResponseIntent(Context context){
        return getIntent(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pr;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initParams() {
        if (getIntent() != null){
            // Defaults to 1 when the extra is absent, so an Intent without it opens the published
            // list.
            type = getIntent().getIntExtra("intent_type", 1);
        }
    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initListener() {
        mCustomToolBar.setBackBtnClickListener(v -> finish());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initViews() {
        mCustomToolBar.setNavTitle(type == 1 ? "我发布的" : "我响应的");
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, type == 1 ? new MyResourceFragment() : new ResourceFragment()).commit();
    }
}
