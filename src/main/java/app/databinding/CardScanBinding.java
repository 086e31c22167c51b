/*
 * Binds a card-scanning screen with these children: a scanner view, a torch toggle, two status
 * texts, a success image, a progress animation and a toolbar. It also binds two constraint
 * helpers, a Group and a Guideline. bind finds all nine by id below a CoordinatorLayout root and
 * stops at the first one that is absent. The helpers are looked up like any other child, so the
 * layout must contain them too, or binding fails.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class CardScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the barcodeView id, so a missing scanner is reported under that id, not as
   * scanView.
   */
  @NonNull
  public final CortexScanView scanView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. Changing this one
   * view's visibility therefore shows or hides several views together.
   */
  @NonNull
  public final Group groupUpdateData;

  /**
   * A Guideline draws nothing and only anchors constraints, yet it is still a required lookup
   * here.
   */
  @NonNull
  public final Guideline guidLine;

  @NonNull
  public final LottieProgressView lottieProgressView;

  @NonNull
  public final ImageView successfullyScanned;

  @NonNull
  public final TextView textViewCardProcess;

  @NonNull
  public final TextView textViewScanning;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleButton torchToggle;

  private CardScanBinding(@NonNull CoordinatorLayout rootView, @NonNull CortexScanView scanView,
      @NonNull Group groupUpdateData, @NonNull Guideline guidLine,
      @NonNull LottieProgressView lottieProgressView, @NonNull ImageView successfullyScanned,
      @NonNull TextView textViewCardProcess, @NonNull TextView textViewScanning,
      @NonNull Toolbar toolbar, @NonNull ToggleButton torchToggle) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.groupUpdateData = groupUpdateData;
    this.guidLine = guidLine;
    this.lottieProgressView = lottieProgressView;
    this.successfullyScanned = successfullyScanned;
    this.textViewCardProcess = textViewCardProcess;
    this.textViewScanning = textViewScanning;
    this.toolbar = toolbar;
    this.torchToggle = torchToggle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. Reordering them changes only which id is reported when several
    // are missing; binding fails either way.
    missingId: {
      id = R.id.barcodeView;
      CortexScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.groupUpdateData;
      Group groupUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (groupUpdateData == null) {
        break missingId;
      }

      id = R.id.guidLine;
      Guideline guidLine = ViewBindings.findChildViewById(rootView, id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.lottieProgressView;
      LottieProgressView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = R.id.successfullyScanned;
      ImageView successfullyScanned = ViewBindings.findChildViewById(rootView, id);
      if (successfullyScanned == null) {
        break missingId;
      }

      id = R.id.textViewCardProcess;
      TextView textViewCardProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardProcess == null) {
        break missingId;
      }

      id = R.id.textViewScanning;
      TextView textViewScanning = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanning == null) {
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

      // This is reached after all nine lookups succeed. A root that is not a CoordinatorLayout
      // throws ClassCastException at this cast.
      return new CardScanBinding((CoordinatorLayout) rootView, scanView, groupUpdateData, guidLine,
          lottieProgressView, successfullyScanned, textViewCardProcess, textViewScanning, toolbar,
          torchToggle);
    }
    // id still holds the lookup that returned null. Its resource name becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
