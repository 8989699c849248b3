/*
 * Presenter that asks its model for the OrderRoomBean list of a room on a day and the Long list of
 * a room in a year, then forwards the data or the error message to the view. A request is skipped
 * when no view is attached. Each callback checks again because the view can detach while the
 * request is running. createModel supplies an OrderRoomModel as the OrderRoomModel2 used by
 * getModel.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public class OrderRoomPresenter2 extends BaseOrderPresenter{
    /**
     *  指定时间获取预约房间
     * @param id_room
     * @param day
     */
    @Override
    public void getOrderRoomByDay(String id_room, long day) {
        if (getView() == null) {
            return;
        }
        getModel().getOrderRoomByDay(id_room, day, new DataCallback<BaseObjectBean<List<OrderRoomBean>>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                // errorCode is dropped, so the view receives only the message.
                getView().getOrderRoomByDayFailed(errorMsg);
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<OrderRoomBean>> response) {
                if (getView() == null) {
                    return;
                }
                // Only the data payload reaches the view; the status and message of the
                // BaseObjectBean are not passed on.
                getView().getOrderRoomByDaySuccessed(response.getData());
            }
        });
    }

    @Override
    public void getOrderTimeByYear(String id_room, long year) {
        if (getView() == null) {
            return;
        }
        getModel().getOrderTimeByYear(id_room, year, new DataCallback<BaseObjectBean<List<Long>>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().getOrderTimeByYearFailed(errorMsg);
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<Long>> response) {
                if (getView() == null) {
                    return;
                }
                getView().getOrderTimeByYearSuccessed(response.getData());
            }
        });
    }

    @Override
    protected OrderRoomModel2 createModel() {
        return new OrderRoomModel();
    }
}
