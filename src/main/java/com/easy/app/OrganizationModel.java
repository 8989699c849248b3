/*
 * Abstract data model for AddressBookView and AddressBookModel, declaring mechanism-list loading
 * plus refresh and load-more for addresses and organizations.
 */
package com.easy.app;

public abstract class OrganizationModel extends BaseDataModel<AddressBookView, AddressBookModel> {

    public abstract void loadMechanismList();

    public abstract void loadMoreAddress(String id);

    public abstract void loadMoreOrganization(String id, String userName);

    public abstract void refreshAddress(String id);

    public abstract void refreshOrganization(String id, String userName);
}
