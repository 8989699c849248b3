/*
 * Builds a new PermissionRequestImpl around each source passed to create.
 */
package com.easy.app;

public class PermissionFactory implements com.yanzhenjie.permission.c.b {
    @Override
    public PermissionRequest create(com.yanzhenjie.permission.source.c source) {

        return new PermissionRequestImpl(source);
    }
}
