/*
 * Holds the shared callback state for a permission request. Subclasses implement start and call
 * the final helpers to fire the granted or denied action or to show the rationale. The fluent
 * setters let callers register these listeners in a chain.
 */
package com.easy.app;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

abstract class PermissionRequestBase implements PermissionRequest3 {

    private Source requestExecutorSource;
    /**
     * By default the rationale step shows nothing and continues the request at once through the
     * executor.
     */
    private Rationale<Void> rationaleListener = new Rationale<Void>() {
        @Override
        public void showRationale(Context context, Void data, RequestExecutor executor) {
            executor.execute();
        }
    };
    private Action<Void> grantedAction;
    private Action<Void> deniedAction;


    PermissionRequestBase(Source requestExecutorSource) {
        this.requestExecutorSource = requestExecutorSource;
    }

    /**
     * 运行拒绝的回调
     */
    final void runDeniedAction() {
        if (deniedAction != null) {
            // Void actions receive null as their data.
            deniedAction.onAction(null);
        }
    }

    /**
     * 运行授权的回调
     */
    final void runGrantedAction() {
        if (grantedAction != null) {
            grantedAction.onAction(null);
        }
    }

    /**
     * 显示请求权限的理由
     */
    final void showRationale2(RequestExecutor executor) {
        // The context comes from the source given at construction; the rationale gets no data,
        // only the executor.
        rationaleListener.showRationale(requestExecutorSource.getContext(), null, executor);
    }


    public abstract void start();

    /**
     * 设置权限被拒绝时的回调。
     */
    public final PermissionRequest3 onDenied(Action<Void> listener) {
        this.deniedAction = listener;
        return this;
    }

    /**
     * 设置权限被授予时的回调。
     */
    public final PermissionRequest3 onGranted(Action<Void> listener) {
        this.grantedAction = listener;
        return this;
    }

    /**
     * 设置权限请求理由的说明监听器。
     */
    public final PermissionRequest3 rationale(Rationale<Void> listener) {
        this.rationaleListener = listener;
        return this;
    }
}
