/*
 * Base for a permission request configured fluently. onGranted, onDenied and rationale store
 * callbacks and return this, while subclasses implement start and call notifyGranted, notifyDenied
 * or showRationale3 as the request proceeds.
 */
package com.easy.app;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

abstract class PermissionRequest4 implements GrantRequest {
    private Action<Void> deniedAction;
    private Action<Void> grantedAction;
    /**
     * The default rationale shows nothing and immediately lets the executor continue the request.
     */
    private Rationale<Void> rationaleAction = new Rationale<Void>() {
        @Override
        public void showRationale(Context context, Void data, RequestExecutor executor) {
            executor.execute();
        }
    };
    private Source source;

    PermissionRequest4(Source source) {
        this.source = source;
    }

    public abstract void start();

    /**
     * Does nothing when no denied action was set; otherwise the action receives null as its Void
     * data.
     */
    final void notifyDenied() {
        Action<Void> action = this.deniedAction;
        if (action != null) {
            action.onAction(null);
        }
    }

    final void notifyGranted() {
        Action<Void> action = this.grantedAction;
        if (action != null) {
            action.onAction(null);
        }
    }

    public final GrantRequest onDenied(Action<Void> action) {
        this.deniedAction = action;
        return this;
    }

    public final GrantRequest onGranted(Action<Void> action) {
        this.grantedAction = action;
        return this;
    }

    public final GrantRequest rationale(Rationale<Void> rationale) {
        this.rationaleAction = rationale;
        return this;
    }

    /**
     * Runs the current rationale with the source's context and null data, and the rationale
     * resumes the request through the executor.
     */
    final void showRationale3(RequestExecutor executor) {
        this.rationaleAction.showRationale(this.source.getContext(), null, executor);
    }
}
