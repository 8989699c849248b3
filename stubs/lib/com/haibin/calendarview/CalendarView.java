// Stands in for CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A month grid with a header to page between months. Tapping a day selects it; marked days show
 * their scheme text in their scheme colour. The year selector lists twelve years to jump to.
 */
public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnDateLongClickListener {
        void onDateLongClick(Calendar calendar);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar today = new Calendar();
    private final TextView title;
    private final GridLayout grid;
    private List<Calendar> schemes = new ArrayList<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private OnDateLongClickListener dateLongClickListener;
    private boolean preventLongPressedSelected;

    /**
     * XML attributes reach only LinearLayout in this stub. The library reads its own calendar
     * attributes from them (week start, colours, the month view class to draw days with), and none
     * of these take effect here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;

        LinearLayout header = new LinearLayout(context);
        header.addView(button("<", v -> showMonth(shownYear, shownMonth - 1)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(button(">", v -> showMonth(shownYear, shownMonth + 1)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(today.getYear(), today.getMonth());
    }

    private TextView button(String text, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setOnClickListener(listener);
        return view;
    }

    private GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = (int) (44 * getResources().getDisplayMetrics().density);
        return params;
    }

    /**
     * Shows the month (1 to 12; 0 and 13 roll into the next or previous year).
     */
    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int oldYear = shownYear;
        shownYear = first.get(java.util.Calendar.YEAR);
        shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        title.setText(shownYear + "年" + shownMonth + "月");
        grid.removeAllViews();
        grid.setColumnCount(7);
        for (String name : WEEK) {
            TextView label = new TextView(getContext());
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            grid.addView(label, cell());
        }
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < blanks; i++) {
            grid.addView(new View(getContext()), cell());
        }
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            grid.addView(dayView(day), cell());
        }
        if (oldYear != 0 && oldYear != shownYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }

    private TextView dayView(int day) {
        final Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setContentDescription(shownYear + "-" + shownMonth + "-" + day);
        String text = String.valueOf(day);
        for (Calendar scheme : schemes) {
            if (scheme.isSameDay(calendar)) {
                text += "\n" + scheme.getScheme();
                view.setTextColor(scheme.getSchemeColor());
            }
        }
        view.setText(text);
        if (calendar.isSameDay(selected)) {
            view.setBackgroundColor(Color.parseColor("#FFD6E4F5"));
        }
        view.setOnClickListener(v -> select(calendar, true));
        view.setOnLongClickListener(v -> {
            if (dateLongClickListener != null) {
                dateLongClickListener.onDateLongClick(calendar);
            }
            if (!preventLongPressedSelected) {
                select(calendar, true);
            }
            return true;
        });
        return view;
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(calendar, isClick);
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Goes back to today's month and selects today.
     */
    public void scrollToCurrent() {
        select(today, false);
    }

    /**
     * Replaces the month with twelve years from year - 5; picking one shows that year's month.
     */
    public void showYearSelectLayout(int year) {
        grid.removeAllViews();
        grid.setColumnCount(3);
        title.setText(String.valueOf(year));
        for (int y = year - 5; y < year + 7; y++) {
            final int picked = y;
            grid.addView(button(String.valueOf(y), v -> showMonth(picked, shownMonth)), cell());
        }
    }

    /**
     * Also reports the day selected now, as not clicked.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        if (listener != null) {
            listener.onDateSelected(selected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnDateLongClickListener(OnDateLongClickListener listener, boolean preventLongPressedSelected) {
        dateLongClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    /**
     * Replaces the marked days.
     */
    public void setSchemeDate(List<Calendar> schemeDates) {
        schemes = schemeDates == null ? new ArrayList<>() : schemeDates;
        showMonth(shownYear, shownMonth);
    }
}
