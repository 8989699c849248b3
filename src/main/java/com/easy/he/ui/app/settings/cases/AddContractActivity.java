/*
 * Screen that lets a user gather contract files for one case and upload them. The case id and name
 * arrive as intent extras. Images are picked with the picture selector and documents with a file
 * picker, and each pick becomes a row in the adapter. On upload, all image rows are merged into
 * one PDF in the app's files directory while other files are kept as they are. Every path then
 * goes to UploadTask, and the returned URLs are posted as a JSON array to the add-agreements
 * endpoint, which reports RESULT_OK and closes the screen on success. Fields pdfPath, pdfMaker and
 * selectedPosition carry state between the listeners, and releaseResources cancels whatever upload
 * or request is still running.
 */
package com.easy.he.ui.app.settings.cases;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.he.adapter.CaseContractListAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CaseContractBean;
import com.easy.app.JsonCallback;
import com.easy.app.ToastUtils;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.FileOpener;
import com.easy.app.PermissionConstants;
import com.easy.app.PdfBuilder;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.LogUtils;
import com.easy.he.util.upload.UploadTask;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.view.CustomToolBar;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddContractActivity extends BaseCActivity {

  @BindView(R.id.toolbar) CustomToolBar toolbar;
  @BindView(R.id.tv_case_name) TextView tvCaseName;
  @BindView(R.id.rv_content) RecyclerView rvContent;
  @BindView(R.id.tv_upload) TextView tvUpload;

  private CaseContractListAdapter contractListAdapter;
  /**
   * An empty pdfPath means no merged PDF is in progress. It is set on the first image of an upload
   * pass and set back to "" after the PDF is closed or discarded.
   */
  private String caseId, caseName, pdfPath = "";
  /**
   * Rebuilt on every upload tap: first the paths of non-image rows in list order, then the merged
   * PDF path, if any, at the end.
   */
  private List<String> selectedPaths = new ArrayList<>();
  /**
   * Index of the row last long-pressed, read by the delete dialog; it stays -1 until the first
   * long press.
   */
  private int selectedPosition = -1;
  /**
   * Non-null only while images are being merged during one upload pass.
   */
  private PdfBuilder pdfMaker;
  /**
   * Built on first use and then reused for every later tap.
   */
  private QMUIDialog menuDialog;
  /**
   * Kept so that releaseResources can cancel an upload still in progress.
   */
  private UploadTask uploader;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_contract;
  }

  @Override
  protected void initViews() {
  }

  @Override
  protected void initListener() {
    // Below API 23, storage permission is granted at install time, so the menu opens directly;
    // from API 23 on, it opens only after the runtime request is granted.
    toolbar.setRightTextBtnClickListener(v -> {
      if (Build.VERSION.SDK_INT < 23) {
        createMenuDialog().show();
      }else{
        AndPermission.with(getActivity())
            .runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .onGranted(new Action<List<String>>() {
              @Override
              public void onAction(List<String> permissions) {
                createMenuDialog().show();
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override
              public void onAction(List<String> permissions) {
                // The settings prompt appears only when the denial is permanent; an ordinary
                // denial does nothing further.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                  List<String> transformPermissionName = PermissionConstants.transformText(getActivity(), permissions);
                  new QMUIDialog.MessageDialogBuilder(getActivity())
                      .setCanceledOnTouchOutside(false)
                      .setMessage("请在设置页授权" + transformPermissionName)
                      .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                          dialog.dismiss();
                        }
                      })
                      .addAction("去授权", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                          dialog.dismiss();
                          // Opens the app's permission settings screen. If it returns OK,
                          // onActivityResult sends that result to its default branch, where it is
                          // only logged.
                          AndPermission.with(getActivity())
                              .runtime()
                              .setting()
                              .start(11);
                        }
                      }).show();
                }
              }
            })
            .start();
      }
    });
    tvUpload.setOnClickListener(new com.fyj.easylinkingutils.listener.b() {
      @Override
      public void onSubClick(View view) {
        List<CaseContractBean> contractBeansList = contractListAdapter.getData();
        // Prevents an upload with an empty path list and avoids showing a loading dialog that
        // nothing would dismiss.
        if (contractBeansList.isEmpty()) {
          ToastUtils.makeText("当前没有可上传的文件");
          return;
        }
        // This loading dialog is dismissed on PDF failure, upload error, submit failure and submit
        // success.
        createLoadingDialog().show();
        selectedPaths.clear();
        // Example: rows [a.jpg, b.docx, c.PNG] add b.docx directly and put a.jpg and c.PNG onto
        // pages of one PDF, so selectedPaths ends up as [b.docx, .../PDF_<millis>.pdf].
        for (CaseContractBean bean : contractBeansList) {
          // 图片合并成一个pdf文件后再上传，其他文件直接上传
          if (isImageFile(bean.getFileName())) {
            try {
              // Only the first image of a pass creates the path, so every image in that pass goes
              // into the same file, named after the current time.
              if (TextUtils.isEmpty(pdfPath)) {
                pdfPath = getFilesDir().getAbsolutePath() + File.separator + "PDF_" + System.currentTimeMillis() + ".pdf";//Pdf文件生成的路径
                LogUtils.e(">>>PDF save path = " + pdfPath);
              }
              if (pdfMaker == null) {
                pdfMaker = new PdfBuilder(pdfPath);
              }
              pdfMaker.addImageToPdfCenterH(bean.getFilePath());
            } catch (Exception e) {
              e.printStackTrace();
              pdfMaker.close();
              pdfMaker = null;
              File badFile = new File(pdfPath);
              pdfPath = "";
              if (badFile.exists()) {
                badFile.delete();
              }
              createLoadingDialog().dismiss();
              ToastUtils.makeText("图片合并成pdf文件失败，请稍后再试");
              return;
            }
          } else {
            selectedPaths.add(bean.getFilePath());
          }
        }
        // A non-null pdfMaker means at least one image was merged. Closing it finishes the file
        // before its path is added, and resetting the fields makes the next upload use a new file
        // name.
        if (pdfMaker != null) {
          pdfMaker.close();
          selectedPaths.add(pdfPath);
          pdfMaker = null;
          pdfPath = "";
        }
        uploadFiles(selectedPaths);
      }
    });
    contractListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, so a stale click is ignored.
        CaseContractBean bean = contractListAdapter.getItem(position);
        if (bean == null) {
          return;
        }
        File file = new File(bean.getFilePath());
        // Rows whose file no longer exists on disk do nothing when clicked.
        if (file.exists()) {
          FileOpener.openFile(getActivity(), file);
        }
      }
    });
    contractListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CaseContractBean bean = contractListAdapter.getItem(position);
        if (bean == null) {
          return true;
        }
        // Saved in a field because the dialog's confirm callback has no other access to the
        // pressed position.
        selectedPosition = position;
        buildDeleteDialog(bean.getFileName()).show();
        // Returning true consumes the long press, including the null case, so no ordinary click
        // follows.
        return true;
      }
    });
  }

  /**
   * Takes the text after the last dot, lowercases it and compares it with png, jpg and jpeg. For
   * example, "scan.JPG" gives "jpg" and returns true, while a name without a dot compares the
   * whole name. A null name makes substring throw, which is caught, so the row counts as not an
   * image.
   */
  private boolean isImageFile(String fileName) {
    boolean isImage = false;
    try {
      String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
      isImage = TextUtils.equals(extension, "png") ||
          TextUtils.equals(extension, "jpg") ||
          TextUtils.equals(extension, "jpeg");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isImage;
  }

  private QMUIDialog buildDeleteDialog(String systemName) {
    return new QMUIDialog.MessageDialogBuilder(this)
        .setTitle("删除")
        .setMessage(String.format("确定删除“%s”？", systemName))
        .addAction("取消", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
          }
        })
        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            // Guards against a confirm arriving before any long press has set a position.
            if (selectedPosition != -1) {
              contractListAdapter.remove(selectedPosition);
            }
          }
        })
        .create();
  }

  private QMUIDialog createMenuDialog() {
    if (menuDialog == null) {
      menuDialog = new QMUIDialog.MenuDialogBuilder(this)
          .addItems(new String[] {"图片", "文件"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // which is the index of the tapped item in the array above: 0 for the picture
              // picker, 1 for the file picker.
              switch (which) {
                case 0:
                  PictureSelectorUtils.selectAndTakePic(getActivity(), 100, false);
                  break;
                case 1:
                  showFilePicker();
                  break;
                default:
                  LogUtils.e(">>>error item");
                  break;
              }
            }
          }).create();
    }
    return menuDialog;
  }

  /**
   * The extra keys must match the ones initParams reads back.
   */
  public static Intent getIntent(Context context, String caseId, String caseName) {
    Intent intent = new Intent(context, AddContractActivity.class);
    intent.putExtra("caseId", caseId);
    intent.putExtra("caseName", caseName);
    return intent;
  }

  /**
   * Posts the JSON array under "cas" together with the logged-in user's id. The request is tagged
   * with its own URL so that releaseResources can cancel it by that tag.
   */
  private void submitContracts(String json) {
    PostRequest request = OkGo.post(UrlConfig.CaseUrls.addCaseAgreementsUrl)
        .tag(UrlConfig.CaseUrls.addCaseAgreementsUrl)
        .params("cas", json);
    request.params("userId", HeGlobal.getLoginBean().getUser().getUserId());
    request.execute(new JsonCallback<BaseObjectBean<String>>() {

      @Override
      protected void onFailure(String errorMsg) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(errorMsg);
      }

      @Override
      public void onSuccess(Response<BaseObjectBean<String>> response) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("添加合同成功");
        // Reports RESULT_OK to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  @Override
  protected void initParams() {
    Intent intent = getIntent();
    // Without an intent, caseId and caseName stay null; String.format then shows the name as
    // "null", and the null caseId goes into every uploaded object.
    if (intent != null) {
      caseId = intent.getStringExtra("caseId");
      caseName = intent.getStringExtra("caseName");
    }
  }

  @Override
  protected void initAdapter() {
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    // The fixed-size flag tells RecyclerView that adapter changes won't change the view's own
    // size, so adding or removing rows doesn't trigger a full relayout.
    rvContent.setHasFixedSize(true);
    rvContent.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(this, R.color.common_line_color)));
    contractListAdapter = new CaseContractListAdapter(true);
    rvContent.setAdapter(contractListAdapter);
  }

  @Override
  protected void initRecyclerView() {
    tvCaseName.setText(String.format("案件名称：%s", caseName));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers and any non-OK result are ignored before requestCode is checked.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Only this request code is handled; each picked media item becomes one row.
      case 188:
        List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
        if (selectedList == null || selectedList.size() == 0) {
          ToastUtils.makeText("操作失败，请重试");
          return;
        }
        for (LocalMedia media : selectedList) {
          String path = media.getPath();
          LogUtils.e(">>>selected file's path = " + path);
          File file = new File(path);
          CaseContractBean bean = new CaseContractBean();
          bean.setFilePath(path);
          // A path whose file doesn't exist still becomes a row, but its name and size are left
          // unset.
          if (file.exists()) {
            bean.setFileName(file.getName());
            bean.setFileSize(file.length());
          }
          contractListAdapter.addData(bean);
        }
        break;
      default:
        LogUtils.e(">>>unknown onActivityResult requestCode");
        break;
    }
  }

  private void showFilePicker() {
    DialogProperties storage = new DialogProperties();
    storage.selection_mode = (1);
    storage.selection_type = (0);
    // The picker opens at the root of external storage and falls back to /mnt as the error
    // directory.
    storage.root = new File(Environment.getExternalStorageDirectory().getPath());
    storage.error_dir = new File("/mnt");
    storage.offset = new File(Environment.getExternalStorageDirectory().getPath());
    // Extensions are listed in both lower and upper case so that either form of a file name is
    // offered.
    storage.extensions = new String[] {"doc", "docx", "pdf", "png", "jpg", "jpeg", "DOC", "DOCX", "PDF", "PNG", "JPG", "JPEG"};

    FilePickerDialog dialog = new FilePickerDialog(this, storage);

    dialog.setTitle("选择导入文件");
    dialog.setPositiveBtnName("导入");
    dialog.setNegativeBtnName("取消");

    dialog.setDialogSelectionListener(new DialogSelectionListener() {
      @Override
      public void onSelectedFilePaths(String[] files) //files is the array of selected files
      {
        // Builds rows the same way as the picture result branch; the rows are added in the order
        // the picker returns them.
        for (String path : files) {
          LogUtils.e(">>>selected file's path = " + path);
          File file = new File(path);
          CaseContractBean bean = new CaseContractBean();
          bean.setFilePath(path);
          if (file.exists()) {
            bean.setFileName(file.getName());
            bean.setFileSize(file.length());
          }
          contractListAdapter.addData(bean);
        }
      }
    });
    dialog.show();
  }

  /**
   * 上传文件
   */
  private void uploadFiles(List<String> selectedPaths) {
    // Paths are uploaded in selectedPaths order, and onFinish receives a list of responses.
    uploader = new UploadTask().setItems(true, selectedPaths)
        .setUpLoadRespListener(new UploadTask.UploadListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onProgress(int progress) {

          }

          @Override
          public void onFinish(UploadTask task, List<UpLoadRespBean> respList) {
            // Only a non-empty response list is submitted. Each response becomes {caseId,
            // filePath: returned URL, fileName: original name}, so two uploaded files yield a JSON
            // array of two objects.
            if (respList != null && respList.size() > 0) {
              try {
                JSONArray jsonArray = new JSONArray();
                for (UpLoadRespBean bean : respList) {
                  JSONObject object = new JSONObject();
                  object.put("caseId", caseId);
                  object.put("filePath", bean.getImgUrl());
                  object.put("fileName", bean.getOriginalFileName());
                  jsonArray.put(object);
                }
                LogUtils.e(">>>upload jsonString = " + jsonArray.toString());
                submitContracts(jsonArray.toString());
              } catch (Exception e) {
                e.printStackTrace();
                createLoadingDialog().dismiss();
              }
            }
          }

          @Override
          public void onError(UploadTask task, String errorMsg) {
            createLoadingDialog().dismiss();
            ToastUtils.makeText(errorMsg);
          }
        }).start();
  }

  @Override
  protected void releaseResources() {
    // Cancels a running upload, any submit tagged with the add-agreements URL, and closes a PDF
    // still being built.
    if (uploader != null) {
      uploader.cancel();
    }
    OkGo.getInstance().cancelTag(UrlConfig.CaseUrls.addCaseAgreementsUrl);
    if (pdfMaker != null) {
      pdfMaker.close();
    }
  }
}
