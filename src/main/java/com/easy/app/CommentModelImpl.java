/*
 * Implements the recruitment and tender comment calls on two private helpers: a GET that pages a
 * comment list and a POST used both to add and to delete. Each public method only picks the URL
 * and the name of its id parameter: recruitId, tenderingId or commentId. Both helpers cancel any
 * request still running under the same URL, tag the new one with it, and skip the callback when it
 * is null.
 */
package com.easy.app;

import com.easy.he.bean.NewCommentBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Recruit and tender comments on the recruit/ and tendering/ endpoints.
 */
public class CommentModelImpl extends CommentModel2 {

    @Override
    public void getRecruitCommentList(String userId, String recruitId, int page, int pageRow, DataCallback<List<NewCommentBean>> callback) {
        // The id is sent under the name given as idName, so recruitment lists send recruitId and
        // tender lists send tenderingId.
        getCommentList(UrlConfig.PostUrls.recruitCommentListUrl, "recruitId", userId, recruitId, page, pageRow, callback);
    }

    @Override
    public void getTenderCommentList(String userId, String tenderingId, int page, int pageRow, DataCallback<List<NewCommentBean>> callback) {
        getCommentList(UrlConfig.PostUrls.tenderingCommentListUrl, "tenderingId", userId, tenderingId, page, pageRow, callback);
    }

    @Override
    public void addTrickComment(String userId, String recruitId, String content, DataCallback<String> callback) {
        send(UrlConfig.PostUrls.recruitAddCommentUrl, userId, "recruitId", recruitId, content, callback);
    }

    @Override
    public void addTenderComment(String userId, String tenderingId, String content, DataCallback<String> callback) {
        send(UrlConfig.PostUrls.tenderingAddCommentUrl, userId, "tenderingId", tenderingId, content, callback);
    }

    @Override
    public void deleteTrickComment(String userId, String commentId, DataCallback<String> callback) {
        // Delete reuses send with null content, so only userId and commentId are posted.
        send(UrlConfig.PostUrls.recruitDelCommentUrl, userId, "commentId", commentId, null, callback);
    }

    @Override
    public void deleteTenderComment(String userId, String commentId, DataCallback<String> callback) {
        send(UrlConfig.PostUrls.tenderingDelCommentUrl, userId, "commentId", commentId, null, callback);
    }

    private void getCommentList(String url, String idName, String userId, String id, int page, int pageRow,
                                final DataCallback<List<NewCommentBean>> callback) {
        cancelRequest(url);
        // pageRow is sent as the "limit" parameter.
        OkGo.<BaseObjectBean<List<NewCommentBean>>>get(url).tag(url)
                .params("userId", userId)
                .params(idName, id)
                .params("page", page)
                .params("limit", pageRow)
                .execute(new JsonCallback<BaseObjectBean<List<NewCommentBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<NewCommentBean>>> response) {
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (callback != null) {
                            callback.onError(0, msg);
                        }
                    }
                });
    }

    private void send(String url, String userId, String idName, String id, String content, final DataCallback<String> callback) {
        // checkUrl cancels the earlier request on this URL, just as cancelRequest does in
        // getCommentList.
        checkUrl(url);
        PostRequest<BaseObjectBean<String>> request = OkGo.<BaseObjectBean<String>>post(url).tag(url)
                .params("userId", userId)
                .params(idName, id);
        // Only add calls carry text, which goes out under the name "comment".
        if (content != null) {
            request.params("comment", content);
        }
        // execute runs after the optional comment parameter is set, so every parameter is in place
        // before the request is sent.
        request.execute(new JsonCallback<BaseObjectBean<String>>() {
            @Override
            public void onSuccess(Response<BaseObjectBean<String>> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body().getData());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }
        });
    }
}
