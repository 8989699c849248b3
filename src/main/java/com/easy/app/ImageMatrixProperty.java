/*
 * Animation Property for an ImageView's image matrix; get copies the view's matrix into one shared
 * Matrix instance, so each get overwrites the value returned by the previous one.
 */
package com.easy.app;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    private final Matrix matrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        matrix = new Matrix();
    }

    @Override
    public Matrix get(ImageView imageView) {
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }
}
