/*
 * Shows the post list for type code 1 with post details left visible, and a no-data empty view
 * when the list is empty.
 */
package com.easy.he.ui.app.main;

import android.view.View;

import com.easy.he.R;
import com.easy.he.util.EmptyViewUtils;

public class TrialGuidanceFragment extends BasePostListFragment {
    @Override
    protected View recyclerEmptyView() {
        return EmptyViewUtils.createEmptyView(getActivity(), getString(R.string.no_data));
    }

    @Override
    protected int getPostListType() {
        return 1;
    }
}
