package com.easy.he.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.easy.app.R;

/**
 * The view a list shows while it has no rows.
 */
public class EmptyViewUtils {

    public static View createEmptyView(Activity activity, String text) {
        TextView view = (TextView) View.inflate(activity, R.layout.layout_empty_view, null);
        view.setText(text);
        return view;
    }
}
