/*
 * Receives a view's clicks and is told whether the pressed state should apply.
 */
package com.easy.app;

import android.view.View;

public interface ViewEventListener {

    /**
     * click event listener
     */
    void onClick(View v);

    void setPressed(boolean needPressed);

}
