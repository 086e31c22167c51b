/*
 * Holds typed references to the views of a barcode scanning screen: the scan view, a basket
 * indicator, empty and error states, a flash toggle, an info bottom sheet container, a progress
 * animation and a toolbar. An instance comes only from bind, which takes a view the caller has
 * already inflated. bind checks fifteen child IDs in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The root view fills two fields,
 * rootView and coordinator, and all fields are final once bind succeeds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class BarcodeScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CortexScanView barcodeView;

  @NonNull
  public final TextView basketBubble;

  @NonNull
  public final FrameLayout basketContainer;

  @NonNull
  public final ImageView basketImageView;

  /**
   * Not found by ID. bind sets it to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View emptyViewBarrier;

  @NonNull
  public final ImageView errorCheckmark;

  @NonNull
  public final ImageButton errorReportButton;

  @NonNull
  public final ToggleButton flashButton;

  /**
   * Found under the ID info_bottom_sheet, and scanContainer under scan_container. Because these
   * field names differ from their IDs, renaming an ID in the layout means changing its lookup in
   * bind.
   */
  @NonNull
  public final FragmentContainerView infoBottomSheet;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final ImageView successfullyAddedImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarIcons;

  /**
   * Private, so every argument has passed bind's null checks before it reaches a field.
   */
  private BarcodeScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CortexScanView barcodeView, @NonNull TextView basketBubble,
      @NonNull FrameLayout basketContainer, @NonNull ImageView basketImageView,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout emptyLayout,
      @NonNull View emptyViewBarrier, @NonNull ImageView errorCheckmark,
      @NonNull ImageButton errorReportButton, @NonNull ToggleButton flashButton,
      @NonNull FragmentContainerView infoBottomSheet, @NonNull LottieProgressView lottieProgress,
      @NonNull ConstraintLayout scanContainer, @NonNull ImageView successfullyAddedImageView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarIcons) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.basketBubble = basketBubble;
    this.basketContainer = basketContainer;
    this.basketImageView = basketImageView;
    this.coordinator = coordinator;
    this.emptyLayout = emptyLayout;
    this.emptyViewBarrier = emptyViewBarrier;
    this.errorCheckmark = errorCheckmark;
    this.errorReportButton = errorReportButton;
    this.flashButton = flashButton;
    this.infoBottomSheet = infoBottomSheet;
    this.lottieProgress = lottieProgress;
    this.scanContainer = scanContainer;
    this.successfullyAddedImageView = successfullyAddedImageView;
    this.toolbar = toolbar;
    this.toolbarIcons = toolbarIcons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScanBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // Because id is set just before each lookup, it still holds the failing ID when a view is null
    // and control leaves the block. For example, if flashButton is missing, the message names
    // flashButton, even if later views such as toolbar are also missing.
    missingId: {
      id = R.id.barcodeView;
      CortexScanView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.basketBubble;
      TextView basketBubble = ViewBindings.findChildViewById(rootView, id);
      if (basketBubble == null) {
        break missingId;
      }

      id = R.id.basketContainer;
      FrameLayout basketContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketContainer == null) {
        break missingId;
      }

      id = R.id.basketImageView;
      ImageView basketImageView = ViewBindings.findChildViewById(rootView, id);
      if (basketImageView == null) {
        break missingId;
      }

      // Cast rather than looked up, because this field is the root. The cast runs only after the
      // first four lookups succeed, so a missing basket view is reported before a wrong root type
      // could be.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.errorCheckmark;
      ImageView errorCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (errorCheckmark == null) {
        break missingId;
      }

      id = R.id.errorReportButton;
      ImageButton errorReportButton = ViewBindings.findChildViewById(rootView, id);
      if (errorReportButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ToggleButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.info_bottom_sheet;
      FragmentContainerView infoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomSheet == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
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

      id = R.id.toolbarIcons;
      LinearLayout toolbarIcons = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcons == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and coordinator hold one and the same
      // CoordinatorLayout instance.
      return new BarcodeScanBinding((CoordinatorLayout) rootView, barcodeView, basketBubble,
          basketContainer, basketImageView, coordinator, emptyLayout, emptyViewBarrier,
          errorCheckmark, errorReportButton, flashButton, infoBottomSheet, lottieProgress,
          scanContainer, successfullyAddedImageView, toolbar, toolbarIcons);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
