/*
 * Binds a photo screen whose FrameLayout root holds a PhotoView and a ProgressBar. bind requires
 * both children by id; the container field is the root itself, not a child that was looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, set from the cast root in bind, so the layout needs no separate
   * container id.
   */
  @NonNull
  public final FrameLayout photoViewContainer;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field order: photoViewContainer comes last here, so calls must
   * follow this list, not the field list.
   */
  private PhotoViewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout photoViewContainer) {
    this.rootView = rootView;
    this.photoViewContainer = photoViewContainer;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photoViewProgressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      FrameLayout photoViewContainer = (FrameLayout) rootView;

      return new PhotoViewBinding((FrameLayout) rootView, photoView, progressBar,
          photoViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
