/*
 * Looks up MyResourceActivity's toolbar, tab layout and view pager by id, stores them in its
 * fields, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType fails if an id is absent or the view has another
 * type. unbind may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的资源
 */

public class MyResourceActivity_ViewBinding implements Unbinder {
  private MyResourceActivity target;

  public MyResourceActivity_ViewBinding(MyResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyResourceActivity_ViewBinding(MyResourceActivity target, View source) {
    this.target = target;

    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.mCustomToolBar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.mTabs, "field 'mTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyResourceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCustomToolBar = null;
    target.mTabs = null;
    target.mViewpager = null;
  }
}
