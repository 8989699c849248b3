package com.easy.app;

import com.easy.he.bean.TrickInfoBean;

import java.util.List;

/**
 * Appointment operations; results arrive through the supplied DataCallback rather than as return
 * values.
 */
public abstract class AppointmentModel extends ApprovalModelBase {
    // 预约
    public abstract void appoint(String userId, String bussType, DataCallback<String> callBack);

    // 取消预约
    public abstract void cancelAppoint(String userId, String trickId, DataCallback<String> callBack);

    // 预约转单管理
    public abstract void getTrickInfo(String userId, int page, int limit, String listType, DataCallback<List<TrickInfoBean>> callBack);

}
