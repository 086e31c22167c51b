/*
 * Holds typed references to the views of an article information row built from the price checker
 * layout: inflate creates the ConstraintLayout and bind finds each of its seven required children
 * in a fixed order. The class and its layout resource carry different names, so a search for one
 * will not turn up the other. If any child is absent, bind throws before an instance exists, so
 * every instance has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class DallaBexArticleInfoViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleName;

  @NonNull
  public final ImageView articlePreview;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final TextView availabilityLabel;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView primaryPrice;

  @NonNull
  public final TextView secondaryPrice;

  private DallaBexArticleInfoViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleName, @NonNull ImageView articlePreview,
      @NonNull ImageView availabilityIcon, @NonNull TextView availabilityLabel,
      @NonNull View bottomSeparatorView, @NonNull TextView primaryPrice,
      @NonNull TextView secondaryPrice) {
    this.rootView = rootView;
    this.articleName = articleName;
    this.articlePreview = articlePreview;
    this.availabilityIcon = availabilityIcon;
    this.availabilityLabel = availabilityLabel;
    this.bottomSeparatorView = bottomSeparatorView;
    this.primaryPrice = primaryPrice;
    this.secondaryPrice = secondaryPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DallaBexArticleInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is layout_price_checker_article_info_view_holder, not a name derived
    // from this class; attaching happens separately and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_price_checker_article_info_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DallaBexArticleInfoViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // The seven lookups follow alphabetical order of their id names; the first null leaves its
      // id in id and jumps past the return.
      id = R.id.articleName;
      TextView articleName = ViewBindings.findChildViewById(rootView, id);
      if (articleName == null) {
        break missingId;
      }

      id = R.id.articlePreview;
      ImageView articlePreview = ViewBindings.findChildViewById(rootView, id);
      if (articlePreview == null) {
        break missingId;
      }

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
      // Declared as View, so the generic lookup accepts whatever view class the layout uses for
      // this id.
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.primaryPrice;
      TextView primaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (primaryPrice == null) {
        break missingId;
      }

      id = R.id.secondaryPrice;
      TextView secondaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPrice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; swapping two views of the same type, such
      // as primaryPrice and secondaryPrice, still compiles but exchanges the two fields.
      return new DallaBexArticleInfoViewHolderBinding((ConstraintLayout) rootView, articleName,
          articlePreview, availabilityIcon, availabilityLabel, bottomSeparatorView, primaryPrice,
          secondaryPrice);
    }
    // The failed id is turned into its resource name, so an absent secondaryPrice is reported by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
