/*
 * Base type whose subclasses must implement a single onDetach hook.
 */
package com.easy.app;

public abstract class  Detachable {
    public abstract  void onDetach();
}
