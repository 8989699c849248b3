/*
 * Sends appointment requests through OkGo: one removes an appointment, and the other fetches the
 * user's appointment list by timestamp and page size. Each call records its URL with addTag, sets
 * the same URL as the request tag, and passes the whole parsed BaseObjectBean, not just its data,
 * to the optional callback; failures use code 0.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class OrderModel extends OrderModelBase {

    @Override
    public void removeAppointment(String userId, String appointmentId, final DataCallback<BaseObjectBean<String>> callback) {
        addTag(UrlConfig.AppointUrls.removeAppointmentUrl);
        PostRequest<BaseObjectBean<String>> request = OkGo.<BaseObjectBean<String>>post(UrlConfig.AppointUrls.removeAppointmentUrl).tag(UrlConfig.AppointUrls.removeAppointmentUrl);
        // appointmentId + "" turns a null id into the text "null" instead of leaving out the
        // parameter.
        request.params("userId", userId).params("appointId", appointmentId + "").execute(new JsonCallback<BaseObjectBean<String>>() {
            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<String>> response) {
                if (callback != null) {
                    // The full body is passed on, unlike ContractModel2, which hands over only
                    // getData().
                    callback.onSuccessed(response.body());
                }
            }
        });
    }


    @Override
    public void getOrderRoom(String userId, long timestamp, int pageSize, final DataCallback<BaseObjectBean<List<OrderRoomBean>>> callback) {
        addTag(UrlConfig.AppointUrls.myAppointmentListUrl);
        PostRequest<BaseObjectBean<List<OrderRoomBean>>> request = OkGo.<BaseObjectBean<List<OrderRoomBean>>>post(UrlConfig.AppointUrls.myAppointmentListUrl).tag(UrlConfig.AppointUrls.myAppointmentListUrl);
        // Paging goes by timestamp and row count rather than by page number; both numbers are sent
        // as strings.
        request.params("userId", userId).params("row", pageSize + "").params("timestamp", timestamp + "")
                .execute(new JsonCallback<BaseObjectBean<List<OrderRoomBean>>>() {

            @Override
            protected void onFailure(String msg) {
                if (callback != null) {
                    callback.onError(0, msg);
                }
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<List<OrderRoomBean>>> response) {
                if (callback != null) {
                    callback.onSuccessed(response.body());
                }
            }
        });
    }

}
