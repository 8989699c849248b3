package com.easy.app;

/**
 * What every presenter's view is.
 */
public interface BaseView {
}
