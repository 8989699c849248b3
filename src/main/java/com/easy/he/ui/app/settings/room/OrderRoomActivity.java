/*
 * Runs a meeting-room booking screen: a calendar marks the days that have bookings in the shown
 * year, a list shows the bookings of the selected day, and a slide-in panel collects a room, a
 * start and end time and a purpose. Two presenters are attached to this activity as their view.
 * RoomPresenter fetches rooms and submits bookings, answering through
 * getRoomSuccessed/getRoomFailed and orderSuccessed/orderFailed. OrderRoomPresenter2 loads year
 * marks and day lists, answering through getOrderTimeByYear* and getOrderRoomByDay*. The pickers
 * fill the shared fields startTime, endTime and selectedRoom, and the submit click reads them.
 * initViews and the calendar callbacks use calendarPresenter and roomAdapter, so initAdapter and
 * initRecyclerView must run before any of them.
 */
package com.easy.he.ui.app.settings.room;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.LogUtils;
import com.easy.app.OrderRoomPresenter2;
import com.easy.app.OrderRoomView;
import com.easy.app.OrderRoomView2;
import com.easy.app.R;
import com.easy.app.RoomPresenter;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.RoomAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.OrderRoomBean;
import com.easy.he.bean.RoomBean;
import com.easy.he.global.HeGlobal;
import com.easy.view.ContentDisplayLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderRoomActivity extends BaseCActivity implements OrderRoomView, CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnDateLongClickListener, OrderRoomView2 {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.fl_current)
    FrameLayout mFlCurrent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.relativeTool)
    RelativeLayout mRelativeTool;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
    @BindView(R.id.et_order_purpose)
    EditText mEtPurpose;
    @BindView(R.id.cv_orders)
    CardView mCvOrders;
    @BindView(R.id.cdl_start_time)
    ContentDisplayLayout mCdlStartTime;
    @BindView(R.id.cdl_end_time)
    ContentDisplayLayout mCdlEndTime;
    @BindView(R.id.cdl_room)
    ContentDisplayLayout mCdlRoom;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_my_order)
    TextView mTvMyOrder;

    /**
     * Year handed to showYearSelectLayout; set from the calendar's current year in
     * initRecyclerView and from each selected date.
     */
    private int currentYear;
    private RoomAdapter roomAdapter;
    private MaterialDialog orderLoadingDialog;
    private RoomPresenter orderPresenter;
    private OrderRoomPresenter2 calendarPresenter;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private OptionsPickerView<RoomBean> roomPicker;
    /**
     * Epoch milliseconds of the form's start; initAdapter sets it to now, and both picker
     * callbacks may overwrite it.
     */
    private long startTime;
    /**
     * Epoch milliseconds of the form's end; starts equal to startTime, so a submit fails until one
     * of the times is changed.
     */
    private long endTime;
    /**
     * Stays null until a room is picked, and the submit click refuses to send a booking while it
     * is null.
     */
    private RoomBean selectedRoom;
    private MaterialDialog roomLoadingDialog;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_room2;
    }

    /**
     * Built on each call, so the picker shows the latest rooms list, and the listener's
     * rooms.get(options1) indexes that same list.
     */
    private OptionsPickerView<RoomBean> getRoomPicker(final List<RoomBean> rooms, OptionsPickerView.OnOptionsSelectListener optionsListener) {
        roomPicker = new OptionsPickerView.Builder(getActivity(), optionsListener).setTitleText("选择房间").build();
        roomPicker.setPicker(rooms);
        return roomPicker;
    }

    /**
     * Built on first use and then reused, so show and dismiss act on one instance; it cannot be
     * cancelled, so only getRoomSuccessed or getRoomFailed closes it.
     */
    private MaterialDialog getRoomLoadingDialog() {
        if (roomLoadingDialog != null) {
            return roomLoadingDialog;
        }
        roomLoadingDialog = new MaterialDialog.Builder(getActivity())
                .title("获取会议室数据")
                .content("获取中...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .build();
        return roomLoadingDialog;
    }

    /**
     * The picker is built only on the first call, so currentTimeMills sets only its first shown
     * date, and later calls return the cached picker with the first listener; the listener passed
     * later is equivalent because it writes the same fields. The six flags choose which wheels the
     * picker shows.
     */
    protected TimePickerView getStartTimePicker(long currentTimeMills, TimePickerView.OnTimeSelectListener mOnTimeSelectListener) {
        if (startTimePicker == null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(currentTimeMills);

            startTimePicker = new TimePickerView.Builder(getActivity(), mOnTimeSelectListener)
                    .setType(new boolean[]{false, true, true, true, true, false})
                    .setDate(c)// 设置起始时间
                    .setTitleText("选择开始时间")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(false)// 是否循环滚动
                    .build();
        }
        return startTimePicker;
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFlCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the calendar collapsed, only the year selector opens and the header keeps
                // its text.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(currentYear);
                    return;
                }
                // When expanded, the lunar and year labels are hidden and the month-day label
                // shows the year; onDateSelected makes the labels visible again.
                mCalendarView.showYearSelectLayout(currentYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(currentYear));
            }
        });

        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateLongClickListener(this, false);
        mTvMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyOrderRoomActivity.class));
            }
        });
        // Any tap on the panel layout closes it, as the dismiss icon does.
        mLlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlOrder.setVisibility(View.GONE);
            }
        });
        mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlOrder.setVisibility(View.VISIBLE);
            }
        });
        mIvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlOrder.setVisibility(View.GONE);
            }
        });
        mCvOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: room, start text, end text, equal times, purpose. The first
                // failure shows a toast and stops. Only equality is tested here, because the
                // picker callbacks already keep start and end on the same day with start not after
                // end. Example: both at 10:00 gives the "cannot be the same" toast.
                String startDate = mCdlStartTime.getContent();
                String endDate = mCdlEndTime.getContent();
                if (selectedRoom == null) {
                    ToastUtils.makeText("请选择房间");
                    return;
                }
                if (StringUtils.isEmpty(startDate)) {
                    ToastUtils.makeText("请选择开始时间");
                    return;
                }
                if (StringUtils.isEmpty(endDate)) {
                    ToastUtils.makeText("请选择结束时间");
                    return;
                }
                if (startTime - endTime == 0) {
                    ToastUtils.makeText("开始和结束时间不能相同");
                    return;
                }
                String purpose = mEtPurpose.getText().toString();
                if (StringUtils.isEmpty(purpose)) {
                    ToastUtils.makeText("请输入用途");
                    return;
                }
                // The dialog is closed again in orderSuccessed or orderFailed.
                getOrderLoadingDialog().show();
                orderPresenter.order(HeGlobal.getLoginBean().getUser().getUserId(), selectedRoom.getPlaceId(), startTime, endTime, purpose);
            }
        });
        mCdlRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rooms are fetched again on every tap, and the result opens a fresh picker in
                // getRoomSuccessed.
                getRoomLoadingDialog().show();
                orderPresenter.getRooms(HeGlobal.getLoginBean().getUser().getUserId());
            }
        });
        mCdlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStartTimePicker(startTime, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The new start is stored first. The two checks then move endTime onto it
                        // when needed, so the pair never ends with start after end.
                        startTime = date.getTime();
                        mCdlStartTime.setContent(TimeUtils.milliseconds2String(startTime, TimeUtils.DATE_TIME_FORMAT));
                        // The two times are compared by their TimeUtils.getSelectStartTime values,
                        // and differing values count as different days.
                        long startDay = TimeUtils.getSelectStartTime(date);
                        long endDay = TimeUtils.getSelectStartTime(new Date(endTime));
                        // When the values differ, endTime becomes equal to startTime, so the next
                        // check also fires and shows its own toast.
                        if (startDay - endDay != 0) {
                            ToastUtils.makeText("开始时间与结束时间必须在同一天");
                            endTime = startTime;
                            mCdlEndTime.setContent(TimeUtils.milliseconds2String(endTime, TimeUtils.DATE_TIME_FORMAT));
                        }
                        // Example: end at 10:00 and a new start at 11:00 on the same day; end
                        // moves to 11:00, leaving equal times that the submit click rejects.
                        if (startTime >= endTime) {
                            ToastUtils.makeText("开始时间必须小于结束时间");
                            endTime = startTime;
                            mCdlEndTime.setContent(TimeUtils.milliseconds2String(endTime, TimeUtils.DATE_TIME_FORMAT));
                        }
                    }
                }).show();
            }
        });
        mCdlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEndTimePicker(endTime, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirrors the start callback with the roles swapped: if the new end is on
                        // a different day or not after the start, startTime is moved onto endTime
                        // and its label is updated.
                        endTime = date.getTime();
                        mCdlEndTime.setContent(TimeUtils.milliseconds2String(endTime, TimeUtils.DATE_TIME_FORMAT));
                        long endDay = TimeUtils.getSelectStartTime(date);
                        long startDay = TimeUtils.getSelectStartTime(new Date(startTime));
                        if (endDay - startDay != 0) {
                            ToastUtils.makeText("开始时间与结束时间必须在同一天");
                            startTime = endTime;
                            mCdlStartTime.setContent(TimeUtils.milliseconds2String(startTime, TimeUtils.DATE_TIME_FORMAT));
                        }
                        if (startTime >= endTime) {
                            ToastUtils.makeText("结束时间必须大于开始时间");
                            startTime = endTime;
                            mCdlStartTime.setContent(TimeUtils.milliseconds2String(startTime, TimeUtils.DATE_TIME_FORMAT));
                        }
                    }
                }).show();
            }
        });
    }

    protected TimePickerView getEndTimePicker(long currentTimeMills, TimePickerView.OnTimeSelectListener mOnTimeSelectListener) {
        if (endTimePicker == null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(currentTimeMills);
            endTimePicker = new TimePickerView.Builder(getActivity(), mOnTimeSelectListener)
                    .setType(new boolean[]{false, true, true, true, true, false})
                    .setDate(c)// 设置起始时间
                    .setTitleText("选择结束时间")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(false)// 是否循环滚动
                    .build();
        }
        return endTimePicker;
    }

    @Override
    protected void releaseResources() {
        if (orderPresenter != null) {
            orderPresenter.detach();
        }
        if (calendarPresenter != null) {
            calendarPresenter.detach();
        }
    }

    @Override
    protected void initViews() {
        // Loads the booked-day marks for the current year; calendarPresenter must already exist,
        // which initAdapter ensures.
        calendarPresenter.getOrderTimeByYear(HeGlobal.getLoginBean().getUser().getUserId(), System.currentTimeMillis());
    }

    @Override
    public void getRoomFailed(String msg) {
        getRoomLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void getRoomSuccessed(final List<RoomBean> rooms) {
        getRoomLoadingDialog().dismiss();
        if (rooms != null && !rooms.isEmpty()) {
            getRoomPicker(rooms, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is an index into the same rooms list the picker was built with.
                    selectedRoom = rooms.get(options1);
                    mCdlRoom.setContent(selectedRoom.getPlaceName());
                }
            }).show();
            return;
        }
        ToastUtils.makeText("当前没有可以预约的房间");
        mLlOrder.setVisibility(View.GONE);
    }

    @Override
    protected void initAdapter() {
        // Both presenters get this activity as their view; releaseResources detaches them.
        orderPresenter = new RoomPresenter();
        orderPresenter.attach(this);

        calendarPresenter = new OrderRoomPresenter2();
        calendarPresenter.attach(this);

        // Start and end both begin at now, and their labels are filled so the form never shows
        // empty times.
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        mCdlStartTime.setContent(TimeUtils.milliseconds2String(startTime, TimeUtils.DATE_TIME_FORMAT));
        mCdlEndTime.setContent(TimeUtils.milliseconds2String(endTime, TimeUtils.DATE_TIME_FORMAT));
    }

    @Override
    public void orderSuccessed(OrderRoomBean room) {
        ToastUtils.makeText("预约成功");
        mLlOrder.setVisibility(View.GONE);
        getOrderLoadingDialog().dismiss();
        // Day value of the booking's begin time, compared below with the same TimeUtils value for
        // the calendar's selected day.
        long startDate = TimeUtils.getSelectStartTime(new Date(room.getBeginTime()));

        // Month and day are not zero-padded, so month 3 gives "-3-". The list is reloaded only
        // when the booking begins on the calendar's selected day.
        Calendar selected = mCalendarView.getSelectedCalendar();
        String currentDate = selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay() + " 00:00:00";
        long current = TimeUtils.getSelectStartTime(new Date(TimeUtils.string2Milliseconds(currentDate)));
        if (startDate - current == 0) {
            // The list is emptied before the request so older rows do not stay while the day
            // reloads; getOrderRoomByDaySuccessed refills it.
            roomAdapter.replaceData(new ArrayList<OrderRoomBean>());
            calendarPresenter.getOrderRoomByDay(HeGlobal.getLoginBean().getUser().getUserId(), startDate);
        }
    }

    @Override
    public void orderFailed(String msg) {
        // The panel and dialog are closed on failure as on success, and the server message is
        // shown.
        mLlOrder.setVisibility(View.GONE);
        getOrderLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    /**
     * Same lazy single-instance pattern as getRoomLoadingDialog; it is shown before order() and
     * closed in both order callbacks.
     */
    private MaterialDialog getOrderLoadingDialog() {
        if (orderLoadingDialog != null) {
            return orderLoadingDialog;
        }
        orderLoadingDialog = new MaterialDialog.Builder(getActivity())
                .title("预约会议室")
                .content("预约中...")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .build();
        return orderLoadingDialog;
    }

    @Override
    protected void initRecyclerView() {
        // The header is set from the calendar's current date. roomAdapter is created here, and
        // onDateSelected and orderSuccessed call replaceData on it, so this must run first.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        currentYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), R.color.colorDivider)));
        roomAdapter = new RoomAdapter();
        mRecyclerView.setAdapter(roomAdapter);
    }

    /**
     * Builds a marker entry for setSchemeDate, holding only date, color and text.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onDateLongClick(Calendar calendar) {
        LogUtils.e("onDateLongClick", "  -- " + calendar.getDay() + "  --  " + calendar.getMonth());
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Restores the labels that the month-day click hid while the year selector was open.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        currentYear = calendar.getYear();
        // The old day's rows are cleared at once; the new day's rows arrive in
        // getOrderRoomByDaySuccessed.
        roomAdapter.replaceData(new ArrayList<OrderRoomBean>());

        // Midnight of the selected day, built without zero padding, for example month 3 and day 5
        // gives "-3-5 00:00:00" after the year, then parsed to milliseconds for the request.
        String datestr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 00:00:00";
        long timestamp = TimeUtils.string2Milliseconds(datestr);
        calendarPresenter.getOrderRoomByDay(HeGlobal.getLoginBean().getUser().getUserId(), timestamp);
    }

    @Override
    public void onYearChange(int year) {
        // The header shows the bare year while the year changes, and a later date selection
        // replaces it.
        mTextMonthDay.setText(String.valueOf(year));
        // Marks for the new year are requested from midnight on its first day.
        String datestr = year + "-" + "01-01 00:00:00";
        long timestamp = TimeUtils.string2Milliseconds(datestr);
        calendarPresenter.getOrderTimeByYear(HeGlobal.getLoginBean().getUser().getUserId(), timestamp);
    }

    @Override
    public void getOrderRoomByDaySuccessed(List<OrderRoomBean> rooms) {
        // Each booking gets its index in the list as its position before the adapter shows it.
        for (int i = 0; i < rooms.size(); i++) {
            OrderRoomBean roomBean = rooms.get(i);
            roomBean.setPosition(i);
        }
        roomAdapter.replaceData(rooms);
    }

    @Override
    public void getOrderRoomByDayFailed(String msg) {
        // A null or empty message ends the call without a toast; the list keeps whatever it
        // showed.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.makeText(msg);
    }

    @Override
    public void getOrderTimeByYearSuccessed(List<Long> times) {
        List<Calendar> schemeCalendars = new ArrayList<>();
        // Each non-null timestamp is split into year, month and day with "yyyy", "MM" and "dd"
        // formatters in the default locale, and Integer.valueOf drops leading zeros, so "03"
        // becomes 3. An entry that throws is printed and skipped, so one bad value does not stop
        // the rest.
        for (int i = 0; i < times.size(); i++) {
            try {
                Long timestamp = times.get(i);
                if (timestamp == null) {
                    continue;
                }
                String year = TimeUtils.milliseconds2String(timestamp, new SimpleDateFormat("yyyy", Locale.getDefault()));
                String month = TimeUtils.milliseconds2String(timestamp, new SimpleDateFormat("MM", Locale.getDefault()));
                String day = TimeUtils.milliseconds2String(timestamp, new SimpleDateFormat("dd", Locale.getDefault()));
                // Every booked day gets the same fixed color and the same marker text.
                Calendar calendar = createScheme(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), -12526811, "记");
                schemeCalendars.add(calendar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole list is passed in one call, including when it is empty.
        mCalendarView.setSchemeDate(schemeCalendars);
    }

    @Override
    public void getOrderTimeByYearFailed(String msg) {
        // As with the day list, an empty message is ignored and only a non-empty one is shown as a
        // toast.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.makeText(msg);
    }
}
