/*
 * Wraps an inflated catalogue card so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the view tree from the layout, attaches it only on request,
 * and hands it to bind. bind finds the one required child and passes it to
 * PromotionInnerItemBinding.bind, so a missing view at either level surfaces as a
 * NullPointerException naming the absent id.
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

public final class CatalogueItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PromotionInnerItemBinding innerItem;

  private CatalogueItemBinding(@NonNull CardView rootView,
      @NonNull PromotionInnerItemBinding innerItem) {
    this.rootView = rootView;
    this.innerItem = innerItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without adding the view;
    // attaching is done explicitly below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.catalogue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.catalogueInnerItem;
      View catalogueInnerItem = ViewBindings.findChildViewById(rootView, id);
      if (catalogueInnerItem == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a view missing inside the inner item throws from
      // there, naming that inner id rather than catalogueInnerItem.
      PromotionInnerItemBinding binding_catalogueInnerItem = PromotionInnerItemBinding.bind(catalogueInnerItem);

      // The cast requires the bound view to be a CardView; any other root type throws
      // ClassCastException.
      return new CatalogueItemBinding((CardView) rootView, binding_catalogueInnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
