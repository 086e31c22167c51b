/*
 * Binds a FrameLayout root that holds one required PhotoView, found by R.id.photoView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.photoview.PhotoView;

public final class PhotoViewBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  private PhotoViewBinding2(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding2 bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the id is checked and the error is thrown in
    // place, naming this view's resource.
    int id = R.id.photoView;
    PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
    if (photoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the lookup, so a missing PhotoView is reported even when
    // the root has the wrong type.
    return new PhotoViewBinding2((FrameLayout) rootView, photoView);
  }
}
