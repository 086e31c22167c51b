/*
 * Binds a ConstraintLayout dialog body with cancel and finish buttons, an info icon, a message
 * text and a title text. inflate builds it from supersmart_dialog_layout with a parent that may be
 * null, attaches it only on request and then binds it. bind walks the five children in a fixed
 * order and throws with the resource name of the first missing ID, so a returned binding always
 * holds all five views.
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

public final class SupersmartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private SupersmartDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton finishButton,
      @NonNull ImageView infoIcon, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.finishButton = finishButton;
    this.infoIcon = infoIcon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupersmartDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Field names map to differently named IDs (infoIcon
    // to info_icon, messageText to message, titleText to title), so an error message uses the ID
    // name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all five lookups pass.
      return new SupersmartDialogBinding((ConstraintLayout) rootView, cancelButton, finishButton,
          infoIcon, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SupersmartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes from the XML are not applied; a non-null parent supplies them without
    // attaching.
    View root = inflater.inflate(R.layout.supersmart_dialog_layout, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it; with
    // null the call throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws after the view has been
    // added to parent.
    return bind(root);
  }
}
