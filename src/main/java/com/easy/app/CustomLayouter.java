/*
 * Contract for code that applies its own layout to a given view.
 */
package com.easy.app;

import android.view.View;

public interface CustomLayouter {
    void customLayout(View view);
}
