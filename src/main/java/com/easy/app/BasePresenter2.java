package com.easy.app;

/**
 * Presenter contract for a case's contracts: list, delete and download.
 */
public abstract class BasePresenter2 extends ViewBoundPresenter<CaseContractView, ContractModel> {

    public abstract void refresh(String caseId);

    public abstract void delete(String contractId);

    public abstract void download(String url, String fileName, String outPath);
}
