/*
 * Binds a ConstraintLayout block with a headline text, a RecyclerView and a show-more button,
 * taken from layout_home_order_list_view_holder. inflate builds the view without attaching it,
 * attaches it to parent only on request, then hands it to bind. bind looks up the three children
 * in a fixed order and returns only when all exist; otherwise it throws a NullPointerException
 * whose message carries the resource name of the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class OrderListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderListsHeadline;

  /**
   * Only the view reference is bound; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView orderListsRecyclerView;

  @NonNull
  public final MaterialButton orderListsShowMoreButton;

  private OrderListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderListsHeadline, @NonNull RecyclerView orderListsRecyclerView,
      @NonNull MaterialButton orderListsShowMoreButton) {
    this.rootView = rootView;
    this.orderListsHeadline = orderListsHeadline;
    this.orderListsRecyclerView = orderListsRecyclerView;
    this.orderListsShowMoreButton = orderListsShowMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding2 bind(@NonNull View rootView) {
    // Tracks which lookup is running; a break leaves the block with id still set to the missing
    // view.
    int id;
    missingId: {
      id = R.id.orderListsHeadline;
      TextView orderListsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (orderListsHeadline == null) {
        break missingId;
      }

      id = R.id.orderListsRecyclerView;
      RecyclerView orderListsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderListsRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderListsShowMoreButton;
      MaterialButton orderListsShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (orderListsShowMoreButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after all three
      // lookups have succeeded.
      return new OrderListBinding2((ConstraintLayout) rootView, orderListsHeadline,
          orderListsRecyclerView, orderListsShowMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater, even though attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_home_order_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the returned binding's getRoot
    // is the inflated view in both cases.
    return bind(root);
  }
}
