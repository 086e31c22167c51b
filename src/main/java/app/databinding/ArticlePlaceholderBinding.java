/*
 * Binds the three children of article_placeholder_layout, a Guideline, an image and a title, under
 * a ConstraintLayout root. inflate creates the layout and delegates to bind, so both entry points
 * run the same checks, and bind can also be used alone on an existing tree. A missing child stops
 * the search and raises an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ArticlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final ImageView placeholderImageView;

  @NonNull
  public final TextView titleTextView;

  private ArticlePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull ImageView placeholderImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.placeholderImageView = placeholderImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with guidelineLeft present but placeholderImageView absent, id equals
    // R.id.placeholderImageView at the break, so the message names it and titleTextView is never
    // searched.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      ImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found.
      return new ArticlePlaceholderBinding((ConstraintLayout) rootView, guidelineLeft,
          placeholderImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but passing parent gives the root layout params from
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.article_placeholder_layout, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the view passed to bind; inflating with attach true would
      // instead return parent, and bind would then search from there.
      parent.addView(root);
    }
    return bind(root);
  }
}
