/*
 * Runs the notification permission flow: start grants at once when the source can already notify,
 * otherwise shows a rationale that calls back execute or cancel; execute sends a bridge request,
 * and onCallback decides the outcome.
 */
package com.easy.app;

import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;
import com.yanzhenjie.permission.source.Source;

/**
 * 通知权限
 */
class PermissionRequest2 extends PermissionRequestBase implements RequestExecutor, BridgeRequest.Callback {
    private Source source;


    PermissionRequest2(Source source) {
        super(source);
        this.source = source;
    }


    @Override
    public void start() {
        if (source.canNotify()) {
            runGrantedAction();
        } else {
            showRationale2(this);
        }
    }

    @Override
    public void cancel() {
        runDeniedAction();
    }

    @Override
    public void execute() {
        BridgeRequest request = new BridgeRequest(source);
        request.setType(1);
        request.setCallback(this);
        RequestManager.get().add(request);
    }

    @Override
    public void onCallback() {
        // The state is read again after the bridge returns, since the user may or may not have
        // enabled notifications.
        if (source.canNotify()) {
            runGrantedAction();
        } else {
            runDeniedAction();
        }
    }
}
