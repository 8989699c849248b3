/*
 * Creates a new PermissionRequest2 bound to the given host on every call.
 */
package com.easy.app;

public class PermissionFactory2 implements PermissionEntry.PermissionCreator {
	@Override
	public PermissionRequest3 create(com.yanzhenjie.permission.source.c host) {
		return new PermissionRequest2(host);
	}
}
