/*
 * Binds the R.layout.item_feature_introduction layout, a ConstraintLayout root with three
 * TextViews. inflate creates the tree and passes its root to bind. bind finds introTag, introText
 * and introTitle by id in that order and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class VeldeVoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView introTag;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView introTitle;

  /**
   * Private, so instances come only from bind, after all three TextViews have been found.
   */
  private VeldeVoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introTag, @NonNull TextView introText, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introTag = introTag;
    this.introText = introText;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeldeVoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error that names its resource id.
    int id;
    // If introTag is found but introText is not, the block exits with id equal to R.id.introText,
    // and introTitle is never looked up.
    missingId: {
      id = R.id.introTag;
      TextView introTag = ViewBindings.findChildViewById(rootView, id);
      if (introTag == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.introTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The root is cast only after the three lookups pass, so a root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new VeldeVoBinding((ConstraintLayout) rootView, introTag, introText,
          introTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VeldeVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent for layout params but leaves attaching to the addView
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_feature_introduction, parent, false);
    // A true flag requires a non-null parent; if bind then throws, the root stays attached to that
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
