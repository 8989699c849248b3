/*
 * Lists the files attached to an approval detail row. Tapping a file name opens a local copy if
 * one exists, and otherwise downloads the file and then opens it.
 */
package com.easy.he.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.FileBean;
import com.easy.app.ToastUtils;
import com.easy.app.StorageDirs;
import com.easy.he.global.UrlConfig;
import com.easy.app.FileOpener;
import com.easy.app.FileDownloader;
import com.easy.app.DownloadCallback2;

import java.io.File;
import java.util.List;

public class ApprovalCaseDetailInfoFileListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public ApprovalCaseDetailInfoFileListAdapter(List<FileBean> data) {
        super(R.layout.item_approval_case_detail_file, data);
    }

    /**
     * A failed download shows a toast, and a finished download opens the returned file. The false
     * flag is passed unchanged to FileDownloader.
     */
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
    protected void convert(BaseViewHolder helper, FileBean item) {
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        tvFileName.setText(item.getFilename());
        // The local copy is matched by name only. For the path "case/12/report.pdf", it looks for
        // report.pdf in the download directory. A path with no slash gives lastIndexOf of -1, and
        // adding 1 makes it 0, so the whole path is used as the name.
        tvFileName.setOnClickListener(v -> {
            String filePath = item.getFilePath();
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            File downloadedFile = new File(StorageDirs.downloadDir, fileName);
            if (downloadedFile.exists()) {
                FileOpener.openFile(mContext, downloadedFile);
            } else {
                // The download URL is the object-storage base URL followed by the stored relative
                // path, and the file is saved under the same trimmed name.
                downloadAndOpen(mContext, fileName, fileName, UrlConfig.ObsUrls.obsBaseUrl + filePath);
            }
        });
    }
}
