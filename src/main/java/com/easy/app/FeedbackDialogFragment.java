/*
 * Shows a non-cancelable dialog, 70% of the screen tall, in which the user types feedback and
 * confirms it through OnConfirmListener. newInstance stores a type string in the arguments, and
 * onCreateView reads it back. For three known types, onCreateView also fills a list of canned
 * replies and shows a tip that opens them. For closingCase the tip opens a multi-select chooser
 * whose picks are joined into the text box, and for the other two types it opens a single-choice
 * menu. Confirm passes the trimmed text to the listener only when it is non-empty, and it never
 * dismisses the dialog itself.
 */
package com.easy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialogFragment extends DialogFragment {
    private OnConfirmListener listener;
    private String intentType;
    /**
     * Canned replies for the current type, filled in initViews; the list stays empty for unknown
     * types, where the tip that would show it is hidden.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Must run before initViews, which branches on intentType; with no arguments, intentType stays
     * null and falls through to the hidden-tip branch.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            this.intentType = getArguments().getString("intent_type");
        }
    }

    private void initViews(View rootView) {
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        EditText etSuggestion = rootView.findViewById(R.id.et_suggestion);
        TextView tvStandardAnswer = rootView.findViewById(R.id.txt_standard_anwer_tip);
        QMUIRoundButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
        // TextUtils.equals handles a null intentType without throwing, so a fragment built without
        // arguments still lays out.
        if (TextUtils.equals("conflictAgain", intentType)){
            tvStandardAnswer.setVisibility(View.VISIBLE);
            items.add("前后信息填写不一致呢，暂不通过喔。");
            items.add("有信息填写不完整呢，暂不通过喔。");
            items.add("其他原因，暂不通过喔。");
            items.add("不同意收费减免。");
        } else if(TextUtils.equals("conflictApprove", intentType)){
            tvStandardAnswer.setVisibility(View.VISIBLE);
            items.add("豁免函欠规范喔，还不成功呢。");
            items.add("本案系重大敏感案件，需要获取当事人的书面豁免函。");
            items.add("不同意收费减免。");
        } else if(TextUtils.equals("closingCase", intentType)){
            tvStandardAnswer.setVisibility(View.VISIBLE);
            items.add("电子签名未签。");
            items.add("发票未盖章。");
            items.add("合同未盖章。");
            items.add("缺少材料。");
        } else {
            tvStandardAnswer.setVisibility(View.GONE);
        }


        ivClose.setOnClickListener((v) -> {
            dismiss();
        });
        tvStandardAnswer.setOnClickListener(v -> {
            // The chooser builders take an array, so the list is copied in order; the index a
            // chooser reports then maps straight back to a reply.
            String[] arrs = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                arrs[i] = items.get(i);
            }
            // Only closingCase allows several replies at once; the other types pick exactly one.
            if (TextUtils.equals("closingCase", intentType)){
                StringBuilder sb = new StringBuilder();
                QMUIDialog.MultiCheckableDialogBuilder dialogBuilder = new QMUIDialog.MultiCheckableDialogBuilder(getContext());
                dialogBuilder.addItems(arrs, (dialog, which) -> {

                })
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", 2, (dialog, index) -> {
                            // Picks are read when the confirm action is pressed, not on each tick.
                            // For example, ticking items 0 and 2 sets the text to the first and
                            // third replies run together with no separator.
                            int[] indexArray = dialogBuilder.getCheckedItemIndexes();
                            // With nothing ticked, a toast is shown and the chooser stays open.
                            if (indexArray.length == 0) {
                                ToastUtils.makeText("您还未选择");
                                return;
                            }
                            for (int i : indexArray) {
                                sb.append(arrs[i]);
                            }
                            etSuggestion.setText(sb.toString());
                            // Moves the cursor to the end of the inserted text so the user can
                            // keep typing after it.
                            etSuggestion.setSelection(etSuggestion.getText().length());
                            dialog.dismiss();
                        })
                        .show();
            } else {
                final QMUIDialog.MenuDialogBuilder menuDialogBuilder = new QMUIDialog.MenuDialogBuilder(getContext());
                menuDialogBuilder.addItems(arrs, (dialog, which) -> {
                    // A single choice replaces any text already typed in the box.
                    etSuggestion.setText(arrs[which]);
                    etSuggestion.setSelection(etSuggestion.getText().length());
                    dialog.dismiss();
                }).show();
            }
        });

        btnConfirm.setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty and is refused.
            String etSuggestionStr = etSuggestion.getText().toString().trim();
            if (TextUtils.isEmpty(etSuggestionStr))
            {
                ToastUtils.makeText("请输入反馈意见");
                return;
            }
            // Without a listener, the confirm button does nothing beyond the empty check.
            if (listener!=null) {
                listener.onConfirmClick(etSuggestionStr);
            }
        });
    }

    /**
     * 创建实例
     */
    public static FeedbackDialogFragment newInstance(String type) {
        FeedbackDialogFragment dialogFragment = new FeedbackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, which leaves the close icon as
        // the way out.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_dialog, container);
        loadArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size is set in onStart because the dialog window exists by then; both null checks skip
        // resizing when no dialog or window is present.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The height is 70% of the screen height with the fraction cut off; for example, a
                // 2001 px screen gives 1400 px.
                params.height = (int) (ScreenUtils.getScreenHeight(window.getContext()) * 0.7);
                window.setAttributes(params);
            }
        }
    }

    public void setOnConfirmBtnClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        public void onConfirmClick(String comment);
    }
}
