/*
 * Callback that receives an untyped object when something is dismissed.
 */
package com.easy.app;

public interface DismissListener {
	void onDismiss(Object object);
}
