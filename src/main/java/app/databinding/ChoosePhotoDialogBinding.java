/*
 * Gives typed access to the views of the choose_photo_dialog layout: two text views and a negative
 * MaterialButton under a LinearLayout root. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind resolves each id in turn and throws on the first one
 * absent.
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

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class ChoosePhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choosePhotoTextView;

  @NonNull
  public final MaterialButton dialogNegativeButton;

  @NonNull
  public final TextView takePhotoTextView;

  private ChoosePhotoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choosePhotoTextView, @NonNull MaterialButton dialogNegativeButton,
      @NonNull TextView takePhotoTextView) {
    this.rootView = rootView;
    this.choosePhotoTextView = choosePhotoTextView;
    this.dialogNegativeButton = dialogNegativeButton;
    this.takePhotoTextView = takePhotoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container. Passing
    // false keeps the addView branch from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent;
    // attaching is handled by addView below.
    View root = inflater.inflate(R.layout.choose_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choosePhotoTextView;
      TextView choosePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoTextView == null) {
        break missingId;
      }

      id = R.id.dialogNegativeButton;
      MaterialButton dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.takePhotoTextView;
      TextView takePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new ChoosePhotoDialogBinding((LinearLayout) rootView, choosePhotoTextView,
          dialogNegativeButton, takePhotoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
