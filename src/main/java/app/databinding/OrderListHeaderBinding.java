/*
 * Binds the two text views of an order list header, an amount and a title, under a LinearLayout
 * root; bind is the only factory and throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OrderListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderListAmount;

  @NonNull
  public final TextView orderListTitle;

  private OrderListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderListAmount, @NonNull TextView orderListTitle) {
    this.rootView = rootView;
    this.orderListAmount = orderListAmount;
    this.orderListTitle = orderListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if orderListAmount exists but orderListTitle does not, id equals
    // R.id.orderListTitle at the break and the message names it.
    missingId: {
      id = R.id.orderListAmount;
      // The generic lookup result is cast to TextView by this assignment, so a view of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      TextView orderListAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderListAmount == null) {
        break missingId;
      }

      id = R.id.orderListTitle;
      TextView orderListTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderListTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout after both lookups means a root of another type fails only once
      // both children were found.
      return new OrderListHeaderBinding((LinearLayout) rootView, orderListAmount, orderListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
