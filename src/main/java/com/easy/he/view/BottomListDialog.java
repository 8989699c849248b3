/*
 * Bottom sheet built from dialog_bottom_list with a title, a vertical list, an optional hint row
 * and a cancel row that dismisses it. Both constructors build the content in initView, so every
 * setter can be used right after construction; the caller supplies the adapter and any dividers.
 */
package com.easy.he.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.ColorDividerDecoration;
import com.easy.he.R;
import com.easy.app.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * <p>
 * 类描述：底部列表选择弹框
 */

public class BottomListDialog extends BottomSheetDialog {

    private RecyclerView recyclerView;
    private TextView tvTitle;
    private TextView tvHint;

    public BottomListDialog(Context context) {
        super(context);
        initView();
    }

    public BottomListDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        final View v = View.inflate(getContext(), R.layout.dialog_bottom_list, null);
        tvTitle = v.findViewById(R.id.tv_title);
        recyclerView = v.findViewById(R.id.recycler_view);
        tvHint = v.findViewById(R.id.tv_hint);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        setContentView(v);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
    }

    public void setAdapter(BaseQuickAdapter adapter){
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes the hint row visible; nothing here hides it again.
     */
    public void setHint(CharSequence hint){
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(hint);
    }

    public void setHintOnClickListener(View.OnClickListener listener){
        tvHint.setOnClickListener(listener);
    }

    /**
     * Each call adds another divider decoration on top of earlier ones.
     */
    public void setItemDecoration(int color){
        recyclerView.addItemDecoration(new ColorDividerDecoration(color));
    }

    /**
     * An empty title hides the title row; a non-empty title only sets the text and does not make a
     * hidden row visible again.
     */
    public void setTitle(String title){
        if (StringUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setText(title);
        }
    }

}
