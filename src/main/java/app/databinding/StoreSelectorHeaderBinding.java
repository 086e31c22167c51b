/*
 * Wraps the store_selector_header layout, a FrameLayout root with a single title TextView. inflate
 * builds the tree and passes its root to bind. bind finds the title by id, throws naming the id if
 * it is absent, and then casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class StoreSelectorHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView storeSelectorHeaderTitle;

  private StoreSelectorHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView storeSelectorHeaderTitle) {
    this.rootView = rootView;
    this.storeSelectorHeaderTitle = storeSelectorHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the header root itself, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.store_selector_header, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectorHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.storeSelectorHeaderTitle;
      TextView storeSelectorHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the header root is not a FrameLayout; it runs only
      // after the title lookup succeeds.
      return new StoreSelectorHeaderBinding((FrameLayout) rootView, storeSelectorHeaderTitle);
    }
    // With one lookup, id can only be storeSelectorHeaderTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
