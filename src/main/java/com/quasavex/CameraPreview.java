/*
 * Declares what a camera preview offers: frame count, activity state, facing, size, timestamp,
 * view, label and results, plus start, stop and release controls.
 */
package com.quasavex;

import android.util.Size;
import android.view.View;

import java.util.ArrayList;

interface CameraPreview {
    int getFrameCount();
    boolean isActive();
    CameraController.CameraFacing getMode();
    Size getSize();
    long getTimestamp();
    View getView();
    String getLabel();
    ArrayList getResults();
    void start();
    void stop();
    void release();
}
