/*
 * Abstract base on ApprovalModelBase; subclasses fetch a PostBean list for deviceSn, type and
 * times, and deliver it wrapped in BaseObjectBean through the callback.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public abstract class
PostPresenter extends ApprovalModelBase {

    public abstract void loadResponse(String deviceSn, int type, long times,DataCallback<BaseObjectBean<List<PostBean>>> callback);

}
