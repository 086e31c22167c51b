/*
 * Holds typed references to the views of the scan_and_go_add_article_dialog layout: two buttons, a
 * CustomStepper, an image and four text views under a ConstraintLayout root. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks each child up by id and
 * either returns a fully filled instance or throws, naming the first id it could not find. Callers
 * reach the dialog's views through the public final fields and attach the tree through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.CustomStepper;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class AddArticleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToBasketButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CustomStepper customStepper;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView promotionValidityTextView;

  @NonNull
  public final TextView titleTextView;

  private AddArticleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToBasketButton, @NonNull MaterialButton cancelButton,
      @NonNull CustomStepper customStepper, @NonNull TextView descriptionTextView,
      @NonNull TextView priceTextView, @NonNull ImageView productImage,
      @NonNull TextView promotionValidityTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addToBasketButton = addToBasketButton;
    this.cancelButton = cancelButton;
    this.customStepper = customStepper;
    this.descriptionTextView = descriptionTextView;
    this.priceTextView = priceTextView;
    this.productImage = productImage;
    this.promotionValidityTextView = promotionValidityTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddArticleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. It
    // also returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.scan_and_go_add_article_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddArticleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id on
    // the view that was missing. Lookups run in this order, so if both customStepper and
    // titleTextView were absent, the error names customStepper and the later views are never
    // searched.
    missingId: {
      id = R.id.addToBasketButton;
      MaterialButton addToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.customStepper;
      CustomStepper customStepper = ViewBindings.findChildViewById(rootView, id);
      if (customStepper == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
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

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new AddArticleDialogBinding((ConstraintLayout) rootView, addToBasketButton,
          cancelButton, customStepper, descriptionTextView, priceTextView, productImage,
          promotionValidityTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message
    // carries a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
