/*
 * Holds typed references to six required child views of a screen whose root must be a
 * ConstraintLayout. The only way to get an instance is bind, which looks up each child by resource
 * id in a fixed order. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find, so callers never receive a partly
 * filled object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class ContactUsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton contactUsButton;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textviewAddCardErrorTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already null-checked every argument before
   * calling here.
   */
  private ContactUsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton contactUsButton, @NonNull ImageButton exitButton,
      @NonNull ImageView phoneIcon, @NonNull TextView subtitle,
      @NonNull TextView textviewAddCardErrorTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.exitButton = exitButton;
    this.phoneIcon = phoneIcon;
    this.subtitle = subtitle;
    this.textviewAddCardErrorTitle = textviewAddCardErrorTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must itself be a ConstraintLayout or the final cast throws ClassCastException;
   * the six views are searched for among its descendants, not matched against the root itself.
   */
  @NonNull
  public static ContactUsBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup so the code after the block knows which id failed;
    // if both exitButton and toolbar are absent, the message names exitButton because it is
    // checked first.
    missingId: {
      id = R.id.contactUsButton;
      MaterialButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textviewAddCardErrorTitle;
      TextView textviewAddCardErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddCardErrorTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContactUsBinding2((ConstraintLayout) rootView, contactUsButton, exitButton,
          phoneIcon, subtitle, textviewAddCardErrorTitle, toolbar);
    }
    // Reached only through a break, since a complete lookup returns from inside the labelled
    // block; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
