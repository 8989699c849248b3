/*
 * Looks up each of the reservation screen's views by id in a root view, casts it to the expected
 * type and stores it in the activity's field, then clears those fields again in unbind. The
 * one-argument constructor picks the activity's window decor view as the root and hands off to the
 * two-argument constructor, which does the lookups. The binding keeps the activity only between
 * construction and unbind. Calling unbind a second time throws, because the first call has already
 * dropped the target.
 */
package com.easy.he.ui.app.settings.room;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.ContentDisplayLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class OrderRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private OrderRoomActivity target;

  public OrderRoomActivity_ViewBinding(OrderRoomActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRoomActivity_ViewBinding(OrderRoomActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has a different
    // class; the quoted field name is used only in that error message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.relativeTool, "field 'mRelativeTool'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mFlCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'mFlCurrent'", FrameLayout.class);
    target.mTvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'mTvMyOrder'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
    target.mCdlRoom = Utils.findRequiredViewAsType(source, R.id.cdl_room, "field 'mCdlRoom'", ContentDisplayLayout.class);
    target.mCdlStartTime = Utils.findRequiredViewAsType(source, R.id.cdl_start_time, "field 'mCdlStartTime'", ContentDisplayLayout.class);
    target.mCdlEndTime = Utils.findRequiredViewAsType(source, R.id.cdl_end_time, "field 'mCdlEndTime'", ContentDisplayLayout.class);
    target.mEtPurpose = Utils.findRequiredViewAsType(source, R.id.et_order_purpose, "field 'mEtPurpose'", EditText.class);
    target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    target.mCvOrders = Utils.findRequiredViewAsType(source, R.id.cv_orders, "field 'mCvOrders'", CardView.class);
  }

  @Override
  public void unbind() {
    OrderRoomActivity target = this.target;
    // Fails on a repeated call instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so from this point the binding no longer refers to
    // the activity.
    this.target = null;

    // Nulling every field lets the activity stop referring to views that belong to a layout being
    // torn down.
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.mCalendarLayout = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.mRelativeTool = null;
    target.mIvBack = null;
    target.mFlCurrent = null;
    target.mTvMyOrder = null;
    target.mTvOrder = null;
    target.mIvDismiss = null;
    target.mCdlRoom = null;
    target.mCdlStartTime = null;
    target.mCdlEndTime = null;
    target.mEtPurpose = null;
    target.mLlOrder = null;
    target.mCvOrders = null;
  }
}
