/*
 * Abstract presenter contract for a lawyer's trick list: refresh, load more, and appoint or cancel
 * by trick id.
 */
package com.easy.app;

public abstract class TrickPresenter extends BaseDataModel<RequestView, AppointmentModel> {

    public abstract void refreshTrickList(String lawyerId);

    public abstract void loadMoreTrickList(String lawyerId);

    public abstract void appoint(String trickId);

    public abstract void cancelAppoint(String trickId);
}
