/*
 * Single-line search field that reports its trimmed text to a listener in three ways: after input
 * pauses for 600 ms, when focus is lost, and on the keyboard's search action. The delayed runnable
 * autoSearch is rescheduled on each edit and cancelled by the other two paths. A search just
 * triggered by hand is therefore not repeated when the timer would fire.
 */
package com.easy.view.smartsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search field that searches by itself a moment after typing stops, when it loses focus, and
 * on the keyboard's search key.
 */
public class SmartSearchEdit extends AppCompatEditText {

    private static final long AUTO_SEARCH_DELAY = 600;

    public interface OnSearchActionListener {
        void onAutoSearch(String s);

        void onLostFocusSearch(String s);

        void onSoftInputSearch(String s);
    }

    private OnSearchActionListener listener;
    private final Runnable autoSearch = () -> {
        if (listener != null) {
            listener.onAutoSearch(text());
        }
    };

    public SmartSearchEdit(Context context) {
        this(context, null);
    }

    public SmartSearchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing before posting restarts the delay, so a burst of typing yields one auto
                // search 600 ms after the last change.
                removeCallbacks(autoSearch);
                postDelayed(autoSearch, AUTO_SEARCH_DELAY);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && listener != null) {
                removeCallbacks(autoSearch);
                listener.onLostFocusSearch(text());
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            removeCallbacks(autoSearch);
            if (listener != null) {
                listener.onSoftInputSearch(text());
            }
            return true;
        });
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    private String text() {
        // Gives an empty string when there is no text, and trims surrounding spaces before each
        // callback.
        return getText() == null ? "" : getText().toString().trim();
    }
}
