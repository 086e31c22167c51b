/*
 * Binds an article row of the scan_and_go_article_view_holder_layout layout: a ConstraintLayout
 * root with a product image, a description, a price, promotion validity text and a CustomStepper.
 * inflate creates the row, attaches it to parent if asked, and hands it to bind. bind looks up the
 * five children and fails on the first one that is absent.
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

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.utils.customviews.CustomStepper;

public final class FendeMexArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id customStepper, not stepper; renaming either the field or the id means the
   * lookup in bind must change to match.
   */
  @NonNull
  public final CustomStepper stepper;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView promotionValidityTextView;

  private FendeMexArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomStepper stepper, @NonNull TextView description,
      @NonNull TextView priceTextView, @NonNull ImageView productImage,
      @NonNull TextView promotionValidityTextView) {
    this.rootView = rootView;
    this.stepper = stepper;
    this.description = description;
    this.priceTextView = priceTextView;
    this.productImage = productImage;
    this.promotionValidityTextView = promotionValidityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FendeMexArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row root rather than parent, and parent,
    // if given, only supplies layout parameters. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.scan_and_go_article_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeMexArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the ids in alphabetical order, which is why customStepper comes first; if
    // both description and priceTextView are missing, the message names description.
    missingId: {
      id = R.id.customStepper;
      CustomStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // description, priceTextView and promotionValidityTextView are all TextViews passed by
      // position, so their order here must match the constructor.
      return new FendeMexArticleBinding((ConstraintLayout) rootView, stepper, description,
          priceTextView, productImage, promotionValidityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
