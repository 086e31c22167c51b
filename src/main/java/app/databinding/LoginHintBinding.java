/*
 * Binds a small hint layout with a ConstraintLayout root, a button, a title text and a title
 * image. bind looks up the three children by id and reuses the root as hintLayout. If any lookup
 * returns null, it throws naming the first missing id.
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

public final class LoginHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loginHintButton;

  /**
   * hintLayout and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout hintLayout;

  @NonNull
  public final AppCompatTextView loginHintTitle;

  @NonNull
  public final AppCompatImageView loginHintTitleIv;

  private LoginHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton loginHintButton, @NonNull ConstraintLayout hintLayout,
      @NonNull AppCompatTextView loginHintTitle, @NonNull AppCompatImageView loginHintTitleIv) {
    this.rootView = rootView;
    this.loginHintButton = loginHintButton;
    this.hintLayout = hintLayout;
    this.loginHintTitle = loginHintTitle;
    this.loginHintTitleIv = loginHintTitleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginHintButton;
      AppCompatButton loginHintButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHintButton == null) {
        break missingId;
      }

      // Taken from the root rather than searched, because findChildViewById only searches below
      // rootView. The cast fails with ClassCastException if the root is another layout type.
      ConstraintLayout hintLayout = (ConstraintLayout) rootView;

      id = R.id.loginHintTitle;
      AppCompatTextView loginHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginHintTitle == null) {
        break missingId;
      }

      id = R.id.loginHintTitleIv;
      AppCompatImageView loginHintTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (loginHintTitleIv == null) {
        break missingId;
      }

      return new LoginHintBinding((ConstraintLayout) rootView, loginHintButton, hintLayout,
          loginHintTitle, loginHintTitleIv);
    }
    // After a break, id still holds the last id tried, which is the one that was missing, and its
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
