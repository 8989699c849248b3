package com.easy.app;

/**
 * Subclasses page both refresh and load-more by userId and lastTime.
 */
public abstract class OrderRoomPresenter3 extends ViewBoundPresenter<ListView3, OrderModelBase>{

    /**
     * 取消预约
     *
     * @param appointmentId   查阅室申请标识
     * @param userId        用户名
     */
    public abstract void removeAppointment(String appointmentId, String userId);

    /**
     * 加载更多
     * @param userId
     * @param lastTime
     */
    public abstract void getLoadMoreOrderRoom(String userId, long lastTime);

    /**
     * 刷新
     * @param userId
     * @param lastTime
     */
    public abstract void getRefreshOrderRoom(String userId, long lastTime);

}
