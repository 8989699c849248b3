/*
 * Binds room bookings into item_appointment_bar_view rows. Each row gets an alternating
 * background, the booker's name, the place, and a booked time range.
 */
package com.easy.he.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.OrderRoomBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RoomAdapter extends BaseQuickAdapter<OrderRoomBean, BaseViewHolder> {
    public RoomAdapter() {
        super(R.layout.item_appointment_bar_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRoomBean item) {
        //隔行背景颜色
        if (item.getPosition() % 2 == 0) {
            // The stripe is chosen from the position stored on the item, not the adapter position:
            // even values are white, odd values use color_cc.
            helper.setBackgroundColor(R.id.ll_appointment_box, ContextCompat.getColor(helper.itemView.getContext(), com.luck.picture.lib.R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_appointment_box, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_cc));
        }

        helper.setText(R.id.tv_appointmen,"预约人:"+item.getAppointmenUser().getUserName());
        helper.setText(R.id.tv_place,"场  所:"+item.getPlaceName());
        // The start time is shown as full date and time, the end only as hours and minutes, giving
        // a range like "yyyy-MM-dd HH:mm~HH:mm". Both formats follow the device locale.
        helper.setText(R.id.tv_appointment_time,"预约时段:"+ TimeUtils.milliseconds2String(item.getBeginTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault())) + "~" + TimeUtils.milliseconds2String(item.getEndTime(), new SimpleDateFormat("HH:mm",Locale.getDefault())));
    }
}
