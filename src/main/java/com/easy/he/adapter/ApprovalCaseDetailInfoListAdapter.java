/*
 * Renders the key/value rows inside one approval detail card, using three layouts. Type 0 is a
 * plain value, which turns into a colored clickable link when it has action data. Type 1 shows a
 * before and after pair. Type 2 splits comma-separated names and paths into a nested file list.
 */
package com.easy.he.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.ApprovalCaseDetailInfoBean;
import com.easy.he.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCaseDetailInfoListAdapter extends BaseMultiItemQuickAdapter<ApprovalCaseDetailInfoBean, BaseViewHolder> {
    public ApprovalCaseDetailInfoListAdapter(List<ApprovalCaseDetailInfoBean> data) {
        super(data);
        // These type numbers must match the values the beans report as their item type.
        addItemType(0, R.layout.item_approval_case_detail_info);
        addItemType(1, R.layout.item_approval_case_detail_before);
        addItemType(2, R.layout.item_approval_case_detail_files);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCaseDetailInfoBean item) {
        // Every row type shares tv_key, so the key and its full-width colon are set before the
        // type switch.
        helper.setText(R.id.tv_key, item.getKey() + "：");
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_value, item.getValue());
                // Only values that carry action data become colored and clickable. The click
                // itself is handled by the parent adapter's child-click listener.
                if (!TextUtils.isEmpty(item.getActionData())) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, item.getTextColor()));
                    helper.addOnClickListener(R.id.tv_value);
                } else {
                    // The default color is reset explicitly, so a recycled link row does not keep
                    // its link color.
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.text_color_content));
                }
                break;
            case 1:
                helper.setText(R.id.tv_before, item.getBefore())
                        .setText(R.id.tv_after, item.getValue());
                break;
            case 2:
                final String actionData = item.getActionData();
                // With no paths, the nested list's adapter is cleared so a recycled row does not
                // show another item's files. The same happens below when there are no names.
                if (TextUtils.isEmpty(actionData)) { ((RecyclerView) helper.getView(R.id.rv_file)).setAdapter(null); return; }
                String[] filePaths = actionData.split(",");
                final String value = item.getValue();
                if (TextUtils.isEmpty(value)) { ((RecyclerView) helper.getView(R.id.rv_file)).setAdapter(null); return; }
                String[] fileNames = value.split(",");
                List<FileBean> data = new ArrayList<>();
                // The i-th name is paired with the i-th path. For example, paths "a/x.pdf,b/y.doc"
                // and names "x.pdf,y.doc" give two FileBeans. The loop runs over the number of
                // paths.
                for (int i = 0; i < filePaths.length; i++) {
                    data.add(new FileBean(fileNames[i], filePaths[i]));
                }
                RecyclerView rv = helper.getView(R.id.rv_file);
                // Nested scrolling is turned off so the outer list handles scrolling.
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setHasFixedSize(true);
                ApprovalCaseDetailInfoFileListAdapter adapter = new ApprovalCaseDetailInfoFileListAdapter(data);
                rv.setAdapter(adapter);
                break;
        }
    }
}
