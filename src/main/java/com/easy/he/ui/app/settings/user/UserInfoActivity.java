/*
 * Shows the signed-in user's avatar, law office, name and mobile from the login record in
 * HeGlobal, and lets the user replace the avatar. Tapping the image row opens the picture
 * selector. onActivityResult then picks a file path and uploads it with an UploadTask behind a
 * progress dialog. It sends the returned image URL to the edit-user endpoint and writes the
 * returned user back into the stored login record. The fields uploader, imagePath and
 * progressDialog carry state between these steps, and the dialog built in initRecyclerView must
 * exist before an upload starts.
 */
package com.easy.he.ui.app.settings.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.easy.app.BeanCallback;
import com.easy.app.ImageLoader2;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.LoginBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.util.upload.UploadTask;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.view.ContentDisplayLayout;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class UserInfoActivity extends BaseCActivity {
    @BindView(R.id.iv_head)
    CircularImageView mIvHead;

    @BindView(R.id.ll_image)
    LinearLayout mLlImage;

    @BindView(R.id.vdl_name)
    ContentDisplayLayout mVdlName;

    @BindView(R.id.vdl_addr)
    ContentDisplayLayout mVdlAddr;

    @BindView(R.id.vdl_tel)
    ContentDisplayLayout mVdlTel;

    /**
     * Set for each chosen image and held so the dialog button and releaseResources can cancel the
     * running upload.
     */
    private UploadTask uploader;

    /**
     * Local path of the last chosen image, reused as the avatar source once the profile update
     * succeeds.
     */
    private String imagePath;
    private String uploadedUrl = "";

    /**
     * Determinate dialog with a maximum of 100, shown while the file upload runs.
     */
    private MaterialDialog progressDialog;

    /**
     * Loads the image through Glide as a bitmap into the circular view with the shared head
     * options; it takes a remote URL at start-up and a local file path after an edit.
     */
    private void loadHeadImage(String url) {
        Glide.with(getActivity())
                .asBitmap()
                .load(url)
                .apply(ImageLoader2.getHeadOpt())
                .into(mIvHead);
    }

    /**
     * Cancelling by the edit URL tag first leaves only the newest profile request in flight, and
     * the same tag lets releaseResources drop it.
     */
    private void uploadUserImage(String images) {
        OkGo.getInstance().cancelTag(UrlConfig.PostUrls.editUserInfoUrl);

        PostRequest<BaseObjectBean<UserBean>> request =
                OkGo.<BaseObjectBean<UserBean>>post(UrlConfig.PostUrls.editUserInfoUrl)
                        .tag(UrlConfig.PostUrls.editUserInfoUrl)
                        .params("userId", HeGlobal.getLoginBean().getUser().getUserId())
                        .params("images", images);

        request.execute(new BeanCallback<BaseObjectBean<UserBean>>() {
            @Override
            protected void onFailure(String msg) {
                ToastUtils.makeText(msg);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<UserBean>> response) {
                // Only the user part of the stored login record is swapped; the record's other
                // fields are kept when it is saved back.
                UserBean bean = response.body().getData();
                LoginBean loginBean = HeGlobal.getLoginBean();
                loginBean.setUser(bean);
                HeGlobal.insertLoginBean(loginBean);
                // Shows the picked local file rather than fetching the new remote image again.
                loadHeadImage(imagePath);
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
        // The selector's result arrives in onActivityResult.
        mLlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorUtils.selectAndTakePic(getActivity(), 1, true);
            }
        });
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void releaseResources() {
        // Drops a running upload and a pending profile update tagged with the edit URL when the
        // screen is released.
        if (uploader != null) {
            uploader.cancel();
        }
        OkGo.getInstance().cancelTag(UrlConfig.PostUrls.editUserInfoUrl);
    }

    @Override
    protected void initRecyclerView() {
        // The avatar URL is the storage base URL followed by the stored image value.
        loadHeadImage(UrlConfig.ObsUrls.obsBaseUrl + HeGlobal.getLoginBean().getUser().getUserImg());
        mVdlAddr.setContent(HeGlobal.getLoginBean().getUser().getLawOffice());
        mVdlName.setContent(HeGlobal.getLoginBean().getUser().getUserName());
        mVdlTel.setContent(HeGlobal.getLoginBean().getUser().getUserMobile());

        // Not cancelable, so back or an outside tap cannot hide it mid-upload; the positive button
        // cancels the task, and the listener dismisses the dialog on finish or error.
        progressDialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .progress(false, 100)
                .content("上传中，请稍候...")
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (uploader != null) {
                            uploader.cancel();
                        }
                    }
                })
                .build();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return here with nothing changed.
        if (resultCode != RESULT_OK) {
            return;
        }
        // result of the picture selector
        if (requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An OK result with no media shows a retry toast and stops.
            if (list == null || list.size() == 0) {
                ToastUtils.makeText("操作失败，请重试");
                return;
            }
            // Path precedence is compressed, then cropped, then original: an image that was both
            // cropped and compressed uploads the compressed file.
            if (list.get(0).isCompressed()) {
                imagePath = list.get(0).getCompressPath();
            } else if (list.get(0).isCut()) {
                imagePath = list.get(0).getCutPath();
            } else {
                imagePath = list.get(0).getPath();
            }

            uploader = new UploadTask().setItem(false, imagePath)
                    .setUpLoadRespListener(new UploadTask.UploadListener() {
                        @Override
                        public void onStart() {
                            progressDialog.show();
                        }

                        @Override
                        public void onFinish(final UploadTask uploadTask,
                                             final List<UpLoadRespBean> upLoadRespBeanList) {
                            progressDialog.dismiss();
                            // A null or empty response list ends the flow after the dialog closes,
                            // so no profile request is sent.
                            if (upLoadRespBeanList == null || upLoadRespBeanList.size() <= 0) {
                                return;
                            }
                            // Only the first returned entry's URL is passed on.
                            uploadedUrl = upLoadRespBeanList.get(0).getImgUrl();
                            uploadUserImage(uploadedUrl);
                        }

                        @Override
                        public void onProgress(final int progress) {
                            progressDialog.setProgress(progress);
                        }

                        @Override
                        public void onError(final UploadTask uploadTask, final String msg) {
                            // Upload errors close the dialog and show the message without touching
                            // the profile.
                            progressDialog.dismiss();
                            ToastUtils.makeText(msg);
                        }
                    }).start();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
