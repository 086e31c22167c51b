/*
 * Wraps an inflated row layout and exposes its chip, icon and title as final fields, so callers
 * reach them without repeated lookups. inflate builds the view tree from the layout resource and
 * hands it to bind. bind finds every child by id and fails fast if one is absent. getRoot returns
 * the outer ConstraintLayout for adding to a parent or a holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.pelratro.app.companion.R;

public final class AllowanceEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip allowanceButton;

  @NonNull
  public final ImageView allowanceItemIcon;

  @NonNull
  public final TextView allowanceItemTitle;

  private AllowanceEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip allowanceButton, @NonNull ImageView allowanceItemIcon,
      @NonNull TextView allowanceItemTitle) {
    this.rootView = rootView;
    this.allowanceButton = allowanceButton;
    this.allowanceItemIcon = allowanceItemIcon;
    this.allowanceItemTitle = allowanceItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowanceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while attaching is left to the step below.
    View root = inflater.inflate(R.layout.layout_home_shopping_allowance_entry_view_holder, parent, false);
    // The root is added only when asked. bind runs either way, so the returned binding is the same
    // whether or not the root is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowanceEntryBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.allowanceButton;
      Chip allowanceButton = ViewBindings.findChildViewById(rootView, id);
      if (allowanceButton == null) {
        break missingId;
      }

      id = R.id.allowanceItemIcon;
      ImageView allowanceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (allowanceItemIcon == null) {
        break missingId;
      }

      id = R.id.allowanceItemTitle;
      TextView allowanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowanceItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all three children were found.
      return new AllowanceEntryBinding((ConstraintLayout) rootView, allowanceButton,
          allowanceItemIcon, allowanceItemTitle);
    }
    // id still holds the last id tried, so the message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
