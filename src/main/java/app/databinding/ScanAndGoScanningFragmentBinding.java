package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

/**
 * The Scan &amp; Go scanning screen (scan_and_go_scanning_fragment): the camera view, basket and
 * flash controls, the toolbar and the basket preview sheet under a CoordinatorLayout root (which
 * is also the coordinator field).
 */
public final class ScanAndGoScanningFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CortexScanView barcodeView;

  @NonNull
  public final TextView basketBubble;

  @NonNull
  public final FrameLayout basketContainer;

  @NonNull
  public final ImageView basketImageView;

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

  private ScanAndGoScanningFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull CortexScanView barcodeView,
      @NonNull TextView basketBubble,
      @NonNull FrameLayout basketContainer,
      @NonNull ImageView basketImageView,
      @NonNull LinearLayout emptyLayout,
      @NonNull View emptyViewBarrier,
      @NonNull ImageView errorCheckmark,
      @NonNull ImageButton errorReportButton,
      @NonNull ToggleButton flashButton,
      @NonNull FragmentContainerView infoBottomSheet,
      @NonNull LottieProgressView lottieProgress,
      @NonNull ConstraintLayout scanContainer,
      @NonNull ImageView successfullyAddedImageView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarIcons) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.barcodeView = barcodeView;
    this.basketBubble = basketBubble;
    this.basketContainer = basketContainer;
    this.basketImageView = basketImageView;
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
  public static ScanAndGoScanningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_and_go_scanning_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanAndGoScanningFragmentBinding bind(@NonNull View rootView) {
    int id;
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

      return new ScanAndGoScanningFragmentBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, barcodeView, basketBubble, basketContainer, basketImageView, emptyLayout, emptyViewBarrier, errorCheckmark, errorReportButton, flashButton, infoBottomSheet, lottieProgress, scanContainer, successfullyAddedImageView, toolbar, toolbarIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
