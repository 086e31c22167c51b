/*
 * Inflates and binds the feature_introduction_dialog layout, whose LinearLayout root holds a
 * RecyclerView and two material buttons. inflate creates the tree and calls bind. bind finds the
 * three children by id and stores the root both as rootView and as container. It returns the
 * binding, or throws NullPointerException naming the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class VeldeVoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView veldeVoRecyclerView;

  @NonNull
  public final MaterialButton introDefaultButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton introTextButton;

  private VeldeVoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView veldeVoRecyclerView,
      @NonNull MaterialButton introDefaultButton, @NonNull LinearLayout container,
      @NonNull MaterialButton introTextButton) {
    this.rootView = rootView;
    this.veldeVoRecyclerView = veldeVoRecyclerView;
    this.introDefaultButton = introDefaultButton;
    this.container = container;
    this.introTextButton = introTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeldeVoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout parameters. Attaching happens on
    // the next line when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_introduction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeldeVoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.veldeVoRecyclerView;
      RecyclerView veldeVoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (veldeVoRecyclerView == null) {
        break missingId;
      }

      id = R.id.introDefaultButton;
      MaterialButton introDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (introDefaultButton == null) {
        break missingId;
      }

      // The root is reused as container instead of being looked up. A root that is not a
      // LinearLayout makes this cast throw ClassCastException before introTextButton is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.introTextButton;
      MaterialButton introTextButton = ViewBindings.findChildViewById(rootView, id);
      if (introTextButton == null) {
        break missingId;
      }

      return new VeldeVoDialogBinding((LinearLayout) rootView,
          veldeVoRecyclerView, introDefaultButton, container, introTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
