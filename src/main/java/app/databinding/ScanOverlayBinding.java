/*
 * Binds a scanning overlay under a CoordinatorLayout root. Its children are a scanner view, a
 * flash toggle, a success icon, an empty-state layout with a barrier view, an inner constraint
 * container and a toolbar. The container field is not looked up: bind casts the root itself into
 * it, so container and getRoot refer to the same view. The other seven children are found in
 * order, and the first missing one raises the id-named exception.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;

public final class ScanOverlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set from the root in bind, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CortexScanView cortexScanView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View emptyViewBarrier;

  @NonNull
  public final ToggleButton flashButton;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final Toolbar toolbar;

  private ScanOverlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CortexScanView cortexScanView,
      @NonNull LinearLayout emptyLayout, @NonNull View emptyViewBarrier,
      @NonNull ToggleButton flashButton, @NonNull ConstraintLayout scanContainer,
      @NonNull ImageView successIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.cortexScanView = cortexScanView;
    this.emptyLayout = emptyLayout;
    this.emptyViewBarrier = emptyViewBarrier;
    this.flashButton = flashButton;
    this.scanContainer = scanContainer;
    this.successIcon = successIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CoordinatorLayout throws
      // ClassCastException even if children are also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // An error for this view reports the cortextScanView id.
      id = R.id.cortextScanView;
      CortexScanView cortexScanView = ViewBindings.findChildViewById(rootView, id);
      if (cortexScanView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyViewBarrier;
      // Typed as plain View, so any view class under this id is accepted.
      View emptyViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBarrier == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ToggleButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.scan_container;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      // successIcon is bound from the successfullyAddedImageView id.
      id = R.id.successfullyAddedImageView;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same object.
      return new ScanOverlayBinding((CoordinatorLayout) rootView, container, cortexScanView,
          emptyLayout, emptyViewBarrier, flashButton, scanContainer, successIcon, toolbar);
    }
    // id holds the last attempted lookup; its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
