/*
 * Binds a store detail panel: a LinearLayout root with a divider, text views for company details
 * and actions, a choose-store button, and two opening-hours LinearLayouts. bind resolves all
 * eleven children by id in field order and throws a NullPointerException naming the first one not
 * found, so no partially bound instance is produced. The private constructor makes bind the only
 * entry point, so callers supply an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class StoreLocatorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View additionalInfoDivider;

  @NonNull
  public final TextView additionalInfoTitle;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView makeCall;

  @NonNull
  public final TextView openMap;

  @NonNull
  public final TextView route;

  @NonNull
  public final MaterialButton storeLocatorChooseStoreButton;

  @NonNull
  public final TextView storeLocatorOfChoiceTextView;

  /**
   * The two opening-hours containers are looked up separately by id; bind does not check how they
   * are nested.
   */
  @NonNull
  public final LinearLayout storeLocatorOpeningHoursContainer;

  @NonNull
  public final LinearLayout storeLocatorOpeningHoursParentContainer;

  /**
   * Stores references as given with no checks; non-null fields depend on bind having verified each
   * lookup.
   */
  private StoreLocatorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View additionalInfoDivider, @NonNull TextView additionalInfoTitle,
      @NonNull TextView company, @NonNull TextView companyAddress, @NonNull TextView makeCall,
      @NonNull TextView openMap, @NonNull TextView route,
      @NonNull MaterialButton storeLocatorChooseStoreButton,
      @NonNull TextView storeLocatorOfChoiceTextView,
      @NonNull LinearLayout storeLocatorOpeningHoursContainer,
      @NonNull LinearLayout storeLocatorOpeningHoursParentContainer) {
    this.rootView = rootView;
    this.additionalInfoDivider = additionalInfoDivider;
    this.additionalInfoTitle = additionalInfoTitle;
    this.company = company;
    this.companyAddress = companyAddress;
    this.makeCall = makeCall;
    this.openMap = openMap;
    this.route = route;
    this.storeLocatorChooseStoreButton = storeLocatorChooseStoreButton;
    this.storeLocatorOfChoiceTextView = storeLocatorOfChoiceTextView;
    this.storeLocatorOpeningHoursContainer = storeLocatorOpeningHoursContainer;
    this.storeLocatorOpeningHoursParentContainer = storeLocatorOpeningHoursParentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example of the order: if route and storeLocatorChooseStoreButton are both missing, route is
   * the seventh lookup and ends the search, so only route is named.
   */
  @NonNull
  public static StoreLocatorDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.additionalInfoDivider;
      // A plain View lookup, so any view class carrying this id is accepted.
      View additionalInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoDivider == null) {
        break missingId;
      }

      id = R.id.additionalInfoTitle;
      TextView additionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTitle == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.makeCall;
      TextView makeCall = ViewBindings.findChildViewById(rootView, id);
      if (makeCall == null) {
        break missingId;
      }

      id = R.id.openMap;
      TextView openMap = ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.storeLocatorChooseStoreButton;
      // The generic lookup casts on assignment, so a child with this id that is not a
      // MaterialButton throws ClassCastException rather than the missing-view error.
      MaterialButton storeLocatorChooseStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorChooseStoreButton == null) {
        break missingId;
      }

      id = R.id.storeLocatorOfChoiceTextView;
      TextView storeLocatorOfChoiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorOfChoiceTextView == null) {
        break missingId;
      }

      id = R.id.storeLocatorOpeningHoursContainer;
      LinearLayout storeLocatorOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorOpeningHoursContainer == null) {
        break missingId;
      }

      id = R.id.storeLocatorOpeningHoursParentContainer;
      LinearLayout storeLocatorOpeningHoursParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorOpeningHoursParentContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new StoreLocatorDetailBinding((LinearLayout) rootView, additionalInfoDivider,
          additionalInfoTitle, company, companyAddress, makeCall, openMap, route,
          storeLocatorChooseStoreButton, storeLocatorOfChoiceTextView,
          storeLocatorOpeningHoursContainer, storeLocatorOpeningHoursParentContainer);
    }
    // Converts the int id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
