/*
 * Outcomes a post screen is told about: delete, load-more and refresh, each either success or
 * failure.
 */
package com.easy.app;

public interface PostView extends BaseView {
    void deletePostFailed(String str);

    void deletePostSuccessed(String str);

    void loadFail(String str);

    void loadSuccess(Object obj);

    void refreshFail(String str);

    void refreshSuccess(Object obj);
}
