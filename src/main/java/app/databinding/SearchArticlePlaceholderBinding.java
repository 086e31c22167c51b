/*
 * Binds a search result placeholder item. Under a ConstraintLayout root it exposes an availability
 * icon and label, a bottom separator, a left guideline and a placeholder image. inflate builds the
 * views and passes the root to bind, which looks up the five children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class SearchArticlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  /**
   * A plain View found under R.id.bottomSeparatorView, so any view class is accepted.
   */
  @NonNull
  public final View bottomSeparator;

  /**
   * Found under R.id.guidelineLeft; although a Guideline is only a ConstraintLayout helper, it
   * must still exist for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView placeholderImage;

  /**
   * Same object as rootView, cast only after all five lookups pass.
   */
  @NonNull
  public final ConstraintLayout content;

  private SearchArticlePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView availabilityIcon, @NonNull TextView availabilityLabel,
      @NonNull View bottomSeparator, @NonNull Guideline guideline,
      @NonNull ImageView placeholderImage, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.bottomSeparator = bottomSeparator;
    this.guideline = guideline;
    this.placeholderImage = placeholderImage;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the placeholder root rather than parent; parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_search_article_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticlePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id on the lookup that failed; if the icon and label are
    // found but the separator is not, for example, the message names the resource for
    // bottomSeparatorView.
    missingId: {
      id = R.id.availabilityIcon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.availabilityLabel;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      ConstraintLayout content = (ConstraintLayout) rootView;

      return new SearchArticlePlaceholderBinding((ConstraintLayout) rootView, availabilityIcon,
          availabilityLabel, bottomSeparator, guideline, placeholderImage, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
