/*
 * Shows approval detail cards, each with a title, an optional confirm button and a nested list of
 * info rows. Tapping a linked info row opens its file from the download directory, or downloads it
 * first when no local copy exists. hideConfirmBtn updates the card's data in place after a
 * confirmation and rebinds that card.
 */
package com.easy.he.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.ApprovalCaseDetailBean;
import com.easy.he.bean.ApprovalCaseDetailInfoBean;
import com.easy.app.ToastUtils;
import com.easy.app.StorageDirs;
import com.easy.app.FileOpener;
import com.easy.app.FileDownloader;
import com.easy.app.DownloadCallback2;
import com.easy.he.global.UrlConfig;

import java.io.File;

public class ApprovalCaseDetailListAdapter extends BaseQuickAdapter<ApprovalCaseDetailBean, BaseViewHolder> {
    public ApprovalCaseDetailListAdapter() {
        super(R.layout.item_approval_case_detail);
    }

    private void downloadAndOpen(Context context, String fileName, String saveFileName, String downloadUrl) {
        FileDownloader.downloadFile(context, fileName, saveFileName, downloadUrl, false, new DownloadCallback2() {
            @Override
            public void onDownloadError() {
                ToastUtils.makeText("文件下载失败");
            }

            @Override
            public void onDownloadFinish(File file) {
                FileOpener.openFile(context, file);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCaseDetailBean item) {
        // The highlighted title style is only used when the item asks for it and is the first row
        // on screen. The same item at any later position shows the normal title.
        boolean highlight = item.isHighlight() && helper.getLayoutPosition() == 0;
        // setGone takes a visible flag here, so exactly one of ll_title and tv_title_highlight is
        // shown. confirmBtn follows the item's isShowRightBtn.
        helper.addOnClickListener(R.id.confirmBtn)
                .setGone(R.id.ll_title, !highlight)
                .setGone(R.id.tv_title_highlight, highlight)
                .setGone(R.id.confirmBtn, item.isShowRightBtn())
                .setText(highlight ? R.id.tv_title_highlight : R.id.tvTitle, item.getTitle());
        // tvTitle always gets the text and the left icon, even when the highlighted title is the
        // one visible, so switching layouts on rebind needs no extra setup.
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, item.getIconRes()), null, null, null);
        RecyclerView rv = helper.getView(R.id.rv_info);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // A new nested adapter is created on each bind, built from the item's current info list.
        ApprovalCaseDetailInfoListAdapter infoListAdapter = new ApprovalCaseDetailInfoListAdapter(item.getInfo());
        rv.setAdapter(infoListAdapter);
        infoListAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ApprovalCaseDetailInfoBean infoBean = infoListAdapter.getItem(position);
            if (infoBean == null) return;
            String actionData = infoBean.getActionData();
            // Only rows with action data react. The action data is the file's relative path, used
            // both for naming the local copy and for building the download URL.
            if (TextUtils.isEmpty(actionData)) return;
            // Example: the action data "docs/7/plan.pdf" looks for plan.pdf locally, and otherwise
            // downloads it from the base URL followed by "docs/7/plan.pdf".
            String fileName = actionData.substring(actionData.lastIndexOf("/") + 1);
            File downloadedFile = new File(StorageDirs.downloadDir, fileName);
            if (downloadedFile.exists()) {
                FileOpener.openFile(mContext, downloadedFile);
            } else {
                downloadAndOpen(mContext, fileName, fileName, UrlConfig.ObsUrls.obsBaseUrl + actionData);
            }
        });
    }

    /**
     * The position indexes the adapter's data list directly. The null check only covers a null
     * entry at that position, not an index outside the list.
     */
    public void hideConfirmBtn(int position) {
        ApprovalCaseDetailBean detailBean = getData().get(position);
        if (detailBean == null) return;
        detailBean.setShowRightBtn(false);
        for (ApprovalCaseDetailInfoBean info : detailBean.getInfo()) {
            // Only the first info row whose key is 确认状态 is changed, to 已确认.
            if (TextUtils.equals("确认状态", info.getKey())) {
                info.setValue("已确认");
                break;
            }
        }
        // Rebinding the card rebuilds its nested list from the changed info, so both the hidden
        // button and the new status appear.
        notifyItemChanged(position);
    }
}
