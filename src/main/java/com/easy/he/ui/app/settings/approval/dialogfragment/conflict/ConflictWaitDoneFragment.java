/*
 * Shows a list built from a JSON array in the arguments and lets the user finish one pending item
 * per row, in one of three modes chosen by Type. Closed-case and incomplete-customer rows open a
 * child fragment on the same container and drop the row when that child reports back. Exemption
 * rows pick a file, upload it with UploadTask, post the resulting URL to solveConflictUrl, then
 * ask CaseCheckPresenter whether the process has ended. selectedPosition, set on each row tap, is
 * the state read by the child callbacks, submitExemption, end and notEnd.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easy.app.BeanCallback;
import com.easy.app.CaseCheckPresenter;
import com.easy.app.CaseCheckView;
import com.easy.app.ConflictDialogFragment;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.easy.he.adapter.ApprovalConflictCustomerListAdapter;
import com.easy.he.adapter.CaseClosedListAdapter;
import com.easy.he.base.BaseDialogFragment;
import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.bean.CaseListBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.util.upload.UploadTask;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.mvp.base.app.BaseApplication;
import com.easy.mvp.base.model.BaseObjectBean;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ConflictWaitDoneFragment extends BaseDialogFragment implements CaseCheckView {
  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @BindView(R.id.rv_list)
  RecyclerView rvList;

  private Type type;

  private enum Type implements Serializable {
    CaseClosedTime,
    CustomerInfoNotCompleted,
    UploadExemptionLetter;
  }

  private String title;

  private String dataJson;

  /**
   * -1 for the two list modes, 0 or 1 for the upload mode; only passed to presenter.check after an
   * exemption is submitted.
   */
  private int intType;

  private String caseId;

  /**
   * -1 means no row tapped yet; the removal callbacks check for it, while submitExemption, end and
   * notEnd use the value as given.
   */
  private int selectedPosition = -1;

  private ApprovalConflictCustomerListAdapter adapter;

  private UploadTask uploader;

  private CaseCheckPresenter presenter;

  /**
   * The three factories differ only in the Type they store and the intType, which is -1 unless
   * supplied.
   */
  public static ConflictWaitDoneFragment getCaseClosedTimeFragment(String title, String dataJson, String caseId) {
    return createFragment(Type.CaseClosedTime, title, dataJson, caseId, -1);
  }

  public static ConflictWaitDoneFragment getCustomerInfoNotCompletedFragment(String title, String dataJson, String caseId) {
    return createFragment(Type.CustomerInfoNotCompleted, title, dataJson, caseId, -1);
  }

  public static ConflictWaitDoneFragment getUploadExemptionLetterFragment(String title, String dataJson, String caseId,int type) {
    return createFragment(Type.UploadExemptionLetter, title, dataJson, caseId,type);
  }

  private static ConflictWaitDoneFragment createFragment(Type type, String title, String dataJson,
                                                         String caseId,int intType) {
    ConflictWaitDoneFragment fragment = new ConflictWaitDoneFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("intent_type", type);
    bundle.putString("intent_title", title);
    bundle.putString("intent_data_json", dataJson);
    bundle.putString("intent_id", caseId);
    bundle.putInt("intent_int_type",intType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialogfragment_conflict_wait_done;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void readArguments() {
    if (getArguments() != null) {
      // A missing key leaves type null.
      type = (Type) getArguments().getSerializable("intent_type");
      title = getArguments().getString("intent_title");
      dataJson = getArguments().getString("intent_data_json");
      caseId = getArguments().getString("intent_id");
      intType = getArguments().getInt("intent_int_type");
    }
  }

  /**
   * Besides attaching the presenter this builds the list, so rvList must be bound and type already
   * read; a null type makes the switch throw NullPointerException.
   */
  @Override
  protected void initPresenter() {
    presenter = new CaseCheckPresenter();
    presenter.attach(this);
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    rvList.setHasFixedSize(true);
    View emptyView = View.inflate(getContext(), R.layout.layout_empty_view, null);
    Gson gson = new Gson();
    switch (type) {
      case CaseClosedTime:
        java.lang.reflect.Type caseClosedType = new TypeToken<List<CaseListBean>>() {
        }.getType();
        // dataJson must be a JSON array of case objects, as ConflictFragment builds from
        // unclosedCaseVos; a null dataJson yields a null list.
        List<CaseListBean> beans = gson.fromJson(dataJson, caseClosedType);
        CaseClosedListAdapter caseClosedListAdapter = new CaseClosedListAdapter(beans);
        caseClosedListAdapter.setEmptyView(emptyView);
        rvList.setAdapter(caseClosedListAdapter);
        // Only clicks on child views of a row are handled, not clicks on the row itself.
        caseClosedListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
          CaseListBean bean = caseClosedListAdapter.getItem(position);
          if (bean == null) {
            return;
          }
          selectedPosition = position;
          if (getFragmentManager() != null) {
            ConflictCaseClosedFragment fragment = ConflictCaseClosedFragment.newInstance(caseId, bean.getCaseId());
            // When the child reports its case done, the row at the last tapped position is
            // removed.
            fragment.setOnConflictUiListener(() -> {
              if (selectedPosition != -1) {
                caseClosedListAdapter.remove(selectedPosition);
              }
            });
            getFragmentManager()
                .beginTransaction()
                .add(getContainer().getId(), fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
          }
        });
        break;
      case CustomerInfoNotCompleted:
      case UploadExemptionLetter:
        java.lang.reflect.Type customerType = new TypeToken<List<ApprovalConflictCustomerBean>>() {
        }.getType();
        List<ApprovalConflictCustomerBean> lists = gson.fromJson(dataJson, customerType);
        adapter = new ApprovalConflictCustomerListAdapter(true, this.type == Type.CustomerInfoNotCompleted ?
            "补全信息" : "上传豁免函", ContextCompat.getColor(BaseApplication.contextRef.get(), R.color.approval_row_bg));
        adapter.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
        adapter.replaceData(lists);
        // The lambda parameter named adapter shadows the field, so this.adapter is used inside it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
          ApprovalConflictCustomerBean bean = this.adapter.getItem(position);
          if (null == bean) {
            return;
          }
          selectedPosition = position;
          // type here is the field, fixed for the fragment's life, so every tap in this list takes
          // the same branch.
          if (type == Type.CustomerInfoNotCompleted) {
            ConflictCompleteInfoFragment fragment = ConflictCompleteInfoFragment.newInstance(bean, caseId);
            fragment.setOnConflictUiListener(() -> {
              if (selectedPosition != -1) {
                this.adapter.remove(selectedPosition);
              }
            });
            if (getFragmentManager() != null) {
              getFragmentManager()
                  .beginTransaction()
                  .add(getContainer().getId(), fragment)
                  .addToBackStack(null)
                  .commitAllowingStateLoss();
            }
          } else if (type == Type.UploadExemptionLetter) {
             // The picked file is tied to the row only through selectedPosition.
             pickFile();
          }
        });
        break;
    }
  }

  private void pickFile() {
    DialogProperties locations = new DialogProperties();
    // The picker is rooted and opened at the external storage directory; only the first selected
    // path is uploaded.
    locations.root = new File(Environment.getExternalStorageDirectory().getPath());
    locations.offset = new File(Environment.getExternalStorageDirectory().getPath());
    FilePickerDialog filePickerDialog = new FilePickerDialog(getContext(), locations);
    filePickerDialog.setTitle("选择文件");
    filePickerDialog.setPositiveBtnName("确定");
    filePickerDialog.setNegativeBtnName("取消");

    filePickerDialog.setDialogSelectionListener(files -> {
      if (files == null || files.length <= 0) {
        return;
      }

      uploadImage(files[0]);
    });

    filePickerDialog.show();
  }

  /**
   * dir is the picked file's path. The loading dialog stays up through the upload and the
   * following request, and is dismissed on upload error, request failure or a presenter callback.
   */
  private void uploadImage(String dir) {
    createLoadingDialog().show();
    uploader = new UploadTask()
        .setItem(true, dir)
        .setUpLoadRespListener(new UploadTask.UploadListener() {
          @Override
          public void onProgress(int progress) {

          }

          @Override
          public void onFinish(UploadTask task, List<UpLoadRespBean> respBeans) {
            // Only the first response's URL is submitted; a null or empty list submits nothing.
            if (respBeans!=null&&respBeans.size()>0){
              submitExemption(respBeans.get(0).getImgUrl());
            }
          }

          @Override
          public void onStart() {

          }

          @Override
          public void onError(UploadTask task, String msg) {
            createLoadingDialog().dismiss();
            ToastUtils.makeText(msg);
          }
        }).start();
  }

  /**
   * Marks the tapped row uploaded, then looks up the fragment tagged "ConflictDialogFragment" in
   * the activity and calls endConflict on it if found.
   */
  @Override
  public void end() {
    adapter.changeUploadStatus(selectedPosition);
    createLoadingDialog().dismiss();
    ToastUtils.makeText("上传成功");
    if (getActivity()!=null){
      ConflictDialogFragment dialogFragment =
          (ConflictDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ConflictDialogFragment");
      if (dialogFragment!=null){
        dialogFragment.endConflict();
      }
    }
  }

  @Override
  public void checkFailed(String msg) {
    createLoadingDialog().dismiss();
    ToastUtils.makeText(msg);
  }

  /**
   * Same as end except the tagged dialog fragment is left untouched.
   */
  @Override
  public void notEnd() {
    adapter.changeUploadStatus(selectedPosition);
    createLoadingDialog().dismiss();
    ToastUtils.makeText("上传成功");
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData() {
    tvTitle.setText(title);
  }

  /**
   * Re-reads the bean at selectedPosition, so the tapped row must still sit there; a null item
   * closes the loading dialog with a failure toast.
   */
  private void submitExemption(String imgUrl){
    ApprovalConflictCustomerBean bean = adapter.getItem(selectedPosition);
    if (bean==null){
      createLoadingDialog().dismiss();
      ToastUtils.makeText("上传失败");
      return;
    }

    // The fixed parentOpinion and opinion equal ConflictFragment's judgeTypes[2] and
    // detailTypes[0], the choice that opens this screen; the request always uses solveConflictUrl,
    // whatever intType is.
    OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.solveConflictUrl);
    OkGo.<BaseObjectBean<String>>post(UrlConfig.ProcessUrls.solveConflictUrl)
        .tag(UrlConfig.ProcessUrls.solveConflictUrl)
        .params("customerIds",bean.getCustomerId())
        .params("caseId",caseId)
        .params("userId",HeGlobal.getUserId())
        .params("parentOpinion","同意豁免")
        .params("opinion","上传当事人豁免函")
        .params("exemptionPath",imgUrl)
        .execute(new BeanCallback<BaseObjectBean<String>>() {
          @Override
          protected void onFailure(String message) {
            createLoadingDialog().dismiss();
            ToastUtils.makeText(message);
          }

          @Override
          public void onSuccess(Response<BaseObjectBean<String>> response) {
            // A successful post only starts the check; its outcome comes back through end, notEnd
            // or checkFailed.
            presenter.check(caseId,intType);
          }
        });
  }

  @Override
  protected void releaseResources() {
    // Stops an upload still running, cancels the submit request by its tag and detaches the
    // presenter.
    if (uploader!=null){
      uploader.cancel();
    }
    OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.solveConflictUrl);
    if (presenter!=null){
      presenter.detach();
    }
  }
}
