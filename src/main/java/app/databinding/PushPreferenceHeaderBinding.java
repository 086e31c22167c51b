/*
 * Binds a push preference header layout whose ConstraintLayout root holds an image and a header
 * text. inflate builds the views and passes the root to bind, which fetches both children by ID
 * and throws a NullPointerException naming the first one it cannot find.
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

import com.pelratro.app.companion.R;

public final class PushPreferenceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView disabledImage;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView headerText;

  private PushPreferenceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disabledImage, @NonNull ConstraintLayout layout,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.disabledImage = disabledImage;
    this.layout = layout;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return this layout's root instead of parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.layout_push_preference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPreferenceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewDisabled;
      ImageView disabledImage = ViewBindings.findChildViewById(rootView, id);
      if (disabledImage == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing imageViewDisabled is therefore reported
      // as a missing ID, while a wrong root type with the image present fails here with
      // ClassCastException before the text lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textviewPushPrefHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new PushPreferenceHeaderBinding((ConstraintLayout) rootView, disabledImage, layout,
          headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
