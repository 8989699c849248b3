/*
 * Sends two GET requests through OkGo: one submits a conflict decision for a case, and one loads a
 * page of conflict records. Each result or failure message goes to the caller's DataCallback. Each
 * request is tagged with its own URL, so it can be cancelled by that tag.
 */
package com.easy.app;

import com.easy.he.bean.ApprovalConflictBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ApprovalConflictModel extends ApprovalConflictRequester {


	@Override
	public void conflict(String conflictIds, String userId, int isExist, String caseId, DataCallback<String> callback) {
		setRequestUrl(UrlConfig.ProcessUrls.editExistUrl);
		String tag = UrlConfig.ProcessUrls.editExistUrl;
		OkGo.<BaseObjectBean<String>>get(UrlConfig.ProcessUrls.editExistUrl)
				.tag(tag)
				.params("conflictIds", conflictIds)
				.params("userId", userId)
				.params("isExist", isExist)
				.params("caseId", caseId)
				.execute(new BeanCallback<BaseObjectBean<String>>() {
					@Override
					protected void onFailure(String msg) {
						if (callback != null) {
							// Every failure here reports type 0, so callers must tell failures
							// apart by the message alone.
							callback.onError(0, msg);
						}
					}

					@Override
					public void onSuccess(Response<BaseObjectBean<String>> response) {
						if (callback != null) {
							// Only the data field of the response envelope is passed on; when the
							// callback is null, the result is dropped.
							callback.onSuccessed(response.body().getData());
						}
					}
				});
	}

	@Override
	public void loadData(String caseId, String userId, int page, int limit, DataCallback<List<ApprovalConflictBean>> callback) {
		// Cancels any pending request with this tag before starting a new page load, so two list
		// loads do not run at once; conflict() does not cancel earlier submissions.
		cancelTag(UrlConfig.ProcessUrls.conflictListUrl);
		setRequestUrl(UrlConfig.ProcessUrls.conflictListUrl);
		String tag = UrlConfig.ProcessUrls.conflictListUrl;
		OkGo.<BaseObjectBean<List<ApprovalConflictBean>>>get(UrlConfig.ProcessUrls.conflictListUrl)
				.tag(tag)
				.params("caseId", caseId)
				.params("userId", userId)
				.params("page", page)
				.params("limit", limit)
				.execute(new BeanCallback<BaseObjectBean<List<ApprovalConflictBean>>>() {
					@Override
					protected void onFailure(String msg) {
						if (callback != null) {
							callback.onError(0, msg);
						}
					}

					@Override
					public void onSuccess(Response<BaseObjectBean<List<ApprovalConflictBean>>> response) {
						if (callback != null) {
							callback.onSuccessed(response.body().getData());
						}
					}
				});
	}
}
