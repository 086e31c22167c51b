/*
 * Binds one basket row of the scan_and_go_basket_item_layout layout: a ConstraintLayout root
 * holding an inner content layout, a title, three price texts, a product image, promotion validity
 * text, a CustomStepper, a guideline and two delete controls. inflate creates the row and passes
 * it to bind. bind resolves eleven ids in order and throws naming the first one missing; otherwise
 * it fills every final field through the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.CustomStepper;

public final class FendeMexBasketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleTitle;

  /**
   * content is a ConstraintLayout separate from rootView, looked up by its own id.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Two delete controls are required and they have different types, a MaterialButton and an
   * ImageButton, so each id must resolve to its own class.
   */
  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ImageButton deleteSwipeButton;

  /**
   * A Guideline is still a required view here: bind fails if the layout has no guidelineStart.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView primaryPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView promotionValidityTextView;

  @NonNull
  public final TextView secondaryPrice;

  @NonNull
  public final CustomStepper stepper;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private so that rows come only from bind. articleTitle, primaryPrice,
   * promotionValidityTextView, secondaryPrice and totalPrice are five positional arguments of one
   * type, so swapping any two in the call still compiles but binds the wrong text.
   */
  private FendeMexBasketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleTitle, @NonNull ConstraintLayout content,
      @NonNull MaterialButton deleteButton, @NonNull ImageButton deleteSwipeButton,
      @NonNull Guideline guidelineStart, @NonNull TextView primaryPrice,
      @NonNull ImageView productImage, @NonNull TextView promotionValidityTextView,
      @NonNull TextView secondaryPrice, @NonNull CustomStepper stepper,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.content = content;
    this.deleteButton = deleteButton;
    this.deleteSwipeButton = deleteSwipeButton;
    this.guidelineStart = guidelineStart;
    this.primaryPrice = primaryPrice;
    this.productImage = productImage;
    this.promotionValidityTextView = promotionValidityTextView;
    this.secondaryPrice = secondaryPrice;
    this.stepper = stepper;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FendeMexBasketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the row root is returned and bound while parent only lends
    // layout parameters. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.scan_and_go_basket_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeMexBasketItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in alphabetical id order; a row missing both deleteButton and totalPrice reports
    // deleteButton, the third check.
    missingId: {
      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteSwipeButton;
      ImageButton deleteSwipeButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSwipeButton == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.primaryPrice;
      TextView primaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (primaryPrice == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.promotionValidityTextView;
      TextView promotionValidityTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionValidityTextView == null) {
        break missingId;
      }

      id = R.id.secondaryPrice;
      TextView secondaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPrice == null) {
        break missingId;
      }

      // This row reads the stepper from the id stepper, while FendeMexArticleBinding reads it
      // from customStepper. Each layout must keep its own id.
      id = R.id.stepper;
      CustomStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new FendeMexBasketItemBinding((ConstraintLayout) rootView, articleTitle, content,
          deleteButton, deleteSwipeButton, guidelineStart, primaryPrice, productImage,
          promotionValidityTextView, secondaryPrice, stepper, totalPrice);
    }
    // getResourceName expands the failing int id to package:type/name, so a missing stepper is
    // reported with a name ending in id/stepper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
