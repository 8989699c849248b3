/*
 * Shows the post list for type code 2 with post details hidden, and a no-data empty view when the
 * list has no items.
 */
package com.easy.he.ui.app.main;

import android.view.View;

import com.easy.he.R;
import com.easy.he.util.EmptyViewUtils;

public class PragmaticResearchFragment extends BasePostListFragment {
    @Override
    protected boolean hideDetail() {
        return true;
    }

    @Override
    protected View recyclerEmptyView() {
        return EmptyViewUtils.createEmptyView(getActivity(), getString(R.string.no_data));
    }

    @Override
    protected int getPostListType() {
        return 2;
    }
}
