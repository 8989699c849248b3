package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

/**
 * The user's own bookings: a page of them, and cancelling one.
 */
public abstract class OrderModelBase extends ApprovalModelBase {

    public abstract void removeAppointment(String userId, String appointmentId, DataCallback<BaseObjectBean<String>> callback);

    public abstract void getOrderRoom(String userId, long timestamp, int pageSize, DataCallback<BaseObjectBean<List<OrderRoomBean>>> callback);
}
