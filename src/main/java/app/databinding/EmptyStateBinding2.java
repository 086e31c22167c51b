/*
 * Binds an empty-state block made of a title and three numbered pairs of icon and content texts,
 * seven TextViews in all, under a ConstraintLayout root. It offers only bind, which takes an
 * existing view such as an included layout. bind returns the binding, or throws naming the first
 * child not found. BasketBinding3 calls it on its emptyInclude view. Fields are final and set
 * once, so the binding holds the views found at bind time.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class EmptyStateBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView oneContentTextView;

  @NonNull
  public final TextView oneIconTextView;

  @NonNull
  public final TextView threeContentTextView;

  @NonNull
  public final TextView threeIconTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView twoContentTextView;

  @NonNull
  public final TextView twoIconTextView;

  private EmptyStateBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView oneContentTextView,
      @NonNull TextView oneIconTextView, @NonNull TextView threeContentTextView,
      @NonNull TextView threeIconTextView, @NonNull TextView titleTextView,
      @NonNull TextView twoContentTextView, @NonNull TextView twoIconTextView) {
    this.rootView = rootView;
    this.oneContentTextView = oneContentTextView;
    this.oneIconTextView = oneIconTextView;
    this.threeContentTextView = threeContentTextView;
    this.threeIconTextView = threeIconTextView;
    this.titleTextView = titleTextView;
    this.twoContentTextView = twoContentTextView;
    this.twoIconTextView = twoIconTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the include's root, found by the include id in the outer layout. All seven lookups
   * search beneath it, not in the outer layout.
   */
  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.oneContentTextView;
      TextView oneContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (oneContentTextView == null) {
        break missingId;
      }

      id = R.id.oneIconTextView;
      TextView oneIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (oneIconTextView == null) {
        break missingId;
      }

      id = R.id.threeContentTextView;
      TextView threeContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeContentTextView == null) {
        break missingId;
      }

      id = R.id.threeIconTextView;
      TextView threeIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeIconTextView == null) {
        break missingId;
      }

      // titleTextView is checked fifth. A missing title is reported only if the two "one" views
      // and the two "three" views were all found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.twoContentTextView;
      TextView twoContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoContentTextView == null) {
        break missingId;
      }

      id = R.id.twoIconTextView;
      TextView twoIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoIconTextView == null) {
        break missingId;
      }

      // The cast needs the block's top element to be a ConstraintLayout. With another root type,
      // ClassCastException is thrown after all seven lookups succeed.
      return new EmptyStateBinding2((ConstraintLayout) rootView, oneContentTextView,
          oneIconTextView, threeContentTextView, threeIconTextView, titleTextView,
          twoContentTextView, twoIconTextView);
    }
    // When this is called from BasketBinding3.bind, the exception escapes through that call too,
    // so the message names an empty-state child rather than a basket child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
