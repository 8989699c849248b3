/*
 * Shows one image, from a web address or a local file path, in a zoomable pager, and lets the user
 * save web images into the image cache folder. initParams wraps the address from the launching
 * intent into a one-item list, and both the inner pager adapter and the save button read that
 * list, so it must be set before either is used. Saving asks for storage permission, opens a
 * progress dialog and starts a download whose callbacks drive that dialog. The listener added to
 * the download manager in initView is removed in releaseResources.
 */
package com.easy.he.ui.app.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.easy.app.DownloadCallback;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.app.DownloadManager;
import com.easy.he.global.CacheDirs;
import com.easy.mvp.base.view.BaseAppCompatActivity;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.task.XExecutor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.Collections;
import java.util.List;

//图片查看
public class PicActivity extends BaseAppCompatActivity implements XExecutor.OnAllTaskEndListener {

    @BindView(R.id.viewPager)
    PreviewViewPager viewPager;
    @BindView(R.id.mQmuiTop)
    CustomToolBar mQmuiTop;

    private PicActivity.ImagePagerAdapter pagerAdapter;

    /**
     * Holds exactly one entry, the intent's address; the adapter pages over it and every save call
     * uses index 0.
     */
    private List<String> imageUrls;
    private DownloadManager downloadManager;

    /**
     * Only builds the intent, so the caller must start it; the extra key is the one initParams
     * reads back.
     */
    public static Intent goToPicActivity(Context context, String url) {
        Intent intent = new Intent(context, PicActivity.class);
        intent.putExtra("url", url);
        return intent;
    }


    @Override
    protected void initParams() {
        String url = getIntent().getStringExtra("url");
        // A one-element list, so the pager always has exactly one page, and the list cannot be
        // changed later.
        imageUrls = Collections.singletonList(url);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initView() {
        // Sends downloaded files into the image cache folder and sets the pool's core size to one
        // thread.
        downloadManager = DownloadManager.getInstance();
        downloadManager.setFolder(CacheDirs.getImageCachePath(getActivity()));
        downloadManager.getThreadPool().setCorePoolSize(1);
        downloadManager.addOnAllTaskEndListener(this);
    }

    @Override
    protected void initListener() {
        pagerAdapter = new PicActivity.ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        // Only addresses starting with http get the save button; local paths are shown but never
        // offered for download.
        if (imageUrls.size() > 0 && imageUrls.get(0).startsWith("http")) {//如果是网络地址的下载图
            mQmuiTop.setRightTextTitle("保存");
            // The download starts only once storage permission is granted; a denial shows a toast
            // and does nothing else.
            mQmuiTop.setRightTextBtnClickListener(v -> AndPermission.with(getActivity())
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onDenied(permissions -> {
                        ToastUtils.makeText("请打开文件储存权限");
                    }).onGranted(permissions -> {
                        // The request is only built here; it runs once the progress dialog has
                        // been shown.
                        GetRequest<File> request = OkGo.<File>get(imageUrls.get(0));
                        // Back and outside taps cannot close the dialog, so the cancel button is
                        // the only way out; it removes the task keyed by the URL and then closes
                        // the dialog.
                        new MaterialDialog.Builder(getActivity())
                                .title("下载文件")
                                .content("正在下载请等待...")
                                .contentGravity(GravityEnum.CENTER)
                                .progress(false, 100, true)
                                .negativeText("取消")
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .onNegative((dialog, which) -> {
                                    if (downloadManager != null) {
                                        downloadManager.removeTask(imageUrls.get(0));
                                    }
                                    dialog.dismiss();
                                })
                                .showListener(dialog -> {
                                    MaterialDialog progressDialog = (MaterialDialog) dialog;
                                    // Starting from the show listener means the dialog exists
                                    // before any callback updates it; the task is keyed by the
                                    // URL, the same key each removeTask call here uses.
                                    DownloadManager.request(imageUrls.get(0), request)
                                            .save()
                                            .register(new DownloadCallback(imageUrls.get(0)) {
                                                @Override
                                                public void onError(com.lzy.okgo.model.Progress progress) {
                                                    if (downloadManager != null) {
                                                        downloadManager.removeTask(imageUrls.get(0));
                                                    }
                                                    // The dialog stays open with the failure text, and
                                                    // the user closes it with the cancel button.
                                                    progressDialog.setContent("下载失败");
                                                }

                                                @Override
                                                public void onFinish(File file, com.lzy.okgo.model.Progress progress) {
                                                    if (downloadManager != null) {
                                                        downloadManager.removeTask(imageUrls.get(0));
                                                    }
                                                    // On success the progress dialog is replaced by one
                                                    // that shows the saved file's absolute path.
                                                    progressDialog.dismiss();
                                                    new MaterialDialog.Builder(getActivity())
                                                            .title("下载完成")
                                                            .content(String.format("下载地址:\n%s", file.getAbsolutePath()))
                                                            .positiveText("确定")
                                                            .onPositive((dialog, which) -> dialog.dismiss())
                                                            .show();
                                                }

                                                @Override
                                                public void onProgress(com.lzy.okgo.model.Progress progress) {
                                                    // Skipped while the total size is zero or unknown,
                                                    // which avoids dividing by zero; for example, 300 of
                                                    // 1200 bytes gives 300*100/1200 = 25 percent.
                                                    if (progress.totalSize > 0) {
                                                        progressDialog.setProgress((int) (progress.currentSize * 100 / progress.totalSize + 0.5));
                                                    }
                                                }

                                                @Override
                                                public void onRemove(com.lzy.okgo.model.Progress progress) {
                                                    progressDialog.dismiss();
                                                }

                                                @Override
                                                public void onStart(com.lzy.okgo.model.Progress progress) {
                                                }

                                            })
                                            .start();

                                })
                                .show();
                    }).start());

        }
    }


    @Override
    public void onAllTaskEnd() {

    }

    @Override
    protected void releaseResources() {
        // Undoes the registration from initView, so the download manager stops calling back into
        // this activity.
        if (null != downloadManager) {
            downloadManager.removeOnAllTaskEndListener(this);
        }
    }

    /**
     * Builds one page per entry in imageUrls, and each page's view is also the key object the
     * pager tracks.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return imageUrls.size();
        }

        @Override public View instantiateItem(ViewGroup view, int position) {
            View imageLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.pic_image_layout, view, false);
            SubsamplingScaleImageView imageView = imageLayout.findViewById(R.id.iv_pic);
            String url = imageUrls.get(position);
            // Glide downloads web images to a file, which is then decoded into a bitmap; local
            // paths are decoded directly.
            if (url.startsWith("http")) {
                Glide.with(getActivity()).load(url).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        // If the file fails to decode, the page stays empty and nothing fails.
                        if (bitmap != null) {
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        }
                    }
                });
            } else {
                Bitmap bmp = BitmapFactory.decodeFile(url);
                if (null != bmp) {
                    imageView.setImage(ImageSource.bitmap(bmp));
                }
            }
            // The page must be in the container before it is returned, because isViewFromObject
            // compares against this same view.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since the object key is that view.
            container.removeView((View) object);
        }
    }
}
