/*
 * Shows the contract attachments of one case in a pull-to-refresh list and lets the user add, open
 * or delete them. The case id and name arrive as Intent extras built by getIntent. initAdapter
 * creates the presenter, the adapter and the download folder, and initListener then wires the
 * toolbar, the refresh gesture and the item callbacks to presenter calls. Results come back
 * through the CaseContractView callbacks, which stop the spinner or dismiss the loading dialog and
 * update the adapter. A tapped item opens from the local download folder when its file is already
 * there, and is downloaded first otherwise.
 */
package com.easy.he.ui.app.settings.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easy.app.CaseContractPresenter;
import com.easy.app.CaseContractView;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.FileOpener;
import com.easy.app.FileUtil2;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.CaseContractListAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CaseContractBean;
import com.easy.he.global.UrlConfig;
import com.easy.view.CustomToolBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.List;

public class CaseContractActivity extends BaseCActivity implements CaseContractView {


    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tv_case_name)
    TextView tvCaseName;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * 附件下载目录
     */
    private String downloadDir;

    private String caseId;
    private String caseName;
    private CaseContractListAdapter adapter;
    private CaseContractPresenter presenter;
    /**
     * 记录长按的item位置，删除成功后用于移除该项
     */
    private int selectedPosition = -1;
    /**
     * Name of the file whose download is in flight, so downloadFailed can delete a partial copy
     * under downloadDir; starts empty.
     */
    private String pendingFileName = "";

    /**
     * Builds the launch Intent; the extra keys "caseId" and "caseName" must match the ones read in
     * initParams.
     */
    public static Intent getIntent(Context from, String caseId, String caseName) {
        Intent intent = new Intent(from, CaseContractActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("caseName", caseName);
        return intent;
    }

    @Override
    protected void releaseResources() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_contract;
    }

    @Override
    protected void initListener() {
        toolbar.setRightTextBtnClickListener(v -> {
            // Request code 17 routes the add screen's result to the reload branch in
            // onActivityResult.
            startActivityForResult(AddContractActivity.getIntent(getActivity(), caseId, caseName), 17);
        });
        swipeLayout.setOnRefreshListener(() -> {
            presenter.refresh(caseId);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // BaseQuickAdapter.getItem returns null for a position outside its data, hence the
            // guard.
            CaseContractBean bean = (CaseContractBean) CaseContractActivity.this.adapter.getItem(position);
            if (bean == null) {
                return;
            }
            openOrDownload(bean);
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            CaseContractBean bean = (CaseContractBean) CaseContractActivity.this.adapter.getItem(position);
            if (bean == null) {
                // Returning true consumes the long press even when no item is found.
                return true;
            }
            // Remembered so that deleteSucceed can remove this row once the server confirms.
            selectedPosition = position;
            showDeleteDialog(bean.getFileName(), bean.getId()).show();
            return true;
        });
    }

    /**
     * The local copy is found by file name alone. For example, a bean named contract.pdf maps to
     * downloadDir/contract.pdf. When that file is missing, the bean's server path is appended to
     * the storage base URL and downloaded to the same place, and downloadSucceed opens it.
     */
    private void openOrDownload(CaseContractBean bean) {
        String filePath = bean.getFileName();
        File file = new File(downloadDir, filePath);
        if (!file.exists()) {
            pendingFileName = filePath;
            createLoadingDialog().show();
            presenter.download(UrlConfig.ObsUrls.obsBaseUrl + bean.getFilePath(), filePath, downloadDir);
        } else {
            FileOpener.openFile(getActivity(), file);
        }
    }

    /**
     * Builds the confirmation without showing it. Cancel only closes it; confirm shows the loading
     * dialog and sends the delete by id, and the outcome arrives in deleteSucceed or deleteFailed.
     */
    private QMUIDialog showDeleteDialog(String name, String id) {
        return new QMUIDialog.MessageDialogBuilder(CaseContractActivity.this)
                .setTitle("删除")
                .setMessage(String.format("确定删除“%s”？", name))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        createLoadingDialog().show();
                        presenter.delete(id);
                    }
                }).create();
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            caseId = intent.getStringExtra("caseId");
            caseName = intent.getStringExtra("caseName");
        }
    }

    @Override
    protected void initViews() {
        swipeLayout.postDelayed(() -> {
            presenter.refresh(caseId);
        }, 500);
    }

    @Override
    protected void initAdapter() {
        presenter = new CaseContractPresenter();
        presenter.attach(this);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);
        rvContent.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(this, R.color.common_line_color)));
        adapter = new CaseContractListAdapter(false);
        rvContent.setAdapter(adapter);
        // getExternalFilesDir returns null when shared storage is unavailable, which leaves
        // downloadDir unset.
        File externalDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalDir != null) {
            File file = FileUtil2.createFile(externalDir.getAbsolutePath(), "");
            downloadDir = file.getAbsolutePath();
        }
    }

    @Override
    protected void initRecyclerView() {
        // caseName is null when no extra was passed, and String.format then prints "null".
        tvCaseName.setText(String.format("案件名称：%s", caseName));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from the add screen leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 17:
                // setRefreshing(true) does not fire the OnRefreshListener, so the spinner is shown
                // by hand and the reload is requested directly.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                }
                presenter.refresh(caseId);
                break;
        }
    }

    @Override
    public void refreshSucceed(List<CaseContractBean> caseBeans) {
        swipeLayout.setRefreshing(false);
        // replaceData swaps in the whole list, so positions remembered from earlier long presses
        // now index the new contents.
        adapter.replaceData(caseBeans);
    }

    @Override
    public void refreshFailed(String message) {
        swipeLayout.setRefreshing(false);
        ToastUtils.makeText(message);
    }

    @Override
    public void deleteSucceed() {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("删除成功");
        // The remembered row is removed locally instead of reloading the whole list.
        if (selectedPosition != -1) {
            adapter.remove(selectedPosition);
        }
    }

    @Override
    public void deleteFailed(String message) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(message);
    }

    @Override
    public void downloadSucceed(File file) {
        createLoadingDialog().dismiss();
        FileOpener.openFile(getActivity(), file);
    }

    @Override
    public void downloadFailed(String message) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(message);
        // Removes any partial file the failed download left at the expected path, so the next tap
        // downloads again instead of opening it; errors here are only printed.
        try {
            File file = new File(downloadDir, pendingFileName);
            if (file.exists()) {
                FileUtil2.delete(file);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
