/*
 * Publish screen shared by the post kinds: it reads a post type, an optional post being edited and
 * a tap point from the launching Intent, then fills the form, prefilling it when editing, and lets
 * the user add up to 9 images. The publish button first calls the subclass's createParams only to
 * validate, then asks whether the post is public. publishPost splits the images into hosted paths
 * and local files, uploads the local ones through UploadTask, and passes the final parameters to
 * PublishPresenter2. The presenter reports back through publishSuccessed or publishFiled, and the
 * back button, the back arrow and a successful publish all leave through closeWithAnimation.
 */
package com.easy.he.ui.app.publish;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.easy.app.ImageLoader;
import com.easy.app.ImageLoader2;
import com.easy.app.ListUtils;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.PublishPresenter2;
import com.easy.app.PublishView;
import com.easy.app.R;
import com.easy.app.ScreenUtils;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.util.upload.UploadTask;
import com.easy.view.ContentEditLayout;
import com.easy.view.pickgridview.ItemSelectCallback;
import com.easy.view.pickgridview.PickGridView;
import com.easy.view.pickgridview.SelectedItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply request building and validation (createParams), the title text, the relation
 * row label and its click action, plus an extra init hook. The Intent built by go decides which
 * subclass opens.
 */
public abstract class BasePublishActivity extends BaseCActivity implements PublishView {
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_title)
    ContentEditLayout mEtTitle;
    @BindView(R.id.cel_biao)
    LinearLayout llBiao;
    @BindView(R.id.et_biao)
    ContentEditLayout mEtBiao;
    @BindView(R.id.et_money)
    ContentEditLayout mEtMoney;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.pgv_pic)
    PickGridView mPgvPics;
    @BindView(R.id.cb_original)
    CheckBox cbOriginal;
    @BindView(R.id.tv_res_post_title)
    TextView mTvResPostTitle;
    @BindView(R.id.tv_res_post_content)
    TextView mTvResPostContent;
    @BindView(R.id.cv_publish)
    CardView mCvPublish;
    @BindView(R.id.ll_res_post)
    LinearLayout mLlResPost;

    /**
     * Tap point as [x, y] that the opening reveal grows from; both animations are skipped unless
     * it holds exactly two entries.
     */
    protected int[] postLocation;
    /**
     * Type code taken from the Intent; it picks the board hint and subclasses send it as the type
     * parameter.
     */
    protected String postType;
    /**
     * Post under edit, or null for a new post; non-null skips the board hint dialog and prefills
     * the form.
     */
    protected PostBean editPost;
    /**
     * Linked post; starts from the edited post's link and is replaced by the result of request
     * 1001 or cleared by the subclass.
     */
    protected PostBean relatedPost;
    protected PublishPresenter2 presenter;

    /**
     * Progress dialog covering the whole publish: shown before any upload and dismissed on upload
     * error, success or failure. Its positive button cancels a running upload.
     */
    protected MaterialDialog loadingDialog;
    /**
     * Only set when local images must be uploaded, so the cancel button and releaseResources check
     * it for null.
     */
    protected UploadTask uploader;
    /**
     * First created in initAdapter so the publish click can call isAdded on it; each click
     * replaces it with a new instance.
     */
    protected PublishTypeDialogFragment publishDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Codes 2 and 10 share one board name, 3 and 9 another; any other type puts two empty names
     * into the same message.
     */
    private String getBoardHint() {
        String p;
        String c;
        if ("2".equals(postType)) {
            c = getString(R.string.circle);
            p = getString(R.string.legal_consultant);
        } else if ("10".equals(postType)) {
            c = getString(R.string.circle);
            p = getString(R.string.proof);
        } else if ("3".equals(postType)) {
            c = getString(R.string.cooperate);
            p = getString(R.string.supply_demand);
        } else if ("9".equals(postType)) {
            c = getString(R.string.cooperate);
            p = getString(R.string.resource);
        } else {
            c = "";
            p = "";
        }
        return String.format("您发布的板块为：\"%s\" - \"%s\"", c, p);
    }

    /**
     * Types 2 and 10 open PublishPostActivity and 3 and 9 PublishResActivity; any other type
     * leaves the Intent without a target class. The extra keys here must match the ones read in
     * initParams.
     */
    private static Intent createIntent(Context context, PostBean bean, String postType, int[] postlocation) {
        Intent intent = new Intent();
        if ("2".equals(postType) || "10".equals(postType)) {
            intent.setClass(context, PublishPostActivity.class);
        } else if ("3".equals(postType) || "9".equals(postType)) {
            intent.setClass(context, PublishResActivity.class);
        }

        intent.putExtra("post_bean_edit", bean);
        intent.putExtra("post_type", postType);
        intent.putExtra("post_location", postlocation);
        return intent;
    }

    /**
     * isOpen is the visibility chosen in the publish-type dialog.
     */
    private void publishPost(boolean isOpen) {
        List<SelectedItem> items = mPgvPics.getAllItem();
        List<String> localUrls = new ArrayList<>();
        List<String> networkUrls = new ArrayList<>();

        for (SelectedItem item : items) {
            // With the original box checked the item's obj path is sent, otherwise its imgUrl,
            // which is the compressed file for compressed picks.
            String imgUrl = cbOriginal.isChecked() ? item.getObj() : item.getImgUrl();
            // Paths starting with http are already hosted; the obsBaseUrl prefix is removed so
            // only the stored relative path is sent, the same prefix initRecyclerView adds for
            // display.
            if (imgUrl.startsWith("http")) {
                networkUrls.add(imgUrl.replace(UrlConfig.ObsUrls.obsBaseUrl, ""));
            } else {
                localUrls.add(imgUrl);
            }
        }
        ListUtils.printStringList(localUrls);
        ListUtils.printStringList(networkUrls);

        // Shown before every branch so the progress bar and cancel button cover the upload as well
        // as the request.
        loadingDialog.show();
        if (networkUrls.isEmpty() && localUrls.isEmpty()) {
            presenter.publish(createParams(isOpen, ""));
        } else if (networkUrls.size() == items.size()) {
            presenter.publish(createParams(isOpen, ListUtils.listToString(networkUrls)));
        } else {
            // Otherwise the local files are uploaded first; on finish their returned URLs are
            // appended after the hosted paths, so hosted images come first in the list sent.
            uploader = new UploadTask()
                    .setItems(false, localUrls)
                    .setUpLoadRespListener(new UploadTask.UploadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int total) {
                            // total goes straight into the dialog's progress bar, whose maximum is
                            // 100.
                            loadingDialog.setProgress(total);
                        }

                        @Override
                        public void onError(UploadTask task, String errMsg) {
                            // On error nothing is published; the dialog closes and the form stays
                            // for another try.
                            loadingDialog.dismiss();
                            ToastUtils.makeText(errMsg);
                        }

                        @Override
                        public void onFinish(UploadTask task, List<UpLoadRespBean> upbeans) {
                            for (UpLoadRespBean bean : upbeans) {
                                // networkUrls is the same list filled above, captured by this
                                // listener.
                                networkUrls.add(bean.getImgUrl());
                            }
                            presenter.publish(createParams(isOpen, ListUtils.listToString(networkUrls)));
                        }
                    }).start();
        }
    }

    /**
     * Returns null to reject the form, after telling the user why; the publish click calls it once
     * with false and an empty image string only to validate.
     */
    protected abstract HttpParams createParams(boolean isOpen, String images);

    protected abstract void initExtra();

    protected abstract String getTitleText();
    protected abstract String getRelationTitle();
    protected abstract void onRelationClick(View view);

    /**
     * For a new post of the given type; postlocation is the tap point used by the reveal.
     */
    public static Intent go(Context cxt, String postType, int[] postlocation) {
        return createIntent(cxt, null, postType, postlocation);
    }

    /**
     * For editing: the type comes from the post and no location is passed, so neither the reveal
     * nor the closing animation plays.
     */
    public static Intent go(Context cxt, PostBean bean) {
        return createIntent(cxt, bean, bean.getType(), null);
    }

    /**
     * createCircularReveal needs API 21; the radius grows from 0 to the screen height over 800 ms.
     */
    private void playRevealAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && postLocation != null && postLocation.length == 2) {
            int wheight = ScreenUtils.getScreenHeight(this);//screen height
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(mLlRoot, postLocation[0], postLocation[1], 0, wheight);
            circularReveal.setDuration(800);
            circularReveal.start();
        }
    }

    // close with the circular reveal animation.
    private void closeWithAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && postLocation != null && postLocation.length == 2) {
            int wheight = ScreenUtils.getScreenHeight(this);//screen height
            // The closing circle shrinks toward the bottom-right screen corner rather than the tap
            // point, radius screen height down to 0.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    mLlRoot, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()), wheight, 0);
            circularReveal.setDuration(800);
            circularReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the circle reaches zero the root is hidden, then the activity finishes
                    // with no enter and a transparent exit transition.
                    if (mLlRoot != null) {
                        mLlRoot.setVisibility(View.GONE);
                    }
                    finish();
                    //设置无返回的动画效果
                    overridePendingTransition(0, R.anim.transparent_exit);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            circularReveal.start();
        } else {
            finish();
            //设置无返回的动画效果
            overridePendingTransition(0, R.anim.transparent_exit);
        }
    }

    @Override
    protected void initParams() {
        // Each extra may be absent, leaving postLocation and editPost null and postType null.
        postLocation = getIntent().getIntArrayExtra("post_location");
        postType = getIntent().getStringExtra("post_type");
        editPost = (PostBean) getIntent().getSerializableExtra("post_bean_edit");
    }

    @Override
    protected void initListener() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });
        mPgvPics.setOnItemSelectCallback(new ItemSelectCallback() {
            @Override
            public void onSelectCall(int i, List<SelectedItem> list) {
                // The tapped item's imgUrl is wrapped as a single LocalMedia so the picture
                // library previews only that image, at index 0.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPictureType(PictureMimeType.getLastImgType(list.get(i).getImgUrl()));
                localMedia.setCut(false);
                localMedia.setCompressed(false);
                localMedia.setPath(list.get(i).getImgUrl());

                List<LocalMedia> medias = new ArrayList<>();
                medias.add(localMedia);
                PictureSelector.create(getActivity())
                        .externalPicturePreview(0, medias);
            }

            @Override
            public void onAddCall() {
                new MaterialDialog.Builder(getActivity())
                        .title("图片来源")
                        .items(R.array.publish_get_pic_mode)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Position 0 of the source list opens the camera; any other
                                // position opens the gallery limited to the free slots, e.g. 6
                                // images already picked allows 9 - 6 = 3 more.
                                if (position == 0) {
                                    PictureSelectorUtils.takePic(getActivity());
                                } else if (mPgvPics.getItemCount() < 9) {
                                    PictureSelectorUtils.selectPic(getActivity(), 9 - mPgvPics.getItemCount(), false);
                                } else {
                                    ToastUtils.makeText("无法继续添加图片");
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onDeleteCall() {
                // The original box is hidden once the grid is empty and shown while any image
                // remains.
                cbOriginal.setVisibility(mPgvPics.getAllItem().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // The counter shows the length out of 20000; above that it turns red and a toast
                // appears on each change, and it returns to the normal color when back under.
                mTvTextNum.setText(length + "/20000");
                if (length > 20000) {
                    ToastUtils.makeText("超过最长字数");
                    mTvTextNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.quick_red2));

                } else {
                    mTvTextNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.time_color));

                }
            }
        });
        mLlResPost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRelationClick(mTvResPostContent);
            }
        });

        mCvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only: bad input makes createParams toast and return null, which stops
                // here before the type dialog.
                if (createParams(false, "") == null) {
                    return;
                }
                // A still-attached dialog is removed before being replaced, so repeated taps never
                // leave two instances.
                if (publishDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(publishDialog).commit();
                }
                publishDialog = new PublishTypeDialogFragment();
                publishDialog.show(getSupportFragmentManager(), "PublishDialogFragment");
                // Choosing a type in the dialog starts publishPost with that visibility.
                publishDialog.setClickListener(new PublishTypeDialogFragment.OnTypeSelectListener() {
                    @Override
                    public void onTypeCilck(boolean isPublic) {
                        publishPost(isPublic);
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        // Only new posts get the board hint; it can't be dismissed by back or outside touch, and
        // its first action finishes the screen directly without the closing animation.
        if (editPost == null) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage(getBoardHint())
                    .addAction("返回", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void initAdapter() {
        // Attached here and detached in releaseResources; results return through publishSuccessed
        // and publishFiled.
        presenter = new PublishPresenter2();
        presenter.attach(this);

        // Determinate progress from 0 to 100 that back or outside touch can't cancel; only the
        // positive button stops an upload.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .progress(false, 100)
                .content("发布中，请稍候...")
                .positiveText("取消发布")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (uploader != null) {
                            uploader.cancel();
                        }
                    }
                }).build();

        publishDialog = new PublishTypeDialogFragment();
    }

    @Override
    protected void initRecyclerView() {
        mTvTitle.setText(getTitleText());
        mTvResPostTitle.setText(getRelationTitle());
        // Grid thumbnails are loaded by Glide with the application context, after the base display
        // call.
        mPgvPics.setImageLoader(new ImageLoader() {
            @Override
            public void display(String url, ImageView iv) {
                super.display(url, iv);
                Glide.with(BasePublishActivity.this.getApplication())
                        .asBitmap()
                        .load(url)
                        .apply(ImageLoader2.getPicOpt())
                        .into(iv);
            }
        });
        // Nine slots, the same capacity the gallery limit of 9 minus the item count relies on.
        mPgvPics.setItemCount(9);
        mPgvPics.showView();

        // 启动显示动画
        mPgvPics.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the grid so the reveal starts after layout, when mLlRoot has a size to
                // animate.
                playRevealAnimation();
            }
        });


        // 编辑帖子
        if (editPost != null) {
            // Editing prefills title, link and content from editPost.
            mEtTitle.setEditText(editPost.getTitle());
            relatedPost = editPost.getToPosts();
            if (relatedPost != null) {
                mTvResPostContent.setText(editPost.getToPosts().getTitle());
            }
            mEtContent.setText(editPost.getContent());

            // Stored image paths are relative, so the obsBaseUrl prefix is added for display;
            // publishPost strips it again for unchanged images, which then need no upload.
            List<String> netImages = editPost.getImageList();
            List<String> toLoadImages = new ArrayList<>();
            for (int i = 0; i < netImages.size(); i++) {
                String pic = netImages.get(i);
                toLoadImages.add(UrlConfig.ObsUrls.obsBaseUrl + pic);
            }
            mPgvPics.addItems(toLoadImages);
        }

        // The subclass hook runs last, after the shared views are filled.
        initExtra();
    }

    @Override
    protected void releaseResources() {
        // The upload listener and the presenter are released so late callbacks no longer reach
        // this activity.
        if (uploader != null) {
            uploader.removeUpLoadRespListener();
        }

        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and selections are ignored without a message.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A successful result with no media is reported as a failure.
            if (selectList == null || selectList.size() == 0) {
                ToastUtils.makeText("操作失败，请重试");
                return;
            }
            List<SelectedItem> items = new ArrayList<>();
            // Each item keeps the original path in obj. imgUrl is the compressed path for
            // compressed media and the original one otherwise.
            for (LocalMedia media : selectList) {
                SelectedItem item = new SelectedItem("");
                item.setObj(media.getPath());
                item.setImgUrl(media.isCompressed() ? media.getCompressPath() : media.getPath());
                items.add(item);
            }

            mPgvPics.addSelectItems(items);
            // Any successful pick shows the original box; onDeleteCall hides it again when the
            // grid empties.
            cbOriginal.setVisibility(View.VISIBLE);
        } else if (requestCode == 1001) {
            // Request 1001 is the one PublishPostActivity uses to open SelectRelationActivity; the
            // chosen post arrives in the post extra.
            PostBean bean = (PostBean) data.getSerializableExtra("post");
            if (bean == null) {
                ToastUtils.makeText("关联失败");
                return;
            }
            relatedPost = bean;
            mTvResPostContent.setText(bean.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public void publishSuccessed(PostBean bean) {
        loadingDialog.dismiss();
        ToastUtils.makeText("发布成功");
        // RESULT_OK tells the caller a post was published; the closing animation then finishes the
        // screen.
        setResult(Activity.RESULT_OK);
        closeWithAnimation();
    }

    @Override
    public void publishFiled(String err) {
        loadingDialog.dismiss();
        // An empty error message only closes the dialog, leaving the form for another try.
        if (!StringUtils.isEmpty(err)) {
            ToastUtils.makeText(err);
        }
    }
}
