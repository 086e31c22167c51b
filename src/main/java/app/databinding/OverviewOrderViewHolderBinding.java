/*
 * Binds one order row, a ConstraintLayout root holding four TextViews for the order's date,
 * number, price and status plus a Guideline. inflate builds the tree from
 * R.layout.overview_order_view_holder_layout and gives the root to bind. bind resolves the five
 * children by id in field order. It returns a binding only when all five are present, and
 * otherwise throws naming the first id that is missing.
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

public final class OverviewOrderViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderInitDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatus;

  /**
   * The Guideline is a layout helper with no content, yet bind still requires it, so dropping it
   * from the layout breaks binding.
   */
  @NonNull
  public final Guideline priceGuideline;

  /**
   * Private, so callers cannot build an instance with unchecked or null views; every instance
   * comes from bind.
   */
  private OverviewOrderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderInitDate, @NonNull TextView orderNumber, @NonNull TextView orderPrice,
      @NonNull TextView orderStatus, @NonNull Guideline priceGuideline) {
    this.rootView = rootView;
    this.orderInitDate = orderInitDate;
    this.orderNumber = orderNumber;
    this.orderPrice = orderPrice;
    this.orderStatus = orderStatus;
    this.priceGuideline = priceGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewOrderViewHolderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // If orderInitDate, orderNumber and orderPrice resolve but orderStatus does not, id is
    // R.id.orderStatus when the block exits, and priceGuideline is never looked up.
    missingId: {
      id = R.id.orderInitDate;
      TextView orderInitDate = ViewBindings.findChildViewById(rootView, id);
      if (orderInitDate == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderPrice;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.priceGuideline;
      Guideline priceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (priceGuideline == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view message.
      return new OverviewOrderViewHolderBinding((ConstraintLayout) rootView, orderInitDate,
          orderNumber, orderPrice, orderStatus, priceGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OverviewOrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent shape the layout params while deferring attachment to the
    // single addView below.
    View root = inflater.inflate(R.layout.overview_order_view_holder_layout, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root remains in parent when the
    // exception is thrown.
    return bind(root);
  }
}
