package com.easy.app;

/**
 * Subclasses send a pass or not-pass decision for the same id and confirmInfo.
 */
public abstract class ApprovePresenter extends ViewBoundPresenter<ApproveView, ApproveModel>{

    /**
     * 审核通过
     * @param id
     * @param confirmInfo
     */
    public abstract void approvePass(String id, String confirmInfo);

    /**
     * 审核不通过
     * @param id
     * @param confirmInfo
     */
    public abstract void approveNotPass(String id, String confirmInfo);

}
