/*
 * Binds a confirmation layout under a ConstraintLayout root. It has a selected-store view, title
 * and body texts, start and cancel buttons, and two divider views. bind finds seven children in
 * order. The layout field is the root itself rather than a looked-up child, so layout and getRoot
 * return the same view.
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

public final class StoreConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Both dividers are typed as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SelectedStoreView selectedStoreView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView titleText;

  private StoreConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull MaterialButton cancelButton, @NonNull View divider, @NonNull View divider2,
      @NonNull ConstraintLayout layout, @NonNull SelectedStoreView selectedStoreView,
      @NonNull MaterialButton startButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.divider2 = divider2;
    this.layout = layout;
    this.selectedStoreView = selectedStoreView;
    this.startButton = startButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bodyText is found under the body id, and titleText under the title id, so errors name
      // those ids.
      id = R.id.body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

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

      // This cast sits between lookups. If the first four children exist but the root is not a
      // ConstraintLayout, ClassCastException is thrown here before the last three ids are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.selectedStoreView;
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
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // layout and the cast rootView are the same object, so the binding stores the root twice.
      return new StoreConfirmBinding((ConstraintLayout) rootView, bodyText, cancelButton, divider,
          divider2, layout, selectedStoreView, startButton, titleText);
    }
    // The message names the first id, in the order above, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
