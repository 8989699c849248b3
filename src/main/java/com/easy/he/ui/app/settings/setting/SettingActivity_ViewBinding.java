/*
 * Looks up the settings screen's three views by id in a root view, casts each to its type and
 * stores it in the activity's field. The one-argument constructor uses the window decor view as
 * the root. unbind drops the activity and nulls the fields, and a second call throws.
 */
package com.easy.he.ui.app.settings.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.ContentDisplayLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Needs the content view already set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mVdlCache = Utils.findRequiredViewAsType(source, R.id.vdl_cache, "field 'mVdlCache'", ContentDisplayLayout.class);
    target.mVdlContract = Utils.findRequiredViewAsType(source, R.id.vdl_contract, "field 'mVdlContract'", ContentDisplayLayout.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind fails here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVdlCache = null;
    target.mVdlContract = null;
    target.mTvLogout = null;
  }
}
