/*
 * Binds a nutrition entry layout holding a label, a serving size text and a RecyclerView for line
 * items. inflate creates the layout and calls bind, which resolves the three children in order and
 * throws on the first one absent. getRoot returns the ConstraintLayout to add to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class NutritionalInformationEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView is held. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView nutritionalInformationLineItems;

  @NonNull
  public final TextView productNILabel;

  @NonNull
  public final TextView servingSize;

  private NutritionalInformationEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nutritionalInformationLineItems, @NonNull TextView productNILabel,
      @NonNull TextView servingSize) {
    this.rootView = rootView;
    this.nutritionalInformationLineItems = nutritionalInformationLineItems;
    this.productNILabel = productNILabel;
    this.servingSize = servingSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionalInformationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. Attaching happens below, only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.product_nutritional_information_complex_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionalInformationEntryBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both it and a text view are missing, the error
      // names the RecyclerView's id.
      id = R.id.nutritionalInformationLineItems;
      RecyclerView nutritionalInformationLineItems = ViewBindings.findChildViewById(rootView, id);
      if (nutritionalInformationLineItems == null) {
        break missingId;
      }

      id = R.id.productNILabel;
      TextView productNILabel = ViewBindings.findChildViewById(rootView, id);
      if (productNILabel == null) {
        break missingId;
      }

      id = R.id.servingSize;
      TextView servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the entry's top element is not a
      // ConstraintLayout.
      return new NutritionalInformationEntryBinding((ConstraintLayout) rootView,
          nutritionalInformationLineItems, productNILabel, servingSize);
    }
    // getResourceName returns the package-qualified name, so a missing servingSize yields a
    // message ending in id/servingSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
