/*
 * Binds the invoice printout screen: a message, a Lottie animation, a progress bar and two
 * buttons, inside a CoordinatorLayout root. inflate builds R.layout.mr_invoice_printout_fragment
 * and passes the root to bind. bind finds five children by ID, then uses the root itself as
 * container. Any missing child stops bind with a NullPointerException naming its ID, and no
 * binding is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class InvoicePrintoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton disableButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton noThanksButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  private InvoicePrintoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton disableButton, @NonNull LottieAnimationView lottieView,
      @NonNull TextView messageTextView, @NonNull MaterialButton noThanksButton,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.lottieView = lottieView;
    this.messageTextView = messageTextView;
    this.noThanksButton = noThanksButton;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicePrintoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and adding to parent happens
    // separately. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mr_invoice_printout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicePrintoutBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // id tracks the current lookup, so the error names the first missing view in the order
    // disableButton, lottieView, messageTextView, noThanksButton, progressBar.
    missingId: {
      id = R.id.disableButton;
      MaterialButton disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.noThanksButton;
      MaterialButton noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast only after all five lookups succeed, so a root of the wrong type surfaces as a
      // ClassCastException here rather than as a missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new InvoicePrintoutBinding((CoordinatorLayout) rootView, disableButton, lottieView,
          messageTextView, noThanksButton, progressBar, container);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
