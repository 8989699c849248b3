/*
 * Binds one room booking per row: place name, purpose, start and end times formatted by TimeUtils,
 * and a status label whose text and color follow the numeric status. The remove button's tap is
 * registered on every row for the adapter's child-click listener, whatever the status.
 */
package com.easy.he.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.OrderRoomBean;

public class MyOrderRoomAdapter extends BaseQuickAdapter<OrderRoomBean, BaseViewHolder> {
    public MyOrderRoomAdapter() {
        // Null is passed as the initial list, so rows come only from data supplied to the adapter
        // later.
        super(R.layout.item_order_room, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRoomBean orderRoomBean) {
        baseViewHolder.setText(R.id.tv_room_name, orderRoomBean.getPlaceName());
        baseViewHolder.setText(R.id.tv_room_purpose, "用途: " + orderRoomBean.getContent());
        baseViewHolder.setText(R.id.tv_time_start, "开始时间: " + TimeUtils.milliseconds2String(orderRoomBean.getBeginTime(), TimeUtils.DATE_FORMAT));
        baseViewHolder.setText(R.id.tv_time_end, "结束间时: " + TimeUtils.milliseconds2String(orderRoomBean.getEndTime(), TimeUtils.DATE_FORMAT));
        // Status 1 reads as booking in progress and 3 as booked with an adjusted time, both in
        // light orange. Status 2 reads as booked, in green. Status 4 (failed), 5 (confirmed
        // unused) and any other value (shown as unknown) are all gray.
        switch (orderRoomBean.getStatus()) {
            case 1:
                baseViewHolder.setText(R.id.tv_room_status, "正在预约");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.light_orange));
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_room_status, "预约成功");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.green));
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_room_status, "预约成功,但时间被调整");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.light_orange));
                break;
            case 4:
                baseViewHolder.setText(R.id.tv_room_status, "预约失败");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.text_color_999));
                break;
            case 5:
                baseViewHolder.setText(R.id.tv_room_status, "确认未使用");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.text_color_999));
                break;
            default:
                baseViewHolder.setText(R.id.tv_room_status, "状态未知");
                baseViewHolder.setTextColor(R.id.tv_room_status, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.text_color_999));
                break;
        }
        baseViewHolder.addOnClickListener(R.id.tv_order_remove);
    }
}
