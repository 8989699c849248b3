/*
 * Checks the splash screen's timed hand-off: by 1900 ms of main-looper time it has started
 * nothing, and by 2100 ms it has started the login screen. That login screen must then show the
 * listed views and its title text.
 */
package com.easy.he;

import android.content.Intent;

import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreenAfterItsDelay() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The looper's clock runs ahead without real waiting. Nothing started yet means the delay
        // is over 1900 ms.
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        // With 200 ms more, 2100 ms in total, the delay must fall in (1900, 2100].
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent the splash started, so it gets whatever extras
        // that intent carries.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(shown(login.findViewById(R.id.viewLastInput)));
        assertTrue(shown(login.findViewById(R.id.getCodeBtn)));
        assertTrue(shown(login.findViewById(R.id.tvProtocol)));
        assertTrue(shown(login.findViewById(R.id.wx_btn)));
        assertEquals("请登录后继续", text(login, R.id.tvTitle));
    }
}
