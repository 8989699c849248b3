/*
 * Shows the pending update's note in a full-window portrait activity and lets the user start,
 * postpone or cancel the apk download through the UpApkUpdateManager singleton. onCreate fetches
 * the manager before it looks up any views, because the views are filled from the manager's cached
 * target message and necessity flag. A listener registered under TAG turns manager events into
 * progress bar updates and installs the apk on finish. On failure it shows the reason and swaps
 * back to the info panel so the download can be retried. onDestroy removes that listener by the
 * same key.
 */
package com.easy.upgrade.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.easy.upgrade.R;
import com.easy.upgrade.util.UpApkUpdateManager;
import com.easy.view.numberprogress.NumberProgressBar;

/**
 * apk下载对话框
 */
public class UPDownloadDialogView extends AppCompatActivity {
   private static final String TAG = UPDownloadDialogView.class.getSimpleName();
    /**updateManager*/
    private UpApkUpdateManager updateManager;
    /**main content*/
    private LinearLayout infoLayout;
    /**success button*/
    private TextView successButton;
    /**load layout*/
    private LinearLayout progressLayout;
    /**progressbar*/
    private NumberProgressBar progressBar;
    /**version info*/
    private TextView messageView;
    /**exit button*/
    private TextView exitButton;
    /**cancel button*/
    private TextView cancelButton;
    /**失败次数*/
    private int failCount=0;
    /**
     * Protected so a subclass can supply another layout, as long as it has the same view ids that
     * initViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.up_download_pop;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // initWindow must run first: it assigns updateManager, which initViews reads for the
        // message and necessity flag and bindListeners uses for every button.
        initWindow();
        initViews();
        initData();
        initFlow();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every listener stored under TAG, so the manager stops calling into this destroyed
        // activity's views.
        updateManager.removeListener(TAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never passed to super.onKeyDown, so the default back handling that starts there
        // is skipped; the dialog stays open until a button or the third failure closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initWindow() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        updateManager =UpApkUpdateManager.singleton();
    }

    protected void initViews() {
        infoLayout = findViewById(R.id.ll_download_info);
        progressLayout = findViewById(R.id.ll_download_progress);
        progressBar = findViewById(R.id.npb_download_up);
        exitButton = findViewById(R.id.exit);
        successButton = findViewById(R.id.success);
        cancelButton = findViewById(R.id.bt_updata_cancel);
        messageView = findViewById(R.id.tv_msg);
        messageView.setText(updateManager.getTargetMessage());
        TextView textView=findViewById(R.id.tv_line);
        // For a necessary update the exit button and the tv_line view are hidden, which leaves
        // only starting the download or cancelling it.
        if(updateManager.isTargetIsNecessary()){
            exitButton.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook, called after initViews and before bindListeners.
     */
    protected void initData() {
    }

    /**
     * Empty hook, called just before bindListeners.
     */
    protected void initFlow() {
    }

    protected void bindListeners() {
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // true marks the download as user-requested, so it starts even with auto download
                // off and keeps reading without wifi.
                updateManager.download(true);
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false starts a background download only when auto download is enabled; the
                // dialog closes either way.
                updateManager.download(false);
                UPDownloadDialogView.this.finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the manager's cancel flag and calls every listener's onCancel, including
                // this dialog's empty one, before the dialog closes.
                updateManager.cancel();
                UPDownloadDialogView.this.finish();
            }
        });
        updateManager.addUploadListener(TAG, new UpApkUpdateManager.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDownloading(int progress) {
                // progress is a 0 to 100 percentage delivered through the manager's handler.
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // installApk checks the file size again and compares signatures before it opens
                // the installer.
                updateManager.installApk();

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(UpApkUpdateManager.DownloadCode reason) {
                messageView.setText("下载失败:"+reason.getMsg());
                // The count belongs to this dialog instance only; the third failure closes the
                // dialog.
                failCount++;
                if(failCount ==3){
                    UPDownloadDialogView.this.finish();
                }
                // Restoring the info panel brings the start button back, so the user can retry.
                infoLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        });
    }
}
