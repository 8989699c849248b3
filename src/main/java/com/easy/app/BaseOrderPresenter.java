/*
 * Presenter contract binding OrderRoomView2 to OrderRoomModel2, querying by day or year.
 */
package com.easy.app;

public abstract class BaseOrderPresenter extends ViewBoundPresenter<OrderRoomView2, OrderRoomModel2> {

    public abstract void getOrderRoomByDay(String userId, long day);

    public abstract void getOrderTimeByYear(String userId, long year);
}
