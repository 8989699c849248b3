/*
 * Abstract case-list presenter contract with refresh and load-more pairs, one keyed by our id and
 * one by goto id.
 */
package com.easy.app;

public abstract class CaseListPresenter3 extends BaseDataModel<ListView5, CaseListModel> {

    public abstract void refreshByOur(String ourId, String lawyerId);

    public abstract void loadMoreByOur(String ourId, String lawyerId);

    public abstract void refreshByLawyer(String gotoId, String lawyerId);

    public abstract void loadMoreByLawyer(String gotoId, String lawyerId);
}
