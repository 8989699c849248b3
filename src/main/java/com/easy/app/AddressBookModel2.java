/*
 * Fetches the address-book list and the institution list with OkGo GET requests, parses each JSON
 * reply into a BaseObjectBean and passes its data to the caller's DataCallback. Each request is
 * tagged, and any earlier request with the same tag is cancelled before the new one is sent.
 * Failures reach the callback with code 0 and the failure message. A null callback simply drops
 * the result.
 */
package com.easy.app;

import com.easy.he.bean.AddressBookBean;
import com.easy.he.bean.MechanismListBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 地址薄model实现类
 */
public class AddressBookModel2 extends AddressBookModel {

    @Override
    public void getAddress(String userId, String brunchId, String userName, int type, int page, int limit, final DataCallback<List<AddressBookBean>> callback) {
        // Runs before the new request, which is tagged with this same URL and type, so only an
        // earlier request of the same list can be affected, not the one sent next nor the other
        // tab's.
        String tag = UrlConfig.PostUrls.communicationListUrl + type;
        cancelRequest(tag);
        OkGo.<BaseObjectBean<List<AddressBookBean>>>get(UrlConfig.PostUrls.communicationListUrl)
                .tag(tag)
                .params("userId", userId)
                .params("mechanism", brunchId)
                .params("name", userName)
                .params("type", type)
                .params("page", page)
                .params("limit", limit)
                .execute(new JsonCallback<BaseObjectBean<List<AddressBookBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<AddressBookBean>>> response) {
                        if (callback != null) {
                            // Only the inner data list is passed on; the BaseObjectBean wrapper is
                            // discarded.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String e) {
                        if (callback != null) {
                            // The error code is always 0 here, so callers can tell failures apart
                            // only by the message.
                            callback.onError(0, e);
                        }
                    }
                });
    }

    @Override
    public void getMechanismList(String userId, String brunchName, String mechanism, int procType, final DataCallback<List<MechanismListBean>> callback) {
        // The bare URL serves as the tag, so every call cancels any earlier institution-list
        // request, whatever its parameters were.
        cancelRequest(UrlConfig.PostUrls.mechanismNoChildrenListUrl);
        // The brunchName argument is sent as the mechanism parameter, mechanism as name, and
        // procType as type.
        OkGo.<BaseObjectBean<List<MechanismListBean>>>get(UrlConfig.PostUrls.mechanismNoChildrenListUrl)
                .tag(UrlConfig.PostUrls.mechanismNoChildrenListUrl)
                .params("userId", userId)
                .params("mechanism", brunchName)
                .params("name", mechanism)
                .params("type", procType)
                .execute(new JsonCallback<BaseObjectBean<List<MechanismListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<MechanismListBean>>> response) {
                        if (callback != null) {
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String e) {
                        if (callback != null) {
                            callback.onError(0, e);
                        }
                    }
                });
    }
}
