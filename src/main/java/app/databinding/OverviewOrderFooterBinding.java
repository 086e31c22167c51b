/*
 * Binds the footer layout, a ConstraintLayout root with a single TextView named info. inflate
 * builds it from R.layout.overview_order_footer_view_holder and passes the root to bind. bind
 * throws naming info's id if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OverviewOrderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  /**
   * Private, so the only instances are those bind builds after info has been found.
   */
  private OverviewOrderFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewOrderFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error that names its resource id.
    int id;
    // With one child, id can only be R.id.info when the block exits early.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root is cast only after info is found, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new OverviewOrderFooterBinding((ConstraintLayout) rootView, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OverviewOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent for layout params but leaves attaching to the addView
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.overview_order_footer_view_holder, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
