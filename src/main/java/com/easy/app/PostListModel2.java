/*
 * Searches posts with one OkGo POST and passes only the data list of the parsed response to the
 * optional callback, reporting failures with code 0; the URL is recorded with addTag and also set
 * as the request tag.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class PostListModel2 extends BasePostModel {
    @Override
    public void requestListData(String gotoId, int search, String keyword, int pageSize, int pageNumber, final DataCallback<List<PostBean>> callback) {
        addTag(UrlConfig.PostUrls.searchPostsUrl);
        PostRequest<BaseObjectBean<List<PostBean>>> request = OkGo.<BaseObjectBean<List<PostBean>>>post(UrlConfig.PostUrls.searchPostsUrl).tag(UrlConfig.PostUrls.searchPostsUrl);
        // gotoId is sent as userId and search as type; keyword + "" sends "null" for a null
        // keyword, and the page number and size go as currentPage and pageRow.
        request.params("userId", gotoId).params("type", search + "").params("searchText", keyword + "")
                .params("currentPage", pageNumber + "").params("pageRow", pageSize + "").execute(new JsonCallback<BaseObjectBean<List<PostBean>>>() {
            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<List<PostBean>>> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body().getData());
                }
            }
        });
    }
}
