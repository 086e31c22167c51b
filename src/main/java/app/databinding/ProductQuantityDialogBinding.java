/*
 * Binds a quantity dialog laid out inside a NestedScrollView and exposes fifteen typed references.
 * They cover the header, the product data, the bulk price section, two MaterialButtons and a
 * nested stepper binding. inflate builds the layout and always passes its root to bind. bind
 * resolves the ids in field order and stops at the first missing one. For the stepper it finds the
 * view by id and wraps it with CustomStepperBinding.bind, and it stores that result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class ProductQuantityDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bulkData;

  @NonNull
  public final TextView bulkPriceHeader;

  @NonNull
  public final RecyclerView bulkQuantityRecyclerView;

  @NonNull
  public final TextView bulkTitle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final MaterialButton productBasketSheetButton;

  @NonNull
  public final MaterialButton productBasketSheetDelete;

  @NonNull
  public final ConstraintLayout productData;

  @NonNull
  public final TextView productInformation;

  @NonNull
  public final TextView productTitle;

  /**
   * Holds the result of CustomStepperBinding.bind applied to the view with this id, not the view
   * itself.
   */
  @NonNull
  public final CustomStepperBinding stepperLayout;

  /**
   * textView2 and textView8 are required like every other field; a layout without either id makes
   * bind throw.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView8;

  private ProductQuantityDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bulkData, @NonNull TextView bulkPriceHeader,
      @NonNull RecyclerView bulkQuantityRecyclerView, @NonNull TextView bulkTitle,
      @NonNull ConstraintLayout headerContainer, @NonNull Guideline headerGuideline,
      @NonNull TextView originalPrice, @NonNull MaterialButton productBasketSheetButton,
      @NonNull MaterialButton productBasketSheetDelete, @NonNull ConstraintLayout productData,
      @NonNull TextView productInformation, @NonNull TextView productTitle,
      @NonNull CustomStepperBinding stepperLayout, @NonNull TextView textView2,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bulkData = bulkData;
    this.bulkPriceHeader = bulkPriceHeader;
    this.bulkQuantityRecyclerView = bulkQuantityRecyclerView;
    this.bulkTitle = bulkTitle;
    this.headerContainer = headerContainer;
    this.headerGuideline = headerGuideline;
    this.originalPrice = originalPrice;
    this.productBasketSheetButton = productBasketSheetButton;
    this.productBasketSheetDelete = productBasketSheetDelete;
    this.productData = productData;
    this.productInformation = productInformation;
    this.productTitle = productTitle;
    this.stepperLayout = stepperLayout;
    this.textView2 = textView2;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_quantity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductQuantityDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.bulkData;
      ConstraintLayout bulkData = ViewBindings.findChildViewById(rootView, id);
      if (bulkData == null) {
        break missingId;
      }

      id = R.id.bulkPriceHeader;
      TextView bulkPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (bulkPriceHeader == null) {
        break missingId;
      }

      id = R.id.bulkQuantityRecyclerView;
      // Each typed assignment casts the lookup result. A view with this id that is not a
      // RecyclerView throws ClassCastException before reaching the null check.
      RecyclerView bulkQuantityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bulkQuantityRecyclerView == null) {
        break missingId;
      }

      id = R.id.bulkTitle;
      TextView bulkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulkTitle == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.productBasketSheetButton;
      MaterialButton productBasketSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (productBasketSheetButton == null) {
        break missingId;
      }

      id = R.id.productBasketSheetDelete;
      MaterialButton productBasketSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (productBasketSheetDelete == null) {
        break missingId;
      }

      id = R.id.productData;
      ConstraintLayout productData = ViewBindings.findChildViewById(rootView, id);
      if (productData == null) {
        break missingId;
      }

      id = R.id.productInformation;
      TextView productInformation = ViewBindings.findChildViewById(rootView, id);
      if (productInformation == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      // Looked up as a plain View, because the typed wrapper comes from the next call rather than
      // from the view's class.
      View stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }
      // Built right after the view is found and before the last two lookups. Anything this call
      // throws leaves bind before textView2 and textView8 are checked.
      CustomStepperBinding binding_stepperLayout = CustomStepperBinding.bind(stepperLayout);

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // binding_stepperLayout, not the raw stepper view, goes to the constructor. The root cast to
      // NestedScrollView happens last, after all fifteen children have resolved.
      return new ProductQuantityDialogBinding((NestedScrollView) rootView, bulkData,
          bulkPriceHeader, bulkQuantityRecyclerView, bulkTitle, headerContainer, headerGuideline,
          originalPrice, productBasketSheetButton, productBasketSheetDelete, productData,
          productInformation, productTitle, binding_stepperLayout, textView2, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
