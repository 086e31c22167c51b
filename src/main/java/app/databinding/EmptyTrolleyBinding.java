/*
 * Holds typed references to the four children of a ConstraintLayout-rooted layout: two buttons, a
 * title text and an image. The static bind method is the only way to get an instance; it looks up
 * each child by resource ID under the given root, and either returns a binding with every field
 * set or throws, so callers never see a null field. getRoot returns the same view that was passed
 * to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class EmptyTrolleyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goHomeButton;

  @NonNull
  public final MaterialButton startOrderButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView trolleyImageView;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private EmptyTrolleyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goHomeButton, @NonNull MaterialButton startOrderButton,
      @NonNull TextView titleTextView, @NonNull ImageView trolleyImageView) {
    this.rootView = rootView;
    this.goHomeButton = goHomeButton;
    this.startOrderButton = startOrderButton;
    this.titleTextView = titleTextView;
    this.trolleyImageView = trolleyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTrolleyBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the labeled block is left, id
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.goHomeButton;
      MaterialButton goHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (goHomeButton == null) {
        break missingId;
      }

      id = R.id.startOrderButton;
      MaterialButton startOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (startOrderButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.trolleyImageView;
      ImageView trolleyImageView = ViewBindings.findChildViewById(rootView, id);
      if (trolleyImageView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new EmptyTrolleyBinding((ConstraintLayout) rootView, goHomeButton, startOrderButton,
          titleTextView, trolleyImageView);
    }
    // Reached only through a break. For example, if goHomeButton is found but startOrderButton is
    // not, id is R.id.startOrderButton and the message ends with that ID's full resource name, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
