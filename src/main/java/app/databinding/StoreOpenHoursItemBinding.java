/*
 * Binds one opening-hours row: a LinearLayout root with a days TextView and a time TextView.
 * inflate builds the row from its layout without attaching, adds it to parent only on request, and
 * passes it to bind. bind finds both texts by id, days first, and throws a NullPointerException
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class StoreOpenHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storeLocatorOpeningHoursDays;

  @NonNull
  public final TextView storeLocatorOpeningHoursTime;

  private StoreOpenHoursItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeLocatorOpeningHoursDays,
      @NonNull TextView storeLocatorOpeningHoursTime) {
    this.rootView = rootView;
    this.storeLocatorOpeningHoursDays = storeLocatorOpeningHoursDays;
    this.storeLocatorOpeningHoursTime = storeLocatorOpeningHoursTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOpenHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row parent-based layout params but leaves adding it to
    // the step below.
    View root = inflater.inflate(R.layout.store_locator_open_hours_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with false the caller adds
      // getRoot() itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOpenHoursItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.storeLocatorOpeningHoursDays;
      TextView storeLocatorOpeningHoursDays = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorOpeningHoursDays == null) {
        break missingId;
      }

      // Runs only after the days text was found, so when both are missing the message names the
      // days id, not this one.
      id = R.id.storeLocatorOpeningHoursTime;
      TextView storeLocatorOpeningHoursTime = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorOpeningHoursTime == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, otherwise ClassCastException.
      return new StoreOpenHoursItemBinding((LinearLayout) rootView, storeLocatorOpeningHoursDays,
          storeLocatorOpeningHoursTime);
    }
    // Reached only via a break, so id holds the id of the text that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
