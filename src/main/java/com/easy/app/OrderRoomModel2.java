package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

/**
 * getOrderTimeByYear yields booked times in milliseconds; both results stay wrapped in
 * BaseObjectBean, so callers read getData themselves.
 */
public abstract class OrderRoomModel2 extends ApprovalModelBase {

    /**
     * 根据 year 获取这一年已经被预约过的时间(毫秒值)
     *
     * @param userId
     * @param year
     * @param callback
     */
    public abstract void getOrderTimeByYear(String userId, long year, DataCallback<BaseObjectBean<List<Long>>> callback);


    /**
     * 根据 day 获取这一天的预约情况
     *
     * @param userId
     * @param day
     * @param callback
     */
    public abstract void getOrderRoomByDay(String userId, long day, DataCallback<BaseObjectBean<List<OrderRoomBean>>> callback);
}
