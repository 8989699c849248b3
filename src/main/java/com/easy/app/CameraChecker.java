/*
 * Tests whether the camera is really usable by opening it, writing back its own parameters and
 * starting a preview with a do-nothing callback. Any throwable counts as failure, unless the
 * device lacks the camera feature. A camera that was opened is stopped, unhooked and released in
 * the finally block.
 */
package com.easy.app;

import android.content.Context;
import android.content.pm.PackageManager;

class CameraChecker implements CameraTester {
    private static final android.hardware.Camera.PreviewCallback EMPTY_PREVIEW_CALLBACK = new android.hardware.Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
            // do nothing
        }
    };
    private Context context;

    CameraChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean test() {
        android.hardware.Camera camera = null;
        try {
            int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
            // When no cameras are reported, nothing is blocked, so the check passes.
            if (numberOfCameras <= 0) {
                return true;
            }
            // Opens the highest-indexed camera; with two cameras, that is index 1.
            camera = android.hardware.Camera.open(numberOfCameras - 1);
            camera.setParameters(camera.getParameters());
            camera.setPreviewCallback(EMPTY_PREVIEW_CALLBACK);
            camera.startPreview();
            return true;
        } catch (Throwable ignore) {
            // The camera could not be used; pass only when the device has no camera at all.
            boolean isUsable = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
            return isUsable;
        } finally {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
        }
    }
}
