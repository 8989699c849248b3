/*
 * Lets a user settle a case's conflict by picking a judgement type, plus a detail or a free-text
 * reason, and submitting it. conflictType from the arguments switches the menu items, endpoint and
 * request keys between the "conflict" mode and the other mode. Confirm either pushes a
 * ConflictWaitDoneFragment onto the same container, or posts the opinion and opens a follow-up
 * list from the reply; an unparseable reply asks CaseCheckPresenter instead, which answers through
 * checkFailed, notEnd or end, relayed to the DialogCallback.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.easy.app.CaseCheckPresenter;
import com.easy.app.CaseCheckView;
import com.easy.app.DialogCallback;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.base.BaseDialogFragment;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConflictFragment extends BaseDialogFragment implements CaseCheckView {

  @BindView(R.id.confirmBtn)
  QMUIRoundButton confirmBtn;

  @BindView(R.id.rlTip)
  RelativeLayout rlTip;

  @BindView(R.id.otherReasonView)
  TitleContentInputView otherReasonView;

  @BindView(R.id.typeView)
  TitleSelectionView typeView;

  @BindView(R.id.typeDetailView)
  TitleSelectionView typeDetailView;

  /**
   * Built lazily on first tap and reused, so its items and the isConflict flag captured at build
   * time stay fixed for the fragment's life.
   */
  private QMUIDialog typeDialog;

  private QMUIDialog detailDialog;

  /**
   * The order of this array matters. Indices 0 and 1 submit directly and choose the follow-up
   * screen, 2 requires a detail, and 3 requires a reason. Reordering it breaks the index checks in
   * both menu handlers and in initListeners.
   */
  private static final String[] judgeTypes = new String[]{"已事实结案", "非同一当事人", "同意豁免", "其他原因"};

  /**
   * Index 0 routes to the exemption-letter upload screen without a request; index 1 shows rlTip
   * and is submitted as the opinion text.
   */
  private static final String[] detailTypes = new String[]{"上传当事人豁免函", "律师已承认取得当事人豁免"};


  /**
   * All four values travel as strings in the arguments Bundle; a type of "conflict" selects the
   * full menu, and any other value, null included, selects the single-item menu.
   */
  public static ConflictFragment newInstance(String type, String caseId, String customerIds,
                                             String dataJson) {
    ConflictFragment fragment = new ConflictFragment();
    Bundle bundle = new Bundle();
    bundle.putString("intent_type", type);
    bundle.putString("intent_id", caseId);
    bundle.putString("intent_ids", customerIds);
    bundle.putString("intent_data_json", dataJson);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Set through setOnConflictDialogListener and may stay null, so every use is null-checked.
   */
  private DialogCallback conflictListener;

  private String conflictType;

  private String caseId;

  private String customerIds;

  private String dataJson;

  private CaseCheckPresenter presenter;

  @Override
  protected void initPresenter() {
    presenter = new CaseCheckPresenter();
    presenter.attach(this);
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void readArguments() {
    // Without arguments all four fields stay null, which makes isConflict false in every check.
    if (getArguments() != null) {
      conflictType = getArguments().getString("intent_type");
      caseId = getArguments().getString("intent_id");
      customerIds = getArguments().getString("intent_ids");
      dataJson = getArguments().getString("intent_data_json");
    }
  }

  @Override
  protected void initData() {

  }

  private void showTypeDialog() {
    if (null == typeDialog) {
      boolean isConflict = TextUtils.equals("conflict", conflictType);
      typeDialog = new QMUIDialog.MenuDialogBuilder(getContext())
          .setTitle("判断类型")
          .addItems(isConflict ? judgeTypes : new String[]{"同意豁免"}, (dialog, which) -> {
            if (isConflict) {
              // Example: picking index 3 hides the detail selector and tip and shows the reason
              // input; indices 0 and 1 hide all three, so only the type matters.
              if (which == 0 || which == 1) {
                typeDetailView.setVisibility(View.GONE);
                rlTip.setVisibility(View.GONE);
                otherReasonView.setVisibility(View.GONE);
              } else if (which == 2) {
                typeDetailView.setVisibility(View.VISIBLE);
                rlTip.setVisibility(View.GONE);
                otherReasonView.setVisibility(View.GONE);
              } else if (which == 3) {
                typeDetailView.setVisibility(View.GONE);
                rlTip.setVisibility(View.GONE);
                otherReasonView.setVisibility(View.VISIBLE);
              }
              // which indexes the shown array, here judgeTypes itself, so the stored label matches
              // the strings compared in initListeners and submitOpinion.
              typeView.setContent(judgeTypes[which]);
            } else {
              typeDetailView.setVisibility(View.VISIBLE);
              rlTip.setVisibility(View.GONE);
              otherReasonView.setVisibility(View.GONE);
              typeView.setContent("同意豁免");
            }
            // Clearing both fields on every type change keeps a detail or reason from an earlier
            // choice from passing validation or being sent with the new type.
            typeDetailView.setContent("");
            otherReasonView.setContent("");
            dialog.dismiss();
          })
          .create();
    }
    typeDialog.show();
  }

  private void showDetailDialog() {
    if (detailDialog == null) {
      detailDialog = new QMUIDialog.MenuDialogBuilder(getContext())
          .setTitle("具体类型")
          .addItems(detailTypes, (dialog, which) -> {
            if (which == 0) {
              rlTip.setVisibility(View.GONE);
            } else if (which == 1) {
              rlTip.setVisibility(View.VISIBLE);
            }
            typeDetailView.setContent(detailTypes[which]);
            dialog.dismiss();
          })
          .create();
    }
    detailDialog.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialogfragment_conflict;
  }

  @Override
  protected void initListeners() {
    confirmBtn.setOnClickListener(v -> {
      // Checks run in order: a type is chosen, a detail is chosen when the type is judgeTypes[2],
      // a reason is entered when it is judgeTypes[3]; the first failure shows a toast and stops.
      String judgeType = typeView.getContent();
      if (TextUtils.isEmpty(judgeType)) {
        ToastUtils.makeText("请选择判断类型");
        return;
      }

      String typeDetail = typeDetailView.getContent();
      if (TextUtils.equals(judgeTypes[2], judgeType) && TextUtils.isEmpty(typeDetail)) {
        ToastUtils.makeText("请选择具体类型");
        return;
      }

      String reasonType = otherReasonView.getContent();
      if (TextUtils.equals(judgeTypes[3], judgeType) && TextUtils.isEmpty(reasonType)) {
        ToastUtils.makeText("请输入原因");
        return;
      }

      // Only judgeTypes[2] with detailTypes[0] skips the network call and opens the upload screen,
      // passing 0 in conflict mode and 1 otherwise as its check type.
      if (TextUtils.equals(judgeTypes[2], judgeType) && TextUtils.equals(detailTypes[0], typeDetail)) {
        if (getFragmentManager() != null) {
          FragmentTransaction transaction = getFragmentManager().beginTransaction();
          transaction
              .add(getContainer().getId(), ConflictWaitDoneFragment.getUploadExemptionLetterFragment(
                  "上传豁免函", dataJson, caseId,TextUtils.equals("conflict",conflictType)?0:1))
              .addToBackStack(null)
              .commitAllowingStateLoss();
          if (conflictListener != null) {
            conflictListener.onBackBtnShown();
          }
        }
      } else {
        // The loading dialog shown here is dismissed by the response callbacks or by the presenter
        // callbacks.
        createLoadingDialog().show();
        // For judgeTypes[2] the detail is the opinion; for every other type it is the reason
        // field, which the type menu cleared, so types 0 and 1 send that cleared value.
        String opinion = TextUtils.equals(judgeTypes[2], judgeType)? typeDetail:reasonType;
        submitOpinion(judgeType, opinion);
      }
    });

    typeView.setOnSelectionClickListener(this::showTypeDialog);

    typeDetailView.setOnSelectionClickListener(this::showDetailDialog);
  }

  /**
   * Posts to one of two URLs by mode; the non-conflict mode sends null userId and parentOpinion
   * and puts the opinion under the key ourOpinion.
   */
  private void submitOpinion(String parentOpinion, String opinion) {
    boolean isConflict = TextUtils.equals("conflict", conflictType);
    String url = isConflict ? UrlConfig.ProcessUrls.solveConflictUrl : UrlConfig.ProcessUrls.solveOurConflictUrl;
    // Cancelling by the same tag first drops an earlier request to this URL still in flight, so
    // repeated taps leave one pending request.
    OkGo.getInstance().cancelTag(url);
    OkGo.<String>post(url)
        .tag(url)
        .params("customerIds", customerIds)
        .params("caseId", caseId)
        .params("userId", isConflict ? HeGlobal.getUserId() : null)
        .params("parentOpinion", isConflict ? parentOpinion : null)
        .params(isConflict ? "opinion" : "ourOpinion", opinion)
        .execute(new StringCallback() {
          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            createLoadingDialog().dismiss();
            ToastUtils.makeText("网络请求失败，请稍后再试");
          }

          @Override
          public void onSuccess(Response<String> response) {
            String resultStr = response.body();
            try {
              JSONObject jsonObject = new JSONObject(resultStr);
              int status = jsonObject.getInt("status");
              // Any status other than 10001 is treated as a rejection, and the reply's msg is
              // shown.
              if (10001 != status) {
                createLoadingDialog().dismiss();
                ToastUtils.makeText(jsonObject.getString("msg"));
                return;
              }
              JSONObject dataJson = jsonObject.getJSONObject("data");
              String msg = dataJson.getString("message");
              if (getFragmentManager() != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The follow-up list is chosen from the type label still shown: judgeTypes[0]
                // passes the unclosedCaseVos array, judgeTypes[1] the imperfectCustomers array.
                if (TextUtils.equals(judgeTypes[0], typeView.getContent())) {
                  JSONArray caseClosedJsonArr = dataJson.getJSONArray("unclosedCaseVos");
                  transaction.add(getContainer().getId(), ConflictWaitDoneFragment.getCaseClosedTimeFragment(
                      msg, caseClosedJsonArr.toString(), caseId));
                } else if (TextUtils.equals(judgeTypes[1], typeView.getContent())) {
                  JSONArray customerJsonArr = dataJson.getJSONArray("imperfectCustomers");
                  transaction.add(getContainer().getId(), ConflictWaitDoneFragment.getCustomerInfoNotCompletedFragment(
                      msg, customerJsonArr.toString(), caseId));
                }
                transaction
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
                if (conflictListener != null) {
                  conflictListener.onBackBtnShown();
                }
                createLoadingDialog().dismiss();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              presenter.check(caseId,isConflict?0:1);
            }
          }
        });
  }

  @Override
  protected void releaseResources() {
    // Both tags are cancelled because submitOpinion may have used either URL.
    OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.solveConflictUrl);
    OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.solveOurConflictUrl);
    if (presenter != null) {
      presenter.detach();
    }
  }

  @Override
  public void checkFailed(String msg) {
    createLoadingDialog().dismiss();
    ToastUtils.makeText(msg);
  }

  @Override
  public void notEnd() {
    if (conflictListener != null) {
      conflictListener.onDialogClose();
    }
    createLoadingDialog().dismiss();
    ToastUtils.makeText("利冲处理成功");
  }

  @Override
  public void end() {
    if (conflictListener != null) {
      conflictListener.onDialogCloseAndBack();
    }
    createLoadingDialog().dismiss();
    ToastUtils.makeText("利冲处理成功");
  }

  public void setOnConflictDialogListener(DialogCallback listener) {
    conflictListener = listener;
  }
}
