/*
 * Holds typed references to eight named children of an article list under a ConstraintLayout root:
 * a back arrow, a progress bar, a list, three labels and two plain views. bind is the only factory
 * and works on a view tree that something else has already inflated; the private constructor just
 * stores what bind found. Lookups follow a fixed order and stop at the first absent view, so the
 * exception names exactly one id even when several are missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackArrow;

  /**
   * Declared as plain View, so the binding only guarantees that a view with this id exists, not
   * its class.
   */
  @NonNull
  public final View peek;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerViewAllArticles;

  @NonNull
  public final TextView textViewArticleLabel;

  @NonNull
  public final TextView textViewNetLabel;

  @NonNull
  public final TextView textViewOrderedArticleTitle;

  /**
   * Also a plain View; callers can change visibility or background through the base API only.
   */
  @NonNull
  public final View viewSectionBackground;

  private ArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackArrow, @NonNull View peek, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerViewAllArticles, @NonNull TextView textViewArticleLabel,
      @NonNull TextView textViewNetLabel, @NonNull TextView textViewOrderedArticleTitle,
      @NonNull View viewSectionBackground) {
    this.rootView = rootView;
    this.imageViewBackArrow = imageViewBackArrow;
    this.peek = peek;
    this.progress = progress;
    this.recyclerViewAllArticles = recyclerViewAllArticles;
    this.textViewArticleLabel = textViewArticleLabel;
    this.textViewNetLabel = textViewNetLabel;
    this.textViewOrderedArticleTitle = textViewOrderedArticleTitle;
    this.viewSectionBackground = viewSectionBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if imageViewBackArrow and peek exist but progress does not, id holds R.id.progress
    // when the break runs and the message names progress, while recyclerViewAllArticles and the
    // rest are not searched.
    missingId: {
      id = R.id.imageViewBackArrow;
      // findChildViewById looks only beneath rootView, and its generic return is cast to ImageView
      // by this assignment, so a different view class under this id throws ClassCastException
      // instead of reaching the missing-id path.
      ImageView imageViewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackArrow == null) {
        break missingId;
      }

      id = R.id.peek;
      View peek = ViewBindings.findChildViewById(rootView, id);
      if (peek == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerViewAllArticles;
      RecyclerView recyclerViewAllArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllArticles == null) {
        break missingId;
      }

      id = R.id.textViewArticleLabel;
      TextView textViewArticleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleLabel == null) {
        break missingId;
      }

      id = R.id.textViewNetLabel;
      TextView textViewNetLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetLabel == null) {
        break missingId;
      }

      id = R.id.textViewOrderedArticleTitle;
      TextView textViewOrderedArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderedArticleTitle == null) {
        break missingId;
      }

      id = R.id.viewSectionBackground;
      View viewSectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSectionBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all eight lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new ArticleListBinding((ConstraintLayout) rootView, imageViewBackArrow, peek, progress,
          recyclerViewAllArticles, textViewArticleLabel, textViewNetLabel,
          textViewOrderedArticleTitle, viewSectionBackground);
    }
    // Reached only through a break, so id is always the last id assigned before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
