/*
 * Binds the inner content of a promotion card: a ConstraintLayout root with date, title, validity
 * and new-indicator texts, a preview image with a progress bar, and a validity icon. bind reuses
 * the root as itemLayout and looks up the seven children by id in field order, stopping at the
 * first absent one and throwing a NullPointerException with its name. CatalogueItemBinding.bind
 * calls it on the catalogueInnerItem child it finds, so this binding's checks also run whenever a
 * catalogue card is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class PromotionInnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind stores the root itself here, so itemLayout and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView promotionDateTextView;

  @NonNull
  public final ProgressBar promotionImageProgressbar;

  @NonNull
  public final TextView promotionNewIndicator;

  @NonNull
  public final ImageView promotionPreviewImageView;

  @NonNull
  public final TextView promotionTitleTextView;

  @NonNull
  public final ImageView promotionValidImageView;

  @NonNull
  public final TextView promotionValidTextView;

  /**
   * Stores references as given; only bind calls this, after every lookup has succeeded.
   */
  private PromotionInnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView promotionDateTextView,
      @NonNull ProgressBar promotionImageProgressbar, @NonNull TextView promotionNewIndicator,
      @NonNull ImageView promotionPreviewImageView, @NonNull TextView promotionTitleTextView,
      @NonNull ImageView promotionValidImageView, @NonNull TextView promotionValidTextView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.promotionDateTextView = promotionDateTextView;
    this.promotionImageProgressbar = promotionImageProgressbar;
    this.promotionNewIndicator = promotionNewIndicator;
    this.promotionPreviewImageView = promotionPreviewImageView;
    this.promotionTitleTextView = promotionTitleTextView;
    this.promotionValidImageView = promotionValidImageView;
    this.promotionValidTextView = promotionValidTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the view that is this layout's root, not its parent; CatalogueItemBinding passes the
   * child it found as catalogueInnerItem.
   */
  @NonNull
  public static PromotionInnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException even when
      // every child is present; each break below assigns id first, so the throw always has one to
      // name.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.promotionDateTextView;
      TextView promotionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionDateTextView == null) {
        break missingId;
      }

      id = R.id.promotionImageProgressbar;
      ProgressBar promotionImageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (promotionImageProgressbar == null) {
        break missingId;
      }

      id = R.id.promotionNewIndicator;
      TextView promotionNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotionNewIndicator == null) {
        break missingId;
      }

      id = R.id.promotionPreviewImageView;
      ImageView promotionPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotionPreviewImageView == null) {
        break missingId;
      }

      id = R.id.promotionTitleTextView;
      TextView promotionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitleTextView == null) {
        break missingId;
      }

      id = R.id.promotionValidImageView;
      ImageView promotionValidImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotionValidImageView == null) {
        break missingId;
      }

      id = R.id.promotionValidTextView;
      TextView promotionValidTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionValidTextView == null) {
        break missingId;
      }

      // rootView and itemLayout are passed the same object, once cast again and once from the cast
      // above.
      return new PromotionInnerItemBinding((ConstraintLayout) rootView, itemLayout,
          promotionDateTextView, promotionImageProgressbar, promotionNewIndicator,
          promotionPreviewImageView, promotionTitleTextView, promotionValidImageView,
          promotionValidTextView);
    }
    // Converts the int id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
