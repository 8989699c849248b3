package com.easy.app;

import com.easy.he.bean.OrderRoomBean;

import java.util.List;

/**
 * The booking calendar as OrderRoomPresenter2 sees it: a day's bookings and a year's booked times.
 */
public interface OrderRoomView2 extends BaseView {
    void getOrderRoomByDaySuccessed(List<OrderRoomBean> rooms);

    void getOrderRoomByDayFailed(String msg);

    void getOrderTimeByYearSuccessed(List<Long> times);

    void getOrderTimeByYearFailed(String msg);
}
