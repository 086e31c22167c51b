/*
 * Holds typed references to the views of an address-selection layout whose root is a
 * ConstraintLayout. Callers get an instance only through bind. It finds each required child by id
 * and throws NullPointerException naming the first id it cannot find, so every field of a returned
 * binding is non-null.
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
import com.pelratro.app.companion.utils.customviews.SelectedAddressView;

public final class AddressSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Typed only as View, so any widget class carrying this id satisfies the lookup; the same holds
   * for divider2.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final SelectedAddressView selectedAddressView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind creates an instance, and only after all seven children are found.
   */
  private AddressSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton cancelButton, @NonNull View divider, @NonNull View divider2,
      @NonNull SelectedAddressView selectedAddressView, @NonNull MaterialButton startButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.divider2 = divider2;
    this.selectedAddressView = selectedAddressView;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in field order, body first and title last. If both divider2 and title were missing,
   * only divider2 would be named, because the first break ends the search. The root is cast to
   * ConstraintLayout only after every lookup succeeds.
   */
  @NonNull
  public static AddressSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      id = R.id.selectedAddressView;
      SelectedAddressView selectedAddressView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddressView == null) {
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

      return new AddressSelectionBinding((ConstraintLayout) rootView, body, cancelButton, divider,
          divider2, selectedAddressView, startButton, title);
    }
    // Reached only through a break, so id holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
