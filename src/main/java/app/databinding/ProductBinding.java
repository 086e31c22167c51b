/*
 * Binds a product screen rooted in a LinearLayout: a toolbar, a basket toolbar item, an image
 * pager with a tab strip, an info tab strip, three RecyclerViews, a placeholder image, a promotion
 * label and text, a title, three action buttons, a bottom bar, a content CoordinatorLayout and a
 * nested description block. bind looks up eighteen children in a fixed order and, for the
 * description block, delegates to ProductDescriptionBinding.bind, so that block is exposed as its
 * own binding. A missing outer child ends the lookup with a NullPointerException naming it;
 * otherwise every field is non-null and getRoot returns the view passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.basket.legacy.BasketToolbarItemLegacy;

public final class ProductBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the smaller bindings; bind
   * casts to it only at the end.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RecyclerView bundleRecyclerView;

  @NonNull
  public final RecyclerView otherProductInformationRecyclerView;

  @NonNull
  public final ImageView placeholderImageView;

  @NonNull
  public final MaterialButton productAddToCartButton;

  @NonNull
  public final MaterialButton productAddToCollectBasketButtonSingle;

  @NonNull
  public final MaterialButton productAddToShoppingListButton;

  /**
   * A custom view class from the basket UI. Because the result of findChildViewById is assigned to
   * this type, a view of another class with this ID fails with ClassCastException at the
   * assignment, not with the missing-view message.
   */
  @NonNull
  public final BasketToolbarItemLegacy productBasketToolbarItem;

  @NonNull
  public final CoordinatorLayout productContent;

  @NonNull
  public final TabLayout productImagesTabLayout;

  @NonNull
  public final ViewPager productImagesViewPager;

  /**
   * Not a view but a nested binding over the description block; its two texts are reached through
   * productInfoDescription.productDescriptionText and
   * productInfoDescription.productDescriptionTitle.
   */
  @NonNull
  public final ProductDescriptionBinding productInfoDescription;

  @NonNull
  public final TabLayout productInfoTabLayout;

  @NonNull
  public final RecyclerView productNutritionalInfoRecyclerView;

  @NonNull
  public final LinearLayout productPromotionLabel;

  @NonNull
  public final TextView productPromotionUntil;

  @NonNull
  public final TextView productTitleView;

  @NonNull
  public final Toolbar productToolbar;

  /**
   * Private: all nineteen references, root included, arrive already checked by bind.
   */
  private ProductBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomBar,
      @NonNull RecyclerView bundleRecyclerView,
      @NonNull RecyclerView otherProductInformationRecyclerView,
      @NonNull ImageView placeholderImageView, @NonNull MaterialButton productAddToCartButton,
      @NonNull MaterialButton productAddToCollectBasketButtonSingle,
      @NonNull MaterialButton productAddToShoppingListButton,
      @NonNull BasketToolbarItemLegacy productBasketToolbarItem,
      @NonNull CoordinatorLayout productContent, @NonNull TabLayout productImagesTabLayout,
      @NonNull ViewPager productImagesViewPager,
      @NonNull ProductDescriptionBinding productInfoDescription,
      @NonNull TabLayout productInfoTabLayout,
      @NonNull RecyclerView productNutritionalInfoRecyclerView,
      @NonNull LinearLayout productPromotionLabel, @NonNull TextView productPromotionUntil,
      @NonNull TextView productTitleView, @NonNull Toolbar productToolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bundleRecyclerView = bundleRecyclerView;
    this.otherProductInformationRecyclerView = otherProductInformationRecyclerView;
    this.placeholderImageView = placeholderImageView;
    this.productAddToCartButton = productAddToCartButton;
    this.productAddToCollectBasketButtonSingle = productAddToCollectBasketButtonSingle;
    this.productAddToShoppingListButton = productAddToShoppingListButton;
    this.productBasketToolbarItem = productBasketToolbarItem;
    this.productContent = productContent;
    this.productImagesTabLayout = productImagesTabLayout;
    this.productImagesViewPager = productImagesViewPager;
    this.productInfoDescription = productInfoDescription;
    this.productInfoTabLayout = productInfoTabLayout;
    this.productNutritionalInfoRecyclerView = productNutritionalInfoRecyclerView;
    this.productPromotionLabel = productPromotionLabel;
    this.productPromotionUntil = productPromotionUntil;
    this.productTitleView = productTitleView;
    this.productToolbar = productToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    // id holds the ID of the current outer lookup; the error path turns it into a resource name.
    int id;
    missingId: {
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bundleRecyclerView;
      RecyclerView bundleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bundleRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherProductInformationRecyclerView;
      RecyclerView otherProductInformationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherProductInformationRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      ImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.productAddToCartButton;
      MaterialButton productAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddToCartButton == null) {
        break missingId;
      }

      id = R.id.productAddToCollectBasketButtonSingle;
      MaterialButton productAddToCollectBasketButtonSingle = ViewBindings.findChildViewById(rootView, id);
      if (productAddToCollectBasketButtonSingle == null) {
        break missingId;
      }

      id = R.id.productAddToShoppingListButton;
      MaterialButton productAddToShoppingListButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddToShoppingListButton == null) {
        break missingId;
      }

      id = R.id.productBasketToolbarItem;
      BasketToolbarItemLegacy productBasketToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (productBasketToolbarItem == null) {
        break missingId;
      }

      id = R.id.productContent;
      CoordinatorLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.productImagesTabLayout;
      TabLayout productImagesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productImagesTabLayout == null) {
        break missingId;
      }

      id = R.id.productImagesViewPager;
      ViewPager productImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productImagesViewPager == null) {
        break missingId;
      }

      id = R.id.productInfoDescription;
      // Typed as plain View; what gets stored is the binding built from it just below.
      View productInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDescription == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. If productDescriptionText or
      // productDescriptionTitle is missing, ProductDescriptionBinding.bind throws its own
      // NullPointerException naming that inner ID, and productInfoTabLayout and the later views
      // are never checked. The nested bind also casts this view to LinearLayout.
      ProductDescriptionBinding binding_productInfoDescription = ProductDescriptionBinding.bind(productInfoDescription);

      id = R.id.productInfoTabLayout;
      TabLayout productInfoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTabLayout == null) {
        break missingId;
      }

      id = R.id.productNutritionalInfoRecyclerView;
      RecyclerView productNutritionalInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productNutritionalInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.productPromotionLabel;
      LinearLayout productPromotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionLabel == null) {
        break missingId;
      }

      id = R.id.productPromotionUntil;
      TextView productPromotionUntil = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionUntil == null) {
        break missingId;
      }

      id = R.id.productTitleView;
      TextView productTitleView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleView == null) {
        break missingId;
      }

      id = R.id.productToolbar;
      Toolbar productToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productToolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor, with the nested binding in thirteenth place,
      // counting the root. Several parameters share a type (three RecyclerViews, three
      // MaterialButtons, two TabLayouts, two TextViews), so swapping two of them still compiles
      // but binds the wrong view to a field.
      return new ProductBinding((LinearLayout) rootView, bottomBar, bundleRecyclerView,
          otherProductInformationRecyclerView, placeholderImageView, productAddToCartButton,
          productAddToCollectBasketButtonSingle, productAddToShoppingListButton,
          productBasketToolbarItem, productContent, productImagesTabLayout, productImagesViewPager,
          binding_productInfoDescription, productInfoTabLayout, productNutritionalInfoRecyclerView,
          productPromotionLabel, productPromotionUntil, productTitleView, productToolbar);
    }
    // Only failed outer lookups reach here; a failure inside the nested description bind
    // propagates directly. Example: with everything present up to productImagesViewPager but no
    // productInfoDescription view, id is R.id.productInfoDescription and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
