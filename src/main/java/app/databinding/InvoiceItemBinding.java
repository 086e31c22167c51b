/*
 * Creates or wraps the mr_invoice_item layout, a ConstraintLayout whose children include date,
 * time, type, gross and net price text views and a Guideline. The root is exposed twice, through
 * getRoot and as the contentLayout field. inflate builds the view detached and calls bind. bind
 * casts the root, then resolves the remaining children by id in order, throwing a
 * NullPointerException that names the first missing one.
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

public final class InvoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView invoiceDate;

  @NonNull
  public final TextView priceGross;

  @NonNull
  public final TextView priceNet;

  @NonNull
  public final TextView invoiceTime;

  @NonNull
  public final TextView invoiceType;

  @NonNull
  public final Guideline netGuideline;

  private InvoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView invoiceDate,
      @NonNull TextView priceGross, @NonNull TextView priceNet, @NonNull TextView invoiceTime,
      @NonNull TextView invoiceType, @NonNull Guideline netGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.invoiceDate = invoiceDate;
    this.priceGross = priceGross;
    this.priceNet = priceNet;
    this.invoiceTime = invoiceTime;
    this.invoiceType = invoiceType;
    this.netGuideline = netGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters during inflation; with attachToParent true, the view
    // is then added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.mr_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast, because findChildViewById searches below the root and would
      // not return it; a root of another class throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.invoiceDate;
      TextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      // The price fields are read from ids invoicePriceGross and invoicePriceNet, which differ
      // from the field names priceGross and priceNet.
      id = R.id.invoicePriceGross;
      TextView priceGross = ViewBindings.findChildViewById(rootView, id);
      if (priceGross == null) {
        break missingId;
      }

      id = R.id.invoicePriceNet;
      TextView priceNet = ViewBindings.findChildViewById(rootView, id);
      if (priceNet == null) {
        break missingId;
      }

      id = R.id.invoiceTime;
      TextView invoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTime == null) {
        break missingId;
      }

      // If invoiceTime and invoiceType are both missing, the message names invoiceTime, since it
      // is checked first and the block exits at once.
      id = R.id.invoiceType;
      TextView invoiceType = ViewBindings.findChildViewById(rootView, id);
      if (invoiceType == null) {
        break missingId;
      }

      id = R.id.netGuideline;
      Guideline netGuideline = ViewBindings.findChildViewById(rootView, id);
      if (netGuideline == null) {
        break missingId;
      }

      return new InvoiceItemBinding((ConstraintLayout) rootView, contentLayout, invoiceDate,
          priceGross, priceNet, invoiceTime, invoiceType, netGuideline);
    }
    // Only reachable after a break, so id holds the first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
