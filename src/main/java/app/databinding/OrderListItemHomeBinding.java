/*
 * Binds orderlist_item_home, a CardView root that contains one included child described by its own
 * binding class. bind casts the root first, finds the included view by id, and then binds that
 * view through OrderListHeaderBinding.bind. The resulting nested binding is stored alongside the
 * card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OrderListItemHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * this object.
   */
  @NonNull
  public final OrderListHeaderBinding orderListInnerItemHome;

  private OrderListItemHomeBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull OrderListHeaderBinding orderListInnerItemHome) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.orderListInnerItemHome = orderListInnerItemHome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orderlist_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemHomeBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CardView throws
    // ClassCastException even before missing children are checked.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.orderListInnerItemHome;
      // Fetched as a plain View; its concrete type is left to the nested bind.
      View orderListInnerItemHome = ViewBindings.findChildViewById(rootView, id);
      if (orderListInnerItemHome == null) {
        break missingId;
      }
      // Reached only when the child exists. Any exception from the nested bind is not caught here
      // and propagates to the caller unchanged.
      OrderListHeaderBinding binding_orderListInnerItemHome = OrderListHeaderBinding.bind(orderListInnerItemHome);

      // The same CardView fills both the root slot and the cardView slot.
      return new OrderListItemHomeBinding(cardView, cardView,
          binding_orderListInnerItemHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
