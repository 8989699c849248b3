/*
 * Checks a permission through the shared request source and reports success at once when it is
 * already held. Otherwise it shows a rationale and hands this executor over as the continuation.
 * execute then queues a bridge request, and cancel reports failure. When the bridge calls back,
 * the permission is checked again and reported as granted or failed.
 */
package com.easy.app;

/**
 * Runs the permission request through the bridge when it is not yet granted.
 */
class PermissionSettingExecutor extends BasePermissionExecutor
        implements com.yanzhenjie.permission.RequestExecutor, com.yanzhenjie.permission.bridge.BridgeRequest.Callback {
    /**
     * Kept as a field so start and onCallback can both read its Context for the permission check.
     */
    private com.yanzhenjie.permission.source.Source requestSource;

    PermissionSettingExecutor(com.yanzhenjie.permission.source.Source requestSource) {
        super(requestSource);
        this.requestSource = requestSource;
    }

    @Override
    public void start() {
        // The rationale is only shown when the permission is not yet granted.
        if (hasPermission(requestSource.getContext()))
            callbackSucceed();
        else
            showRationale(this);
    }

    @Override
    public void execute() {
        com.yanzhenjie.permission.bridge.BridgeRequest request = new com.yanzhenjie.permission.bridge.BridgeRequest(requestSource);
        request.setType(5);
        request.setCallback(this);
        // The request is queued on the shared manager, and the result comes back through
        // onCallback on this executor.
        com.yanzhenjie.permission.bridge.RequestManager.get().add(request);
    }

    @Override
    public void cancel() {
        callbackFailed();
    }

    @Override
    public void onCallback() {
        // The callback carries no result, so a fresh permission check decides between success and
        // failure.
        if (hasPermission(requestSource.getContext()))
            callbackSucceed();
        else
            callbackFailed();
    }
}
