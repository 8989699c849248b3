/*
 * Shows the logged-in user's room reservations as a refreshable, paged list and lets the user
 * cancel one. The base class drives it: readArguments sets 20 items per page, loadInitialData
 * creates and attaches the presenter and starts a refresh, and loadData and loadMoreData then ask
 * the presenter for rows. A cancel request goes from the item's remove button through a
 * confirmation dialog to the presenter. The result comes back through removeAppointmentSuccessed
 * or removeAppointmentFailed, and releasePresenter detaches the presenter.
 */
package com.easy.he.ui.app.settings.room;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ListView3;
import com.easy.app.OrderRoomPresenter;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.MyOrderRoomAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.OrderRoomBean;
import com.easy.he.global.HeGlobal;

import java.util.List;

public class OrderRoomListFragment extends AbsRefreshLoadLogicFragment<OrderRoomBean> implements ListView3 {
    /**
     * Created in loadInitialData, so loadData, loadMoreData and the cancel dialog assume that
     * method has already run.
     */
    private OrderRoomPresenter presenter;
    @Override
    protected void loadMoreData() {
        List<OrderRoomBean> list = getAdapter().getData();
        // With no rows loaded there is no last item to continue from, so this reports a failure
        // instead of querying.
        if (list.size() == 0) {
            loadFail("加载失败");
            return;
        }
        // The last row's begin time is the paging cursor: if the last row begins at time T, the
        // presenter receives T.
        OrderRoomBean bean = getAdapter().getData().get(getAdapter().getData().size() - 1);
        if (bean != null) {
            presenter.getLoadMoreOrderRoom(HeGlobal.getLoginBean().getUser().getUserId(), bean.getBeginTime());
        } else {
            loadFail("加载失败");
        }
    }
    @Override
    protected void loadData() {
        // Passes 0L where load-more passes the last row's begin time.
        presenter.getRefreshOrderRoom(HeGlobal.getLoginBean().getUser().getUserId(), 0L);
    }
    @Override
    protected void getModel() {
        super.getModel();
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove button of a row opens the dialog; clicks on any other child view
                // do nothing.
                if (view.getId() == R.id.tv_order_remove) {
                    final OrderRoomBean bean = getAdapter().getData().get(position);
                    new MaterialDialog.Builder(getActivity())
                            .title("取消预约")
                            .content("是否取消房间[" + bean.getPlaceName() + "]的预约?")
                            .positiveText("取消预约")
                            .negativeText("再想想")
                            .onPositive(new MaterialDialog.k() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Only the positive button sends the cancellation; the row
                                    // stays in the list until removeAppointmentSuccessed reports
                                    // back.
                                    presenter.removeAppointment(HeGlobal.getLoginBean().getUser().getUserId(), bean.getAppointmenId());
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    protected void releasePresenter() {
        // Null when loadInitialData never ran, so detaching is skipped.
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }

    @Override
    protected void readArguments() {
        setPageSize(20);
    }

    @Override
    protected void loadInitialData() {
        this.presenter = new OrderRoomPresenter();
        this.presenter.attach(this);
        // 自动刷新
        onRefresh();
    }
    @Override
    protected BaseQuickAdapter<OrderRoomBean, BaseViewHolder> createAdapter() {
        return new MyOrderRoomAdapter();
    }


    @Override
    public void removeAppointmentFailed(String appointmentId) {
        // The string is shown as the toast text; an empty one shows nothing.
        if (StringUtils.isEmpty(appointmentId)) {
            return;
        }
        ToastUtils.makeText(appointmentId);
    }

    @Override
    public void removeAppointmentSuccessed(String appointmentId) {
        ToastUtils.makeText("取消预约成功");
        List<OrderRoomBean> list = getAdapter().getData();
        for (OrderRoomBean bean : list) {
            // Matches by appointment id. The break right after the removal stops the for-each
            // before its iterator moves on over the changed list, so only the first match is
            // removed; with no match the list and adapter stay unchanged.
            if (bean.getAppointmenId().equals(appointmentId)) {
                list.remove(bean);
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }
}
