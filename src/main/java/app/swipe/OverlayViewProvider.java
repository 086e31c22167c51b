/*
 * Supplies one View through getView.
 */
package app.swipe;

import android.view.View;

public interface OverlayViewProvider {
    View getView();
}
