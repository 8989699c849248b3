/*
 * Post list variant that uses grid layout and passes 10 to getPageSize2.
 */
package com.easy.he.ui.app.main;

public class GridPostListFragment extends PostListFragment {
    @Override
    protected int getPageSize2() {
        return 10;
    }

    @Override
    protected boolean useGridLayout() {
        return true;
    }
}
