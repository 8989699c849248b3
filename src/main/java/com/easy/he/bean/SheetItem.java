/*
 * Generic pairing of a display title with a typed value and a title colour. All three are set once
 * in a constructor and exposed only through read accessors, since there are no setters.
 */
package com.easy.he.bean;

import android.graphics.Color;

public class SheetItem<T> {

    private String title;
    private T value;
    /**
     * titleColor is a packed colour int of the kind android.graphics.Color provides, such as
     * Color.BLACK.
     */
    private int titleColor;

    /**
     * The two-argument form defaults the title colour to Color.BLACK.
     */
    public SheetItem(String title, T value) {
        this(title, value, Color.BLACK);
    }

    public String sheetItemTitle() {
        return title;
    }

    public int sheetItemTitleColor() {
        return titleColor;
    }

    public T sheetItemValue() {
        return value;
    }

    /**
     * This constructor is the single place where fields are assigned; the two-argument form
     * delegates here.
     */
    public SheetItem(String title, T value, int titleColor) {
        this.title = title;
        this.value = value;
        this.titleColor = titleColor;
    }
}
