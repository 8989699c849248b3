/*
 * Robolectric tests of the profile, settings, app upgrade, web-page file download and picture
 * viewer screens. Before each test the fake external storage is wiped and mounted again at one
 * folder, and FileProvider's cached roots are cleared. After each test the roots are cleared again
 * and the server's latest version goes back to 1, so the next test sees no upgrade. open taps a
 * drawer entry on MainActivity and builds the screen it started, and upgradeDialog does the same
 * for the dialog screen launched when the server reports a newer version. signedAsTheApp fakes
 * what the package manager reads from a downloaded APK.
 */
package com.easy.he;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.WebDownloadInterface;
import com.easy.he.global.CacheDirs;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.other.PicActivity;
import com.easy.he.ui.app.settings.setting.SettingActivity;
import com.easy.he.ui.app.settings.user.UserInfoActivity;
import com.easy.he.ui.app.webview.HsWebActivity;
import com.easy.upgrade.ui.UPDownloadDialogView;
import com.easy.upgrade.util.UpApkUpdateManager;
import com.easy.view.ContentDisplayLayout;
import com.easy.view.numberprogress.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestBase {

    /** An empty storage at one path: the upgrade manager is a singleton that keeps its folder. */
    @Before
    public void mountStorage() throws Exception {
        // The roots are cleared before storage moves, so FileProvider builds them again from the
        // new directory.
        forgetFileProviderRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An absolute path keeps the folder the same no matter where the working directory is.
        File sdcard = new File("target/sdcard").getAbsoluteFile();
        if (sdcard.exists()) {
            try (Stream<Path> files = Files.walk(sdcard.toPath())) {
                // Reverse order visits the deepest paths first, so files go before their folders,
                // because File.delete fails on a folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
    }

    @After
    public void oldVersionAgain() throws Exception {
        forgetFileProviderRoots();
        // Version 1 counts as not newer, as upgradeRules shows, so the next test's MainActivity
        // opens no upgrade dialog.
        server.setLatestVersion(1, "初始版本", false);
    }

    /** FileProvider keeps the folders of the first test that used it; each test has its own. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a static field, which is why it is read with get(null) after setAccessible.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Clicks the positive button of the newest dialog. The cast fails if the dialog on top is not
     * a MaterialDialog.
     */
    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String content(Activity activity, int id) {
        // The cast requires the view with this id to be a ContentDisplayLayout, whose getContent
        // holds the value shown.
        return ((ContentDisplayLayout) activity.findViewById(id)).getContent();
    }

    /** Taps a drawer entry and builds the screen MainActivity started. */
    private static <T extends Activity> T open(Activity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        Intent intent = nextStarted();
        // Fails at once if the entry started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        loginAs("13900000012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile opens with the default name, whose last four digits match those of the login
        // number.
        UserInfoActivity info = open(main, R.id.tv_user_info, UserInfoActivity.class);
        assertEquals("用户0012", content(info, R.id.vdl_name));
        assertEquals("13900000012", content(info, R.id.vdl_tel));

        // Tapping the avatar row starts a picker, and answering it with a file Uri acts as
        // choosing that picture.
        info.findViewById(R.id.ll_image).performClick();
        Intent picker = nextStarted();
        byte[] picture = server.file("/files/head/3.png");
        File picked = new File(context().getCacheDir(), "me.png");
        Files.write(picked.toPath(), picture);
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The user's image path in HeGlobal stops being empty once the upload finishes. The stored
        // file must equal the picked bytes, and the name must come through the update unchanged.
        idleUntil(() -> !HeGlobal.getLoginBean().getUser().getUserImg().isEmpty());
        assertArrayEquals(picture, server.file(HeGlobal.getLoginBean().getUser().getUserImg()));
        assertEquals("用户0012", HeGlobal.getLoginBean().getUser().getUserName());
    }

    @Test
    public void settingsClearTheCacheShowTheContractAndLogOut() throws Exception {
        loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 300 KB file makes sure the cache size is not 0KB before it is cleared.
        Files.write(new File(context().getCacheDir(), "old.bin").toPath(), new byte[300 * 1024]);
        SettingActivity setting = open(main, R.id.tv_setting, SettingActivity.class);
        assertNotEquals("0KB", content(setting, R.id.vdl_cache));

        setting.findViewById(R.id.vdl_cache).performClick();
        // Clearing runs only after confirmation, and the size is checked right away with no wait.
        confirmDialog();
        assertEquals("0KB", content(setting, R.id.vdl_cache));

        setting.findViewById(R.id.vdl_contract).performClick();
        assertEquals(HsWebActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging out takes a confirmation. It then finishes settings and clears the user id.
        setting.findViewById(R.id.tv_logout).performClick();
        confirmDialog();
        assertTrue(setting.isFinishing());
        assertNull(HeGlobal.getLoginBean().getUser().getUserId());
        // The settings result is handed to MainActivity by hand. On RESULT_OK, MainActivity starts
        // the login screen and finishes.
        Shadows.shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Starts the main screen and waits for the upgrade dialog it opens on a newer version. */
    private static UPDownloadDialogView upgradeDialog() {
        loginAs("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The one-element array lets the lambda keep the intent, since a lambda cannot assign a
        // local variable.
        Intent[] dialog = new Intent[1];
        // nextStarted is polled until the version check has started a screen.
        idleUntil(() -> (dialog[0] = nextStarted()) != null);
        assertEquals(UPDownloadDialogView.class.getName(), dialog[0].getComponent().getClassName());
        return Robolectric.buildActivity(UPDownloadDialogView.class, dialog[0]).setup().get();
    }

    @Test
    public void newerVersionIsShownAndDownloadedWithProgress() {
        // Version 7 is newer and not forced, so the dialog shows its exit button.
        server.setLatestVersion(7, "修复了若干问题", false);
        UPDownloadDialogView dialog = upgradeDialog();
        assertEquals("修复了若干问题", text(dialog, R.id.tv_msg));
        assertTrue(shown(dialog.findViewById(R.id.exit)));

        dialog.findViewById(R.id.success).performClick();
        assertTrue(shown(dialog.findViewById(R.id.ll_download_progress)));
        NumberProgressBar bar = dialog.findViewById(R.id.npb_download_up);
        // The APK is saved under download/ with the display name followed by the version, here 7.
        File apk = new File(Environment.getExternalStorageDirectory(),
                "download/" + context().getString(R.string.app_display_name) + 7);
        // The fake signature is set before the download ends, so the check on the saved file sees
        // it.
        signedAsTheApp(apk, true);
        idleUntil(() -> apk.length() == 20007);
        // The waits are for the complete file length and then for the bar to reach 100.
        idleUntil(() -> bar.getProgress() == 100);
        // The installer gets it through the app's FileProvider.
        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent's Uri must match the one FileProvider builds for the file under this
        // authority.
        assertEquals(FileProvider.getUriForFile(context(), "com.easy.he.fileProvider", apk), install[0].getData());
    }

    /**
     * Robolectric's package manager cannot read an APK: this tells it what the device would read
     * from the downloaded file, signed with the app's key or with another.
     */
    private static void signedAsTheApp(File apk, boolean same) {
        android.content.pm.PackageManager pm = context().getPackageManager();
        // The signature bytes are arbitrary. Only whether the installed signature and the archive
        // signature are equal matters.
        android.content.pm.Signature key = new android.content.pm.Signature(new byte[]{1, 2, 3});
        Shadows.shadowOf(pm).getInternalMutablePackageInfo(context().getPackageName()).signatures = new android.content.pm.Signature[]{key};
        android.content.pm.PackageInfo archive = new android.content.pm.PackageInfo();
        archive.packageName = context().getPackageName();
        // When same is false, the archive gets a signature different from the installed one.
        archive.signatures = new android.content.pm.Signature[]{same ? key : new android.content.pm.Signature(new byte[]{4, 5, 6})};
        Shadows.shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
    }

    @Test
    public void upgradeRules() {
        // Not newer: no dialog.
        server.setLatestVersion(1, "已是最新版本", false);
        loginAs("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The manager's target message shows the server's answer has arrived. Idling 200 ms more
        // gives a dialog time to start before the check that none did.
        idleUntil(() -> "已是最新版本".equals(UpApkUpdateManager.singleton().getTargetMessage()));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(nextStarted());

        // Forced: no exit, and back does not close it.
        server.setLatestVersion(8, "必须更新", true);
        UPDownloadDialogView forced = upgradeDialog();
        assertFalse(shown(forced.findViewById(R.id.exit)));
        // Forced with version 8, the dialog does not handle the back key and does not finish.
        assertFalse(forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(forced.isFinishing());

        // The file served differs in size from the record: refused.
        server.replaceLatestApk(new byte[100]);
        forced.findViewById(R.id.success).performClick();
        idleUntil(() -> text(forced, R.id.tv_msg).equals("下载失败:安装包大小与目标大小不符"));
        assertTrue(shown(forced.findViewById(R.id.ll_download_info)));

        // Signed with another key than the app's: deleted, and no installer.
        server.setLatestVersion(9, "修复了若干问题", false);
        UPDownloadDialogView other = upgradeDialog();
        File apk = new File(Environment.getExternalStorageDirectory(),
                "download/" + context().getString(R.string.app_display_name) + 9);
        // The archive is signed with a key other than the app's.
        signedAsTheApp(apk, false);
        other.findViewById(R.id.success).performClick();
        idleUntil(() -> ((NumberProgressBar) other.findViewById(R.id.npb_download_up)).getProgress() == 100);
        // After a full download the file is removed, and no installer is started.
        idleUntil(() -> !apk.exists());
        assertNull(nextStarted());
    }

    @Test
    public void aFileTheWebPageOffersAgainOpensWithoutDownloading() throws Exception {
        HsWebActivity web = Robolectric.buildActivity(HsWebActivity.class,
                HsWebActivity.getIntent(context(), "http://portal.example:8080/app/web/law")).setup().get();
        // A file named after the URL's last segment is already in the file cache.
        Files.write(new File(CacheDirs.getFileCachePath(web), "1.png").toPath(), server.file("/files/head/1.png"));
        // The bridge the page uses under the name hsapp is taken from the WebView shadow and
        // called directly.
        WebDownloadInterface hsapp = (WebDownloadInterface)
                Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("hsapp");
        hsapp.downloadFile("http://127.0.0.1:" + server.httpPort() + "/files/head/1.png");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The cached file opens at once, and no dialog appears, which shows nothing was
        // downloaded.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPictureIsShownAndSavedWithStoragePermission() throws Exception {
        String url = "http://127.0.0.1:" + server.httpPort() + "/files/head/2.png";
        PicActivity pic = Robolectric.buildActivity(PicActivity.class, PicActivity.goToPicActivity(context(), url)).setup().get();
        // A single URL gives a pager with exactly one page.
        assertEquals(1, ((ViewPager) pic.findViewById(R.id.viewPager)).getAdapter().getCount());
        idleUntil(() -> ((ImageView) pic.findViewById(R.id.iv_pic)).getDrawable() != null);

        // Both storage permissions are granted before saving, so no permission request comes in
        // the way.
        Shadows.shadowOf((android.app.Application) context()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("保存", text(pic, R.id.tv_right_btn));
        pic.findViewById(R.id.tv_right_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "下载完成".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        // The picture is saved in the image cache under the URL's file name.
        File saved = new File(CacheDirs.getImageCachePath(pic), "2.png");
        assertArrayEquals(server.file("/files/head/2.png"), Files.readAllBytes(saved.toPath()));
    }
}
