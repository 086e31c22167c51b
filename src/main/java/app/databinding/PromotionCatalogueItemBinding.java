/*
 * Binds a promotion catalogue item whose FrameLayout root wraps one nested inner item layout. bind
 * finds that inner view and hands it to PromotionInnerItemBinding.bind, so callers reach the inner
 * views through catalogueInnerItem rather than through fields of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class PromotionCatalogueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the inner item, created from the child view found by id catalogueInnerItem.
   */
  @NonNull
  public final PromotionInnerItemBinding catalogueInnerItem;

  private PromotionCatalogueItemBinding(@NonNull FrameLayout rootView,
      @NonNull PromotionInnerItemBinding catalogueInnerItem) {
    this.rootView = rootView;
    this.catalogueInnerItem = catalogueInnerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCatalogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_catalogue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCatalogueItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.catalogueInnerItem;
      View catalogueInnerItem = ViewBindings.findChildViewById(rootView, id);
      if (catalogueInnerItem == null) {
        break missingId;
      }
      // Reached only with a non-null view; whatever PromotionInnerItemBinding.bind throws
      // propagates unchanged instead of going through the error path below.
      PromotionInnerItemBinding binding_catalogueInnerItem = PromotionInnerItemBinding.bind(catalogueInnerItem);

      // The cast requires the item's root to be a FrameLayout, else ClassCastException.
      return new PromotionCatalogueItemBinding((FrameLayout) rootView, binding_catalogueInnerItem
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
