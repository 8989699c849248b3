/*
 * Base OkGo callback that parses a response body with Gson into a BaseObjectBean subtype, accepts
 * it only on the success status, and turns other statuses into HeStatusErrorThrowable. The target
 * type comes from the Type or Class constructor, or else from the subclass's generic argument.
 * Subclasses see every failure as one message through onFailure, which onError chooses.
 */
package com.easy.app;

import android.content.Context;
import android.content.Intent;

import com.easy.he.callback.exception.HeStatusErrorThrowable;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.mvp.base.app.BaseApplication;
import com.easy.mvp.base.model.BaseObjectBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T extends BaseObjectBean> extends AbsCallback<T> {

    private Type beanType;

    private Class<T> beanClass;

    protected abstract void onFailure(String error);

    public JsonCallback() {
    }

    public JsonCallback(Type beanType) {
        this.beanType = beanType;
    }

    public JsonCallback(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws HeStatusErrorThrowable {
        ResponseBody body = response.body();
        if (body == null) throw new NullPointerException("网络错误");
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());

        T data;
        if (beanType != null) {
            data = gson.fromJson(jsonReader, beanType);
        } else if (beanClass != null) {
            data = gson.fromJson(jsonReader, beanClass);
        } else {
            // 从泛型父类取得实际的数据类型
            ParameterizedType paringType = (ParameterizedType) getClass().getGenericSuperclass();
            Type classType = paringType.getActualTypeArguments()[0];
            data = gson.fromJson(jsonReader, classType);
        }
        // 10001 表示成功，10405、10406 表示登录失效
        if (data.getStatus() == 10001) {
            return data;
        } else if (data.getStatus() == 10405 ||
                data.getStatus() == 10406) {
            SoftReference<Context> reference = BaseApplication.contextReference;
            if (reference != null && reference.get() != null) {
                LogUtils.e("token error");
                Intent intent = new Intent(reference.get(), LoginActivity.class);
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                reference.get().startActivity(intent);
            } else {
                LogUtils.e("token successed");
            }
            // Still throws after opening the login screen, so onFailure gets the login-expired
            // message.
            throw new HeStatusErrorThrowable(StringUtils.removeEmpty("登录过期"));
        } else {
            throw new HeStatusErrorThrowable(StringUtils.removeEmpty(data.getMsg()));
        }
    }

    @Override
    public final void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);

        Throwable e = response.getException();
        // A null body's NullPointerException is not a HeStatusErrorThrowable, so it falls into the
        // generic network message branch.
        if (e != null && e instanceof HeStatusErrorThrowable && !StringUtils.isEmpty(e.getMessage())) {
            onFailure(e.getMessage());
        } else {
            onFailure("网络请求错误，请稍后再试");
        }
    }
}
