/*
 * Binds a layout made of a Lottie animation view, a material button and a text view, exposing them
 * as final non-null fields. Unlike the bindings with a layout-typed root, it keeps the root as a
 * plain View, so bind accepts any root type and never casts it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * Stored as View rather than a layout class, so getRoot returns View and gives no
   * container-specific methods without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView emptyStateAnimationView;

  @NonNull
  public final MaterialButton emptyStateButton;

  @NonNull
  public final TextView emptyStateTextView;

  private EmptyStateBinding(@NonNull View rootView,
      @NonNull LottieAnimationView emptyStateAnimationView,
      @NonNull MaterialButton emptyStateButton, @NonNull TextView emptyStateTextView) {
    this.rootView = rootView;
    this.emptyStateAnimationView = emptyStateAnimationView;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateTextView = emptyStateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No inflate method is offered, so the caller must supply a view tree that already contains all
   * three ids. A missing one ends in a NullPointerException whose message carries its resource
   * name.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.emptyStateAnimationView;
      LottieAnimationView emptyStateAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAnimationView == null) {
        break missingId;
      }

      id = R.id.emptyStateButton;
      MaterialButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.emptyStateTextView;
      TextView emptyStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTextView == null) {
        break missingId;
      }

      return new EmptyStateBinding(rootView, emptyStateAnimationView, emptyStateButton,
          emptyStateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
