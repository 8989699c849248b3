/*
 * Connects each of the fourteen views that ResourceInfoActivity uses to its field, checking both
 * id and type, and releases them in unbind. Each lookup fails if its id is missing from the layout
 * or the view has another type, so the layout must contain every one of them. After unbind, the
 * activity's view fields are null, so its click handlers and presenter callbacks must not touch
 * them later.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;
import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * 资源详情界面
 */

public class ResourceInfoActivity_ViewBinding implements Unbinder {
  private ResourceInfoActivity target;

  public ResourceInfoActivity_ViewBinding(ResourceInfoActivity target) {
    // Uses the window's decor view as the search root, so every bound view must be part of the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceInfoActivity_ViewBinding(ResourceInfoActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the picture library's resource class rather than the app's own R,
    // so the layout must use a view with that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tvPostTitle, "field 'tvPostTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvPostContentT = Utils.findRequiredViewAsType(source, R.id.tvPostContentT, "field 'tvPostContentT'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tvLinkTitle, "field 'tvLinkTitle'", TextView.class);
    target.tvLinkContent = Utils.findRequiredViewAsType(source, R.id.tvLinkContent, "field 'tvLinkContent'", TextView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rlNumber, "field 'rlNumber'", RelativeLayout.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chatBtn, "field 'chatBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind fails at the null check instead of
    // running again.
    this.target = null;

    target.toolbar = null;
    target.tvPostTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCost = null;
    target.tvPostContentT = null;
    target.tvContent = null;
    target.rvPicture = null;
    target.tvLinkTitle = null;
    target.tvLinkContent = null;
    target.rlLink = null;
    target.rlNumber = null;
    target.chatBtn = null;
  }
}
