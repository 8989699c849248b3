/*
 * Fetches one page of notices by POST to the notice list url, paged by timestamp and limit, with
 * groupId sent as type. The request is tagged with the url plus its type, and cancelTag is called
 * with that tag before the new request goes out. A failure passes its message to callback.onError,
 * and a success passes the list unwrapped from the body.
 */
package com.easy.app;

import com.easy.he.bean.NoticeBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NoticeModelImpl extends NoticeModel {

    @Override
    public void loadNotice(String userId, long lastTime, int groupId, int limit, DataCallback<List<NoticeBean>> callback) {
        String url = UrlConfig.NoticeUrls.noticeListUrl;
        // One list per type runs at a time; the other tab's list keeps its own request.
        String tag = url + "?type=" + groupId;
        cancelTag(tag);
        OkGo.<BaseObjectBean<List<NoticeBean>>>post(url)
                .tag(tag)
                .params("userId", userId)
                .params("timestamp", lastTime)
                .params("type", groupId)
                .params("limit", limit)
                .execute(new BeanCallback<BaseObjectBean<List<NoticeBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        // Code 0 is used for every failure, so only the message tells failures
                        // apart.
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<NoticeBean>>> response) {
                        callback.onSuccessed(response.body().getData());
                    }
                });
    }
}
