/*
 * Wraps each given source in a new SourcePermissionRequest.
 */
package com.easy.app;

public class PermissionRequestFactory2 implements PermissionRuntime.RequestFactory {

  @Override
  public PermissionRequest create(com.yanzhenjie.permission.source.c source) {
    return new SourcePermissionRequest(source);
  }
}
