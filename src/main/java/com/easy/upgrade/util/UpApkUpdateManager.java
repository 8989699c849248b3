/*
 * Checks a server for a newer build, keeps the result in preferences, downloads the apk on a
 * background thread and hands it to the system installer once its package name and signatures
 * match the running app. initManager must run before the first singleton() call, since the
 * constructor builds its PreferenceHelper from the stored context. checkVersion feeds
 * saveUpdateInfo, then download decides whether startDownload launches a DownloadThread. That
 * thread reports through handler messages, which update the static threadRunning and
 * downloadCancelled flags and fan out to listeners stored by key. The target getters reload from
 * preferences whenever their field still holds its -1 or empty marker.
 */
package com.easy.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.easy.app.LogUtils;
import com.easy.app.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpApkUpdateManager {

    /**
     * appKey, channel and isDebug are set by initManager and passed to UpgradeUrls to build the
     * check address.
     */
    private static String appKey = "";
    /**
     * Prefix for the saved apk file name; saveUpdateInfo appends the version, so prefix app with
     * version 12 gives app12.
     */
    private static String apkNamePrefix = "app";
    private static int channel = 0;
    private static UpApkUpdateManager instance;
    /**
     * Only saveUpdateInfo assigns this, so it is true only after a check in the current process
     * reported a necessary update.
     */
    private boolean necessary;
    private static boolean isDebug;
    /**
     * Set before a DownloadThread starts and cleared by the handler on finish, fail or cancel, so
     * startDownload never runs two threads from the flag's point of view.
     */
    private static boolean threadRunning;
    /**
     * DownloadThread reads this after each written chunk, and true ends its loop. download clears
     * it, while cancel and the finish and fail messages set it.
     */
    private static boolean downloadCancelled;
    private DownloadThread downloadThread;
    private static Context appContext;
    /**
     * 0 means the installed versionCode has not been read yet.
     */
    private int cachedNowVersion = 0;
    /**
     * For this and the target fields below, an empty string or -1 means not loaded, and the
     * getters then read preferences.
     */
    private String targetName = "";
    private int targetVersion = -1;
    private String targetMessage = "";
    private int targetApkSize = -1;
    private String targetDownloadUrl = "";
    private String targetLocalAddress = "";
    /**
     * Set by every download call. It lets the thread keep reading without wifi and lets
     * startDownload report a ready file or a status toast.
     */
    private boolean userRequested = false;
    private PreferenceHelper preferences;

    /**
     * Listeners are grouped by caller key, so removeListener drops a caller's whole group at once.
     */
    private Map<String, List<DownloadListener>> listenersByKey;

    /**
     * 下载线程消息：1 开始，2 进度，3 完成，4 失败，5 取消
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the Looper of the thread that builds the
            // manager, so listener callbacks run there and not on DownloadThread.
            switch (msg.what) {
                case 1:
                    threadRunning = true;
                    notifyStart();
                    notifyDownloading(0);
                    break;
                case 2:
                    notifyDownloading(msg.arg1);
                    break;
                case 3:
                    // Finish forces 100 before onFinish, then clears downloadThread so the next
                    // startDownload creates a new thread.
                    notifyDownloading(100);
                    notifyFinish();
                    threadRunning = false;
                    downloadCancelled = true;
                    downloadThread = null;
                    break;
                case 4:
                    notifyFail((DownloadCode) msg.obj);
                    LogUtils.e("TAG","-->>>>>>>>>>>>>>>"+((DownloadCode) msg.obj).getMsg());
                    threadRunning = false;
                    // Unlike finish, failure keeps the downloadThread reference; startDownload
                    // still starts a fresh thread because threadRunning is now false.
                    downloadCancelled = true;
                    break;
                case 5:
                    // Sent only when the read loop stops on the cancel flag with data still
                    // pending.
                    threadRunning = false;
                    break;
            }
        }
    };


    /**
     * Reads appContext, so initManager must have stored a context first; the preferences file is
     * named upload.
     */
    private UpApkUpdateManager() {
        preferences = new PreferenceHelper(appContext, "upload");
        listenersByKey = new HashMap<String, List<DownloadListener>>();
    }

    /**
     * 检测版本
     */
    public static void checkVersion(final CheckCallback checkCallback) {
        // The request runs on a new plain thread, so both CheckCallback methods are invoked on
        // that thread, not on the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    LogUtils.e(UpgradeUrls.getCheckUpgradeInfourl(isDebug, appKey, channel));
                    URL url = new URL(UpgradeUrls.getCheckUpgradeInfourl(isDebug, appKey, channel));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // Any response code other than 200 reports failure without reading the body.
                    if (200 == connection.getResponseCode()) {
                        final InputStream is = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(is));
                        StringBuffer strBuffer = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            strBuffer.append(line);
                        }
                        LogUtils.e(strBuffer.toString());
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(strBuffer.toString());
                            // Status 10001 counts as success; any other status reports the
                            // server's msg field.
                            if (jsonObj.getInt("status") == 10001) {
                                JSONObject data = jsonObj.getJSONObject("data");
                                boolean activate = data.getBoolean("Activate");
                                String apkAddress = data.getString("ApkAddress");
                                int apkSize = data.getInt("ApkSize");
                                boolean isNecessary = data.getBoolean("IsNecessary");
                                String apkVersion = data.getString("VersionID");
                                String apkNot = data.getString("VersionNote");
                                // VersionID arrives as a string; a non-numeric value throws
                                // NumberFormatException, which the outer catch reports with the
                                // generic failure text.
                                UpApkUpdateManager.singleton().saveUpdateInfo(Integer.valueOf(apkVersion), apkNot, isNecessary, apkSize, apkAddress);
                                // Passes the server's Activate flag, not whether a newer version
                                // exists; callers compare versions through getVersionStatus.
                                if (checkCallback != null) checkCallback.onResponse(activate);
                            } else {
                                if (checkCallback != null)
                                    checkCallback.onResponseFail(jsonObj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (checkCallback != null) checkCallback.onResponseFail("数据解析错误");
                        }
                    } else {
                        if (checkCallback != null) checkCallback.onResponseFail("未获取到更新信息");
                    }
                } catch (Exception e) {
                    // Also covers connection errors and timeouts, which are 5 seconds for
                    // connecting and for each read.
                    if (checkCallback != null) checkCallback.onResponseFail("未获取到更新信息");
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * 可更新且未下载时启动下载线程
     */
    private void startDownload() {

        // Example: target version 12 with installed version 11 is CANUPDATE, so a download is
        // considered.
        if (getVersionStatus() == VersionStatus.CANUPDATE) {
            // A file already present with the expected size skips the download; it triggers
            // notifyFinish only when the user asked, which makes the dialog install it.
            if (!isApkDownloaded(getTargetLocalAddress(), getTargetName())) {
                // A thread starts when none exists or the previous one has reported its end; a
                // thread still running is left alone.
                if (downloadThread == null) {
                    threadRunning = true;
                    downloadThread = new DownloadThread();
                    downloadThread.start();
                } else if (!threadRunning) {
                    threadRunning = true;
                    downloadThread = new DownloadThread();
                    downloadThread.start();
                }
            } else if (userRequested) notifyFinish();
        } else if (userRequested) {
            // Shows the status text, for example the newest-version message when the target and
            // installed codes match.
            Toast.makeText(appContext, getVersionStatus().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加监听
     */
    public void addUploadListener(String key, DownloadListener listener) {
        // null is ignored; repeated adds under one key accumulate instead of replacing each other.
        if (listener == null) return;

        if (listenersByKey.get(key) == null) {
            ArrayList<DownloadListener> list = new ArrayList<DownloadListener>();
            list.add(listener);
            listenersByKey.put(key, list);
        } else {
            listenersByKey.get(key).add(listener);
        }
    }

    public void cancel() {
        // Only sets the flag and notifies on the calling thread; the thread stops after its next
        // written chunk and then sends message 5.
        downloadCancelled = true;
        notifyCancel();
    }

    private File ensureFile(String targetDir, String fileName) {
        File willReturn;
        File file = new File(targetDir);
        if (!file.exists()) {
            // mkdir creates only the last directory level, and its result is not checked; a
            // failure surfaces when FileOutputStream cannot open the file.
            file.mkdir();
        }
        willReturn = new File(targetDir, fileName);
        return willReturn;
    }

    /**
     * 判断是否需要自动下载
     */
    public void download(boolean selectDownload) {
        // Stored even for false, so an automatic run also loses the off-wifi allowance. The
        // automatic path depends on isAutoUpload, which is true unless setAutoUpload(false) was
        // saved.
        this.userRequested = selectDownload;
        if (selectDownload) {
            downloadCancelled = false;
            startDownload();
        } else if (isAutoUpload()) {
            downloadCancelled = false;
            startDownload();
        }
    }

    public ApkStatus getApkStatus() {
        VersionStatus status = getVersionStatus();
        ApkStatus apkStatus;
        switch (status) {
            // BAD and CHECKUP both map to CHECKUPDATE, which prompts a new check.
            case BAD: {
                apkStatus = ApkStatus.CHECKUPDATE;
                break;
            }
            case CHECKUP: {
                apkStatus = ApkStatus.CHECKUPDATE;
                break;
            }
            case CANUPDATE:
                // A present file of the right size is ready to install; otherwise it still needs
                // downloading.
                if (isApkDownloaded(getTargetLocalAddress(), getTargetName())) {
                    apkStatus = ApkStatus.CANUPDATE;
                } else {
                    apkStatus = ApkStatus.DOWNLOAD;
                }
                break;
            case NEWEST: {
                apkStatus = ApkStatus.NEWEST;
                break;
            }
            default: {
                apkStatus = ApkStatus.CHECKUPDATE;
            }
        }
        return apkStatus;
    }

    public int getNowVersion() {
        // A failed lookup leaves 0, so the next call tries again.
        if (cachedNowVersion == 0) {
            try {
                PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                cachedNowVersion = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                cachedNowVersion = 0;
            }
        }
        return cachedNowVersion;
    }

    public int getTargetApkSize() {
        // -1 marks not loaded; DownloadThread treats a size still at -1 as ApkSizeNull.
        if (targetApkSize == -1) targetApkSize = preferences.readInt("apkSize");
        return targetApkSize;
    }

    public String getTargetDownloadUrl() {
        if (targetDownloadUrl.isEmpty() || targetDownloadUrl.equals(""))
            targetDownloadUrl = preferences.readString("downUrl");
        return targetDownloadUrl;
    }

    public String getTargetLocalAddress() {
        // Set only while external storage is mounted. Otherwise it stays "" and DownloadThread
        // returns after posting SystemError.
        if ((targetLocalAddress.isEmpty() || targetLocalAddress.equals(""))
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String upload_path = Environment.getExternalStorageDirectory() + "/";
            targetLocalAddress = upload_path + "download";
        }
        return targetLocalAddress;
    }

    public String getTargetMessage() {
        if (targetMessage.isEmpty() || targetMessage.equals(""))
            targetMessage = preferences.readString("message");
        return targetMessage;

    }

    public String getTargetName() {
        if (targetName.isEmpty() || targetName.equals(""))
            targetName = preferences.readString("apk_name");
        return targetName;
    }

    public int getTargetVersion() {
        if (targetVersion == -1) targetVersion = preferences.readInt("version");
        return targetVersion;
    }

    public boolean getThreadStatus() {
        return threadRunning;
    }

    public VersionStatus getVersionStatus() {
        // -1 means no version was ever saved. Example with target 12: installed 13 gives CHECKUP,
        // installed 12 gives NEWEST, installed 11 gives CANUPDATE.
        if (getTargetVersion() == -1) {
            return VersionStatus.BAD;
        } else if (getTargetVersion() < getNowVersion()) {
            return VersionStatus.CHECKUP;
        } else if (getTargetVersion() == getNowVersion()) {
            return VersionStatus.NEWEST;
        } else {
            return VersionStatus.CANUPDATE;
        }
    }

    public void installApk() {
        // Runs only when the file exists with the expected size; otherwise nothing happens.
        if (isApkDownloaded(getTargetLocalAddress(), getTargetName())) {
            File apkFile = new File(getTargetLocalAddress(), getTargetName());
            // A mismatching package is deleted, and nothing is reported to listeners.
            if (!isSignedAsInstalledApp(apkFile.toString())) {
                apkFile.delete();
                return;
            }
            launchInstaller(apkFile.toString());
        }
    }

    /**
     * 检测apk包名与签名是否与当前应用一致
     */
    private boolean isSignedAsInstalledApp(String filePath) {
        PackageManager pm = appContext.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            // The archive must parse and declare this app's package name.
            if (archive == null || !appContext.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both signature arrays must be present and the archive's must be non-empty;
            // Arrays.equals compares them element by element in order.
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAutoUpload() {
        // Defaults to true when autoUpload was never saved.
        return preferences.readBoolean("autoUpload", true);
    }

    public boolean isTargetIsNecessary() {
        return necessary;
    }

    private void notifyCancel() {
        // Each notify helper walks every key and, within a key, every listener in insertion order,
        // skipping null entries.
        for (String key : listenersByKey.keySet())
            for (DownloadListener listener : listenersByKey.get(key)) if (listener != null) listener.onCancel();
    }

    private void notifyDownloading(int progress) {
        for (String key : listenersByKey.keySet())
            for (DownloadListener listener : listenersByKey.get(key))
                if (listener != null) listener.onDownloading(progress);
    }

    private void notifyFail(DownloadCode reason) {
        for (String key : listenersByKey.keySet())
            for (DownloadListener listener : listenersByKey.get(key)) if (listener != null) listener.onFail(reason);
    }

    private void notifyFinish() {
        for (String key : listenersByKey.keySet())
            for (DownloadListener listener : listenersByKey.get(key)) if (listener != null) listener.onFinish();
    }

    private void notifyStart() {
        for (String key : listenersByKey.keySet())
            for (DownloadListener listener : listenersByKey.get(key)) if (listener != null) listener.onStart();
    }

    /**
     * 将文件权限改为777
     */
    public static void setPermission(String filePath) {
        // Runs chmod in a separate process; its exit status is not waited for, and exec failures
        // are only printed.
        String command = "chmod " + "777" + " " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void initManager(Context context, boolean isDebug, String key, String apkName, int channel) {
        // The static settings are replaced on every call, but once the singleton exists its
        // PreferenceHelper keeps the context it was built with.
        UpApkUpdateManager.isDebug = isDebug;
        appKey = key;
        appContext = context;
        apkNamePrefix = apkName;
        UpApkUpdateManager.channel = channel;
        singleton();
    }

    public static UpApkUpdateManager singleton() {
        // Created lazily on the first call; every later call returns the same instance.
        if (instance == null) instance = new UpApkUpdateManager();
        return instance;
    }

    public void removeListener(String key) {
        // Removes all listeners stored under the key.
        listenersByKey.remove(key);
    }

    public void saveUpdateInfo(final int apkVersion, String msg, boolean necessary, int apkSize, String downUrl) {
        // Each value goes to preferences and to its field, so the getters return the new values
        // without reloading.
        String versionName = apkNamePrefix + apkVersion;
        preferences.save("apk_name", versionName);
        targetName = versionName;
        preferences.save("version", apkVersion);
        this.targetVersion = apkVersion;
        preferences.save("message", msg);
        targetMessage = msg;
        // necessary is saved, but isTargetIsNecessary reads only the field.
        preferences.save("necessary", necessary);
        this.necessary = necessary;
        preferences.save("apkSize", apkSize);
        targetApkSize = apkSize;
        preferences.save("downUrl", downUrl);
        targetDownloadUrl = downUrl;
    }

    public void setAutoUpload(boolean autoUpload) {
        preferences.save("autoUpload", autoUpload);
    }

    private void launchInstaller(final String filePath) {
        try {
            new File(filePath).setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e(Build.VERSION.SDK_INT);
        LogUtils.e(appContext.getPackageName());
        if (Build.VERSION.SDK_INT < 24) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            // appContext need not be an Activity, and starting an activity from a non-Activity
            // context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } else {
            File file = new File(filePath);
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri data = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileProvider", file);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            appContext.startActivity(intent);

        }
    }

    /**
     * 检测apk文件是否下载
     */
    private boolean isApkDownloaded(String targetAddress, String targetName) {
        boolean willReturn = false;
        File targetFile = new File(targetAddress, targetName);
        if (!targetFile.exists()) {
            willReturn = false;
        } else if ((int) targetFile.length() != getTargetApkSize()) {
            if (!threadRunning) targetFile.delete();
            willReturn = false;
        } else {
            willReturn = true;
        }
        return willReturn;
    }

    /**
     * Compares the target and installed versionCode; msg is the text startDownload toasts.
     */
    enum VersionStatus {
        BAD(-1, "未检测到最新版本信息"), CHECKUP(0, "请检查最新版本"), NEWEST(1, "当前版本已是最新版本"), CANUPDATE(2, "可以更新");
        int code;
        String msg;

        VersionStatus(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Labels for an update button, chosen by getApkStatus.
     */
    public enum ApkStatus {
        DOWNLOAD(1, "点击下载"), CANUPDATE(2, "点击更新"), NEWEST(3, "已是最新版本"), CHECKUPDATE(4, "检查更新");
        int code;
        String msg;

        ApkStatus(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Failure reasons carried in msg.obj of message 4 and handed to onFail.
     */
    public enum DownloadCode {
        UrlNull(1, "下载链接为空"), UrlCanNotBeAnalysis(2, "下载地址无法被解析"), ConnectionFail(3, "与服务器链接失败"), ApkSizeNull(4, "安装包大小为空"), ApkSizeError(5, "安装包大小与目标大小不符"), SystemError(6, "系统原因导致的错误"), ApkNameNull(7, "Apk的名字为空"), NotWifi(8, "当前不再wifi状态下"),
        WriteError(9, "写入错误"), ReadError(10, "读取错误");
        int code;
        String msg;

        DownloadCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Called on the handler's thread; progress is a 0 to 100 percentage.
     */
    public interface DownloadListener {
        void onDownloading(int progress);

        void onStart();

        void onFinish();

        void onCancel();

        /**
         * 下载失败
         */
        void onFail(DownloadCode reason);
    }

    /**
     * Called on checkVersion's worker thread; onResponse receives the server's Activate flag.
     */
    public interface CheckCallback {
        void onResponse(boolean response);

        void onResponseFail(String message);
    }

    /**
     * Each check posts what=4 on failure, which clears threadRunning. A missing local
     * directory posts SystemError.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Running total of bytes read, used for the percentage.
            int readSize = 0;
            if (getTargetLocalAddress().isEmpty() && getTargetLocalAddress().equals("")) {
                postResult(DownloadCode.SystemError);
                LogUtils.e("Thread", "downloadFinish");
                return;
            }
            URL url;
            try {
                if (getTargetDownloadUrl().isEmpty() || getTargetDownloadUrl().equals("")) {
                    postResult(DownloadCode.UrlNull);
                    return;
                }
                url = new URL(getTargetDownloadUrl());
            } catch (MalformedURLException e) {
                postResult(DownloadCode.UrlCanNotBeAnalysis);
                return;
            }
            HttpURLConnection connection;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
            } catch (IOException e) {
                postResult(DownloadCode.ConnectionFail);
                return;
            }
            // -1 when the server sends no length, which then fails the size comparison below as
            // ApkSizeError.
            int contentLength = connection.getContentLength();
            if (getTargetApkSize() == -1) {
                postResult(DownloadCode.ApkSizeNull);
                return;
            }
            // Example: an expected 5,120,000 bytes against a reported 5,000,000 gives ApkSizeError
            // before any file is created.
            if (contentLength != getTargetApkSize()) {
                connection.disconnect();
                postResult(DownloadCode.ApkSizeError);
                LogUtils.e("Thread", "downloadFinish");
                return;
            }

            InputStream inputStream;
            try {
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                postResult(DownloadCode.ReadError);
                return;
            }
            if (getTargetName().isEmpty() || getTargetName().equals("")) {
                postResult(DownloadCode.ApkNameNull);
                return;
            }
            // FileOutputStream replaces any existing file of that name, so a new attempt always
            // writes from the start.
            File file = ensureFile(getTargetLocalAddress(), getTargetName());
            FileOutputStream fos;
            {
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    postResult(DownloadCode.ReadError);
                    return;
                }
            }
            int len = 0;
            byte[] buffer = new byte[1024];
            // Message 1 is sent only once the output file is open, so listeners see onStart just
            // before the first read.
            postStart();

            // Reading continues while the user asked for the download or wifi is connected; losing
            // wifi during an automatic download ends the loop with NotWifi.
            while (userRequested || NetworkUtil.isWifiConnected(appContext)) {
                try {
                    len = inputStream.read(buffer);
                } catch (IOException e) {
                    closeStreams(fos, inputStream);
                    postResult(DownloadCode.ReadError);
                    return;
                }
                readSize += len;
                // Float division keeps the fraction: 2,560,000 of 5,120,000 bytes gives 50, where
                // int division would give 0 until the last chunk.
                int progress = (int) (((float) readSize / contentLength) * 100f);
                // One progress message is posted for each read of up to 1024 bytes.
                postProgress(progress);
                if (len > 0) {
                    try {
                        fos.write(buffer, 0, len);
                    } catch (IOException e) {
                        closeStreams(fos, inputStream);
                        postResult(DownloadCode.WriteError);
                        return;
                    }
                    // The cancel flag is checked only after a successful write.
                    if (!downloadCancelled) {
                        continue;
                    }
                } else {
                    // read returned -1 at end of stream: wait a second, then post 100 and finish.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    postProgress(100);
                    postFinish();
                }
                // 读取完毕或已取消：关闭流并结束
                try {
                    fos.close();
                    inputStream.close();
                } catch (IOException e) {
                    // A close failure after finish also posts SystemError, so listeners can get
                    // onFinish followed by onFail.
                    postResult(DownloadCode.SystemError);
                }
                // len > 0 means the loop stopped on the cancel flag rather than at end of stream,
                // so message 5 clears threadRunning; the finish path relies on message 3 instead.
                if (len > 0) handler.sendEmptyMessage(5);
                LogUtils.e("Thread", "downloadFinish");
                return;
            }

            // Reached when neither the user request nor wifi holds, either before the first read
            // or between chunks.
            closeStreams(fos, inputStream);
            postResult(DownloadCode.NotWifi);
        }

        private void closeStreams(FileOutputStream fos, InputStream inputStream) {
            // Each stream is closed in its own try, so a failure on one still closes the other.
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void postFinish() {
            handler.sendEmptyMessage(3);
        }

        /**
         * The percentage travels in arg1.
         */
        private void postProgress(int progress) {
            Message msg2 = new Message();
            msg2.what = 2;
            msg2.arg1 = progress;
            handler.sendMessage(msg2);
        }

        private void postResult(DownloadCode reason) {
            // The handler casts obj back to DownloadCode.
            Message msg1 = new Message();
            msg1.what = 4;
            msg1.obj = reason;
            handler.sendMessage(msg1);
        }

        private void postStart() {
            handler.sendEmptyMessage(1);
        }
    }
}
