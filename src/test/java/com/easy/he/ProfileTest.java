package com.easy.he;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.setting.SettingActivity;
import com.easy.he.ui.app.webview.HsWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestBase {

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Opens a screen from the drawer entry and builds the activity MainActivity started. */
    private static <T extends Activity> ActivityController<T> open(Activity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void settingsClearTheCacheShowTheContractAndLogOut() throws IOException {
        loginAs("13800000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try (FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "old.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity setting = open(main.get(), R.id.tv_setting, SettingActivity.class).get();
        String size = ((com.easy.view.ContentDisplayLayout) setting.findViewById(R.id.vdl_cache)).getContent();
        assertNotEquals("0KB", size);

        setting.findViewById(R.id.vdl_cache).performClick();
        confirmDialog();
        assertEquals("0KB", ((com.easy.view.ContentDisplayLayout) setting.findViewById(R.id.vdl_cache)).getContent());

        setting.findViewById(R.id.vdl_contract).performClick();
        assertEquals(HsWebActivity.class.getName(), nextStarted().getComponent().getClassName());

        setting.findViewById(R.id.tv_logout).performClick();
        confirmDialog();
        assertTrue(setting.isFinishing());
        assertNull(HeGlobal.getLoginBean().getUser().getUserId());
        Shadows.shadowOf(main.get()).receiveResult(new Intent(main.get(), SettingActivity.class), Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
