/*
 * Lists the logged-in user's room bookings and lets them be cancelled. Unlike the other list
 * fragments here, the OrderRoomPresenter is created and attached in initCustomFunction, just
 * before the first onRefresh. bindEvent hands child-view clicks to an OrderRoomChildClickListener.
 * Cancellation results come back through removeAppointmentSuccessed and removeAppointmentFailed.
 */
package com.easy.he.ui.app.settings.room;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.he.adapter.MyOrderRoomAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.OrderRoomBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.OrderRoomContract;
import com.easy.he.OrderRoomPresenter;
import com.easy.he.ToastUtils;
import com.easy.he.StringUtils;

import java.util.List;

public class MyOrderRoomFragment extends AbsRefreshLoadLogicFragment<OrderRoomBean> implements OrderRoomContract.View {

    OrderRoomPresenter mImpl;

    @Override
    protected void destoryPre() {
        if (mImpl != null) {
            mImpl.detach();
        }
    }

    @Override
    protected void getIntentData() {
        // Only the page size is set here, because the presenter is not created until
        // initCustomFunction.
        setOnePageMaxDataLength(20);
    }

    @Override
    protected void initCustomFunction() {
        mImpl = new OrderRoomPresenter();
        // Attaching before onRefresh is required: toRefresh dereferences mImpl, which stays null
        // until this line.
        mImpl.attach(this);

        onRefresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        getAdapter().setOnItemChildClickListener(new OrderRoomChildClickListener(this));
    }

    @Override
    protected BaseQuickAdapter<OrderRoomBean, BaseViewHolder> initListAdapter() {
        return new MyOrderRoomAdapter();
    }

    @Override
    protected void toRefresh() {
        // Cursor 0 requests the first page of bookings for the logged-in user.
        mImpl.getRefreshOrderRoom(HeGlobal.getLoginBean().getUser().getUserId(), 0L);
    }

    @Override
    protected void toLoadMore() {
        if (getAdapter().getData().size() == 0) {
            loadFail("加载失败");
        } else {
            // Bookings page by begin time rather than update time: the last loaded booking's begin
            // time is the cursor for the next request.
            OrderRoomBean bean = getAdapter().getData().get(getAdapter().getData().size() - 1);
            if (bean != null) {
                mImpl.getLoadMoreOrderRoom(HeGlobal.getLoginBean().getUser().getUserId(), bean.getBeginTime());
            } else {
                loadFail("加载失败");
            }
        }
    }

    @Override
    public void removeAppointmentSuccessed(String appointmentId) {
        ToastUtils.makeText("取消预约成功");
        // Removes the cancelled booking from the adapter's backing list. The break right after
        // remove stops the for-each iterator from advancing over a modified list, which would
        // throw ConcurrentModificationException.
        List<OrderRoomBean> list = getAdapter().getData();
        for(OrderRoomBean bean : list){
            if(bean.getAppointmenId().equals(appointmentId)){
                list.remove(bean);
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void removeAppointmentFailed(String message) {
        // A null or empty failure message is dropped without a toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.makeText(message);
        }
    }
}
