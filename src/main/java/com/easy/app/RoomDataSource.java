/*
 * Declares the room-booking data source: one call fetches the rooms a user may book, the other
 * books a room for a begin and end time. Each result arrives through a DataCallback. setUrl hands
 * its URL to the inherited addRequestTag.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.bean.RoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

/**
 * Rooms that can be booked, and booking one.
 */
public abstract class RoomDataSource extends ApprovalModelBase {

    public abstract void getRooms(String userId, DataCallback<BaseObjectBean<List<RoomBean>>> callback);

    public abstract void order(String userId, String roomNo, long beginTime, long endTime, String content, DataCallback<BaseObjectBean<OrderRoomBean>> callback);

    public void setUrl(String url) {
        addRequestTag(url);
    }
}
