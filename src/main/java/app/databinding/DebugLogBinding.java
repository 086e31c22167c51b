/*
 * Binds the debug log screen: a ConstraintLayout root holding a TextView, a WebView, two
 * ImageButtons and a Toolbar. bind resolves the five ids in order and throws naming the first one
 * not found; otherwise it passes all the views to the private constructor, and every field is
 * final and non-null from then on.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class DebugLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugLogNoLogTextView;

  @NonNull
  public final WebView debugLogWebView;

  @NonNull
  public final ImageButton scrollDownButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * scrollDownButton and shareButton are both ImageButtons matched by position, so their order in
   * the call in bind must follow this parameter list or the two buttons are silently swapped.
   */
  private DebugLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView debugLogNoLogTextView,
      @NonNull WebView debugLogWebView, @NonNull ImageButton scrollDownButton,
      @NonNull ImageButton shareButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.debugLogNoLogTextView = debugLogNoLogTextView;
    this.debugLogWebView = debugLogWebView;
    this.scrollDownButton = scrollDownButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debugLogNoLogTextView;
      TextView debugLogNoLogTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugLogNoLogTextView == null) {
        break missingId;
      }

      id = R.id.debugLogWebView;
      // The WebView is only looked up here; this binding does not load or configure it.
      WebView debugLogWebView = ViewBindings.findChildViewById(rootView, id);
      if (debugLogWebView == null) {
        break missingId;
      }

      id = R.id.scrollDownButton;
      ImageButton scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DebugLogBinding((ConstraintLayout) rootView, debugLogNoLogTextView,
          debugLogWebView, scrollDownButton, shareButton, toolbar);
    }
    // id holds the lookup that failed; for a layout without the share button, the message ends in
    // id/shareButton, since the first three checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
