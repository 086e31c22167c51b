/*
 * Binds a ConstraintLayout row with a caret image, an icon and a title text, checking that each
 * child is present. inflate creates the row from layout_home_navigation_entry_view_holder,
 * optionally adds it to a parent and passes it to bind; bind can also be called on a view that is
 * already inflated. Either path ends with a binding whose fields are all non-null, or with a
 * NullPointerException naming the first missing child.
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

public final class FeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureItemCaret;

  /**
   * Not a child lookup: bind stores the root view itself here, so container and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView featureItemIcon;

  @NonNull
  public final TextView featureItemTitle;

  private FeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureItemCaret, @NonNull ConstraintLayout container,
      @NonNull ImageView featureItemIcon, @NonNull TextView featureItemTitle) {
    this.rootView = rootView;
    this.featureItemCaret = featureItemCaret;
    this.container = container;
    this.featureItemIcon = featureItemIcon;
    this.featureItemTitle = featureItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path below can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.featureItemCaret;
      ImageView featureItemCaret = ViewBindings.findChildViewById(rootView, id);
      if (featureItemCaret == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot trigger the missing-view path; a
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.featureItemIcon;
      ImageView featureItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureItemIcon == null) {
        break missingId;
      }

      id = R.id.featureItemTitle;
      TextView featureItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureItemTitle == null) {
        break missingId;
      }

      return new FeatureItemBinding((ConstraintLayout) rootView, featureItemCaret, container,
          featureItemIcon, featureItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent, while the attaching itself stays under this method's control.
    View root = inflater.inflate(R.layout.layout_home_navigation_entry_view_holder, parent, false);
    // Attaching happens before bind, so the row is already in parent when bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
