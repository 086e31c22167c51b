/*
 * Holds typed references into one inflated categories_item layout: two text views, three image
 * views, a divider and the root ConstraintLayout. inflate builds the tree and passes its root to
 * bind. bind looks up each child by id and stops at the first one missing, throwing an exception
 * that names it. categoryLayout and rootView end up as the same object, because the layout's root
 * is exposed under both names.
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

import com.pelratro.app.companion.R;

public final class CategoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryCount;

  @NonNull
  public final ImageView categoryExpandable;

  @NonNull
  public final ImageView categoryExpanded;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView checkBox;

  /**
   * Same object as rootView; it is taken from the root by a cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final View divider;

  private CategoriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryCount,
      @NonNull ImageView categoryExpandable, @NonNull ImageView categoryExpanded,
      @NonNull TextView categoryName, @NonNull ImageView checkBox,
      @NonNull ConstraintLayout categoryLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.categoryCount = categoryCount;
    this.categoryExpandable = categoryExpandable;
    this.categoryExpanded = categoryExpanded;
    this.categoryName = categoryName;
    this.checkBox = checkBox;
    this.categoryLayout = categoryLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which is what
    // bind expects. parent still supplies layout parameters, and attaching is done separately
    // below only when requested.
    View root = inflater.inflate(R.layout.categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryCount;
      TextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.categoryExpandable;
      ImageView categoryExpandable = ViewBindings.findChildViewById(rootView, id);
      if (categoryExpandable == null) {
        break missingId;
      }

      id = R.id.categoryExpanded;
      ImageView categoryExpanded = ViewBindings.findChildViewById(rootView, id);
      if (categoryExpanded == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is used directly as categoryLayout instead of being looked up, so this step
      // cannot fail with the missing-view exception. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout categoryLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CategoriesItemBinding((ConstraintLayout) rootView, categoryCount,
          categoryExpandable, categoryExpanded, categoryName, checkBox, categoryLayout, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
