/*
 * Binds a store selection panel, a ConstraintLayout root with two MaterialButtons, an icon, three
 * TextViews and a Group. inflate builds the tree from R.layout.selected_store_view and hands the
 * root to bind. bind resolves the seven children by id in field order and stops at the first
 * missing one. It casts the root and calls the private constructor only when every child is
 * present.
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

public final class SelectedStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both changeStoreButton and chooseStoreButton are required by bind, so the layout must contain
   * each one even if only one is shown at a time.
   */
  @NonNull
  public final MaterialButton changeStoreButton;

  @NonNull
  public final MaterialButton chooseStoreButton;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView selectedStore;

  /**
   * A ConstraintLayout Group toggles the visibility of the views it references together; bind
   * requires it like any other child.
   */
  @NonNull
  public final Group storeInfoGroup;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so instances exist only through bind and every field refers to a view that was found.
   */
  private SelectedStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeStoreButton, @NonNull MaterialButton chooseStoreButton,
      @NonNull ImageView locationIcon, @NonNull TextView selectedStore,
      @NonNull Group storeInfoGroup, @NonNull TextView storeNameTextView,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.changeStoreButton = changeStoreButton;
    this.chooseStoreButton = chooseStoreButton;
    this.locationIcon = locationIcon;
    this.selectedStore = selectedStore;
    this.storeInfoGroup = storeInfoGroup;
    this.storeNameTextView = storeNameTextView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedStoreBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // For example, if both buttons and locationIcon are found but selectedStore is not, the block
    // exits with id equal to R.id.selectedStore, and the error names that id.
    missingId: {
      id = R.id.changeStoreButton;
      MaterialButton changeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreButton == null) {
        break missingId;
      }

      id = R.id.chooseStoreButton;
      MaterialButton chooseStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStoreButton == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.selectedStore;
      TextView selectedStore = ViewBindings.findChildViewById(rootView, id);
      if (selectedStore == null) {
        break missingId;
      }

      id = R.id.storeInfoGroup;
      Group storeInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoGroup == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root is cast last, after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new SelectedStoreBinding((ConstraintLayout) rootView, changeStoreButton,
          chooseStoreButton, locationIcon, selectedStore, storeInfoGroup, storeNameTextView,
          warningTextView);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectedStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without attaching, which the addView below
    // does at most once.
    View root = inflater.inflate(R.layout.selected_store_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
