/*
 * Fetches a day's room appointments and a year's appointment times from the server with OkGo POST
 * requests. Both methods follow the same steps. They call beforeRequest with the endpoint URL,
 * then post userId and timestamp as form parameters, tagged with that same URL. The parsed
 * response body goes to the DataCallback on success, and the error message goes to it with code 0
 * on failure. The callback may be null, and in that case the result is simply discarded.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OrderRoomModel extends OrderRoomModel2{
    @Override
    public void getOrderRoomByDay(String userId, long timestamp, final DataCallback<BaseObjectBean<List<OrderRoomBean>>> callback) {
        // Runs before the post with the same URL that becomes the request tag, which lets OkGo
        // find or cancel this request by that URL.
        beforeRequest(UrlConfig.AppointUrls.appointmentDayListUrl);
        // The timestamp is sent as its decimal string, so 1234L is posted as "1234".
        OkGo.<BaseObjectBean<List<OrderRoomBean>>>post(UrlConfig.AppointUrls.appointmentDayListUrl)
                .tag(UrlConfig.AppointUrls.appointmentDayListUrl)
                .params("userId", userId)
                .params("timestamp", String.valueOf(timestamp))
                .execute(new BeanCallback<BaseObjectBean<List<OrderRoomBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<OrderRoomBean>>> response) {
                        if (callback != null) {
                            callback.onSuccessed(response.body());
                        }
                    }

                    @Override
                    protected void onFailure(String errmsg) {
                        if (callback != null) {
                            // The failure path gets only a message, so the code is always 0.
                            callback.onError(0, errmsg);
                        }
                    }
                });
    }

    @Override
    public void getOrderTimeByYear(String userId, long timestamp, final DataCallback<BaseObjectBean<List<Long>>> callback) {
        // Same steps as the day query, but the body holds a list of Long values.
        beforeRequest(UrlConfig.AppointUrls.appointmentTimeListUrl);
        OkGo.<BaseObjectBean<List<Long>>>post(UrlConfig.AppointUrls.appointmentTimeListUrl)
                .tag(UrlConfig.AppointUrls.appointmentTimeListUrl)
                .params("userId", userId)
                .params("timestamp", String.valueOf(timestamp))
                .execute(new BeanCallback<BaseObjectBean<List<Long>>>() {

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<Long>>> response) {
                        if (callback != null) {
                            callback.onSuccessed(response.body());
                        }
                    }

                    @Override
                    protected void onFailure(String errmsg) {
                        if (callback != null) {
                            callback.onError(0, errmsg);
                        }
                    }
                });
    }
}
