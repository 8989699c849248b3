/*
 * Presenter contract for room booking, bound to an OrderRoomView and a RoomDataSource model.
 */
package com.easy.app;

public abstract class RoomPresenterBase extends ViewBoundPresenter<OrderRoomView, RoomDataSource> {

    public abstract void getRooms(String userId);

    public abstract void order(String userId, String roomId, long startTime, long endTime, String remark);
}
