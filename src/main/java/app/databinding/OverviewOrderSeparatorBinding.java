/*
 * Binds a layout whose root is a FrameLayout with no named children, so the binding carries only
 * its root. inflate builds it from R.layout.overview_order_separator_view_holder, and bind checks
 * the root for null, casts it and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;

public final class OverviewOrderSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OverviewOrderSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewOrderSeparatorBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root out of the field; it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than FrameLayout fails here with ClassCastException.
    return new OverviewOrderSeparatorBinding((FrameLayout) rootView);
  }

  @NonNull
  public static OverviewOrderSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.overview_order_separator_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
