/*
 * Runs the settings screen: it shows the app's storage size, clears it after confirmation, opens
 * the terms page in an in-app browser and logs the user out. The base class calls the init hooks.
 * initRecyclerView fills in the first cache figure, and initListener attaches the three click
 * handlers. Clearing and logout each ask for confirmation first. Logout deletes the stored login
 * and ends the screen with RESULT_OK so the screen that started it can react.
 */
package com.easy.he.ui.app.settings.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.CacheUtils;
import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.he.base.BaseCActivity;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.webview.HsWebActivity;
import com.easy.view.ContentDisplayLayout;

public class SettingActivity extends BaseCActivity{

    @BindView(R.id.vdl_cache)
    ContentDisplayLayout mVdlCache;
    @BindView(R.id.vdl_contract)
    ContentDisplayLayout mVdlContract;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    /**
     * Adds the sizes of the cache and files directories and shows the total formatted; any failure
     * is logged and the row shows 0KB.
     */
    private void updateCacheSize() {
        try {
            long cache = CacheUtils.getFolderSize(getCacheDir()) + CacheUtils.getFolderSize(getFilesDir());
            String formatSize = CacheUtils.getFormatSize(cache);
            mVdlCache.setContent(formatSize);
        } catch (Exception e) {
            LogUtils.e(e);
            mVdlCache.setContent("0KB");
        }
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        try {
            // Clears four locations in turn; an exception stops the remaining steps and moves on
            // to the catch block.
            CacheUtils.cleanInternalCache(getActivity());
            CacheUtils.cleanFiles(getActivity());
            CacheUtils.cleanExternalCache(getActivity());
            CacheUtils.cleanWebDir(getActivity());
            // After clearing, the row shows the cache directory's size alone.
            mVdlCache.setContent(CacheUtils.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            LogUtils.e(e);
            // After a partial clear, recounting shows what actually remains instead of leaving the
            // old figure.
            updateCacheSize();
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
        mVdlCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(getActivity())
                        .title("清除缓存")
                        .content("确定清除缓存吗？")
                        .positiveText("确定")
                        .negativeText("再想想")
                        .onPositive(new MaterialDialog.k() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Runs only from the positive button; dismissing or choosing the
                                // negative button leaves storage untouched.
                                clearCache();
                            }
                        })
                        .show();
            }
        });
        mVdlContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed web page inside the app's web activity.
                startActivity(HsWebActivity.getIntent(getActivity(), "http://portal.example:8080/app/web/law"));
            }
        });
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(getActivity())
                        .content("确定要退出登录吗？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.k() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Removes the stored login before reporting RESULT_OK and closing,
                                // so the caller sees the user logged out.
                                HeGlobal.deleteLoginBean();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initRecyclerView() {
        // This hook is where the cache row gets its first value, so the bound views must already
        // be set.
        updateCacheSize();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Lets the user close this screen with a swipe gesture.
        return true;
    }
}
