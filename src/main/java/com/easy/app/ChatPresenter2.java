/*
 * Loads chat messages through a ChatPresenterImpl model and reports the list or the error message
 * to the attached ListView.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;

import java.util.List;

/**
 * 获取消息
 */
public class ChatPresenter2 extends ListRefreshModel {

	@Override
	protected ChatPresenter createModel() {
		return new ChatPresenterImpl();
	}

	@Override
	public void refreshListData(String id, String token) {//获取聊天数据
		((ChatPresenter) getModel()).loadResponse(id, token, new DataCallback<List<ChatBean>>() {
			@Override
			public void onSuccessed(List<ChatBean> result) {
				// The view may have detached before the load finishes, and results are then
				// dropped.
				if (getView() != null) {
					((ListView) getView()).refreshSuccess(result);
				}
			}

			@Override
			public void onError(int code, String errorMsg) {
				if (getView() != null) {
					((ListView) getView()).refreshFail(errorMsg);
				}
			}
		});
	}
}
