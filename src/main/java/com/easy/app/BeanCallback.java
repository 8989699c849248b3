package com.easy.app;

import com.easy.mvp.base.model.BaseObjectBean;

/**
 * The name the screens use for JsonCallback.
 */
public abstract class BeanCallback<T extends BaseObjectBean> extends JsonCallback<T> {
}
