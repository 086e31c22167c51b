/*
 * Gives typed access to the trolley scan screen's scanner view, flash toggle, empty-state views,
 * success image and toolbar. Both inflate overloads inflate scan_and_go_trolley_scan_fragment and
 * pass the root to bind. bind looks up the children by id in a fixed order. It either returns a
 * binding with every field set or throws, naming the first view it could not find. The root must
 * be a CoordinatorLayout, because bind uses that one object as both rootView and container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;

/**
 * View binding of layout scan_and_go_trolley_scan_fragment (the Scan &amp; Go trolley scan screen).
 */
public final class FendeMexTrolleyScanFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root for it instead of searching by id.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CortexScanView cortextScanView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View emptyViewBarrier;

  @NonNull
  public final ToggleButton flashButton;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final ImageView successfullyAddedImageView;

  @NonNull
  public final Toolbar toolbar;

  private FendeMexTrolleyScanFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CortexScanView cortextScanView,
      @NonNull LinearLayout emptyLayout, @NonNull View emptyViewBarrier,
      @NonNull ToggleButton flashButton, @NonNull ConstraintLayout scanContainer,
      @NonNull ImageView successfullyAddedImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.cortextScanView = cortextScanView;
    this.emptyLayout = emptyLayout;
    this.emptyViewBarrier = emptyViewBarrier;
    this.flashButton = flashButton;
    this.scanContainer = scanContainer;
    this.successfullyAddedImageView = successfullyAddedImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent here, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FendeMexTrolleyScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FendeMexTrolleyScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.scan_and_go_trolley_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeMexTrolleyScanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type therefore fails here with a
      // ClassCastException rather than with the missing-view error, and no id has been set yet.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.cortextScanView;
      CortexScanView cortextScanView = ViewBindings.findChildViewById(rootView, id);
      if (cortextScanView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyViewBarrier;
      View emptyViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBarrier == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ToggleButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The lookup uses the id scan_container, while the field is spelled scanContainer.
      id = R.id.scan_container;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.successfullyAddedImageView;
      ImageView successfullyAddedImageView = ViewBindings.findChildViewById(rootView, id);
      if (successfullyAddedImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as container, so getRoot() and container
      // return the same view.
      return new FendeMexTrolleyScanFragmentBinding((CoordinatorLayout) rootView, container,
          cortextScanView, emptyLayout, emptyViewBarrier, flashButton, scanContainer,
          successfullyAddedImageView, toolbar);
    }
    // id is the one assigned just before the failed lookup. If several views are missing, the
    // message names the first of them in this lookup order; for example, with both flashButton and
    // toolbar absent, it names flashButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
