package com.easy.he.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.TimeUtils;
import com.easy.he.bean.OrderRoomBean;

public class MyOrderRoomAdapter extends BaseQuickAdapter<OrderRoomBean, BaseViewHolder> {
    public MyOrderRoomAdapter() {
        // A null list starts the adapter with empty data.
        super(2131493009, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRoomBean orderRoomBean) {
        baseViewHolder.setText(2131297052, orderRoomBean.getPlaceName());
        baseViewHolder.setText(2131297053, "用途: " + orderRoomBean.getContent());
        baseViewHolder.setText(2131297084, "开始时间: " + TimeUtils.milliseconds2String(orderRoomBean.getBeginTime(), TimeUtils.DATE_FORMAT));
        baseViewHolder.setText(2131297080, "结束间时: " + TimeUtils.milliseconds2String(orderRoomBean.getEndTime(), TimeUtils.DATE_FORMAT));
        // 1 pending and 3 approved-with-changed-time share one color. 4, 5 and any other code
        // share another. Only 2 has its own color.
        switch (orderRoomBean.getStatus()) {
            case 1:
                baseViewHolder.setText(2131297054, "正在预约");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131099911));
                break;
            case 2:
                baseViewHolder.setText(2131297054, "预约成功");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131099889));
                break;
            case 3:
                baseViewHolder.setText(2131297054, "预约成功,但时间被调整");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131099911));
                break;
            case 4:
                baseViewHolder.setText(2131297054, "预约失败");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131100176));
                break;
            case 5:
                baseViewHolder.setText(2131297054, "确认未使用");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131100176));
                break;
            default:
                baseViewHolder.setText(2131297054, "状态未知");
                baseViewHolder.setTextColor(2131297054, ContextCompat.getColor(baseViewHolder.itemView.getContext(), 2131100176));
                break;
        }
        // The action view's tap goes to the adapter's item-child click listener.
        baseViewHolder.addOnClickListener(2131296960);
    }
}
