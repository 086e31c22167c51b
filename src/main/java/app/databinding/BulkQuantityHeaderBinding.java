/*
 * Binds the bulk quantity header layout, a ConstraintLayout root holding two TextViews and a
 * Guideline. inflate builds the tree from R.layout.bulk_quantity_header and passes its root to
 * bind. bind resolves bulkPriceHeader, headerGuideline and textView8 by id in that order. It
 * returns the binding, or throws with the name of the first id that is absent.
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

public final class BulkQuantityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulkPriceHeader;

  /**
   * A Guideline only positions other views, but it is resolved like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final TextView textView8;

  private BulkQuantityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulkPriceHeader, @NonNull Guideline headerGuideline,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bulkPriceHeader = bulkPriceHeader;
    this.headerGuideline = headerGuideline;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkQuantityHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // If bulkPriceHeader is found but headerGuideline is not, the block exits with id equal to
    // R.id.headerGuideline, and the error names that id.
    missingId: {
      id = R.id.bulkPriceHeader;
      TextView bulkPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (bulkPriceHeader == null) {
        break missingId;
      }

      id = R.id.headerGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new BulkQuantityHeaderBinding((ConstraintLayout) rootView, bulkPriceHeader,
          headerGuideline, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BulkQuantityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply the root's layout params, but it defers
    // attaching so the root is added at most once, by addView below.
    View root = inflater.inflate(R.layout.bulk_quantity_header, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a bind failure still leaves the inflated root attached to
    // parent.
    return bind(root);
  }
}
