package com.easy.he.bean;

import android.graphics.Color;

public class SheetItem {

    private String title;
    private Object value;
    private int titleColor;

    /**
     * The two-argument form defaults the title colour to Color.BLACK. value is an Object that
     * callers must cast back.
     */
    public SheetItem(String title, Object value) {
        this(title, value, Color.BLACK);
    }

    public String sheetItemTitle() {
        return title;
    }

    public int sheetItemTitleColor() {
        return titleColor;
    }

    public Object sheetItemValue() {
        return value;
    }

    public SheetItem(String title, Object value, int titleColor) {
        this.title = title;
        this.value = value;
        this.titleColor = titleColor;
    }
}
