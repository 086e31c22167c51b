/*
 * Binds a FrameLayout-rooted item with a load-more label and a progress bar. inflate builds
 * R.layout.mr_invoice_item_load_more and passes its root to bind. bind requires both children and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class InvoiceItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadMoreTextView;

  @NonNull
  public final ProgressBar progress;

  private InvoiceItemLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadMoreTextView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loadMoreTextView = loadMoreTextView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item root itself, which bind needs. It is
    // added to parent by hand only when asked, and that step throws if parent is null.
    View root = inflater.inflate(R.layout.mr_invoice_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemLoadMoreBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // loadMoreTextView is checked before progress, so it is the one reported if both are absent.
    missingId: {
      id = R.id.loadMoreTextView;
      TextView loadMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a FrameLayout.
      return new InvoiceItemLoadMoreBinding((FrameLayout) rootView, loadMoreTextView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
