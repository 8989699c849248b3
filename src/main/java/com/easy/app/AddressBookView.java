/*
 * Callbacks for an address book screen: loading the mechanism list, and refreshing or paging
 * address entries, each with a success carrying data and a failure carrying a message.
 */
package com.easy.app;

import com.easy.he.bean.AddressBookBean;
import com.easy.he.bean.MechanismListBean;

import java.util.List;

public interface AddressBookView extends BaseView {
    void loadMechanismListSucceed(List<MechanismListBean> data);

    void loadMechanismListFailed(String msg);

    void refreshAddressSucceed(List<AddressBookBean> data);

    void refreshAddressFailed(String msg);

    void loadMoreAddressSucceed(List<AddressBookBean> data);

    void loadMoreAddressFailed(String msg);
}
