package com.easy.app;

/**
 * Whether the conflict step of a case is completely handled.
 */
public interface CaseCheckView extends BaseView {

    void checkFailed(String msg);

    void end();

    void notEnd();
}
