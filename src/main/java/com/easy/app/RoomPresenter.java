/*
 * Presenter that loads a user's rooms and places a room order through the RoomDataSource that
 * createModel supplies, a RoomRemoteSource. It reports each outcome back to the view. Both
 * requests are skipped when getView returns null. Each callback checks the view again, because it
 * may be gone by the time the response arrives. Successes pass the data unwrapped from the
 * BaseObjectBean, and failures pass only the message.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.bean.RoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public class RoomPresenter extends RoomPresenterBase {
    @Override
    protected RoomDataSource createModel() {
        return new RoomRemoteSource();
    }

    @Override
    public void getRooms(String userId) {
        // With no view attached, no request is sent at all, so no callback runs.
        if (getView() == null) {
            return;
        }
        getModel().getRooms(userId, new DataCallback<BaseObjectBean<List<RoomBean>>>() {
            @Override
            public void onError(int code, String msg) {
                // This repeated null check keeps a late response from touching a view that was
                // collected or detached meanwhile.
                if (getView() == null) {
                    return;
                }
                // The error code is dropped; the view only sees the message.
                getView().getRoomFailed(msg);
            }

            @Override
            public void onSuccessed(BaseObjectBean<List<RoomBean>> data) {
                if (getView() == null) {
                    return;
                }
                // getData unwraps the room list from the BaseObjectBean before it reaches the
                // view.
                getView().getRoomSuccessed(data.getData());

            }
        });

    }

    @Override
    public void order(final String userId, final String roomId, long startTime, long endTime, String remark) {
        if (getView() == null) {
            return;
        }
        getModel().order(userId, roomId, startTime, endTime, remark, new DataCallback<BaseObjectBean<OrderRoomBean>>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().orderFailed(msg);
            }

            @Override
            public void onSuccessed(BaseObjectBean<OrderRoomBean> data) {
                if (getView() == null) {
                    return;
                }
                // As with getRooms, the view gets the OrderRoomBean unwrapped from the response,
                // not the wrapper.
                getView().orderSuccessed(data.getData());
            }
        });
    }
}
