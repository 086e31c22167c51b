/*
 * Binds a header layout rooted at a ConstraintLayout that holds date, currency and price-type
 * labels plus a Guideline and a Group. inflate creates the layout from
 * R.layout.overview_header_view_holder_layout without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind checks the five children in order and throws with the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OverviewHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currency;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet it is resolved like any other
   * child, so it must carry its id in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline currencyGuideline;

  @NonNull
  public final TextView date;

  /**
   * Read from R.id.groupHeaderLables. The field spelling and the id spelling differ, so search the
   * layout by the id.
   */
  @NonNull
  public final Group groupHeaderLabels;

  @NonNull
  public final TextView priceType;

  private OverviewHeaderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currency, @NonNull Guideline currencyGuideline, @NonNull TextView date,
      @NonNull Group groupHeaderLabels, @NonNull TextView priceType) {
    this.rootView = rootView;
    this.currency = currency;
    this.currencyGuideline = currencyGuideline;
    this.date = date;
    this.groupHeaderLabels = groupHeaderLabels;
    this.priceType = priceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflated root is returned, so bind sees the header's own
    // ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.overview_header_view_holder_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currencyGuideline;
      Guideline currencyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (currencyGuideline == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.groupHeaderLables;
      Group groupHeaderLabels = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderLabels == null) {
        break missingId;
      }

      id = R.id.priceType;
      TextView priceType = ViewBindings.findChildViewById(rootView, id);
      if (priceType == null) {
        break missingId;
      }

      // The root is cast only here, after all five children were found.
      return new OverviewHeaderViewHolderBinding((ConstraintLayout) rootView, currency,
          currencyGuideline, date, groupHeaderLabels, priceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
