/*
 * A swipe-back screen whose only content is an OrderRoomListFragment placed into the layout's fl
 * container; every other lifecycle hook is empty.
 */
package com.easy.he.ui.app.settings.room;

import com.easy.app.R;
import com.easy.he.base.BaseCActivity;

public class MyOrderRoomActivity extends BaseCActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_room;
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
    protected void initAdapter() {

    }

    @Override
    protected void initRecyclerView() {
        // Uses replace rather than add, so if this hook runs again the fragment is swapped instead
        // of a second one being stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl,new OrderRoomListFragment()).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void releaseResources() {

    }
}
