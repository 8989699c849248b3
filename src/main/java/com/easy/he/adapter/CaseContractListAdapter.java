/*
 * Lists contract files by name, with the file size or the last update time on the second line.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.FileUtil2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CaseContractBean;

/**
 * 合同列表
 */
public class CaseContractListAdapter extends BaseQuickAdapter<CaseContractBean, BaseViewHolder> {
    private boolean showFileSize;

    /**
     * The flag is fixed for the adapter's life: true shows "文件大小：" and the size formatted by
     * FileUtil2, false shows the update time.
     */
    public CaseContractListAdapter(boolean question) {
        super(R.layout.item_list_case_contract);
        this.showFileSize = question;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseContractBean item) {

        helper.addOnClickListener(R.id.case_filename)
                .setText(R.id.case_filename, item.getFileName())
                .setText(R.id.tv_time, showFileSize ? String.format("文件大小：%s",
                        FileUtil2.FormetFileSize(item.getFileSize())) :
                        TimeUtils.milliseconds2String(item.getUpdatedAt()));
    }
}
