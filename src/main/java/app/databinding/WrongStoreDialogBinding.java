/*
 * Binds a dialog layout with a headline, a subtitle, an info icon and two buttons, cancel and
 * choose store, on a ConstraintLayout root. inflate builds
 * R.layout.scan_and_go_scale_wrong_store_dialog and hands the root to bind. bind resolves the five
 * children in a fixed order. If any is absent, bind throws a NullPointerException naming that ID
 * instead of returning a partly filled binding.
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

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class WrongStoreDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton chooseStoreButton;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView subtitle;

  private WrongStoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton chooseStoreButton,
      @NonNull TextView headline, @NonNull ImageView infoIcon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chooseStoreButton = chooseStoreButton;
    this.headline = headline;
    this.infoIcon = infoIcon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongStoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the dialog layout itself rather than parent. It is
    // added to parent afterwards only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.scan_and_go_scale_wrong_store_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongStoreDialogBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // Because id is set before each lookup, a missing chooseStoreButton is reported by name even
    // if headline or subtitle are also missing.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chooseStoreButton;
      MaterialButton chooseStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStoreButton == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after all five
      // children were found.
      return new WrongStoreDialogBinding((ConstraintLayout) rootView, cancelButton,
          chooseStoreButton, headline, infoIcon, subtitle);
    }
    // Gives the exception the resource name of the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
