/*
 * Binds a product row rooted in a ConstraintLayout: a custom check box, an article image, an
 * availability icon and label, a bundle name, a title, a price container, a primary price text,
 * two plain View fields and two guidelines. bind resolves twelve children by ID in a fixed order,
 * reuses the root itself for the container field, and throws a NullPointerException naming the
 * first ID it cannot find. SuggestionItemsBinding calls bind on each of its four item views, so a
 * change here affects every row there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.CompanionCheckBox;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompanionCheckBox addItemCheckBox;

  /**
   * This is the root view itself, cast in bind; container and getRoot() are the same object, so
   * changes through either one affect the whole row.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView bundleNameTextView;

  @NonNull
  public final View dividerView;

  /**
   * Guidelines are bound like any other child and are required: a layout without guidelineLeft or
   * guidelineRight fails bind just as a missing text would.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final TextView pricePrimaryTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only producer, so all fourteen references are already non-null.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompanionCheckBox addItemCheckBox, @NonNull ConstraintLayout container,
      @NonNull ImageView articleImageView, @NonNull ImageView availabilityIcon,
      @NonNull TextView availabilityLabel, @NonNull View bottomSeparatorView,
      @NonNull TextView bundleNameTextView, @NonNull View dividerView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ConstraintLayout priceContainer, @NonNull TextView pricePrimaryTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addItemCheckBox = addItemCheckBox;
    this.container = container;
    this.articleImageView = articleImageView;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.bottomSeparatorView = bottomSeparatorView;
    this.bundleNameTextView = bundleNameTextView;
    this.dividerView = dividerView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.priceContainer = priceContainer;
    this.pricePrimaryTextView = pricePrimaryTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.addItemCheckBox;
      CompanionCheckBox addItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addItemCheckBox == null) {
        break missingId;
      }

      // No lookup is needed, so this step never triggers the missing-view path; a root that is not
      // a ConstraintLayout throws ClassCastException here, before articleImageView is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.articleImageView;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      id = R.id.availabilityIcon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.availabilityLabel;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.bundleNameTextView;
      TextView bundleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bundleNameTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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
      // Also a ConstraintLayout, but a separate child found by ID, not the root held in container.
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.pricePrimaryTextView;
      TextView pricePrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (pricePrimaryTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The first argument and container are the same root view, passed twice.
      return new ProductItemBinding((ConstraintLayout) rootView, addItemCheckBox, container,
          articleImageView, availabilityIcon, availabilityLabel, bottomSeparatorView,
          bundleNameTextView, dividerView, guidelineLeft, guidelineRight, priceContainer,
          pricePrimaryTextView, titleTextView);
    }
    // Example: in a row where only titleTextView is absent, the eleven earlier lookups succeed, id
    // ends as R.id.titleTextView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
