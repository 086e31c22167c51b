/*
 * Binds a promotion offer list item laid out in a ConstraintLayout, exposing its image, validity
 * and name texts, price texts, dividers and two constraint Groups. inflate builds the item and
 * passes the root to bind. bind first casts the root into the content field and then looks up
 * thirteen children in a fixed order. The first child it cannot find stops binding with a
 * NullPointerException naming that ID; otherwise all fifteen references are stored as final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class PromotionOfferViewHolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView articleImage;

  /**
   * Found under R.id.bulkValidityTag, though typed as a TextView.
   */
  @NonNull
  public final TextView bulkValidityText;

  @NonNull
  public final TextView bundleNameText;

  /**
   * A ConstraintLayout Group found under R.id.cipGroup; setting its visibility applies to all the
   * views it references.
   */
  @NonNull
  public final Group cipGroup;

  /**
   * Found under R.id.cip_icon, the only snake_case ID this bind method uses.
   */
  @NonNull
  public final ImageView cipIcon;

  /**
   * Typed as a plain View, so any view class under R.id.dividerView is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  /**
   * Found under R.id.dividerViewSecondary.
   */
  @NonNull
  public final View secondaryDivider;

  /**
   * Group found under R.id.priceGroup; as with cipGroup, its visibility governs the views it
   * references.
   */
  @NonNull
  public final Group priceGroup;

  @NonNull
  public final TextView priceOldPrimaryText;

  @NonNull
  public final TextView pricePrimaryText;

  @NonNull
  public final TextView priceSecondaryText;

  @NonNull
  public final TextView promotionValidityText;

  @NonNull
  public final TextView titleText;

  private PromotionOfferViewHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView articleImage,
      @NonNull TextView bulkValidityText, @NonNull TextView bundleNameText,
      @NonNull Group cipGroup, @NonNull ImageView cipIcon, @NonNull View divider,
      @NonNull View secondaryDivider, @NonNull Group priceGroup,
      @NonNull TextView priceOldPrimaryText, @NonNull TextView pricePrimaryText,
      @NonNull TextView priceSecondaryText, @NonNull TextView promotionValidityText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.articleImage = articleImage;
    this.bulkValidityText = bulkValidityText;
    this.bundleNameText = bundleNameText;
    this.cipGroup = cipGroup;
    this.cipIcon = cipIcon;
    this.divider = divider;
    this.secondaryDivider = secondaryDivider;
    this.priceGroup = priceGroup;
    this.priceOldPrimaryText = priceOldPrimaryText;
    this.pricePrimaryText = pricePrimaryText;
    this.priceSecondaryText = priceSecondaryText;
    this.promotionValidityText = promotionValidityText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionOfferViewHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_offer_view_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionOfferViewHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked; the same view is cast again for rootView
      // below.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.articleImageView;
      // Each lookup's result is cast to the variable's type, so a view with a matching ID but
      // another class throws ClassCastException instead of breaking out.
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.bulkValidityTag;
      TextView bulkValidityText = ViewBindings.findChildViewById(rootView, id);
      if (bulkValidityText == null) {
        break missingId;
      }

      id = R.id.bundleNameTextView;
      TextView bundleNameText = ViewBindings.findChildViewById(rootView, id);
      if (bundleNameText == null) {
        break missingId;
      }

      id = R.id.cipGroup;
      Group cipGroup = ViewBindings.findChildViewById(rootView, id);
      if (cipGroup == null) {
        break missingId;
      }

      id = R.id.cip_icon;
      ImageView cipIcon = ViewBindings.findChildViewById(rootView, id);
      if (cipIcon == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerViewSecondary;
      View secondaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDivider == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.priceOldPrimaryTextView;
      TextView priceOldPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (priceOldPrimaryText == null) {
        break missingId;
      }

      id = R.id.pricePrimaryTextView;
      TextView pricePrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (pricePrimaryText == null) {
        break missingId;
      }

      id = R.id.priceSecondaryTextView;
      TextView priceSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (priceSecondaryText == null) {
        break missingId;
      }

      id = R.id.promotionValidityTextView;
      TextView promotionValidityText = ViewBindings.findChildViewById(rootView, id);
      if (promotionValidityText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PromotionOfferViewHolderItemBinding((ConstraintLayout) rootView, content,
          articleImage, bulkValidityText, bundleNameText, cipGroup, cipIcon, divider,
          secondaryDivider, priceGroup, priceOldPrimaryText, pricePrimaryText, priceSecondaryText,
          promotionValidityText, titleText);
    }
    // Reached only through a break, with id holding the last ID tried; if the first twelve lookups
    // pass and the title is absent, for example, the message names the resource for
    // R.id.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
