package com.easy.view.smartsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A search box that reports its text when typing pauses, when it loses focus and when the
 * keyboard's search key is pressed.
 */
public class SmartSearchEdit extends EditText {
    private static final long AUTO_SEARCH_DELAY = 800;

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

    public SmartSearchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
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
                removeCallbacks(autoSearch);
                postDelayed(autoSearch, AUTO_SEARCH_DELAY);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && listener != null) {
                listener.onLostFocusSearch(text());
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                removeCallbacks(autoSearch);
                listener.onSoftInputSearch(text());
                return true;
            }
            return false;
        });
    }

    private String text() {
        return getText().toString().trim();
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }
}
