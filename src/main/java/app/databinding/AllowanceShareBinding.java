/*
 * Holds direct references to the six named children of a ConstraintLayout root, so callers read
 * fields instead of searching the view tree. The static bind method is the only way to build an
 * instance. It resolves each child by resource id in field order and stops at the first one it
 * cannot find. Only when all six are present does it cast the root and call the private
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class AllowanceShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowanceButton;

  @NonNull
  public final LottieAnimationView allowanceShareAnimationView;

  @NonNull
  public final TextView codeConfirmTextView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final View handle;

  @NonNull
  public final TextView titleText;

  private AllowanceShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowanceButton,
      @NonNull LottieAnimationView allowanceShareAnimationView,
      @NonNull TextView codeConfirmTextView, @NonNull TextView codeTextView, @NonNull View handle,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allowanceButton = allowanceButton;
    this.allowanceShareAnimationView = allowanceShareAnimationView;
    this.codeConfirmTextView = codeConfirmTextView;
    this.codeTextView = codeTextView;
    this.handle = handle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static AllowanceShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // The labeled block lets a failed lookup skip past the return and go straight to the throw,
    // while id keeps the last id tried. For example, if allowanceButton and
    // allowanceShareAnimationView are found but codeConfirmTextView is not, id is
    // R.id.codeConfirmTextView when the block exits.
    missingId: {
      id = R.id.allowanceButton;
      MaterialButton allowanceButton = ViewBindings.findChildViewById(rootView, id);
      if (allowanceButton == null) {
        break missingId;
      }

      id = R.id.allowanceShareAnimationView;
      LottieAnimationView allowanceShareAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (allowanceShareAnimationView == null) {
        break missingId;
      }

      id = R.id.codeConfirmTextView;
      TextView codeConfirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirmTextView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new AllowanceShareBinding((ConstraintLayout) rootView, allowanceButton,
          allowanceShareAnimationView, codeConfirmTextView, codeTextView, handle, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
