/*
 * Binds one product row of an order overview: a ConstraintLayout holding an arrow image, five text
 * views and a separator view. inflate creates the row from its layout, attaches it on request and
 * passes it to bind. bind resolves the seven children by id in field order; the first one not
 * found stops the search and becomes the id named in the thrown NullPointerException. Instances
 * come only from bind, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OrderOverviewProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView replacementArrow;

  @NonNull
  public final TextView textViewArticleName;

  @NonNull
  public final TextView textViewArticlePrice;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView textViewQuantityPrice;

  @NonNull
  public final TextView textViewQuantitySummed;

  /**
   * Held as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View viewPriceSeparator;

  /**
   * Stores references as given with no checks; non-null fields depend on bind having verified
   * every lookup first.
   */
  private OrderOverviewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replacementArrow, @NonNull TextView textViewArticleName,
      @NonNull TextView textViewArticlePrice, @NonNull TextView textViewQuantity,
      @NonNull TextView textViewQuantityPrice, @NonNull TextView textViewQuantitySummed,
      @NonNull View viewPriceSeparator) {
    this.rootView = rootView;
    this.replacementArrow = replacementArrow;
    this.textViewArticleName = textViewArticleName;
    this.textViewArticlePrice = textViewArticlePrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewQuantityPrice = textViewQuantityPrice;
    this.textViewQuantitySummed = textViewQuantitySummed;
    this.viewPriceSeparator = viewPriceSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOverviewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row parent-based layout params while leaving it detached
    // until the step below.
    View root = inflater.inflate(R.layout.item_order_overview_products, parent, false);
    // When false, the caller must add getRoot() to a parent itself; the binding is returned either
    // way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if a layout variant lacked both textViewQuantity and viewPriceSeparator, the search
   * ends at textViewQuantity, the fourth lookup, and only that name reaches the message.
   */
  @NonNull
  public static OrderOverviewProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.replacementArrow;
      ImageView replacementArrow = ViewBindings.findChildViewById(rootView, id);
      if (replacementArrow == null) {
        break missingId;
      }

      id = R.id.textViewArticleName;
      TextView textViewArticleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleName == null) {
        break missingId;
      }

      id = R.id.textViewArticlePrice;
      TextView textViewArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticlePrice == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textViewQuantityPrice;
      TextView textViewQuantityPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantityPrice == null) {
        break missingId;
      }

      id = R.id.textViewQuantitySummed;
      TextView textViewQuantitySummed = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantitySummed == null) {
        break missingId;
      }

      id = R.id.viewPriceSeparator;
      // A plain View lookup, so any view class carrying this id is accepted.
      View viewPriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceSeparator == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, otherwise ClassCastException.
      return new OrderOverviewProductBinding((ConstraintLayout) rootView, replacementArrow,
          textViewArticleName, textViewArticlePrice, textViewQuantity, textViewQuantityPrice,
          textViewQuantitySummed, viewPriceSeparator);
    }
    // Converts the int id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
