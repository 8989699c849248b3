/*
 * Abstract data model for ListView2 and NoticeModel, declaring notice refresh and page-based
 * loading.
 */
package com.easy.app;

public abstract class NoticeModel2 extends BaseDataModel<ListView2, NoticeModel> {

    public abstract void refreshNotice(String page, int id);

    public abstract void loadNotice(String cacheKey, long userId, int page);
}
