/*
 * Gives typed access to the seven views of an orders screen rooted in a CoordinatorLayout,
 * including a RecyclerView, a SwipeRefreshLayout and a FragmentContainerView. bind finds each view
 * by id and throws NullPointerException naming the first one missing. Every field of a returned
 * binding is therefore non-null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.basket.legacy.BasketToolbarItemLegacy;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class OrdersListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BasketToolbarItemLegacy basket;

  /**
   * Only the container reference is held here; this class puts no fragment into it.
   */
  @NonNull
  public final FragmentContainerView detailsBottomSheet;

  @NonNull
  public final LottieProgressView lottie;

  @NonNull
  public final EmptyState ordersEmptyState;

  /**
   * findChildViewById searches each child's subtree, so this list is found even if it is nested
   * inside the SwipeRefreshLayout.
   */
  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private OrdersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BasketToolbarItemLegacy basket,
      @NonNull FragmentContainerView detailsBottomSheet, @NonNull LottieProgressView lottie,
      @NonNull EmptyState ordersEmptyState, @NonNull RecyclerView ordersRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.basket = basket;
    this.detailsBottomSheet = detailsBottomSheet;
    this.lottie = lottie;
    this.ordersEmptyState = ordersEmptyState;
    this.ordersRecyclerView = ordersRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in field order, basket first and toolbar last; a missing id stops the search
   * at that point.
   */
  @NonNull
  public static OrdersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket;
      BasketToolbarItemLegacy basket = ViewBindings.findChildViewById(rootView, id);
      if (basket == null) {
        break missingId;
      }

      id = R.id.detailsBottomSheet;
      FragmentContainerView detailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomSheet == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieProgressView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.ordersEmptyState;
      EmptyState ordersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ordersEmptyState == null) {
        break missingId;
      }

      id = R.id.ordersRecyclerView;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is done last, so a root of another type is reported only after
      // all seven ids have been found.
      return new OrdersListBinding((CoordinatorLayout) rootView, basket, detailsBottomSheet, lottie,
          ordersEmptyState, ordersRecyclerView, swipeRefresh, toolbar);
    }
    // The resource name comes from the id left by the break, identifying the one view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
