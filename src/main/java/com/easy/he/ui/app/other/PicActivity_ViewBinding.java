/*
 * Binds the activity's pager and toolbar fields to the views with matching IDs, and sets both
 * fields back to null on unbind.
 */
package com.easy.he.ui.app.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;
import com.luck.picture.lib.widget.PreviewViewPager;

public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;

  public PicActivity_ViewBinding(PicActivity target) {
    // Without an explicit root view, the lookup runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PicActivity_ViewBinding(PicActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PreviewViewPager.class);
    target.mQmuiTop = Utils.findRequiredViewAsType(source, R.id.mQmuiTop, "field 'mQmuiTop'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    PicActivity target = this.target;
    // A second unbind fails at once, because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;
    target.mQmuiTop = null;
  }
}
