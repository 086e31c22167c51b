/*
 * Exposes the layout_home_media_view_holder tree, whose root is itself a LoopingViewPager, through
 * a typed holder. inflate creates the tree and delegates to bind, which only casts the root,
 * because there are no children to look up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.home.LoopingViewPager;

public final class HomeMediaViewHolderBinding implements ViewBinding {
  @NonNull
  private final LoopingViewPager rootView;

  @NonNull
  public final LoopingViewPager pager;

  private HomeMediaViewHolderBinding(@NonNull LoopingViewPager rootView,
      @NonNull LoopingViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LoopingViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMediaViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_media_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMediaViewHolderBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what turns a null root into a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager and rootView end up as the same object; the cast throws ClassCastException if the root
    // is any other view type.
    LoopingViewPager pager = (LoopingViewPager) rootView;

    return new HomeMediaViewHolderBinding((LoopingViewPager) rootView, pager);
  }
}
