/*
 * View callbacks for the outcome of an XG delete; neither carries any data.
 */
package com.easy.app;

public interface  XgDeleteView extends BaseView {
    void deleteXGSuccessed();
    void deleteXGFailed();
}
