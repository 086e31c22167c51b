/*
 * Gives typed access to the views of a scanning screen with a scan view, an empty-state layout, a
 * flash toggle, a Lottie animation with a headline, a success image and a toolbar. Instances come
 * only from bind, which takes an already inflated view and casts it to CoordinatorLayout. bind
 * then checks nine child IDs in order and throws a NullPointerException naming the first one not
 * found. coordinator and rootView refer to the same root object, and no field changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;

public final class CortexScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The field and its ID both use the spelling cortextScanView, and the lookup in bind depends on
   * the ID staying that way in the layout.
   */
  @NonNull
  public final CortexScanView cortextScanView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View emptyViewBarrier;

  @NonNull
  public final ToggleButton flashButton;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView lottieHeadline;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final ImageView successfullyAddedImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance and supply these views.
   */
  private CortexScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CortexScanView cortextScanView,
      @NonNull LinearLayout emptyLayout, @NonNull View emptyViewBarrier,
      @NonNull ToggleButton flashButton, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView lottieHeadline, @NonNull ConstraintLayout scanContainer,
      @NonNull ImageView successfullyAddedImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.cortextScanView = cortextScanView;
    this.emptyLayout = emptyLayout;
    this.emptyViewBarrier = emptyViewBarrier;
    this.flashButton = flashButton;
    this.lottieAnimation = lottieAnimation;
    this.lottieHeadline = lottieHeadline;
    this.scanContainer = scanContainer;
    this.successfullyAddedImageView = successfullyAddedImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CortexScanBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    missingId: {
      // The root is cast before any ID is checked. A root that is not a CoordinatorLayout
      // therefore fails at once with a ClassCastException, before any missing-view error could be
      // reported.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      // The Lottie animation and its headline are checked one after the other, so if both are
      // absent only lottieAnimation is named.
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lottieHeadline;
      TextView lottieHeadline = ViewBindings.findChildViewById(rootView, id);
      if (lottieHeadline == null) {
        break missingId;
      }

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

      // This is the same cast as for coordinator, so both fields hold the identical root instance.
      return new CortexScanBinding((CoordinatorLayout) rootView, coordinator, cortextScanView,
          emptyLayout, emptyViewBarrier, flashButton, lottieAnimation, lottieHeadline,
          scanContainer, successfullyAddedImageView, toolbar);
    }
    // Maps the ID of the first missing view to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
