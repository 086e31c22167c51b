/*
 * Wraps a layout whose root is itself a ShortcutsView, so the binding holds one view under two
 * names. inflate loads more_menu_shortcuts_view_holder and passes the root to bind, which performs
 * no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.more.views.ShortcutsView;

public final class ShortcutsViewHolderBinding implements ViewBinding {
  @NonNull
  private final ShortcutsView rootView;

  @NonNull
  public final ShortcutsView shortcutsView;

  private ShortcutsViewHolderBinding(@NonNull ShortcutsView rootView,
      @NonNull ShortcutsView shortcutsView) {
    this.rootView = rootView;
    this.shortcutsView = shortcutsView;
  }

  @Override
  @NonNull
  public ShortcutsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_menu_shortcuts_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with message rootView for a null argument, and ClassCastException
   * if the root is not a ShortcutsView. rootView and shortcutsView end up as the same reference.
   */
  @NonNull
  public static ShortcutsViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShortcutsView shortcutsView = (ShortcutsView) rootView;

    return new ShortcutsViewHolderBinding((ShortcutsView) rootView, shortcutsView);
  }
}
