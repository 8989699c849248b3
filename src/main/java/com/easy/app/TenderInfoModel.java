/*
 * Fetches a page of TenderInfoBean records with a GET request carrying userId, page, limit and
 * keywords, and hands the list or the error message to a DataCallback. Parsing and status checks
 * happen in JsonCallback; this class only unwraps the data.
 */
package com.easy.app;

import com.easy.he.bean.TenderInfoBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;

import java.util.List;

public class TenderInfoModel extends TenderInfoModel2 {
    @Override
    public void getTenderInfo(String userId, int page, int limit, String keywords, DataCallback<List<TenderInfoBean>> callback) {
        final DataCallback<List<TenderInfoBean>> listDataCallback = callback;
        String url = UrlConfig.PostUrls.tenderingsUrl;
        // The URL doubles as the request tag, and the same string is passed to cancelRequest
        // before a new request starts.
        cancelRequest(url);
        OkGo.<BaseObjectBean<List<TenderInfoBean>>>get(UrlConfig.PostUrls.tenderingsUrl)
                .tag( UrlConfig.PostUrls.tenderingsUrl)
                .params("userId",userId)
                .params("page",page)
                .params("limit",limit)
                .params("keywords",keywords)
                .execute(new JsonCallback<BaseObjectBean<List<TenderInfoBean>>>() {
                    @Override
                    protected void onFailure(String error) {
                        if (listDataCallback!=null){
                            // The error code is always 0 here, so only the message tells failures
                            // apart.
                            listDataCallback.onError(0,error);
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseObjectBean<List<TenderInfoBean>>> response) {
                        if (listDataCallback!=null){
                            listDataCallback.onSuccessed(response.body().getData());
                        }
                    }
                });
    }
}
