/*
 * Lists the cost entries of one case, shows their total, and lets finance users add an amount; any
 * user can attach an invoice photo to a row. User id, case id and case name come from Intent
 * extras, and the list and the total are fetched by separate OkGo GET requests. Adding an amount
 * sends a GET request and, on success, reloads both the list and the total. Attaching a photo
 * remembers the tapped row, opens the camera or the album, then uploads the image in
 * onActivityResult, adds it to the row and registers it on the server. A failed registration
 * undoes the local change.
 */
package com.easy.he.ui.app.settings.cases;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.JsonCallback;
import com.easy.app.LogUtils;
import com.easy.app.NumberUtil;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.InvoiceAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CaseCostBean;
import com.easy.he.bean.CaseInvoiceImgBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.util.upload.UploadTask;
import com.easy.mvp.base.model.BaseObjectBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CaseCostActivity extends BaseCActivity  {
    @BindView(R.id.tv_case_name)
    TextView TvCaseName;
    @BindView(R.id.rv_InvoiceList)
    RecyclerView RvInvoiceList;
    @BindView(R.id.Bt_add)
    CardView BtAdd;
    @BindView(R.id.tv_allcost)
    TextView TvAllcost;

    /**
     * Extra keys written by newIntent and read back in initParams.
     */
    private static  String KEY_USER_ID = "userId";
    private  static String KEY_CASE_ID="caseId";
    private static String KEY_CASE_NAME="caseName";
    private InvoiceAdapter adapter;
    private String userId;
    private String caseId;
    private String caseName;
    /**
     * Style passed to create for the photo source menu.
     */
    private int dialogStyle = R.style.QMUI_ContentMask_Dark;
    /**
     * Row whose camera icon was tapped; -1 means none, and onActivityResult rejects results in
     * that state.
     */
    private int selectedPosition = -1;
    /**
     * Current photo upload, kept so the progress dialog's cancel button can stop it.
     */
    private UploadTask uploader;
    /**
     * Built in initRecyclerView and driven by the upload listener's start, progress, error and
     * finish callbacks.
     */
    private MaterialDialog progressDialog;



    /**
     * Asks the server for the summed cost of the case for this user and writes it into the total
     * label. The data is a Double, so 1250.5 shows as "总金额:1250.5 元", and a null value prints as
     * null.
     */
    private void fetchTotalCost() {
        GetRequest<BaseObjectBean<Double>> cost = OkGo.<BaseObjectBean<Double>>get(UrlConfig.CaseUrls.costSumUrl)
                .tag(this)
                .params("caseId", caseId)
                .params("userId", userId);
        cost.execute(new JsonCallback<BaseObjectBean<Double>>() {
            @Override
            protected void onFailure(String message) {
                ToastUtils.makeText(message);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<Double>> response) {
                Double s = response.body().getData();
                TvAllcost.setText("总金额:"+s+" 元");

            }
        });
    }
    /**
     * Every value goes under the key constants that initParams reads back.
     */
    public static Intent newIntent(Context context, String userId, String caseId, String caseName) {
          Intent intent = new Intent(context, CaseCostActivity.class);
          intent.putExtra(KEY_USER_ID, userId);
          intent.putExtra(KEY_CASE_ID, caseId);
          intent.putExtra(KEY_CASE_NAME, caseName);
          return intent;
          }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Replaces the adapter's data with the server's rows, so local edits to a row, such as an
     * image added before its registration, are overwritten by the server's version.
     */
    private void loadCostList() {
        GetRequest<BaseObjectBean<List<CaseCostBean>>> costList = OkGo.<BaseObjectBean<List<CaseCostBean>>>get(UrlConfig.CaseUrls.caseCostListUrl)
                .tag(this)
                .params("caseId", caseId)
                .params("userId", userId);
        costList.execute(new JsonCallback<BaseObjectBean<List<CaseCostBean>>>() {
            @Override
            protected void onFailure(String message) {
                ToastUtils.makeText(message);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<List<CaseCostBean>>> response) {
                List<CaseCostBean> s = response.body().getData();
                adapter.replaceData(s);

            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Reads adapter, which is created in initRecyclerView, so that method must already have run.
     */
    @Override
    protected void initListener() {
        BtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a login whose user has the finance flag may add amounts; anyone else gets a
                // toast and no dialog.
                if (!HeGlobal.getLoginBean().getUser().isFinance()){
                    ToastUtils.makeText("权限不足，无法新增");
                    return ;
                }
                QMUIDialog.EditTextDialogBuilder dialogBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                dialogBuilder.setTitle("新增金额")
                        .setPlaceholder("发票金额(元):")
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = dialogBuilder.getEditText().getText();
                                // Input that cannot be parsed falls back to NaN and is not sent;
                                // for example "." is rejected like empty input.
                                double cost_amount=NumberUtil.convertToDouble(text.toString(),Double.NaN);
                                // On invalid input the dialog stays open so the user can correct
                                // the amount.
                                if (text != null && text.length() > 0 && !Double.isNaN(cost_amount)) {
                                    // The amount goes out as a GET parameter. On success the list
                                    // is reloaded, so the new row carries its invoice id, and the
                                    // total is fetched again.
                                    GetRequest<BaseObjectBean<String>> addInvoice = OkGo.<BaseObjectBean<String>>get(UrlConfig.CaseUrls.addInvoiceUrl)
                                            .tag(this).
                                                    params("caseId", caseId)
                                            .params("userId", userId)
                                            .params("amount",cost_amount);
                                    addInvoice.execute(new JsonCallback<BaseObjectBean<String>>() {
                                        @Override
                                        protected void onFailure(String message) {
                                            ToastUtils.makeText(message);
                                            // The dialog is dismissed on both failure and success,
                                            // and only after the request returns.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(Response<BaseObjectBean<String>> response) {

                                            loadCostList();
                                            // The toast echoes the raw text rather than the parsed
                                            // value: input "12.50" shows "金额12.50", not 12.5.
                                            ToastUtils.makeText("金额" + text);
                                            fetchTotalCost();

                                            dialog.dismiss();
                                        }
                                    });


                                } else {
                                    ToastUtils.makeText("请输入金额");
                                }
                            }
                        })
                        .show();
                // This runs right after the dialog is shown, before any amount is entered.
                adapter.notifyDataSetChanged();

            }
        });
        // Only the camera icon is handled; taps on other child views fall through the switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_camera:{
                        // Stored so onActivityResult knows which row the picture belongs to, since
                        // the picker result does not carry it.
                        selectedPosition = position;
                        new QMUIDialog.MenuDialogBuilder(getActivity())
                                .addItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 takes a new photo with the camera; item 1 opens
                                        // the album picker.
                                        if (which == 0) {
                                            PictureSelectorUtils.takePic(getActivity());
                                        } else if (which == 1) {
                                            PictureSelectorUtils.selectPic(getActivity(), 1, false);
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .create(dialogStyle).show();
                        break;
                    }




                }

            }
        });
        }


      @Override
      protected void releaseResources() {

      }

       @Override
       protected int getLayoutId() {
           return R.layout.activity_case_cost;
         }

    @Override
    protected void initParams() {

        // getString with a default keeps the field's current value for a missing extra, and that
        // value is null on first creation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString(KEY_USER_ID,userId);
            caseId = bundle.getString(KEY_CASE_ID,caseId);
            caseName = bundle.getString(KEY_CASE_NAME,caseName);
            }
       }
    @Override
    protected void initRecyclerView() {
        loadCostList();
        fetchTotalCost();
        TvCaseName.setText("案件名称："+caseName);
        RvInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceAdapter();
        RvInvoiceList.setAdapter(adapter);
        // Determinate progress with a maximum of 100. Back and outside taps cannot close it, and
        // its only button cancels the running upload.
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
                }).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album return leaves selectedPosition as it was.
        if (resultCode != RESULT_OK) {

            return;
        }

        // A result with no remembered row has nowhere to go, so it is rejected.
        if (selectedPosition == -1) {
            ToastUtils.makeText("加入文件失败");
            return;
        }

        // The row and the new image bean are captured here, so the upload callbacks below update
        // this same row even if selectedPosition changes later.
        CaseCostBean caseCostBean = (CaseCostBean) this.adapter.getData().get(selectedPosition);
        CaseInvoiceImgBean caseInvoiceImgBean=new CaseInvoiceImgBean();
        List<LocalMedia> picList;
        // Only request code 188 is handled; any other code ends here with nothing attached.
        if (requestCode == 188) {
            picList = PictureSelector.obtainMultipleResult(data);
            if (picList == null || picList.size() < 1) {
                ToastUtils.makeText("照片获取失败");
                return;
            }
            // Only the first returned item is used.
            LocalMedia localMedia = picList.get(0);

            // The file comes from the item's compress path; if nothing exists there, the result is
            // rejected.
            File file = new File(localMedia.getCompressPath());
            List<String> s1=new ArrayList<>();
                if (!file.exists()) {
                    ToastUtils.makeText("照片获取失败");
                    return;
                }
            ToastUtils.makeText(file.getName());

            // Starts a single upload of this path. The listener shows the progress dialog on
            // start, updates it on progress and dismisses it on error or finish.
            uploader = new UploadTask().setItem(false,file.getPath()).setUpLoadRespListener(new UploadTask.UploadListener() {
                @Override
                public void onError(UploadTask task, String errorMessage) {
                    progressDialog.dismiss();
                    ToastUtils.makeText(errorMessage);
                }

                @Override
                public void onFinish(UploadTask task, List<UpLoadRespBean> succeedList) {
                    progressDialog.dismiss();
                    // An empty or null success list closes the dialog but leaves the row
                    // unchanged.
                    if (succeedList != null && succeedList.size() > 0) {
                        // The image is added to the row locally before the server registers it, so
                        // it appears at once; its URL comes from the first upload response.
                        caseInvoiceImgBean.setInvoiceId(caseCostBean.getInvoiceId());
                        caseInvoiceImgBean.setImgName(file.getName());
                        String ss=succeedList.get(0).getImgUrl();
                        caseInvoiceImgBean.setImgPath(ss);
                        caseCostBean.addFile(caseInvoiceImgBean);
                          adapter.notifyDataSetChanged();
                        try {
                            LogUtils.e("上传成功");
                            ToastUtils.makeText("上传成功");
                            // Cleared before registration, so the next pick must choose a row
                            // again.
                            selectedPosition = -1;

                            // A failed registration removes the image from the row again.
                            GetRequest<BaseObjectBean<List<UpLoadRespBean>>> addInvoiceImg = OkGo.<BaseObjectBean<List<UpLoadRespBean>>>get(UrlConfig.CaseUrls.addInvoiceImgUrl)
                                    .tag(this).
                                            params("invoiceId", caseCostBean.getInvoiceId())
                                    .params("imgName", file.getName())
                                    .params("imgPath",ss);
                            // On success the list is reloaded; on failure the image is removed
                            // from the row with deleteFile and the list is redrawn.
                            addInvoiceImg.execute(new JsonCallback<BaseObjectBean<List<UpLoadRespBean>>>() {
                                @Override
                                protected void onFailure(String message) {
                                    LogUtils.e("添加失败");
                                    ToastUtils.makeText("照片上传失败");
                                    caseCostBean.deleteFile(caseInvoiceImgBean);
                                    adapter.notifyDataSetChanged();
                                    }

                                @Override
                                public void onSuccess(Response<BaseObjectBean<List<UpLoadRespBean>>> response) {
                                    LogUtils.e("添加成功");
                                    // The reloaded rows give the new image its imgId.
                                    loadCostList();

                                }
                            });

                        } catch (Exception e) {
                            // Any exception while building or sending the registration undoes the
                            // local addition in the same way and clears the selection.
                            LogUtils.e("catech");
                            ToastUtils.makeText("照片上传失败");
                            caseCostBean.deleteFile(caseInvoiceImgBean);
                            adapter.notifyDataSetChanged();
                            selectedPosition = -1;
                        }
                     }
                    }
                @Override
                public void onProgress(int progress) {
                    // Values go straight into the dialog, whose maximum is 100.
                    progressDialog.setProgress(progress);
                }
                @Override
                public void onStart() {
                    progressDialog.show();
                }
            }).start();

        }
    }
}
