/*
 * Binds one row of the country selection bottom sheet: inflate creates the ConstraintLayout row
 * and bind resolves its two image views and its text view, keeping fixed references for the life
 * of the binding. A row binding exists only once all three views are found; the first one absent
 * stops the lookups and raises an error naming it.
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

public final class CountrySelectionBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView spinnerCountrySelectionFlagOutlined;

  @NonNull
  public final TextView textView;

  private CountrySelectionBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView spinnerCountrySelectionFlagOutlined,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.spinnerCountrySelectionFlagOutlined = spinnerCountrySelectionFlagOutlined;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row while leaving it detached;
    // attachToParent true with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.country_selection_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionBottomSheetItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names imageView,
      // the first in this sequence.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.spinnerCountrySelectionFlagOutlined;
      ImageView spinnerCountrySelectionFlagOutlined = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountrySelectionFlagOutlined == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the row's root to be a
      // ConstraintLayout.
      return new CountrySelectionBottomSheetItemBinding((ConstraintLayout) rootView, imageView,
          spinnerCountrySelectionFlagOutlined, textView);
    }
    // getResourceName turns the failed id into its full resource name for the message, so an
    // absent textView is reported by its textView id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
