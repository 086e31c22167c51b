/*
 * Wraps a layout whose root is itself a TextView, so the binding holds no child references and
 * bind only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;

public final class MoreMenuTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MoreMenuTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand when requested, which needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.more_menu_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuTitleBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding around null; the
    // exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    return new MoreMenuTitleBinding((TextView) rootView);
  }
}
