package com.easy.he;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.other.PicActivity;
import com.easy.he.ui.app.settings.setting.SettingActivity;
import com.easy.he.ui.app.settings.user.UserInfoActivity;
import com.easy.he.ui.app.webview.HsWebActivity;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.easy.upgrade.ui.UPDownloadDialogView;
import com.easy.view.ContentDisplayLayout;
import com.easy.view.numberprogress.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void aPickedPictureBecomesTheAvatar() throws IOException {
        loginAs("13900000012");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserInfoActivity info = open(main.get(), R.id.tv_user_info, UserInfoActivity.class).get();
        assertEquals("用户0012", ((ContentDisplayLayout) info.findViewById(R.id.vdl_name)).getContent());
        assertEquals("13900000012", ((ContentDisplayLayout) info.findViewById(R.id.vdl_tel)).getContent());

        info.findViewById(R.id.ll_image).performClick();
        Intent picker = nextStarted();
        byte[] picture = server.file("/files/head/3.png");
        File picked = new File(context().getCacheDir(), "me.png");
        java.nio.file.Files.write(picked.toPath(), picture);
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        idleUntil(() -> !HeGlobal.getLoginBean().getUser().getUserImg().isEmpty());
        org.junit.Assert.assertArrayEquals(picture, server.file(HeGlobal.getLoginBean().getUser().getUserImg()));
        assertEquals("用户0012", HeGlobal.getLoginBean().getUser().getUserName());
    }

    @Test
    public void settingsClearTheCacheShowTheContractAndLogOut() throws IOException {
        loginAs("13800000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try (FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "old.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity setting = open(main.get(), R.id.tv_setting, SettingActivity.class).get();
        String size = ((ContentDisplayLayout) setting.findViewById(R.id.vdl_cache)).getContent();
        assertNotEquals("0KB", size);

        setting.findViewById(R.id.vdl_cache).performClick();
        confirmDialog();
        assertEquals("0KB", ((ContentDisplayLayout) setting.findViewById(R.id.vdl_cache)).getContent());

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

    /** An empty storage at one path: the upgrade manager is a singleton that keeps its folder. */
    @Before
    public void mountStorage() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sdcard = new File("target/sdcard").getAbsoluteFile();
        if (sdcard.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(sdcard.toPath())) {
                files.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
    }

    @After
    public void oldVersionAgain() {
        server.setLatestVersion(1, "初始版本", false);
    }

    /** Starts the main screen and waits for the upgrade dialog it opens on a newer version. */
    private static UPDownloadDialogView upgradeDialog() {
        loginAs("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] dialog = new Intent[1];
        idleUntil(() -> (dialog[0] = nextStarted()) != null);
        assertEquals(UPDownloadDialogView.class.getName(), dialog[0].getComponent().getClassName());
        return Robolectric.buildActivity(UPDownloadDialogView.class, dialog[0]).setup().get();
    }

    @Test
    public void newerVersionIsShownAndDownloadedWithProgress() {
        server.setLatestVersion(7, "修复了若干问题", false);
        UPDownloadDialogView dialog = upgradeDialog();
        assertEquals("修复了若干问题", text(dialog, R.id.tv_msg));
        assertTrue(shown(dialog.findViewById(R.id.exit)));

        dialog.findViewById(R.id.success).performClick();
        assertTrue(shown(dialog.findViewById(R.id.ll_download_progress)));
        NumberProgressBar bar = dialog.findViewById(R.id.npb_download_up);
        File apk = new File(Environment.getExternalStorageDirectory(), "download/" + context().getString(R.string.app_display_name) + 7);
        idleUntil(() -> apk.length() == 20007);
        idleUntil(() -> bar.getProgress() == 100);
        // The installer gets it through the app's FileProvider, but only when it is signed like
        // the app: the stand-in's bytes are no APK, so they are deleted.
        assertTrue(androidx.core.content.FileProvider.getUriForFile(context(), "com.easy.he.fileProvider", apk)
                .toString().startsWith("content://com.easy.he.fileProvider/"));
        idleUntil(() -> !apk.exists());
        assertNull(nextStarted());
    }

    @Test
    public void upgradeRules() {
        // Not newer: no dialog.
        loginAs("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> UpApkUpdateManagerVersion() == 1);
        assertNull(nextStarted());

        // Forced: no exit, and back does not close it.
        server.setLatestVersion(8, "必须更新", true);
        UPDownloadDialogView forced = upgradeDialog();
        assertFalse(shown(forced.findViewById(R.id.exit)));
        assertFalse(forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(forced.isFinishing());

        // The file served differs in size from the record: refused.
        server.replaceLatestApk(new byte[100]);
        forced.findViewById(R.id.success).performClick();
        idleUntil(() -> text(forced, R.id.tv_msg).equals("下载失败:安装包大小与目标大小不符"));
        assertTrue(shown(forced.findViewById(R.id.ll_download_info)));
    }

    private static int UpApkUpdateManagerVersion() {
        return com.easy.upgrade.util.UpApkUpdateManager.singleton().getTargetVersion();
    }

    @Test
    public void aFileTheWebPageOffersAgainOpensWithoutDownloading() throws IOException {
        HsWebActivity web = Robolectric.buildActivity(HsWebActivity.class,
                HsWebActivity.getIntent(context(), "http://portal.example:8080/app/web/law")).setup().get();
        File kept = new File(com.easy.he.global.CacheDirs.getFileCachePath(web), "1.png");
        java.nio.file.Files.write(kept.toPath(), server.file("/files/head/1.png"));
        com.easy.app.WebDownloadInterface hsapp = (com.easy.app.WebDownloadInterface)
                Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getJavascriptInterface("hsapp");
        hsapp.downloadFile("http://127.0.0.1:" + server.httpPort() + "/files/head/1.png");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPictureIsShownAndSavedWithStoragePermission() throws IOException {
        String url = "http://127.0.0.1:" + server.httpPort() + "/files/head/2.png";
        PicActivity pic = Robolectric.buildActivity(PicActivity.class, PicActivity.goToPicActivity(context(), url)).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pic.findViewById(R.id.viewPager)).getAdapter().getCount());
        idleUntil(() -> ((android.widget.ImageView) pic.findViewById(R.id.iv_pic)).getDrawable() != null);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("保存", text(pic, R.id.tv_right_btn));
        pic.findViewById(R.id.tv_right_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "下载完成".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        File saved = new File(com.easy.he.global.CacheDirs.getImageCachePath(pic), "2.png");
        org.junit.Assert.assertArrayEquals(server.file("/files/head/2.png"), java.nio.file.Files.readAllBytes(saved.toPath()));
    }
}
