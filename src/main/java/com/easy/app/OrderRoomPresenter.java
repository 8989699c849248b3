/*
 * Requests order rooms through the model and sends the results to the view. Refresh and load-more
 * make the same model call but report to different view methods, so the view can handle a reload
 * differently from an append. Appointment removal reports success with the deleteTime it was
 * given. Each method returns without making a request when no view is attached. Every callback
 * checks the view again, because the view may detach while the request is in flight.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public class OrderRoomPresenter extends OrderRoomPresenter3 {
    @Override
    public void getLoadMoreOrderRoom(String id, long time) {
        if (getView() == null) {
            return;
        }
        // The fixed third argument, 20, is the same for refresh and load-more, so both request
        // equal amounts.
        getModel().getOrderRoom(id, time, 20, new DataCallback<BaseObjectBean<List<OrderRoomBean>>>() {
            @Override
            public void onError(int code, String error) {
                if (getView() == null) {
                    return;
                }
                // The numeric error code is dropped, and only the message reaches the view.
                getView().loadFail(error);
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<OrderRoomBean>> recordBeanBaseObjectBean) {
                if (getView() == null) {
                    return;
                }
                // Only the wrapped data list is passed on, not the BaseObjectBean around it.
                getView().loadSuccess(recordBeanBaseObjectBean.getData());
            }
        });
    }

    @Override
    public void getRefreshOrderRoom(String id, long time) {
        if (getView() == null) {
            return;
        }
        getModel().getOrderRoom(id, time, 20, new DataCallback<BaseObjectBean<List<OrderRoomBean>>>() {
            @Override
            public void onError(int code, String error) {
                if (getView() == null) {
                    return;
                }
                getView().refreshFail(error);
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<OrderRoomBean>> recordBeanBaseObjectBean) {
                if (getView() == null) {
                    return;
                }
                getView().refreshSuccess(recordBeanBaseObjectBean.getData());
            }
        });
    }

    @Override
    protected OrderModelBase createModel() {
        return new OrderModel();
    }

    @Override
    public void removeAppointment(String userId, String deleteTime) {
        if (getView() == null) {
            return;
        }
        getModel().removeAppointment(userId, deleteTime, new DataCallback<BaseObjectBean<String>>() {
            @Override
            public void onError(int code, String error) {
                if (getView() == null) {
                    return;
                }
                getView().removeAppointmentFailed(error);
            }

            @Override
            public void onSuccessed(BaseObjectBean<String> stringBaseObjectBean) {
                if (getView() == null) {
                    return;
                }
                // The response body is ignored; the view gets back the deleteTime that was sent.
                getView().removeAppointmentSuccessed(deleteTime);
            }
        });

    }
}
