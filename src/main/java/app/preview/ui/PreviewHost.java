/*
 * Supplies a camera PreviewView and a FocusRing.
 */
package app.preview.ui;

import androidx.camera.view.PreviewView;

import com.pelratro.app.companion.cortexscanner.FocusRing;

public interface PreviewHost {
    PreviewView getPreviewView();
    FocusRing   getFocusRing();
}
