/*
 * Implements the appointment model with OkGo GET requests that apply to a recruit, cancel an
 * application, and fetch a page of recruit entries. Each call first passes its URL to checkUrl,
 * tags the request with that same URL, and parses the reply with JsonCallback into a
 * BaseObjectBean. On success the bean's data goes to the DataCallback, and on failure onError
 * receives code 0 with the message. With a null callback the request still runs, but its result is
 * dropped.
 */
package com.easy.app;

import com.easy.he.bean.TrickInfoBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.he.global.UrlConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class RecruitApi extends AppointmentModel{

    @Override
    public void appoint(String userId, String recruitId, final DataCallback<String> callback) {
        checkUrl(UrlConfig.PostUrls.applyRecruitUrl);
        // Tagging with the URL lets OkGo cancel every pending request of this kind by that tag.
        GetRequest<BaseObjectBean<String>> getRequest = OkGo.<BaseObjectBean<String>>get(UrlConfig.PostUrls.applyRecruitUrl).tag(UrlConfig.PostUrls.applyRecruitUrl);
        getRequest.params("userId", userId)
                .params("recruitId", recruitId)
                .execute(new JsonCallback<BaseObjectBean<String>>(){
                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        if(callback != null){
                            // Only the payload is forwarded; the bean's status and message are not
                            // passed on here.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if(callback != null){
                            // Failures carry no specific error code, so 0 is passed for each one.
                            callback.onError(0, msg);
                        }
                    }
                });
    }

    @Override
    public void cancelAppoint(String userId, String recruitId, final DataCallback<String> callback) {
        checkUrl(UrlConfig.PostUrls.cancelApplyUrl);
        GetRequest<BaseObjectBean<String>> getRequest = OkGo.<BaseObjectBean<String>>get(UrlConfig.PostUrls.cancelApplyUrl).tag(UrlConfig.PostUrls.cancelApplyUrl);
        getRequest.params("userId", userId)
                .params("recruitId", recruitId)
                .execute(new JsonCallback<BaseObjectBean<String>>(){
                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        if(callback != null){
                            // Mirrors appoint: the bean's data goes to the callback unchanged.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if(callback != null){
                            callback.onError(0, msg);
                        }
                    }
                });
    }

    @Override
    public void getTrickInfo(String userId, int currentPageIndex, int pageSize, String keywords, final DataCallback<List<TrickInfoBean>> callback) {
        // Same request pattern as appoint, with paging and keyword parameters added.
        checkUrl(UrlConfig.PostUrls.recruitListUrl);
        OkGo.<BaseObjectBean<List<TrickInfoBean>>>get(UrlConfig.PostUrls.recruitListUrl).tag(UrlConfig.PostUrls.recruitListUrl)
                .params("userId", userId)
                .params("isOff", 0)//未下线招聘
                .params("page", currentPageIndex)
                .params("limit", pageSize)
                .params("keywords", keywords)
                .execute(new JsonCallback<BaseObjectBean<List<TrickInfoBean>>>(){
            @Override
            public void onSuccess(Response<BaseObjectBean<List<TrickInfoBean>>> response) {
                if(callback != null){
                    callback.onSuccessed(response.body().getData());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(callback != null){
                    callback.onError(0, msg);
                }
            }
        });
    }
}
