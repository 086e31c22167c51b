/*
 * Wraps a layout whose root view is itself a ComposeView, so there are no children to look up.
 * inflate creates the layout and passes its root to bind, which casts that root and stores it
 * twice, as rootView and as composeView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;

public final class HomeDeliveryStatusHolderBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private HomeDeliveryStatusHolderBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeliveryStatusHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_delivery_widget_status_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeliveryStatusHolderBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException naming rootView. Without it, a null
    // root would pass the cast, since casting null succeeds, and a binding holding null would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new HomeDeliveryStatusHolderBinding((ComposeView) rootView, composeView);
  }
}
