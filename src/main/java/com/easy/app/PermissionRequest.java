/*
 * Runs one runtime permission request over the com.yanzhenjie.permission bridge. permission stores
 * the list, and start checks which permissions are missing. start then either reports right away,
 * shows a rationale, or sends the missing ones to the bridge. onCallback, reached from start,
 * cancel or the bridge callback, rechecks the whole list in the background and calls
 * callbackSucceed or callbackFailed.
 */
package com.easy.app;

import com.yanzhenjie.permission.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*package*/ class PermissionRequest extends PermissionBase implements com.yanzhenjie.permission.RequestExecutor,
        com.yanzhenjie.permission.bridge.BridgeRequest.Callback {

    /**
     * Two checkers are used: PARSER_RATIONALE decides what to ask for in start, and PARSER_DENIED
     * decides the final outcome in onCallback.
     */
    private static final PermissionChecker2 PARSER_RATIONALE = new StandardParser();
    private static final PermissionChecker2 PARSER_DENIED = new DeniedParser();
    private com.yanzhenjie.permission.source.Source source;
    private List<String> permissions;
    private List<String> deniedPermissions;

    PermissionRequest(com.yanzhenjie.permission.source.Source source) {
        super(source);
        this.source = source;
    }

    @Override
    public void cancel() {
        // Cancelling does not abandon the request: the result is still worked out from the current
        // grant state.
        onCallback();
    }

    @Override
    public void execute() {
        com.yanzhenjie.permission.bridge.BridgeRequest request =
                new com.yanzhenjie.permission.bridge.BridgeRequest(this.source);
        request.setType(2);
        // Only the permissions still denied after start's check go to the bridge, not the full
        // list.
        request.setPermissions(deniedPermissions);
        request.setCallback(this);
        com.yanzhenjie.permission.bridge.RequestManager.get().add(request);
    }

    /**
     * Checks the requested permissions again in the background and reports which were granted or denied.
     */
    @Override
    public void onCallback() {
        new TaskExecutor<List<String>>(source.getContext()) {

            @Override
            protected List<String> doInBackground(Void... params) {
                // Rechecks the full requested list rather than the earlier denied subset, so a
                // grant made in the meantime counts.
                return getDeniedPermissions(PARSER_DENIED, source, permissions);
            }

            @Override
            protected void onFinish(List<String> deniedPermissions) {
                if (deniedPermissions.isEmpty()) {
                    callbackSucceed(permissions);
                } else {
                    callbackFailed(deniedPermissions);
                }
            }
        }.execute();
    }

    @Override
    public RuntimeRequest permission(String... permissions) {
        // Each call replaces the previous list instead of adding to it.
        this.permissions = new ArrayList<>();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    @Override
    public void start() {
        permissions = PermissionBase.filterPermissions(permissions);
        deniedPermissions = PermissionBase.getDeniedPermissions(PARSER_RATIONALE, source, permissions);
        // Nothing is missing, so the bridge is skipped and onCallback reports the result.
        if (deniedPermissions.size() <= 0) {
            onCallback();
        } else {
            List<String> deniedRationalePermissions =
                    PermissionBase.getRationalePermissions(source, deniedPermissions);
            // When at least one missing permission needs a rationale, this object is handed over
            // as the executor, so the rationale UI later calls execute or cancel.
            if (deniedRationalePermissions.size() > 0) {
                showRationale(deniedRationalePermissions, this);
            } else {
                execute();
            }
        }
    }

    @Override
    public RuntimeRequest permission(String[]... permissions) {
        // Flattens the groups into one list in the given order; duplicates across groups are kept
        // until start filters the list.
        this.permissions = new ArrayList<>();
        for (String[] permissionArray : permissions) {
            this.permissions.addAll(Arrays.asList(permissionArray));
        }
        return this;
    }
}
