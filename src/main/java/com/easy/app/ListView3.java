/*
 * View callbacks for loading or refreshing a list and for removing an appointment, reporting data
 * or an error message.
 */
package com.easy.app;

public interface ListView3 extends BaseView {
    void loadFail(String message);

    void loadSuccess(Object data);

    void refreshFail(String message);

    void refreshSuccess(Object data);

    void removeAppointmentFailed(String message);

    void removeAppointmentSuccessed(String message);
}
