/*
 * Shows a contact list fetched from the server, with a side letter index and sticky section
 * headers, and opens a call dialog when a contact is tapped. initAdapter builds one
 * LinearLayoutManager and gives it to both the RecyclerView and the IndexBar, alongside the
 * adapter and SuspensionItemDecoration. initViews starts the POST request, and the success
 * callback pushes the same list into all three so headers, index letters and rows stay in step.
 * The request is tagged with its URL so releaseResources can cancel it.
 */
package com.easy.he.ui.app.settings.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.BeanCallback;
import com.easy.app.ImageLoader2;
import com.easy.app.PhoneUtils;
import com.easy.app.R;
import com.easy.app.SuspensionItemDecoration;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.MailListAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.MailListBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

public class MailListActivity extends BaseCActivity {


    @BindView(R.id.rv_mail_list)
    RecyclerView rvMailList;
    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView tvSideBarHint;
    /**
     * Created in initAdapter; the click listener and the request callback both dereference it, so
     * initAdapter has to have run before either of them.
     */
    private MailListAdapter adapter;
    /**
     * Built with a null list and only filled when the request succeeds, so no section headers are
     * drawn until data arrives.
     */
    private SuspensionItemDecoration decoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initParams() {

    }


    @Override
    protected void initRecyclerView() {

    }

    /**
     * Posts to the all-users URL with no parameters; the URL string doubles as the request tag
     * that releaseResources cancels by.
     */
    private void loadMailList() {
        OkGo.<BaseObjectBean<List<MailListBean>>>post(UrlConfig.PostUrls.allUsersUrl)
                .tag(UrlConfig.PostUrls.allUsersUrl)
                .execute(new BeanCallback<BaseObjectBean<List<MailListBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        // On failure only a toast is shown, and the list keeps whatever rows it
                        // already held.
                        ToastUtils.makeText(msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<MailListBean>>> response) {
                        // The same list instance goes to the index bar, the decoration and the
                        // adapter, so all three agree on positions; invalidate redraws the bar
                        // with the new letters.
                        List<MailListBean> list = response.body().getData();
                        indexBar.setmSourceDatas(list)
                                .invalidate();
                        decoration.setmDatas(list);
                        // replaceData swaps the adapter contents rather than appending, so a
                        // repeated load does not duplicate rows.
                        adapter.replaceData(list);

                    }
                });
    }

    @Override
    protected void initListener() {
        // Relies on the adapter created in initAdapter; if this ran first, adapter would still be
        // null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The listener's adapter parameter shadows the field, hence the qualified
                // MailListActivity.this.adapter to read the tapped row's data.
                MailListBean bean = MailListActivity.this.adapter.getData().get(position);
                // Final because the dial action below captures it and uses it after the dialog has
                // been dismissed.
                final String mobile = bean.getUserMobile();
                String img = bean.getUserImg();
                String name = bean.getUserName();
                QMUIDialog iosDialog = new QMUIDialog.CustomDialogBuilder(getActivity())
                        .setLayout(R.layout.layout_dial)
                        .setTitle("拨打电话")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "拨打", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        PhoneUtils.dial(getActivity(), mobile);
                                    }
                                })
                        .create();
                // The dialog is created before these lookups so the views from layout_dial exist;
                // they are filled with avatar, name and number before show.
                ImageView imageView = iosDialog.findViewById(R.id.imageview);
                TextView tvName = iosDialog.findViewById(R.id.tv_name);
                TextView tvPhone = iosDialog.findViewById(R.id.tv_phone);
                ImageLoader2.loadImageHead(getActivity(), img, imageView);
                tvName.setText(name);
                tvPhone.setText(mobile);
                iosDialog.show();
            }
        });
    }

    @Override
    protected void initViews() {
        loadMailList();
    }

    @Override
    protected void initAdapter() {
        // The layout manager is also handed to the index bar at the end of this method, so both
        // work against the same list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMailList.setLayoutManager(layoutManager);
        // Declares that item changes never resize the RecyclerView itself, letting it skip
        // relayout of its container when data is replaced.
        rvMailList.setHasFixedSize(true);
        adapter = new MailListAdapter();
        rvMailList.setAdapter(adapter);
        decoration = new SuspensionItemDecoration(this, null);
        rvMailList.addItemDecoration(decoration);

        //indexbar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

    }

    @Override
    protected void releaseResources() {
        // Cancels any in-flight all-users request by its tag, so a late response is not delivered
        // to this screen after release.
        OkGo.getInstance().cancelTag(UrlConfig.PostUrls.allUsersUrl);
    }

}
