/*
 * Fills in a conflict-check customer's missing identity document, checks the number against
 * existing customers, saves it, then reruns the case check. initViews chooses which inputs to show
 * from the customer's identity type, and the confirm button requires only the inputs that are
 * shown. checkThenSaveCustomer posts to the verification endpoint and goes on to updateCustomer
 * unless a customer id comes back, in which case the flow stops with a duplicate-number message. A
 * successful save calls presenter.check(id, 0), and notEnd, end and checkFailed close the loading
 * dialog, then pop this fragment, end the conflict dialog or show the reason.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.easy.app.BeanCallback;
import com.easy.app.CaseCheckPresenter;
import com.easy.app.CaseCheckView;
import com.easy.app.OnConflictEndListener;
import com.easy.app.OnItemRemoveListener;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.easy.he.base.BaseDialogFragment;
import com.easy.mvp.base.model.BaseObjectBean;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ConflictCompleteInfoFragment extends BaseDialogFragment implements CaseCheckView {

    /**
     * The customer bean supplies the id, name and identity type sent with both requests; id is the
     * case id used for the final check.
     */
    public static ConflictCompleteInfoFragment newInstance(ApprovalConflictCustomerBean customer, String id) {
        ConflictCompleteInfoFragment fragment = new ConflictCompleteInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", customer);
        bundle.putString("intent_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An entry's position plus one is the cardType sent to the server; only position 0, cardType
     * 1, keeps its number in customerIDNumber.
     */
    private static final String[] CERT_TYPE_OPTIONS = {
            "身份证", "护照", "香港永久性居民身份证号码", "澳门特别行政区永久性居民身份证号码", "其他"
    };

    @BindView(R.id.typeView)
    TitleSelectionView typeView;
    @BindView(R.id.idView)
    TitleContentInputView idView;
    @BindView(R.id.creditCodeView)
    TitleContentInputView creditCodeView;
    @BindView(R.id.otherCardView)
    TitleContentInputView otherCardView;
    @BindView(R.id.confirmBtn)
    QMUIRoundButton confirmBtn;

    /**
     * Starts as an empty bean and is replaced by the argument bean in readArguments.
     */
    private ApprovalConflictCustomerBean customer = new ApprovalConflictCustomerBean();

    private String id;

    /**
     * -1 means no certificate type has been chosen, which is always the case when the type
     * selector is hidden, because only that selector's dialog sets it.
     */
    private int cardType = -1;

    private QMUIDialog typeDialog;

    private CaseCheckPresenter presenter;

    private OnItemRemoveListener uiListener;

    @Override
    protected void initListeners() {
        typeView.setOnSelectionClickListener(this::showTypeDialog);
        confirmBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View v) {
                // The isShown checks tie validation to initViews, so a hidden input is never
                // required; for identity type 1, the id input becomes required only after a type
                // is picked and showTypeDialog has made it visible.
                if (typeView.isShown() && cardType == -1) {
                    ToastUtils.makeText("请选择证件类型");
                    return;
                }
                String idNumber = idView.getContent();
                if (idView.isShown() && TextUtils.isEmpty(idNumber)) {
                    ToastUtils.makeText("请输入证件号");
                    return;
                }
                String creditCode = creditCodeView.getContent();
                if (creditCodeView.isShown() && TextUtils.isEmpty(creditCode)) {
                    ToastUtils.makeText("请输入社会信用代码");
                    return;
                }
                String other_documents = otherCardView.getContent();
                if (otherCardView.isShown() && TextUtils.isEmpty(other_documents)) {
                    ToastUtils.makeText("请输入其他证件");
                    return;
                }
                // Stays up until a failure, the duplicate-number message, or one of the
                // CaseCheckView callbacks dismisses it.
                createLoadingDialog().show();


                // -1 sends all three values as entered, and 1 sends the number as customerIDNumber
                // with no other documents; for example, picking the second type, index 1, gives
                // cardType 2 and takes the last branch.
                if (cardType == -1) {
                    checkThenSaveCustomer(idNumber, creditCode, other_documents);
                } else if (cardType == 1) {
                    checkThenSaveCustomer(idNumber, creditCode,  null);
                } else {
                    // numbers of other certificate types are sent as other documents
                    checkThenSaveCustomer(null, creditCode, idNumber);
                }
            }
        });
    }

    private void showTypeDialog() {
        if (null == typeDialog) {
            typeDialog = new QMUIDialog.MenuDialogBuilder(getContext()).setTitle("证件类型")
                    .addItems(CERT_TYPE_OPTIONS, (dialog, index) -> {
                        // card types are numbered from 1
                        cardType = index + 1;
                        typeView.setContent(CERT_TYPE_OPTIONS[index]);
                        // The id input is relabelled with the chosen type and made visible, which
                        // also makes it required on confirm.
                        idView.setTitle(CERT_TYPE_OPTIONS[index]);
                        idView.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }).create();
        }
        typeDialog.show();
    }

    private void checkThenSaveCustomer(String idNumber, String creditCode, String other_documents) {
        // Cancels any pending verification first, so repeated confirms leave only one request
        // running.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.verificateCustomerUrl);
        OkGo.<BaseObjectBean<ApprovalConflictCustomerBean>>post(UrlConfig.ProcessUrls.verificateCustomerUrl)
                .tag(UrlConfig.ProcessUrls.verificateCustomerUrl)
                .params("customerIdentityType", customer.getCustomerIdentityType())
                .params("customerIDNumber", idNumber)
                .params("customerCreditCode", creditCode)
                .params("customerOtherDocuments", other_documents)
                .params("userId", HeGlobal.getUserId())
                .params("cardType", cardType)
                .execute(new BeanCallback<BaseObjectBean<ApprovalConflictCustomerBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        createLoadingDialog().dismiss();
                        ToastUtils.makeText(message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ApprovalConflictCustomerBean>> response) {
                        ApprovalConflictCustomerBean bean = response.body().getData();
                        // A null data object and an empty customer id are handled the same way, by
                        // going on to the save; only a non-empty customer id stops it.
                        if (null == bean) {
                            updateCustomer(idNumber, creditCode, other_documents);
                        } else {
                            if (TextUtils.isEmpty(bean.getCustomerId())) {
                                updateCustomer(idNumber, creditCode, other_documents);
                            } else {
                                createLoadingDialog().dismiss();
                                ToastUtils.makeText("已存在相同证号的客户，请去PC端修改");
                            }
                        }
                    }
                });
    }

    private void updateCustomer(String idNumber, String creditCode, String other_documents) {
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.modifyCustomerUrl);
        // Sends the same document values as the verification, plus the customer's id and name from
        // the argument bean.
        OkGo.<BaseObjectBean<String>>post(UrlConfig.ProcessUrls.modifyCustomerUrl)
                .tag(UrlConfig.ProcessUrls.modifyCustomerUrl)
                .params("customerId", customer.getCustomerId())
                .params("customerIDNumber", idNumber)
                .params("customerCreditCode", creditCode)
                .params("customerOtherDocuments", other_documents)
                .params("userId", HeGlobal.getUserId())
                .params("customerIdentityType", customer.getCustomerIdentityType())
                .params("customerName", customer.getCustomerName())
                .params("cardType", cardType)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String message) {
                        createLoadingDialog().dismiss();
                        ToastUtils.makeText(message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        // The check runs on the case id given to newInstance.
                        presenter.check(id, 0);
                    }
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new CaseCheckPresenter();
        presenter.attach(this);
    }

    @Override
    protected void detachPresenter() {
        // Both tags are cancelled, since either request may still be pending when the fragment
        // goes away.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.verificateCustomerUrl);
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.modifyCustomerUrl);
        if (null != presenter) {
            presenter.detach();
        }
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            customer = (ApprovalConflictCustomerBean) getArguments().getSerializable("intent_bean");
            id = getArguments().getString("intent_id");
        }
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_conflict_complete_info;
    }

    @Override
    protected void initViews() {
        // the fields to fill in depend on the customer's identity type
        switch (customer.getCustomerIdentityType()) {
            // Type 1 starts with only the type selector shown; the id input appears once a type is
            // picked.
            case 1:
                typeView.setVisibility(View.VISIBLE);
                idView.setVisibility(View.GONE);
                creditCodeView.setVisibility(View.GONE);
                otherCardView.setVisibility(View.GONE);
                break;
            // Type 7 asks for both the id number and the credit code, and its submit sends
            // cardType -1.
            case 7:
                typeView.setVisibility(View.GONE);
                idView.setVisibility(View.VISIBLE);
                creditCodeView.setVisibility(View.VISIBLE);
                otherCardView.setVisibility(View.GONE);
                break;
            // Types 8 and 9 take only the other-documents input.
            case 8:
            case 9:
                typeView.setVisibility(View.GONE);
                idView.setVisibility(View.GONE);
                creditCodeView.setVisibility(View.GONE);
                otherCardView.setVisibility(View.VISIBLE);
                break;
            // Any other type asks only for the credit code.
            default:
                typeView.setVisibility(View.GONE);
                idView.setVisibility(View.GONE);
                creditCodeView.setVisibility(View.VISIBLE);
                otherCardView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void notEnd() {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("信息上传成功");
        // Without a fragment manager, the listener is not notified and nothing is popped.
        if (getFragmentManager() != null) {
            if (null != uiListener) {
                uiListener.onItemRemove();
            }
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void end() {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("信息上传成功");
        if (null != getActivity()) {
            // The fragment found under this tag must implement OnConflictEndListener, otherwise
            // the cast throws ClassCastException.
            OnConflictEndListener dialogFragment = (OnConflictEndListener)
                    getActivity().getSupportFragmentManager().findFragmentByTag("ConflictDialogFragment");
            if (null != dialogFragment) {
                dialogFragment.endConflict();
            }
        }
    }

    @Override
    public void checkFailed(String reason) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(reason);
    }

    /**
     * Registers the callback that notEnd calls before popping this fragment; it may stay null, and
     * notEnd then skips it.
     */
    public void setOnConflictUiListener(OnItemRemoveListener uiListener) {
        this.uiListener = uiListener;
    }
}
