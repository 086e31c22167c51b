/*
 * Wraps the PhotoView and toolbar of store_map_fragment in a binding whose fields are never null.
 * bind looks up photoView, then toolbar, casts the root to ConstraintLayout, and throws with the
 * missing view's resource name when a lookup fails.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.photoview.PhotoView;

/**
 * Binds store_map_fragment: a toolbar above the zoomable store map. There is no inflate here, so
 * callers bind a view tree that already exists.
 */
public final class StoreMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  private StoreMapFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after both views are found, so a root of the wrong type shows up as
      // a ClassCastException rather than a missing-view error.
      return new StoreMapFragmentBinding((ConstraintLayout) rootView, photoView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
