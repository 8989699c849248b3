/*
 * Post list variant that keeps the default list layout and passes 3 to getPageSize2.
 */
package com.easy.he.ui.app.main;

public class ShortPostListFragment extends PostListFragment {
    @Override
    protected int getPageSize2() {
        return 3;
    }
}
