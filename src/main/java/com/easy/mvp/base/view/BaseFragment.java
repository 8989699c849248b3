/*
 * Fragment base that inflates the layout from getLayoutId without attaching it, binds its views
 * with ButterKnife, then calls a fixed sequence of empty hooks that subclasses override. The
 * set-up hooks run in onViewCreated, so each one sees the bound views and the work of the hooks
 * before it. The tear-down hooks run in onDestroyView before the views are unbound.
 */
package com.easy.mvp.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId, binds the views, then runs the init hooks in order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ViewGroup container;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept for subclasses through getContainer; it can be null when the fragment has no parent
        // view group.
        this.container = container;
        // Passing false lets the fragment manager add the view itself; the container only supplies
        // layout parameters here.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before onViewCreated means every set-up hook can already use the injected view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments are read first, and the first data load comes last, once the
        // presenter, adapter, list and views exist.
        readArguments();
        initDialog();
        initPresenter();
        initAdapter();
        initRecyclerView();
        getModel();
        initData();
        initViews();
        initListeners();
        initOther();
        updateHints();
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachPresenter();
        releasePresenter();
        releaseResources();
        // Null when onCreateView did not run to completion, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The view group this fragment's view was added to.
     */
    protected ViewGroup getContainer() {
        return container;
    }

    protected void readArguments() {
    }

    protected void initDialog() {
    }

    protected void initPresenter() {
    }

    protected void initAdapter() {
    }

    protected void initRecyclerView() {
    }

    /**
     * Hook for wiring the views to what initAdapter and initRecyclerView set up.
     */
    protected void getModel() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initOther() {
    }

    protected void updateHints() {
    }

    /**
     * The first load, once everything is set up.
     */
    protected void loadInitialData() {
    }

    protected void detachPresenter() {
    }

    protected void releasePresenter() {
    }

    protected void releaseResources() {
    }
}
