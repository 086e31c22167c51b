/*
 * Binds a toolbar layout whose root is itself the Toolbar, exposing it together with a basket item
 * and a headline text found inside it. PromotionCataloguesBinding calls bind on its toolbar child,
 * so the checks here also run whenever that screen is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.basket.legacy.BasketToolbarItemLegacy;

public final class PromotionsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView; both come from the one cast of the root in bind, so getRoot() and
   * toolbar are interchangeable.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BasketToolbarItemLegacy promotionsBasketToolbarItem;

  @NonNull
  public final TextView searchBarHeadline;

  private PromotionsToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull BasketToolbarItemLegacy promotionsBasketToolbarItem,
      @NonNull TextView searchBarHeadline) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.promotionsBasketToolbarItem = promotionsBasketToolbarItem;
    this.searchBarHeadline = searchBarHeadline;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsToolbarBinding bind(@NonNull View rootView) {
    // The root view is itself the toolbar; a missing view breaks out with its id left in id.
    Toolbar toolbar = (Toolbar) rootView;

    // The Toolbar cast above runs before any lookup, so a root of another class fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.promotionsBasketToolbarItem;
      BasketToolbarItemLegacy promotionsBasketToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (promotionsBasketToolbarItem == null) {
        break missingId;
      }

      id = R.id.searchBarHeadline;
      TextView searchBarHeadline = ViewBindings.findChildViewById(rootView, id);
      if (searchBarHeadline == null) {
        break missingId;
      }

      // The first two arguments are the same instance, the root cast to Toolbar.
      return new PromotionsToolbarBinding((Toolbar) rootView, toolbar, promotionsBasketToolbarItem,
          searchBarHeadline);
    }
    // The failed id is turned into its resource name, such as that of promotionsBasketToolbarItem,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
