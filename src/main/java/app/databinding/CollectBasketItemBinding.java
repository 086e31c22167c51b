/*
 * Binds one basket item row: a product image with a placeholder image, name, count, price and
 * deposit texts, an availability line, a menu icon and a start guideline. inflate builds the row
 * from its layout and passes it to bind. bind looks up each child by id in order and stops at the
 * first one absent. The root ConstraintLayout is exposed twice, as getRoot and as the container
 * field, and both point to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class CollectBasketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final View availabilityDivider;

  @NonNull
  public final ImageView availabilityImage;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final ConstraintLayout bottomContentContainer;

  /**
   * Same object as rootView. bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deposit;

  @NonNull
  public final View divider;

  /**
   * Guideline is a ConstraintLayout helper that positions other children and draws nothing.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView placeholderImageView;

  @NonNull
  public final TextView price;

  private CollectBasketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleImageView, @NonNull View availabilityDivider,
      @NonNull ImageView availabilityImage, @NonNull TextView availabilityText,
      @NonNull ConstraintLayout bottomContentContainer, @NonNull ConstraintLayout container,
      @NonNull TextView count, @NonNull TextView deposit, @NonNull View divider,
      @NonNull Guideline guidelineStart, @NonNull ImageView menu, @NonNull TextView name,
      @NonNull ImageView placeholderImageView, @NonNull TextView price) {
    this.rootView = rootView;
    this.articleImageView = articleImageView;
    this.availabilityDivider = availabilityDivider;
    this.availabilityImage = availabilityImage;
    this.availabilityText = availabilityText;
    this.bottomContentContainer = bottomContentContainer;
    this.container = container;
    this.count = count;
    this.deposit = deposit;
    this.divider = divider;
    this.guidelineStart = guidelineStart;
    this.menu = menu;
    this.name = name;
    this.placeholderImageView = placeholderImageView;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectBasketItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent.
    // addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.collect_basket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and it throws if a required child is
    // missing.
    return bind(root);
  }

  @NonNull
  public static CollectBasketItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.articleImageView;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      id = R.id.availabilityDivider;
      View availabilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDivider == null) {
        break missingId;
      }

      id = R.id.availabilityImage;
      ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImage == null) {
        break missingId;
      }

      id = R.id.availabilityText;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.bottomContentContainer;
      ConstraintLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      // The root serves as container without a lookup. This cast runs only after the first five
      // children were found, so a root that is not a ConstraintLayout passes those checks and then
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.deposit;
      TextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      // findChildViewById casts to the declared type, so a child with this id that is not a
      // Guideline throws ClassCastException instead of breaking out.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      // The name field holds a TextView looked up by R.id.name. It is a view, not a string.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      ImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // container is passed for both rootView and container, so getRoot() and container return the
      // same view.
      return new CollectBasketItemBinding(container, articleImageView,
          availabilityDivider, availabilityImage, availabilityText, bottomContentContainer,
          container, count, deposit, divider, guidelineStart, menu, name, placeholderImageView,
          price);
    }
    // id still holds the last id assigned. For example, a missing deposit view reports the deposit
    // id, while articleImageView, which was already found, is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
