package com.easy.he.ui.app.main;

import android.view.View;

import com.easy.he.R;
import com.easy.he.util.e;

/**
 * Fetches post list type 10 with item details hidden in the adapter.
 */
public class CommunicationFragment extends BasePostListFragment {
    @Override
    protected boolean hideDetail() {
        return true;
    }

    @Override
    protected View recyclerEmptyView() {
        return e.createEmptyView(getActivity(), getString(R.string.no_data));
    }

    @Override
    protected int getPostListType() {
        return 10;
    }
}
