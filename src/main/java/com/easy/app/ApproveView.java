/*
 * View callbacks for a failed or succeeded approval, each given a message.
 */
package com.easy.app;

public interface ApproveView extends BaseView {
    void approveFailed(String message);

    void approveSucceed(String message);
}
