/*
 * Creates or wraps the scan_and_go_location_bottom_sheet_fragment layout, whose root must be a
 * NestedScrollView rather than a ConstraintLayout. The binding exposes nine required children,
 * among them a ConstraintLayout, a SwitchMaterial, a MaterialButton, a divider View and several
 * text views. inflate produces the view detached and passes it to bind. bind looks up the children
 * by id in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelratro.app.companion.R;

public final class FendeMexLocationBottomSheetBinding implements ViewBinding {
  /**
   * Typed NestedScrollView, so getRoot returns the scrolling container itself rather than a layout
   * inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ConstraintLayout locationAccess;

  @NonNull
  public final SwitchMaterial locationSwitch;

  /**
   * Filled from the view with id loginBottomImageView, not from an id matching the field name;
   * renaming either side must keep that mapping in bind.
   */
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final MaterialButton updateLocationButton;

  /**
   * Declared as plain View, so any view class carrying updateLocationDivider satisfies the lookup.
   */
  @NonNull
  public final View updateLocationDivider;

  @NonNull
  public final TextView updateLocationText;

  private FendeMexLocationBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView headline, @NonNull ConstraintLayout locationAccess,
      @NonNull SwitchMaterial locationSwitch, @NonNull ImageView bottomImage,
      @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull MaterialButton updateLocationButton, @NonNull View updateLocationDivider,
      @NonNull TextView updateLocationText) {
    this.rootView = rootView;
    this.headline = headline;
    this.locationAccess = locationAccess;
    this.locationSwitch = locationSwitch;
    this.bottomImage = bottomImage;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.updateLocationButton = updateLocationButton;
    this.updateLocationDivider = updateLocationDivider;
    this.updateLocationText = updateLocationText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FendeMexLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; when attachToParent is true, the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_and_go_location_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeMexLocationBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup so that after a break it names the failing view. With
    // both locationSwitch and updateLocationText absent, the message names locationSwitch, because
    // it is checked third and updateLocationText last.
    missingId: {
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.locationAccess;
      ConstraintLayout locationAccess = ViewBindings.findChildViewById(rootView, id);
      if (locationAccess == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      SwitchMaterial locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      // This step reads the id loginBottomImageView into the bottomImage field, so the exception
      // for a missing bottom image names that id.
      id = R.id.loginBottomImageView;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.updateLocationButton;
      MaterialButton updateLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationButton == null) {
        break missingId;
      }

      id = R.id.updateLocationDivider;
      View updateLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationDivider == null) {
        break missingId;
      }

      id = R.id.updateLocationText;
      TextView updateLocationText = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationText == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root class throws ClassCastException
      // here, after all nine children were found.
      return new FendeMexLocationBottomSheetBinding((NestedScrollView) rootView, headline,
          locationAccess, locationSwitch, bottomImage, subtitle1, subtitle2, updateLocationButton,
          updateLocationDivider, updateLocationText);
    }
    // Only reached via a break, so id always holds the failing lookup's resource id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
