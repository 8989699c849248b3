/*
 * Loads an address book page by page, and separately a mechanism list, through the model from
 * createModel, handing each result list or error message to the view when one is attached. Refresh
 * methods reset the shared pageNumber to the first page and request it. Load-more methods advance
 * the counter and request the new page. Address and organization paging share one counter and the
 * same view callbacks, so the view cannot tell their results apart, and a load-more continues from
 * whichever refresh ran last. The search key is not stored, so callers must pass the same key to
 * refresh and load-more.
 */
package com.easy.app;

import com.easy.he.bean.AddressBookBean;
import com.easy.he.bean.MechanismListBean;
import com.easy.he.global.HeGlobal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddressBookPresenter extends OrganizationModel {

    /**
     * Sent as the page size on every getAddress call and fixed once the presenter is built.
     */
    private int pageSize;
    private int firstPage = 1;
    /**
     * AtomicInteger so the error callbacks can undo an increment with compareAndSet. It is shared
     * by address and organization paging, so refreshing either one resets the position of both.
     */
    private AtomicInteger pageNumber = new AtomicInteger(firstPage);

    public AddressBookPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void loadMechanismList() {
        // The mechanism list is not paged and ignores pageNumber; the success list is passed to
        // the view unchanged.
        getModel().getMechanismList(HeGlobal.getUserId(), "", "", 2, new DataCallback<List<MechanismListBean>>() {
            @Override
            public void onSuccessed(List<MechanismListBean> addressBookBeen) {
                // If no view is attached when the callback runs, the result is dropped and nothing
                // else records it.
                if (getView() != null) {
                    getView().loadMechanismListSucceed(addressBookBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().loadMechanismListFailed(message);
                }
            }
        });
    }

    @Override
    public void refreshAddress(String searchKey) {
        // Reset before the request, so the request asks for page 1 and a following load-more asks
        // for page 2.
        pageNumber.set(this.firstPage);
        // Mode 1 with an empty second argument, unlike the organization calls, which send a user
        // id with mode 2.
        getModel().getAddress(HeGlobal.getUserId(), "", searchKey, 1, pageNumber.get(), pageSize, new DataCallback<List<AddressBookBean>>() {
            @Override
            public void onSuccessed(List<AddressBookBean> addressBookBeen) {
                if (getView() != null) {
                    getView().refreshAddressSucceed(addressBookBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().refreshAddressFailed(message);
                }
            }
        });
    }

    @Override
    public void loadMoreAddress(String searchKey) {
        // The page increments before the request and rolls back if the request fails, so the next
        // call asks for the same page again.
        final int page = pageNumber.incrementAndGet();
        getModel().getAddress(HeGlobal.getUserId(), "", searchKey, 1, page, pageSize, new DataCallback<List<AddressBookBean>>() {
            @Override
            public void onSuccessed(List<AddressBookBean> addressBookBeen) {
                if (getView() != null) {
                    getView().loadMoreAddressSucceed(addressBookBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Rolls back only if the counter still equals this request's page; for example, if
                // requests for pages 2 and 3 are in flight and page 2 fails, the counter is 3, so
                // it is left alone.
                pageNumber.compareAndSet(page, page - 1);
                if (getView() != null) {
                    getView().loadMoreAddressFailed(message);
                }
            }
        });
    }

    @Override
    public void refreshOrganization(String userId, String searchKey) {
        pageNumber.set(this.firstPage);
        // Same request as refreshAddress but with userId and mode 2; results go to the address
        // refresh callbacks.
        getModel().getAddress(HeGlobal.getUserId(), userId, searchKey, 2, pageNumber.get(), pageSize, new DataCallback<List<AddressBookBean>>() {
            @Override
            public void onSuccessed(List<AddressBookBean> addressBookBeen) {
                if (getView() != null) {
                    getView().refreshAddressSucceed(addressBookBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().refreshAddressFailed(message);
                }
            }
        });
    }

    @Override
    public void loadMoreOrganization(String userId, String searchKey) {
        // Rolls the page back on failure, as loadMoreAddress does.
        final int page = pageNumber.incrementAndGet();
        getModel().getAddress(HeGlobal.getUserId(), userId, searchKey, 2, page, pageSize, new DataCallback<List<AddressBookBean>>() {
            @Override
            public void onSuccessed(List<AddressBookBean> addressBookBeen) {
                if (getView() != null) {
                    // Organization pages use the address load-more callbacks.
                    getView().loadMoreAddressSucceed(addressBookBeen);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                pageNumber.compareAndSet(page, page - 1);
                if (getView() != null) {
                    getView().loadMoreAddressFailed(message);
                }
            }
        });
    }

    @Override
    protected AddressBookModel createModel() {
        // Returns an AddressBookModel2 as this presenter's AddressBookModel.
        return new AddressBookModel2();
    }

}
