/*
 * Binds a two-text ingredients block: a description and a heading held in productWhatsInIt.
 * inflate builds the layout and calls bind, which finds both texts by id and throws naming the
 * first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ProductIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Filled from the child with id titleTextView, not from an id that matches this field's name.
   */
  @NonNull
  public final TextView productWhatsInIt;

  private ProductIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView productWhatsInIt) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.productWhatsInIt = productWhatsInIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params.
    View root = inflater.inflate(R.layout.product_ingredients_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIngredientsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Because the id is titleTextView, a missing heading yields an error that names
      // titleTextView. The layout must use that id for this field to bind.
      id = R.id.titleTextView;
      TextView productWhatsInIt = ViewBindings.findChildViewById(rootView, id);
      if (productWhatsInIt == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of the layout, or ClassCastException is
      // thrown.
      return new ProductIngredientsBinding((ConstraintLayout) rootView, descriptionTextView,
          productWhatsInIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
