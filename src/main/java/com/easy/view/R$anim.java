/*
 * Ten animation resource identifiers held as static int constants on a class that cannot be
 * instantiated. Their values run consecutively from 2130771970 to 2130771979, rising by one per
 * field in declaration order.
 */
package com.easy.view;

public final class R$anim {
    public static final int abc_fade_in = 2130771970;
    public static final int abc_fade_out = 2130771971;
    public static final int abc_grow_fade_in_from_bottom = 2130771972;
    public static final int abc_popup_enter = 2130771973;
    public static final int abc_popup_exit = 2130771974;
    public static final int abc_shrink_fade_out_from_bottom = 2130771975;
    public static final int abc_slide_in_bottom = 2130771976;
    public static final int abc_slide_in_top = 2130771977;
    public static final int abc_slide_out_bottom = 2130771978;
    public static final int abc_slide_out_top = 2130771979;

    private R$anim() {
    }
}
