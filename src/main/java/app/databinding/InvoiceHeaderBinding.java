/*
 * Creates or wraps the mr_invoice_header layout, a ConstraintLayout holding a month label, gross
 * and net text views, and a Guideline. inflate builds the view detached and calls bind. bind
 * resolves the four children in a fixed order, throwing a NullPointerException that names the
 * first id with no matching view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class InvoiceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerMonth;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout, yet it is looked up and
   * required like the visible children.
   */
  @NonNull
  public final Guideline netGuideline;

  @NonNull
  public final TextView grossText;

  @NonNull
  public final TextView netText;

  private InvoiceHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerMonth,
      @NonNull Guideline netGuideline, @NonNull TextView grossText, @NonNull TextView netText) {
    this.rootView = rootView;
    this.headerMonth = headerMonth;
    this.netGuideline = netGuideline;
    this.grossText = grossText;
    this.netText = netText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent giving only layout parameters, and adds the view when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mr_invoice_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerMonth;
      TextView headerMonth = ViewBindings.findChildViewById(rootView, id);
      if (headerMonth == null) {
        break missingId;
      }

      id = R.id.netGuideline;
      Guideline netGuideline = ViewBindings.findChildViewById(rootView, id);
      if (netGuideline == null) {
        break missingId;
      }

      // The grossText and netText fields come from the ids textViewGross and textViewNet, so field
      // names and ids differ here.
      id = R.id.textViewGross;
      TextView grossText = ViewBindings.findChildViewById(rootView, id);
      if (grossText == null) {
        break missingId;
      }

      id = R.id.textViewNet;
      TextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      // Reached only once all four lookups are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new InvoiceHeaderBinding((ConstraintLayout) rootView, headerMonth, netGuideline,
          grossText, netText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
