/*
 * Binds an order list screen under a LinearLayout root: a recycler view, a loading overlay, an
 * error-state view, a store selector, and a toolbar with a basket item. bind looks each child up
 * by id in declaration order. It fails on the first absent one, and only a complete set produces a
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.basket.legacy.BasketToolbarItemLegacy;
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final EmptyState errorState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StoreSelectorComponent storeSelector;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BasketToolbarItemLegacy toolbarBasket;

  private OrderListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingView,
      @NonNull EmptyState errorState, @NonNull RecyclerView recyclerView,
      @NonNull StoreSelectorComponent storeSelector, @NonNull Toolbar toolbar,
      @NonNull BasketToolbarItemLegacy toolbarBasket) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.storeSelector = storeSelector;
    this.toolbar = toolbar;
    this.toolbarBasket = toolbarBasket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // errorState is found under the orderListErrorContainer id and typed as EmptyState. A view
      // of another class under that id throws ClassCastException at this assignment.
      id = R.id.orderListErrorContainer;
      EmptyState errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.storeSelectorComponent;
      StoreSelectorComponent storeSelector = ViewBindings.findChildViewById(rootView, id);
      if (storeSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The basket item is required like the rest; a layout without it cannot be bound.
      id = R.id.toolbarBasket;
      BasketToolbarItemLegacy toolbarBasket = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBasket == null) {
        break missingId;
      }

      // This is reached after all six lookups succeed. The root must be a LinearLayout, or this
      // cast throws.
      return new OrderListBinding((LinearLayout) rootView, loadingView, errorState, recyclerView,
          storeSelector, toolbar, toolbarBasket);
    }
    // The exception text is the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
