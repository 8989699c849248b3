package com.easy.app;

/** An interface allowing access to a shape appearance model. */
public interface ShapeAppearanceHolder {

    ShapeModel getShapeAppearanceModel();

    void setShapeAppearanceModel(ShapeModel shapeAppearanceModel);
}
