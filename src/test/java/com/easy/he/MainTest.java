/*
 * Checks that the main screen shows the logged-in user's name and, once loaded, an unread badge of
 * 2.
 */
package com.easy.he;

import android.view.View;

import com.easy.he.ui.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainTest extends AppTestBase {

    @Test
    public void mainScreenShowsTheUserAndTheUnreadCount() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("张明", text(main, R.id.tv_name));
        // The badge is hidden until the count arrives, so its visibility is awaited first.
        idleUntil(() -> main.findViewById(R.id.mv_count).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.mv_count));
    }
}
