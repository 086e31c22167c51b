/*
 * Wraps an existing tree whose root is a ConstraintLayout; the class has no inflate, so the caller
 * supplies the root. bind requires the two TextViews orderListAmount and orderListTitle, throws a
 * NullPointerException naming the first missing one, and then casts the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OrderListAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderListAmount;

  @NonNull
  public final TextView orderListTitle;

  private OrderListAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderListAmount, @NonNull TextView orderListTitle) {
    this.rootView = rootView;
    this.orderListAmount = orderListAmount;
    this.orderListTitle = orderListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both ids are missing the message names orderListAmount.
      id = R.id.orderListAmount;
      TextView orderListAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderListAmount == null) {
        break missingId;
      }

      id = R.id.orderListTitle;
      TextView orderListTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderListTitle == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new OrderListAmountBinding((ConstraintLayout) rootView, orderListAmount,
          orderListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
