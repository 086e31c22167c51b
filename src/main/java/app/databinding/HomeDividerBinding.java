/*
 * Wraps the root of the layout_home_divider layout, which exposes no child views. inflate creates
 * the layout, optionally attaches it to parent, and hands the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;

public final class HomeDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDividerBinding bind(@NonNull View rootView) {
    // This check is the only validation, since there are no ids to resolve; any non-null view is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeDividerBinding(rootView);
  }
}
