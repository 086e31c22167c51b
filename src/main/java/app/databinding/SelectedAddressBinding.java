/*
 * Binds an address selection layout rooted at a ConstraintLayout. It holds an address name text
 * and a selected address text, change and choose MaterialButtons, a location icon, a warning text
 * and a Group. inflate builds R.layout.selected_address_view and optionally attaches it. bind then
 * looks up the seven children in order and throws naming the first id not found. The constructor
 * is private, so inflate and bind are the only ways to get an instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class SelectedAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final MaterialButton changeAddressButton;

  @NonNull
  public final MaterialButton chooseAddressButton;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView selectedAddress;

  /**
   * Resolved from R.id.storeInfoGroup. As a ConstraintLayout helper, it still needs a matching id
   * in the layout for bind to succeed.
   */
  @NonNull
  public final Group storeInfoGroup;

  /**
   * Read from R.id.warningTextView, just as addressName is read from R.id.addressNameTextView; the
   * other ids match their field names.
   */
  @NonNull
  public final TextView warningText;

  private SelectedAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressName, @NonNull MaterialButton changeAddressButton,
      @NonNull MaterialButton chooseAddressButton, @NonNull ImageView locationIcon,
      @NonNull TextView selectedAddress, @NonNull Group storeInfoGroup,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.addressName = addressName;
    this.changeAddressButton = changeAddressButton;
    this.chooseAddressButton = chooseAddressButton;
    this.locationIcon = locationIcon;
    this.selectedAddress = selectedAddress;
    this.storeInfoGroup = storeInfoGroup;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent from becoming the return value; parent, if any, only lends layout
    // parameters to the new root.
    View root = inflater.inflate(R.layout.selected_address_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedAddressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Example: a layout lacking R.id.chooseAddressButton breaks after two successful lookups, with
    // id set to that button, and the thrown message carries its full resource name.
    missingId: {
      id = R.id.addressNameTextView;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.changeAddressButton;
      MaterialButton changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.chooseAddressButton;
      MaterialButton chooseAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAddressButton == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.selectedAddress;
      TextView selectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddress == null) {
        break missingId;
      }

      id = R.id.storeInfoGroup;
      Group storeInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoGroup == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups, so a wrongly typed root
      // raises ClassCastException, not the missing-view error.
      return new SelectedAddressBinding((ConstraintLayout) rootView, addressName, changeAddressButton,
          chooseAddressButton, locationIcon, selectedAddress, storeInfoGroup, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
