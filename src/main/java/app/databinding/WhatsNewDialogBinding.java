/*
 * Binds a dialog layout with an image, a spacer and a RecyclerView. It exposes the root
 * ConstraintLayout both through getRoot and as dialogLayout. inflate accepts a null parent, builds
 * the layout and calls bind. bind checks the three children in order and throws on the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class WhatsNewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Space space;

  @NonNull
  public final RecyclerView whatsNewRecyclerView;

  /**
   * Same object as the root. bind fills it without a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  private WhatsNewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull Space space, @NonNull RecyclerView whatsNewRecyclerView,
      @NonNull ConstraintLayout dialogLayout) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.space = space;
    this.whatsNewRecyclerView = whatsNewRecyclerView;
    this.dialogLayout = dialogLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes are not applied at inflation.
    View root = inflater.inflate(R.layout.whats_new_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.whatsNewRecyclerView;
      RecyclerView whatsNewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewRecyclerView == null) {
        break missingId;
      }

      // This is taken after the three lookups, so a root of another type passes them and then
      // throws ClassCastException here.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      return new WhatsNewDialogBinding((ConstraintLayout) rootView, imageView3, space,
          whatsNewRecyclerView, dialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
