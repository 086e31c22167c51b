/*
 * Binds a screen with a CoordinatorLayout root holding a map, two floating action buttons, a
 * toolbar and a nested sheet. The sheet's own binding is built by StoreLocatorDetailBinding.bind.
 * bind resolves the children in the order fabDisabled, fabEnabled, mapView, the sheet, then the
 * toolbar, and stops at the first absent id. The sheet is found as a plain View and handed to the
 * nested bind, so its inner views are checked before the toolbar is looked up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelratro.app.companion.R;

public final class StoreLocatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabDisabled;

  @NonNull
  public final FloatingActionButton fabEnabled;

  /**
   * The binding only holds the reference; a MapView needs its host to forward lifecycle calls such
   * as onCreate and onResume, and that is left to the caller.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Holds the nested binding object built from the sheet view, rather than the sheet View itself.
   */
  @NonNull
  public final StoreLocatorDetailBinding storeLocatorSheet;

  @NonNull
  public final Toolbar toolbar;

  private StoreLocatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDisabled, @NonNull FloatingActionButton fabEnabled,
      @NonNull MapView mapView, @NonNull StoreLocatorDetailBinding storeLocatorSheet,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabDisabled = fabDisabled;
    this.fabEnabled = fabEnabled;
    this.mapView = mapView;
    this.storeLocatorSheet = storeLocatorSheet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocatorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    missingId: {
      id = R.id.fabDisabled;
      FloatingActionButton fabDisabled = ViewBindings.findChildViewById(rootView, id);
      if (fabDisabled == null) {
        break missingId;
      }

      id = R.id.fabEnabled;
      FloatingActionButton fabEnabled = ViewBindings.findChildViewById(rootView, id);
      if (fabEnabled == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The resource id here is store_locator_sheet, which differs from the field name
      // storeLocatorSheet, so an error for this step names store_locator_sheet.
      id = R.id.store_locator_sheet;
      View storeLocatorSheet = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorSheet == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It propagates directly,
      // bypassing this method's missing-view message and the toolbar check below.
      StoreLocatorDetailBinding binding_storeLocatorSheet = StoreLocatorDetailBinding.bind(storeLocatorSheet);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, the parent of the BottomSheetBehavior sheet. The
      // cast runs only after all lookups, including the nested sheet bind, have succeeded.
      return new StoreLocatorBinding((CoordinatorLayout) rootView, fabDisabled, fabEnabled, mapView,
          binding_storeLocatorSheet, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
