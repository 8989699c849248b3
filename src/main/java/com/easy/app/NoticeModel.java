/*
 * Declares the notice list request; subclasses inherit OkGo tag cancellation.
 */
package com.easy.app;

import com.easy.he.bean.NoticeBean;

import java.util.List;

public abstract class NoticeModel extends OkGoModel {

    public abstract void loadNotice(String userId, long lastTime, int groupId, int limit, DataCallback<List<NoticeBean>> callback);
}
