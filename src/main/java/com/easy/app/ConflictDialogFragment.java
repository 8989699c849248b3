/*
 * Shows a conflict-check flow in a dialog that cannot be cancelled. The dialog hosts a
 * ConflictFragment as a child, built from four process strings passed through the argument bundle.
 * The child drives the dialog through a callback: it can reveal the back button, close the dialog,
 * or end the conflict, which forwards to a listener the caller sets. The back button pops the
 * child back stack, and onStart sizes the dialog window.
 */
package com.easy.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.easy.he.ui.app.settings.approval.dialogfragment.conflict.ConflictFragment;

public class ConflictDialogFragment extends DialogFragment implements OnConflictEndListener {

    private TextView backButton;
    private String intentType;//流程类型
    private String intentId;  //流程表id
    private String intentIds;  //流程表ids
    private String intentDataJson;  //流程数据json


    /**
     * The keys must match those written in newInstance; with no arguments, all four fields stay
     * null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            intentType = getArguments().getString("intent_type");
            intentId = getArguments().getString("intent_id");
            intentIds = getArguments().getString("intent_ids");
            intentDataJson = getArguments().getString("intent_data_json");
        }
    }


    private void initViews(View view) {
        backButton = view.findViewById(R.id.backFragment);
        ImageView closeButton = view.findViewById(R.id.iv_close);
        backButton.setOnClickListener(v -> {
            // With exactly two child fragments, this pop leaves one, so the back button is hidden
            // until the child shows it again.
            if (getChildFragmentManager().getFragments().size() == 2) {
                backButton.setVisibility(View.INVISIBLE);
            }
            getChildFragmentManager().popBackStack();

        });
        closeButton.setOnClickListener(v -> dismiss());

        ConflictFragment conflictFragment = ConflictFragment.newInstance(intentType,intentId,intentIds,intentDataJson);
        conflictFragment.setOnConflictDialogListener(new DialogCallback() {
            @Override
            public void onBackBtnShown() {
                backButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDialogClose() {
                dismiss();
            }

            @Override
            public void onDialogCloseAndBack() {
                endConflict();
            }
        });

        // This first page is committed without addToBackStack, so popBackStack never removes it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_content, conflictFragment)
                .commit();

    }

    public static ConflictDialogFragment newInstance( String intentType,String intentId,String intentIds,String intentDataJson) {
        ConflictDialogFragment dialogFragment  = new ConflictDialogFragment();
        Bundle args = new Bundle();
        args.putString("intent_type", intentType);
        args.putString("intent_id", intentId);
        args.putString("intent_ids", intentIds);
        args.putString("intent_data_json", intentDataJson);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private ConflictListener conflictEndListener;

    @Override
    public void endConflict() {
        if (conflictEndListener != null) {
            conflictEndListener.onConflictEnd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot dismiss the dialog; only the close icon or the
        // child's close callback does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_conflict, container);
        // Arguments must be read before initViews because the child fragment is created from these
        // fields.
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, once the dialog window exists. The window gets full width and
        // 70% of the screen height, for example 1400 pixels on a 2000-pixel-high screen; the int
        // cast truncates any fraction.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                int screenHeight = ScreenUtils.getScreenHeight(window.getContext());
                params.height = (int) (screenHeight * 0.7);
                window.setAttributes(params);
            }
        }
    }


    public void setOnConflictEndListener(ConflictListener conflictEndListener) {
        this.conflictEndListener = conflictEndListener;
    }
}
