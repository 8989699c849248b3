// Stands in for easylinkingutils' obfuscated listener.b (com.fyj.easylinkingutils.listener), written from the app's calls.
package com.fyj.easylinkingutils.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click within 500 ms of the last one it passed on. */
public abstract class b implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClick = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick >= 0 && now - lastClick < MIN_INTERVAL) return;
        lastClick = now;
        onSubClick(v);
    }

    public abstract void onSubClick(View v);
}
