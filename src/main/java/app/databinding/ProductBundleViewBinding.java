/*
 * Turns the inflated product_bundle_view row into a holder with typed references to its price,
 * deposit, saving, availability, identifier and radio-button views, plus layout helpers. inflate
 * creates the tree and passes its root to bind. bind looks up seventeen children in a fixed order
 * and casts the root. On the first missing child it stops and throws an exception naming that id.
 * When every lookup succeeds it calls the private constructor, and the result only holds view
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

/**
 * Each public field is fixed at construction, and each is non-null because bind refuses to build
 * an instance otherwise.
 */
public final class ProductBundleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulkPriceSaving;

  @NonNull
  public final TextView bulkValidityTag;

  /**
   * A ConstraintLayout Group, a helper that sets the visibility of the views it references
   * together; it is looked up under the id cip_group.
   */
  @NonNull
  public final Group cipGroup;

  /**
   * Looked up under the id cip_icon, with an underscore, unlike the camelCase field name.
   */
  @NonNull
  public final ImageView cipIcon;

  /**
   * A plain View found under the id dividerViewSecondary, so the field name and id do not match.
   */
  @NonNull
  public final View dividerSecondary;

  /**
   * A Guideline draws nothing and only anchors positions, yet it is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final ImageView productBundleAvailabilityIcon;

  @NonNull
  public final TextView productBundleAvailabilityLabel;

  /**
   * The same object as the private rootView, exposed publicly as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView productBundleDepositPrimary;

  @NonNull
  public final View productBundleDivider;

  @NonNull
  public final TextView productBundleIdentifier;

  @NonNull
  public final TextView productBundlePackIdentifier;

  @NonNull
  public final TextView productBundlePricePrimary;

  @NonNull
  public final TextView productBundlePricePrimaryBefore;

  @NonNull
  public final TextView productBundlePriceSecondary;

  @NonNull
  public final RadioButton radioButton;

  /**
   * A Space only takes up room in the layout, but like every other field it is required by bind.
   */
  @NonNull
  public final Space space;

  /**
   * Argument order must match the call at the end of bind; many parameters share the TextView or
   * View type, so a swap would still compile and quietly bind the wrong view.
   */
  private ProductBundleViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bulkPriceSaving,
      @NonNull TextView bulkValidityTag, @NonNull Group cipGroup, @NonNull ImageView cipIcon,
      @NonNull View dividerSecondary, @NonNull Guideline guidelineLeft,
      @NonNull ImageView productBundleAvailabilityIcon,
      @NonNull TextView productBundleAvailabilityLabel, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView productBundleDepositPrimary, @NonNull View productBundleDivider,
      @NonNull TextView productBundleIdentifier, @NonNull TextView productBundlePackIdentifier,
      @NonNull TextView productBundlePricePrimary,
      @NonNull TextView productBundlePricePrimaryBefore,
      @NonNull TextView productBundlePriceSecondary, @NonNull RadioButton radioButton,
      @NonNull Space space) {
    this.rootView = rootView;
    this.bulkPriceSaving = bulkPriceSaving;
    this.bulkValidityTag = bulkValidityTag;
    this.cipGroup = cipGroup;
    this.cipIcon = cipIcon;
    this.dividerSecondary = dividerSecondary;
    this.guidelineLeft = guidelineLeft;
    this.productBundleAvailabilityIcon = productBundleAvailabilityIcon;
    this.productBundleAvailabilityLabel = productBundleAvailabilityLabel;
    this.rootLayout = rootLayout;
    this.productBundleDepositPrimary = productBundleDepositPrimary;
    this.productBundleDivider = productBundleDivider;
    this.productBundleIdentifier = productBundleIdentifier;
    this.productBundlePackIdentifier = productBundlePackIdentifier;
    this.productBundlePricePrimary = productBundlePricePrimary;
    this.productBundlePricePrimaryBefore = productBundlePricePrimaryBefore;
    this.productBundlePriceSecondary = productBundlePriceSecondary;
    this.radioButton = radioButton;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBundleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the new root and not the
    // parent, which bind needs; any attaching happens below.
    View root = inflater.inflate(R.layout.product_bundle_view, parent, false);
    // Calling this with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBundleViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // A break leaves id holding the lookup that failed, which feeds the error message after the
    // block.
    missingId: {
      id = R.id.bulkPriceSaving;
      TextView bulkPriceSaving = ViewBindings.findChildViewById(rootView, id);
      if (bulkPriceSaving == null) {
        break missingId;
      }

      id = R.id.bulkValidityTag;
      TextView bulkValidityTag = ViewBindings.findChildViewById(rootView, id);
      if (bulkValidityTag == null) {
        break missingId;
      }

      // The layout ids from here on mix underscores and differing names, so searching the layout
      // by field name will not find every view.
      id = R.id.cip_group;
      Group cipGroup = ViewBindings.findChildViewById(rootView, id);
      if (cipGroup == null) {
        break missingId;
      }

      id = R.id.cip_icon;
      ImageView cipIcon = ViewBindings.findChildViewById(rootView, id);
      if (cipIcon == null) {
        break missingId;
      }

      id = R.id.dividerViewSecondary;
      View dividerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondary == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.productBundleAvailabilityIcon;
      ImageView productBundleAvailabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (productBundleAvailabilityIcon == null) {
        break missingId;
      }

      id = R.id.productBundleAvailabilityLabel;
      TextView productBundleAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (productBundleAvailabilityLabel == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.productBundleDepositPrimary;
      TextView productBundleDepositPrimary = ViewBindings.findChildViewById(rootView, id);
      if (productBundleDepositPrimary == null) {
        break missingId;
      }

      id = R.id.productBundleDivider;
      View productBundleDivider = ViewBindings.findChildViewById(rootView, id);
      if (productBundleDivider == null) {
        break missingId;
      }

      id = R.id.productBundleIdentifier;
      TextView productBundleIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (productBundleIdentifier == null) {
        break missingId;
      }

      id = R.id.productBundlePackIdentifier;
      TextView productBundlePackIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (productBundlePackIdentifier == null) {
        break missingId;
      }

      id = R.id.productBundlePricePrimary;
      TextView productBundlePricePrimary = ViewBindings.findChildViewById(rootView, id);
      if (productBundlePricePrimary == null) {
        break missingId;
      }

      id = R.id.productBundlePricePrimaryBefore;
      TextView productBundlePricePrimaryBefore = ViewBindings.findChildViewById(rootView, id);
      if (productBundlePricePrimaryBefore == null) {
        break missingId;
      }

      id = R.id.productBundlePriceSecondary;
      TextView productBundlePriceSecondary = ViewBindings.findChildViewById(rootView, id);
      if (productBundlePriceSecondary == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views.
      return new ProductBundleViewBinding((ConstraintLayout) rootView, bulkPriceSaving,
          bulkValidityTag, cipGroup, cipIcon, dividerSecondary, guidelineLeft,
          productBundleAvailabilityIcon, productBundleAvailabilityLabel, rootLayout,
          productBundleDepositPrimary, productBundleDivider, productBundleIdentifier,
          productBundlePackIdentifier, productBundlePricePrimary, productBundlePricePrimaryBefore,
          productBundlePriceSecondary, radioButton, space);
    }
    // Only the first gap in lookup order is reported; with both cipIcon and space missing, the
    // message names cip_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
