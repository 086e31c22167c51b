/*
 * Binds a list-item layout whose root is a CardView containing one included layout. The included
 * part is bound by OrderListAmountBinding.bind, so this binding nests a second binding. inflate
 * builds the tree from R.layout.order_lists_item and then binds it.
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

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding, not a view; its root is the child found by R.id.item.
   */
  @NonNull
  public final OrderListAmountBinding item;

  private OrderListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull OrderListAmountBinding item) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.item = item;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a CardView fails with
      // ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here. A view missing inside the included
      // layout therefore surfaces from that call, not from the message below.
      OrderListAmountBinding itemBinding = OrderListAmountBinding.bind(item);

      return new OrderListItemBinding((CardView) rootView, cardView, itemBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
