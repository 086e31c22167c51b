/*
 * Binds the views of a scanning screen rooted in a ConstraintLayout: animation views, the scan
 * view, a toolbar and a torch toggle. bind looks them up by id and throws NullPointerException
 * naming the first missing id. The root is cast only after all five views are found.
 */
package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.cortexscanner.CortexScanView;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class CortexScanBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView checkmarkAnimation;

  /**
   * Found by R.id.cortextScanView; an error names that id as spelled, not this field.
   */
  @NonNull
  public final CortexScanView cortexScan;

  @NonNull
  public final LottieProgressView loadingAnimation;

  /**
   * Found by R.id.scanToolbar, so a missing toolbar is reported under that name.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleButton torchToggle;

  private CortexScanBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView checkmarkAnimation, @NonNull CortexScanView cortexScan,
      @NonNull LottieProgressView loadingAnimation, @NonNull Toolbar toolbar,
      @NonNull ToggleButton torchToggle) {
    this.rootView = rootView;
    this.checkmarkAnimation = checkmarkAnimation;
    this.cortexScan = cortexScan;
    this.loadingAnimation = loadingAnimation;
    this.toolbar = toolbar;
    this.torchToggle = torchToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById returns null when no matching view exists under the root, and that is the
   * only case that ends the labeled block early. A view with the right id but a different class
   * throws ClassCastException at the typed assignment instead.
   */
  @NonNull
  public static CortexScanBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkmarkAnimationView;
      LottieAnimationView checkmarkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkAnimation == null) {
        break missingId;
      }

      id = R.id.cortextScanView;
      CortexScanView cortexScan = ViewBindings.findChildViewById(rootView, id);
      if (cortexScan == null) {
        break missingId;
      }

      id = R.id.loadingAnimationView;
      LottieProgressView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.scanToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.torchToggle;
      ToggleButton torchToggle = ViewBindings.findChildViewById(rootView, id);
      if (torchToggle == null) {
        break missingId;
      }

      return new CortexScanBinding2((ConstraintLayout) rootView, checkmarkAnimation, cortexScan,
          loadingAnimation, toolbar, torchToggle);
    }
    // Converts the id left by the break into its resource name so the exception shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
