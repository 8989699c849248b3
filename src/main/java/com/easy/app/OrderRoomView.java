package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.bean.RoomBean;

import java.util.List;

/**
 * The booking screen as RoomPresenter sees it: rooms to pick from and the outcome of a booking.
 */
public interface OrderRoomView extends BaseView {
    void getRoomSuccessed(List<RoomBean> rooms);

    void getRoomFailed(String msg);

    void orderSuccessed(OrderRoomBean room);

    void orderFailed(String msg);
}
