package com.easy.app;

import com.google.android.material.shape.ShapeAppearanceModel;

/** An interface allowing access to a shape appearance model. */
public interface ShapeAppearanceHolder {

    ShapeAppearanceModel getShapeAppearanceModel();

    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
