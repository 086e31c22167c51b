/*
 * Inflates and binds the scan_and_go_delete_items_dialog layout, exposing two material buttons, a
 * headline, an info icon and a subtitle as final non-null fields. inflate creates the view tree
 * and passes it to bind. bind finds each child by id and either builds the binding or throws
 * NullPointerException naming the first missing view. Callers that already hold an inflated root
 * can call bind directly.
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

public final class FendeMexDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteAllButton;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView subtitle;

  private FendeMexDeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteAllButton,
      @NonNull TextView headline, @NonNull ImageView infoIcon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteAllButton = deleteAllButton;
    this.headline = headline;
    this.infoIcon = infoIcon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. That path requires a non-null parent, since
   * parent.addView on null throws. Either way, the returned binding wraps the same root.
   */
  @NonNull
  public static FendeMexDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_and_go_delete_items_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cancelButton, deleteAllButton, headline, infoIcon, subtitle. If headline is
   * absent, the exception names headline even when infoIcon is missing as well.
   */
  @NonNull
  public static FendeMexDeleteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteAllButton;
      MaterialButton deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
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

      return new FendeMexDeleteDialogBinding((ConstraintLayout) rootView, cancelButton,
          deleteAllButton, headline, infoIcon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
