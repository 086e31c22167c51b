/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView, a header TextView and a plain
 * View called peek, giving each a final non-null field. Instances come only from bind, which fails
 * with NullPointerException naming the first child it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class ArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleRecycler;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final View peek;

  private ArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articleRecycler, @NonNull TextView headerTextView,
      @NonNull View peek) {
    this.rootView = rootView;
    this.articleRecycler = articleRecycler;
    this.headerTextView = headerTextView;
    this.peek = peek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks articleRecycler, then headerTextView, then peek. Because peek is typed as View, any
   * view class with that id satisfies its lookup. Reaching the return means all three were found,
   * and rootView must then be a ConstraintLayout for the cast to succeed.
   */
  @NonNull
  public static ArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.articleRecycler;
      RecyclerView articleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (articleRecycler == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.peek;
      View peek = ViewBindings.findChildViewById(rootView, id);
      if (peek == null) {
        break missingId;
      }

      return new ArticleBinding((ConstraintLayout) rootView, articleRecycler, headerTextView, peek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
