/*
 * Declares the contract for loading address book entries and mechanism lists; concrete subclasses
 * make the requests and return each list through a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.AddressBookBean;
import com.easy.he.bean.MechanismListBean;

import java.util.List;

public abstract class AddressBookModel extends ApprovalModelBase {

    public abstract void getAddress(String mechanismId, String roleId, String userId, int type, int limit, int page, DataCallback<List<AddressBookBean>> callback);

    public abstract void getMechanismList(String userId, String mechanismId, String mechanismPid, int state, DataCallback<List<MechanismListBean>> callback);
}
