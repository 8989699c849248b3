/*
 * Parses an OkGo HTTP response body with Gson into a BaseObjectBean subtype and rejects any status
 * other than 10001 by throwing HeStatusErrorThrowable. Request errors all end in one abstract
 * showError call. The target type comes from the constructor's Type if given, else from the
 * constructor's Class, else from the subclass's generic argument.
 */
package com.easy.app;

import com.easy.he.callback.exception.HeStatusErrorThrowable;
import com.easy.mvp.base.model.BaseObjectBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class BeanCallback2<T extends BaseObjectBean> extends AbsCallback<T> {
    private Type beanType;
    private Class<T> beanClass;

    public BeanCallback2() {
    }

    protected abstract void showError(String msg);

    @Override
    final public void onError(Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        // This generic fallback message is replaced only by a non-empty message from a
        // HeStatusErrorThrowable, such as the one convertResponse throws.
        String msg = "网络请求错误，请稍后再试";
        if(throwable != null){
            if(throwable instanceof HeStatusErrorThrowable){
                if(!StringUtils.isEmpty(throwable.getMessage()))
                    msg = throwable.getMessage();
            }
        }
        showError(msg);
    }

    public BeanCallback2(Type type) {
        this.beanType = type;
    }

    public BeanCallback2(Class<T> clazz) {
        this.beanClass = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws HeStatusErrorThrowable {
        ResponseBody body = response.body();
        if (null == body) {
            throw new NullPointerException("网络错误");
        }
        T data;

        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if(beanType != null){
            data = gson.fromJson(jsonReader, beanType);
        }else if(beanClass != null){
            data = gson.fromJson(jsonReader, beanClass);
        }else{
            // This path needs a subclass that fixes T, for example an anonymous one; a raw generic
            // superclass is a plain Class, so the cast throws ClassCastException.
            Type type = ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = gson.fromJson(jsonReader, type);
        }
        if (data.getStatus() != 10001) {
            throw new HeStatusErrorThrowable(StringUtils.removeEmpty(data.getMsg()));
        }
        return data;
    }
}
