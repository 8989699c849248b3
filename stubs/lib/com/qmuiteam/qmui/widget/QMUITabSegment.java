// Stands in for QMUI 1.x's QMUITabSegment (com.qmuiteam.qmui.widget), written from the app's calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** A row of text tabs; the selected tab shows its selected colour and follows a ViewPager. */
public class QMUITabSegment extends HorizontalScrollView {

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A page change only recolours the tabs in this stub and never reaches the
            // OnTabSelectedListeners, unlike QMUI, whose page listener selects through selectTab
            // so the listeners hear of it.
            select(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(v -> {
            selectTab(index);
            if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
        });
        container.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        select(selected < 0 ? 0 : selected);
        return this;
    }

    /** Tabs follow the pager's pages; with useAdapterTitle they are rebuilt from its page titles. */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        // Titles are read once, and no adapter observer is registered, so later adapter changes
        // leave the tabs as they are, unlike QMUI, which repopulates them.
        if (useAdapterTitle && adapter != null) {
            reset();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title));
            }
        }
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    /** Removes every tab. */
    public void reset() {
        tabs.clear();
        container.removeAllViews();
        selected = -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Selects the tab; the listeners hear of it when the selection changes. */
    public void selectTab(int index) {
        // Picking the current tab again does nothing in this stub, while QMUI's listener also gets
        // reselect, unselect and double-tap calls.
        if (index == selected || index < 0 || index >= tabs.size()) return;
        select(index);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(index);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= tabs.size()) return;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? tab.selectedColor : tab.normalColor);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public static class Tab {

        private final CharSequence text;
        private int normalColor = Color.GRAY;
        private int selectedColor = Color.BLACK;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }
    }
}
