/*
 * Binds a layout whose ConstraintLayout root contains one required LottieProgressView. bind looks
 * it up by id and either returns the binding or throws naming that id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class LottieProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id lottieProgressView; the field name differs, so renaming either side means
   * bind must be updated.
   */
  @NonNull
  public final LottieProgressView progressView;

  private LottieProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieProgressView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lottieProgressView;
      LottieProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the child
      // lookup has succeeded.
      return new LottieProgressBinding((ConstraintLayout) rootView, progressView);
    }
    // With only one lookup, the only id this message can name is lottieProgressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
