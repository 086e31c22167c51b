/*
 * Binds one bulk quantity row: a ConstraintLayout root with amount, discount and price TextViews,
 * two divider Views, a Guideline and an inner ConstraintLayout. inflate builds the tree from
 * R.layout.bulk_quantity_item and hands the root to bind. bind resolves the children by id, except
 * rootLayout, which is the root itself. It returns a binding only when every child is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class BulkQuantityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so the
   * two fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView discount;

  @NonNull
  public final View divider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final Guideline itemGuideline;

  /**
   * Unlike rootLayout, this is a separate ConstraintLayout found by its own id inside the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  private BulkQuantityItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView discount, @NonNull View divider,
      @NonNull View endDivider, @NonNull Guideline itemGuideline,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price) {
    this.rootView = rootView;
    this.amount = amount;
    this.rootLayout = rootLayout;
    this.discount = discount;
    this.divider = divider;
    this.endDivider = endDivider;
    this.itemGuideline = itemGuideline;
    this.mainLayout = mainLayout;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkQuantityItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // If amount and discount resolve but divider does not, id still holds R.id.divider when the
    // block exits, and the error names that id.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of another type throws
      // ClassCastException here, after only amount has been checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.itemGuideline;
      Guideline itemGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideline == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the cast into rootLayout already
      // succeeded.
      return new BulkQuantityItemBinding((ConstraintLayout) rootView, amount, rootLayout, discount,
          divider, endDivider, itemGuideline, mainLayout, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BulkQuantityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; attaching is left
    // to the single addView below.
    View root = inflater.inflate(R.layout.bulk_quantity_item, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
