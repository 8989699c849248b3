/*
 * Supplies a RuntimeOption for requesting runtime permissions.
 */
package com.easy.app;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface RuntimeProvider {
    RuntimeOption runtime();
}
