/*
 * Binds an existing CoordinatorLayout-rooted view tree and exposes its twelve required children as
 * typed fields: the scan view, status icons, buttons, progress indicators, a fragment container, a
 * store selector, a toolbar and a torch toggle. There is no inflate method here, so the caller
 * obtains the tree and passes its root to bind. bind checks the ids one after another in a fixed
 * order. It either returns a fully populated binding or throws for the first id that is missing,
 * so no field of a returned instance is null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;

public final class CortexScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final Guideline checkMarkGuideline;

  @NonNull
  public final CortexScanView cortexScanView;

  @NonNull
  public final ImageView errorCheckmark;

  @NonNull
  public final ImageButton errorReportButton;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final FragmentContainerView infoBottomSheet;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StoreSelectorComponent storeSelector;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleButton torchToggle;

  private CortexScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView checkMark,
      @NonNull Guideline checkMarkGuideline, @NonNull CortexScanView cortexScanView,
      @NonNull ImageView errorCheckmark, @NonNull ImageButton errorReportButton,
      @NonNull ImageButton exitButton, @NonNull FragmentContainerView infoBottomSheet,
      @NonNull LottieProgressView lottieProgress, @NonNull ProgressBar progressBar,
      @NonNull StoreSelectorComponent storeSelector, @NonNull Toolbar toolbar,
      @NonNull ToggleButton torchToggle) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.checkMarkGuideline = checkMarkGuideline;
    this.cortexScanView = cortexScanView;
    this.errorCheckmark = errorCheckmark;
    this.errorReportButton = errorReportButton;
    this.exitButton = exitButton;
    this.infoBottomSheet = infoBottomSheet;
    this.lottieProgress = lottieProgress;
    this.progressBar = progressBar;
    this.storeSelector = storeSelector;
    this.toolbar = toolbar;
    this.torchToggle = torchToggle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CortexScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a check breaks out of this block
    // the throw below reports exactly that id. For example, if only torchToggle is absent, the
    // eleven earlier lookups succeed and the message names the torchToggle id.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.checkMarkGuideline;
      Guideline checkMarkGuideline = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkGuideline == null) {
        break missingId;
      }

      // The lookup uses R.id.cortextScanView, not an id spelled like this field. A layout that
      // declares the view under any other id makes bind throw.
      id = R.id.cortextScanView;
      CortexScanView cortexScanView = ViewBindings.findChildViewById(rootView, id);
      if (cortexScanView == null) {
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

      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // This id uses underscores, unlike its field infoBottomSheet; the lookup follows the
      // layout's id, not the field name.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storeSelector;
      // The lookup result is cast to StoreSelectorComponent at this assignment. A view with this
      // id of another type fails with ClassCastException rather than being reported as missing.
      StoreSelectorComponent storeSelector = ViewBindings.findChildViewById(rootView, id);
      if (storeSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.torchToggle;
      ToggleButton torchToggle = ViewBindings.findChildViewById(rootView, id);
      if (torchToggle == null) {
        break missingId;
      }

      // Reaching this return means all twelve lookups returned non-null. The cast then requires
      // the root itself to be a CoordinatorLayout.
      return new CortexScannerBinding((CoordinatorLayout) rootView, checkMark, checkMarkGuideline,
          cortexScanView, errorCheckmark, errorReportButton, exitButton, infoBottomSheet,
          lottieProgress, progressBar, storeSelector, toolbar, torchToggle);
    }
    // getResourceName gives the full package:type/entry string for the failed id, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
