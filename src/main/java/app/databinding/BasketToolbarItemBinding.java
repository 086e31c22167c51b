/*
 * Binds a small basket toolbar item made of an image view and a label. inflate places the layout
 * straight into the given parent and then binds the parent itself, so the parent becomes the
 * binding's root. bind checks both children in order and throws naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class BasketToolbarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView productBasketFab;

  @NonNull
  public final TextView productBasketLabel;

  private BasketToolbarItemBinding(@NonNull View rootView, @NonNull ImageView productBasketFab,
      @NonNull TextView productBasketLabel) {
    this.rootView = rootView;
    this.productBasketFab = productBasketFab;
    this.productBasketLabel = productBasketLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent,
    // which is why the children are then found by searching parent.
    inflater.inflate(R.layout.basket_toolbar_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BasketToolbarItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productBasketFab;
      ImageView productBasketFab = ViewBindings.findChildViewById(rootView, id);
      if (productBasketFab == null) {
        break missingId;
      }

      id = R.id.productBasketLabel;
      TextView productBasketLabel = ViewBindings.findChildViewById(rootView, id);
      if (productBasketLabel == null) {
        break missingId;
      }

      return new BasketToolbarItemBinding(rootView, productBasketFab, productBasketLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
