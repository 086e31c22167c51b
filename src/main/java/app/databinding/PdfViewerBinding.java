/*
 * Binds an existing ConstraintLayout-rooted screen that shows a PhotoView and a toolbar, exposing
 * both as typed fields. bind looks up the PhotoView and then the toolbar. It either constructs the
 * binding or throws an exception naming the first missing id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.photoview.PhotoView;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView pdfImageView;

  @NonNull
  public final Toolbar toolbar;

  private PdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView pdfImageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfImageView = pdfImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // A break from the block below skips the return, leaving id set to whichever lookup failed.
    // With both views missing, the PhotoView id is reported because it is checked first.
    missingId: {
      id = R.id.pdfImageView;
      PhotoView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PdfViewerBinding((ConstraintLayout) rootView, pdfImageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
