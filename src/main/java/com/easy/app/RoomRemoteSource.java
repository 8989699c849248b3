/*
 * Sends room requests to the appointment endpoints as OkGo POSTs and forwards the results to a
 * DataCallback. Each method records its URL with setUrl and tags the request with that URL. Unlike
 * the case-list source, the whole BaseObjectBean wrapper is passed on, so callers unwrap the data
 * themselves. A null callback discards the outcome.
 */
package com.easy.app;

import com.easy.he.bean.OrderRoomBean;
import com.easy.he.bean.RoomBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.he.global.UrlConfig.AppointUrls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RoomRemoteSource extends RoomDataSource {
    @Override
    public void getRooms(String userId, DataCallback<BaseObjectBean<List<RoomBean>>> callback) {
        setUrl(AppointUrls.workplaceListUrl);
        // Lists rooms for the given user, and userId is the only parameter sent.
        OkGo.<BaseObjectBean<List<RoomBean>>>post(AppointUrls.workplaceListUrl)
                .tag(AppointUrls.workplaceListUrl)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<List<RoomBean>>>() {
                    @Override
                    protected void onFailure(String errMsg) {
                        if (callback != null) {
                            // Failures always carry code 0 with the message JsonCallback supplies.
                            callback.onError(0, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<RoomBean>>> response) {
                        if (callback != null) {
                            // The full body is forwarded, not getData(), so the caller sees the
                            // wrapper around the list.
                            callback.onSuccessed(response.body());
                        }
                    }
                });
    }

    @Override
    public void order(String userId, String roomNo, long beginTime, long endTime, String content, DataCallback<BaseObjectBean<OrderRoomBean>> callback) {
        setUrl(AppointUrls.appointmentUrl);
        // roomNo is sent as placeId. The begin and end times are turned into strings by
        // concatenation, so 1500L is sent as "1500", in whatever unit the caller used.
        OkGo.<BaseObjectBean<OrderRoomBean>>post(AppointUrls.appointmentUrl)
                .tag(AppointUrls.appointmentUrl)
                .params("userId", userId)
                .params("placeId", roomNo)
                .params("beginTime", beginTime + "")
                .params("endTime", endTime + "")
                .params("content", content)
                .execute(new JsonCallback<BaseObjectBean<OrderRoomBean>>() {
                    @Override
                    protected void onFailure(String errMsg) {
                        if (callback != null) {
                            callback.onError(0, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<OrderRoomBean>> response) {
                        if (callback != null) {
                            // As in getRooms, the caller receives the wrapper object and must read
                            // the order data from it.
                            callback.onSuccessed(response.body());
                        }
                    }

                });
    }
}
