/*
 * Callback that receives whether a touch landed on a span.
 */
package com.easy.he.view.textview;

public interface TouchSpanHitListener {
    void setTouchSpanHit(boolean isHitSpan);
}
