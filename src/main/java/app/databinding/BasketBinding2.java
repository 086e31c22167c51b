/*
 * Wraps an existing view tree whose root is a ConstraintLayout; the class has no inflate, so the
 * caller must supply a root containing these ids. bind checks, in order, a MaterialButton, a
 * RecyclerView, a divider and a title. It throws a NullPointerException naming the first missing
 * id, and only then casts the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class BasketBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the underscore spelling of its layout id.
   */
  @NonNull
  public final MaterialButton Basket_ShowBasket;

  @NonNull
  public final RecyclerView basketAddressRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private BasketBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton Basket_ShowBasket,
      @NonNull RecyclerView basketAddressRecyclerView, @NonNull View divider,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.Basket_ShowBasket = Basket_ShowBasket;
    this.basketAddressRecyclerView = basketAddressRecyclerView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing child is reported before any check of the root's type, because the cast happens only
   * in the return.
   */
  @NonNull
  public static BasketBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Basket_ShowBasket;
      MaterialButton Basket_ShowBasket = ViewBindings.findChildViewById(rootView, id);
      if (Basket_ShowBasket == null) {
        break missingId;
      }

      id = R.id.basketAddressRecyclerView;
      RecyclerView basketAddressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (basketAddressRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BasketBinding2((ConstraintLayout) rootView, Basket_ShowBasket,
          basketAddressRecyclerView, divider, title);
    }
    // Reports the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
