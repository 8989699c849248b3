/*
 * Host screen for picking a post or a resource to link. The selectType extra decides which list
 * fragment goes into flContainer and what the toolbar says. The chosen item comes back when that
 * fragment sets this activity's result.
 */
package com.easy.he.ui.app.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.base.BaseCActivity;
import com.easy.view.CustomToolBar;

public class SelectRelationActivity extends BaseCActivity {
    @BindView(R.id.headerNav)
    CustomToolBar headerNav;

    private static final String BUNDLE_KEY_SELECT_TYPE ="bundle_key_select_type";

    private int selectType =0;

    /**
     * Private, so callers go through the two factories, which fix selectType to 1 for posts or 2
     * for resources.
     */
    private static Intent createIntent(Context context,int selectType){
        Intent intent=new Intent(context, SelectRelationActivity.class);
        intent.putExtra(BUNDLE_KEY_SELECT_TYPE,selectType);

        return intent;
    }

    public static Intent newIntentSelectPost(Context context){
        return createIntent(context,1);
    }

    public static Intent newIntentSelectRes(Context context){
        return createIntent(context,2);
    }



    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // A missing extra leaves selectType at 0, which later shows the generic title and no
            // list.
            selectType=bundle.getInt(BUNDLE_KEY_SELECT_TYPE,selectType);
        }
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initRecyclerView() {
        // Any value other than 1 or 2 leaves fragment null, so only a toast is shown and the
        // container stays empty.
        AbsRefreshLoadLogicFragment fragment=null;
        if(selectType==1){
            headerNav.setNavTitle("请选择帖子");
            fragment=new SelectPostFragment();
        }else if(selectType==2){
            headerNav.setNavTitle("请选择资源");
            fragment=new SelectResFragment();
        }else {
            headerNav.setNavTitle("请选择关联内容");
        }

        if(fragment!=null) {
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,fragment ).commitAllowingStateLoss();
        }else {
            ToastUtils.makeText("传入参数有误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_select_relation;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void releaseResources() {

    }
}
