/*
 * Abstract model with one call that loads a list of tender info beans through a callback.
 */
package com.easy.app;

import com.easy.he.bean.TenderInfoBean;

import java.util.List;

public abstract class TenderInfoModel2 extends ApprovalModelBase {

    public abstract void getTenderInfo(String userId,int isParsing,int type,String contractId,DataCallback<List<TenderInfoBean>> callback);
}
