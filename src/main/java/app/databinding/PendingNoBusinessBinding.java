/*
 * Binds a ConstraintLayout holding an action button, an image and a title text. bind finds the
 * three children by id in that order and throws a NullPointerException naming the first one
 * missing. container is not looked up; it is the root itself. The private constructor leaves bind
 * as the only way to build an instance, from a view inflated elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class PendingNoBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton pendingNoBusinessActionBtn;

  @NonNull
  public final AppCompatImageView pendingNoBusinessIv;

  @NonNull
  public final AppCompatTextView pendingNoBusinessTitleTv;

  /**
   * Refers to the same object as rootView, so container and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout container;

  private PendingNoBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton pendingNoBusinessActionBtn,
      @NonNull AppCompatImageView pendingNoBusinessIv,
      @NonNull AppCompatTextView pendingNoBusinessTitleTv, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.pendingNoBusinessActionBtn = pendingNoBusinessActionBtn;
    this.pendingNoBusinessIv = pendingNoBusinessIv;
    this.pendingNoBusinessTitleTv = pendingNoBusinessTitleTv;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup casts on assignment to its AppCompat type, so a child with the right id but
   * another class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static PendingNoBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.pendingNoBusinessActionBtn;
      AppCompatButton pendingNoBusinessActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessActionBtn == null) {
        break missingId;
      }

      id = R.id.pendingNoBusinessIv;
      AppCompatImageView pendingNoBusinessIv = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessIv == null) {
        break missingId;
      }

      id = R.id.pendingNoBusinessTitleTv;
      AppCompatTextView pendingNoBusinessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessTitleTv == null) {
        break missingId;
      }

      // Taken only after all three lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PendingNoBusinessBinding((ConstraintLayout) rootView, pendingNoBusinessActionBtn,
          pendingNoBusinessIv, pendingNoBusinessTitleTv, container);
    }
    // Reached only via a break, so id holds the first child not found, e.g. pendingNoBusinessIv
    // when the button exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
