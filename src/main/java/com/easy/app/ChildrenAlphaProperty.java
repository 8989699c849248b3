package com.easy.app;

import android.util.Property;
import android.view.ViewGroup;

/** A Property for the {@code childrenAlpha} of a ViewGroup, stored as a view tag and applied to
 * each child. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  /**
   * Shared single instance for use with ObjectAnimator and similar property animations.
   */
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup object) {
    Float childrenAlpha = (Float) object.getTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag);
    // Defaults to fully opaque until set has stored a value.
    return childrenAlpha != null ? childrenAlpha : 1f;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    // Unboxes the value, so a null value throws.
    float alpha = value;
    // Save "children alpha" with the View, so that it can be retrieved later via get.
    object.setTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag, alpha);

    int childCount = object.getChildCount();
    // Only current direct children are changed; views added later keep their own alpha.
    for (int i = 0; i < childCount; i++) {
      object.getChildAt(i).setAlpha(alpha);
    }
  }
}
