/*
 * Holds typed references to the views of the search_horizontal_item layout, so callers reach each
 * widget without searching for it again. inflate builds the view tree from that layout and hands
 * the root to bind. bind looks up every required child by id, casts the root, and passes all of
 * them to the private constructor, so an instance exists only once every view was found. At the
 * first missing child, bind stops and throws a NullPointerException naming that id. All fields are
 * final and set once, and getRoot returns the same FrameLayout that searchHorizontalItemRoot
 * refers to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class AssortmentItemBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; bind stores the same object here and in
   * searchHorizontalItemRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView AssortmentItemAddBasket;

  @NonNull
  public final ImageView AssortmentItemAddList;

  /**
   * Filled from the view with id Assortment_Item_Availability. The three price fields below are
   * also named differently from their ids, so search the layout by the id in bind, not by the
   * field name.
   */
  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final TextView pricePrimaryText;

  @NonNull
  public final TextView priceSecondaryText;

  @NonNull
  public final TextView priceStrikethroughText;

  @NonNull
  public final TextView AssortmentItemTagBulkDiscount;

  @NonNull
  public final TextView AssortmentItemTagPromotion;

  @NonNull
  public final FrameLayout articleContainer;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final ConstraintLayout articleViewContainer;

  @NonNull
  public final ImageView availabilityIcon;

  /**
   * A ConstraintLayout Barrier only positions itself from the views it references and draws
   * nothing; it is bound so its constraints can be adjusted in code.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView bulkPriceSaving;

  @NonNull
  public final TextView bundleNameTextView;

  @NonNull
  public final ImageView checkMarkIcon;

  /**
   * A ConstraintLayout Group applies visibility to the views it references, so hiding it hides all
   * of them together.
   */
  @NonNull
  public final Group cipGroup;

  @NonNull
  public final ImageView cipIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerViewSecondary;

  /**
   * Guidelines are invisible layout anchors; changing them moves every view constrained to them.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final FrameLayout searchChooseQuantity;

  /**
   * This field is not looked up by id: bind fills it with rootView itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final FrameLayout searchHorizontalItemRoot;

  @NonNull
  public final ImageView shoppingListCheckIcon;

  /**
   * Filled from the view with id titleTextView, although the field is named titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind. The parameters arrive in exactly the order bind
   * passes them; several share a type, so reordering them would silently swap views rather than
   * fail.
   */
  private AssortmentItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView Assortment_Item_AddBasket,
      @NonNull ImageView Assortment_Item_AddList, @NonNull TextView Assortment_Item_Availability,
      @NonNull TextView Assortment_Item_Price_Primary,
      @NonNull TextView Assortment_Item_Price_Secondary,
      @NonNull TextView Assortment_Item_Price_Strikethrough,
      @NonNull TextView Assortment_Item_Tag_BulkDiscount,
      @NonNull TextView Assortment_Item_Tag_Promotion, @NonNull FrameLayout articleContainer,
      @NonNull ImageView articleImageView, @NonNull ConstraintLayout articleViewContainer,
      @NonNull ImageView availabilityIcon, @NonNull Barrier barrier,
      @NonNull View bottomSeparatorView, @NonNull TextView bulkPriceSaving,
      @NonNull TextView bundleNameTextView, @NonNull ImageView checkMarkIcon,
      @NonNull Group cip_group, @NonNull ImageView cip_icon, @NonNull View dividerView,
      @NonNull View dividerViewSecondary, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ConstraintLayout priceContainer,
      @NonNull FrameLayout searchChooseQuantity, @NonNull FrameLayout searchHorizontalItemRoot,
      @NonNull ImageView shoppingListCheckIcon, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.AssortmentItemAddBasket = Assortment_Item_AddBasket;
    this.AssortmentItemAddList = Assortment_Item_AddList;
    this.availabilityText = Assortment_Item_Availability;
    this.pricePrimaryText = Assortment_Item_Price_Primary;
    this.priceSecondaryText = Assortment_Item_Price_Secondary;
    this.priceStrikethroughText = Assortment_Item_Price_Strikethrough;
    this.AssortmentItemTagBulkDiscount = Assortment_Item_Tag_BulkDiscount;
    this.AssortmentItemTagPromotion = Assortment_Item_Tag_Promotion;
    this.articleContainer = articleContainer;
    this.articleImageView = articleImageView;
    this.articleViewContainer = articleViewContainer;
    this.availabilityIcon = availabilityIcon;
    this.barrier = barrier;
    this.bottomSeparatorView = bottomSeparatorView;
    this.bulkPriceSaving = bulkPriceSaving;
    this.bundleNameTextView = bundleNameTextView;
    this.checkMarkIcon = checkMarkIcon;
    this.cipGroup = cip_group;
    this.cipIcon = cip_icon;
    this.dividerView = dividerView;
    this.dividerViewSecondary = dividerViewSecondary;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.priceContainer = priceContainer;
    this.searchChooseQuantity = searchChooseQuantity;
    this.searchHorizontalItemRoot = searchHorizontalItemRoot;
    this.shoppingListCheckIcon = shoppingListCheckIcon;
    this.titleText = titleTextView;
  }

  /**
   * Returns the root captured at bind time; no lookup is repeated here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AssortmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent type, while still returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.search_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Checks the children in the order written and gives up at the first one missing. For example,
   * if both Assortment_Item_AddBasket and titleTextView are absent, only Assortment_Item_AddBasket
   * is reported, because the lookup breaks out before titleTextView is tried.
   */
  @NonNull
  public static AssortmentItemBinding bind(@NonNull View rootView) {
    // Always holds the id tried last, so after a break it is exactly the id whose lookup returned
    // null, and the message below reports that id.
    int id;
    // Every break in this labeled block skips the return and lands on the throw below; the block
    // completes normally only through its return.
    missingId: {
      id = R.id.Assortment_Item_AddBasket;
      // The lookup searches beneath rootView and returns null when nothing has the id. If a view
      // with the id exists but has another type, the assignment's implicit cast throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView Assortment_Item_AddBasket = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_AddBasket == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_AddList;
      ImageView Assortment_Item_AddList = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_AddList == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Availability;
      TextView Assortment_Item_Availability = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Availability == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Price_Primary;
      TextView Assortment_Item_Price_Primary = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Price_Primary == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Price_Secondary;
      TextView Assortment_Item_Price_Secondary = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Price_Secondary == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Price_Strikethrough;
      TextView Assortment_Item_Price_Strikethrough = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Price_Strikethrough == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Tag_BulkDiscount;
      TextView Assortment_Item_Tag_BulkDiscount = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Tag_BulkDiscount == null) {
        break missingId;
      }

      id = R.id.Assortment_Item_Tag_Promotion;
      TextView Assortment_Item_Tag_Promotion = ViewBindings.findChildViewById(rootView, id);
      if (Assortment_Item_Tag_Promotion == null) {
        break missingId;
      }

      id = R.id.articleContainer;
      FrameLayout articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.articleImageView;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      id = R.id.articleViewContainer;
      ConstraintLayout articleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleViewContainer == null) {
        break missingId;
      }

      id = R.id.availabilityIcon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.bulkPriceSaving;
      TextView bulkPriceSaving = ViewBindings.findChildViewById(rootView, id);
      if (bulkPriceSaving == null) {
        break missingId;
      }

      id = R.id.bundleNameTextView;
      TextView bundleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bundleNameTextView == null) {
        break missingId;
      }

      id = R.id.checkMarkIcon;
      ImageView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.cip_group;
      Group cip_group = ViewBindings.findChildViewById(rootView, id);
      if (cip_group == null) {
        break missingId;
      }

      id = R.id.cip_icon;
      ImageView cip_icon = ViewBindings.findChildViewById(rootView, id);
      if (cip_icon == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerViewSecondary;
      View dividerViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewSecondary == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.searchChooseQuantity;
      FrameLayout searchChooseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (searchChooseQuantity == null) {
        break missingId;
      }

      // Takes the root by cast rather than by lookup, because the lookup searches below rootView.
      // If the root is not a FrameLayout, this throws ClassCastException, but only after every
      // earlier child was found.
      FrameLayout searchHorizontalItemRoot = (FrameLayout) rootView;

      id = R.id.shoppingListCheckIcon;
      ImageView shoppingListCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListCheckIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and searchHorizontalItemRoot are the same object, passed into two parameters.
      return new AssortmentItemBinding((FrameLayout) rootView, Assortment_Item_AddBasket,
          Assortment_Item_AddList, Assortment_Item_Availability, Assortment_Item_Price_Primary,
          Assortment_Item_Price_Secondary, Assortment_Item_Price_Strikethrough,
          Assortment_Item_Tag_BulkDiscount, Assortment_Item_Tag_Promotion, articleContainer,
          articleImageView, articleViewContainer, availabilityIcon, barrier, bottomSeparatorView,
          bulkPriceSaving, bundleNameTextView, checkMarkIcon, cip_group, cip_icon, dividerView,
          dividerViewSecondary, guidelineLeft, guidelineRight, priceContainer,
          searchChooseQuantity, searchHorizontalItemRoot, shoppingListCheckIcon, titleTextView);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, if only
    // titleTextView is missing, the message ends with ":id/titleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
