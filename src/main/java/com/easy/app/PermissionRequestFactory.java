/*
 * Creates the notification request for a Source as a PermissionRequest.
 */
package com.easy.app;

import com.yanzhenjie.permission.source.Source;

public class PermissionRequestFactory implements NotificationPermission.RequestFactory {

    @Override
    public NotificationRequest create(Source source) {
        return new PermissionRequest(source);
    }
}
