/*
 * Shows a searchable, paged contact list in one of two modes, chosen by the int "type" argument.
 * getAddressInstance passes 17 and searches by keyword only. getOrganizationAddressInstance passes
 * 18 and also filters by a mechanism picked from a tree dialog. Each search-text change and each
 * pull-to-refresh calls refresh, and scrolling to the end calls loadMore. The mode decides which
 * AddressBookPresenter method runs, and the presenter answers through the AddressBookView
 * callbacks. Refresh and load-more each switch the other off until their result arrives, so only
 * one of them runs at a time.
 */
package com.easy.he.ui.app.settings.room;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easy.app.AddressBookPresenter;
import com.easy.app.AddressBookView;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.AddressBookAdapter;
import com.easy.he.adapter.MechanismListAdapter;
import com.easy.he.base.BaseDialogFragment;
import com.easy.he.bean.AddressBookBean;
import com.easy.he.bean.MechanismListBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseDialogFragment implements AddressBookView {
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rvMobile)
  RecyclerView rvMobile;
  @BindView(R.id.mechanismBtn)
  TextView mechanismBtn;
  @BindView(R.id.smartSearchEdit)
  EditText smartSearchEdit;
  private AddressBookPresenter addressBookPresenter;
  private AddressBookAdapter addressBookAdapter;
  private QMUIDialog mechanismDialog;
  /**
   * Holds the mechanisms as a flat list. The tree is rebuilt on demand by matching each entry's
   * parent id in getChildMechanisms.
   */
  private List<MechanismListBean> mechanismList = new ArrayList<>();
  /**
   * An empty string means all mechanisms. Both the "全部" action and the initial organization load
   * pass it.
   */
  private String selectedMechanismId = "";
  private String searchKeyword = "";
  private int type;

  private static AddressBookFragment newInstance(int type) {
    AddressBookFragment fragment = new AddressBookFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static AddressBookFragment getAddressInstance() {
    return newInstance(17);
  }

  public static AddressBookFragment getOrganizationAddressInstance() {
    return newInstance(18);
  }

  private boolean hasFullPage(List<AddressBookBean> list) {
    // The threshold 20 equals the page size given to the presenter in initViews. A page of 20
    // items means more may follow, while 7 items mean the list has ended.
    return list != null && list.size() >= 20;
  }

  private List<MechanismListBean> getChildMechanisms(String pid) {
    List<MechanismListBean> children = new ArrayList<>();
    for (MechanismListBean bean : mechanismList) {
      // Roots are the entries whose parent id equals "". TextUtils.equals also matches two null
      // ids.
      if (TextUtils.equals(pid, bean.getMerchanismPid())) {
        children.add(bean);
      }
    }

    return children;
  }

  private QMUIDialog buildMechanismDialog() {
    // The dialog and its adapter are built once and then cached. Reopening it shows whatever level
    // the adapter was last on, and only the "全部" action resets it to the root mechanisms.
    if (mechanismDialog == null) {
      MechanismListAdapter adapter = new MechanismListAdapter(getChildMechanisms(""));
      QMUIDialog.CustomDialogBuilder builder =
          (QMUIDialog.CustomDialogBuilder) new QMUIDialog.CustomDialogBuilder(getContext()).setLayout(R.layout.dialog_mechanism_list)
              .setTitle("选择机构")
              .addAction("取消", (dialog, index) -> dialog.dismiss())
              .addAction(0, "全部", 2,
                  (dialog, index) -> {
                    selectedMechanismId = "";
                    addressBookPresenter.refreshOrganization(selectedMechanismId, searchKeyword);
                    adapter.replaceData(getChildMechanisms(selectedMechanismId));

                    mechanismBtn.setText("当前机构：全部机构");
                    dialog.dismiss();
                  });

      mechanismDialog = builder.create();
      RecyclerView rvData = mechanismDialog.findViewById(R.id.rvData);
      rvData.setLayoutManager(new LinearLayoutManager(getContext()));
      rvData.setAdapter(adapter);
      adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
        MechanismListBean item = adapter.getItem(position);
        if (item == null) {
          return;
        }

        // A mechanism with no children is a leaf and becomes the selection. One with children
        // replaces the adapter's rows, moving the list one level down.
        List<MechanismListBean> children = getChildMechanisms(item.getMechanismId());
        if (children.isEmpty()) {
          mechanismDialog.dismiss();
          selectedMechanismId = item.getMechanismId();
          addressBookPresenter.refreshOrganization(item.getMechanismId(), searchKeyword);
          mechanismBtn.setText(String.format("当前机构：%s", item.getMechanismName()));
        } else {
          adapter.replaceData(children);
        }
      });
    }
    return mechanismDialog;
  }

  private void loadMore() {
    if (type == 17) {
      addressBookPresenter.loadMoreAddress(searchKeyword);
    } else {
      addressBookPresenter.loadMoreOrganization(selectedMechanismId, searchKeyword);
    }
  }

  private void refresh() {
    if (type == 17) {
      addressBookPresenter.refreshAddress(searchKeyword);
    } else {
      addressBookPresenter.refreshOrganization(selectedMechanismId, searchKeyword);
    }
  }

  @Override
  protected void initListeners() {
    smartSearchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit of the text starts a new refresh with the current keyword in the current
        // mode.
        searchKeyword = s.toString();
        refresh();
      }
    });
    mechanismBtn.setOnClickListener(v -> {
      // The first tap only starts loading mechanisms. The success callback just stores the list,
      // so the dialog opens on a later tap.
      if (mechanismList.isEmpty()) {
        createLoadingDialog().show();
        addressBookPresenter.loadMechanismList();
      } else {
        buildMechanismDialog().show();
      }
    });
    refreshLayout.setOnRefreshListener(() -> {
      // Load-more stays off while a refresh runs, and the refresh callbacks turn it back on.
      addressBookAdapter.setEnableLoadMore(false);
      refresh();
    });
    addressBookAdapter.setOnLoadMoreListener(() -> {
      // Pull-to-refresh is disabled while a page loads, and both load-more callbacks re-enable it.
      refreshLayout.setEnabled(false);
      loadMore();
    }, rvMobile);
  }

  @Override
  protected void releasePresenter() {
    if (addressBookPresenter != null) {
      addressBookPresenter.detach();
    }
  }

  @Override
  protected void readArguments() {
    if (getArguments() != null) {
      // Missing arguments leave type at 0. loadInitialData then fetches nothing, while refresh and
      // loadMore take the organization path.
      type = getArguments().getInt("type");
    }
  }

  @Override
  protected void loadInitialData() {
    // Organization mode fetches the mechanism tree and an unfiltered first page together. A type
    // other than 17 or 18 starts no request.
    switch (type) {
      case 17:
        addressBookPresenter.refreshAddress(searchKeyword);
        break;
      case 18:
        addressBookPresenter.loadMechanismList();
        addressBookPresenter.refreshOrganization(selectedMechanismId, searchKeyword);
        break;
    }
  }

  @Override
  protected void initViews() {
    // The page size of 20 must match hasFullPage, or paging would end early or keep asking for
    // more.
    addressBookPresenter = new AddressBookPresenter(20);
    addressBookPresenter.attach(this);

    rvMobile.setLayoutManager(new LinearLayoutManager(getContext()));
    addressBookAdapter = new AddressBookAdapter();
    rvMobile.setAdapter(addressBookAdapter);
    addressBookAdapter.setEmptyView(R.layout.placeholder_empty_view, getContainer());
  }

  @Override
  protected void updateHints() {
    mechanismBtn.setText("当前机构：选择机构");
    // The mechanism picker is hidden in address mode, which never filters by mechanism.
    mechanismBtn.setVisibility(type == 17 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void loadMechanismListFailed(String msg) {
    createLoadingDialog().dismiss();
    ToastUtils.makeText(msg);
  }

  @Override
  public void loadMechanismListSucceed(List<MechanismListBean> data) {
    createLoadingDialog().dismiss();
    // The incoming list replaces the stored one. The cached dialog still uses the adapter it was
    // built with.
    mechanismList = data;
  }

  @Override
  public void loadMoreAddressFailed(String msg) {
    refreshLayout.setEnabled(true);
    addressBookAdapter.loadMoreFail();
    ToastUtils.makeText(msg);
  }

  @Override
  public void loadMoreAddressSucceed(List<AddressBookBean> data) {
    refreshLayout.setEnabled(true);
    // New rows are appended. A short page then marks the end so no further load-more is triggered.
    addressBookAdapter.addData(data);
    if (hasFullPage(data)) {
      addressBookAdapter.loadMoreComplete();
    } else {
      addressBookAdapter.loadMoreEnd();
    }
  }

  @Override
  public void refreshAddressFailed(String msg) {
    addressBookAdapter.setEnableLoadMore(true);
    refreshLayout.setRefreshing(false);
    ToastUtils.makeText(msg);
  }

  @Override
  public void refreshAddressSucceed(List<AddressBookBean> data) {
    // The old rows are replaced. Load-more is enabled only when a full page of 20 arrived.
    addressBookAdapter.setNewData(data);
    if (hasFullPage(data)) {
      addressBookAdapter.setEnableLoadMore(true);
    } else {
      addressBookAdapter.loadMoreEnd();
    }
    refreshLayout.setRefreshing(false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_contact;
  }
}
