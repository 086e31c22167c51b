/*
 * Binds one item made of a tag, a title and a body text under a LinearLayout root. Only bind is
 * offered, so callers pass a view that is already inflated. bind checks the three texts in order
 * and throws naming the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class WhatsNewItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type rather than the ConstraintLayout the other
   * bindings here return.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whatsNewTag;

  @NonNull
  public final TextView whatsNewText;

  @NonNull
  public final TextView whatsNewTitle;

  private WhatsNewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView whatsNewTag,
      @NonNull TextView whatsNewText, @NonNull TextView whatsNewTitle) {
    this.rootView = rootView;
    this.whatsNewTag = whatsNewTag;
    this.whatsNewText = whatsNewText;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child that is missing.
    int id;
    missingId: {
      // The tag is checked before the text and title, so it is reported first if several are
      // missing.
      id = R.id.whatsNewTag;
      TextView whatsNewTag = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTag == null) {
        break missingId;
      }

      id = R.id.whatsNewText;
      TextView whatsNewText = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewText == null) {
        break missingId;
      }

      id = R.id.whatsNewTitle;
      TextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException after all
      // three texts were found.
      return new WhatsNewItemBinding((LinearLayout) rootView, whatsNewTag, whatsNewText,
          whatsNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
