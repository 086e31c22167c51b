/*
 * Binds an already-inflated store confirmation layout: a title, a SelectedStoreView, start and
 * cancel buttons, and two divider views. bind checks the children in a fixed order and stops at
 * the first missing id, throwing with that id's resource name. Otherwise it builds the holder
 * through the private constructor. There is no inflate method, so the caller supplies a root view
 * that is already built.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.SelectedStoreView;

public final class SelectedStoreBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * divider and divider2 are plain Views with no narrower type, so only View methods are available
   * on them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Same instance as rootView, published as a typed field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SelectedStoreView selectedStoreView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView title;

  /**
   * Both buttons and both dividers share types, so the argument order must stay aligned with the
   * call in bind.
   */
  private SelectedStoreBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View divider, @NonNull View divider2,
      @NonNull ConstraintLayout rootLayout, @NonNull SelectedStoreView selectedStoreView,
      @NonNull MaterialButton startButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.divider2 = divider2;
    this.rootLayout = rootLayout;
    this.selectedStoreView = selectedStoreView;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedStoreBinding2 bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Cast rather than lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, after the three lookups above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.selectedStoreView;
      // A project view type; the generic lookup returns it already cast, so a view of another
      // class under this id would fail at this assignment.
      SelectedStoreView selectedStoreView = ViewBindings.findChildViewById(rootView, id);
      if (selectedStoreView == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all six lookups have succeeded.
      return new SelectedStoreBinding2((ConstraintLayout) rootView, cancelButton, divider, divider2,
          rootLayout, selectedStoreView, startButton, title);
    }
    // The message names just the first missing id in lookup order; any later missing ids go
    // unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
