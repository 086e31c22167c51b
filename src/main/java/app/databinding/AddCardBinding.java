/*
 * Holds typed, non-null references to seven child views of a layout whose root is a
 * ConstraintLayout. The private constructor leaves the static bind method as the only way to build
 * an instance. bind takes a root view inflated elsewhere, finds each child by resource id, and
 * either returns a binding with every field set or throws. All fields are final and set once, so a
 * binding stays tied to the view tree it was made from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelratro.app.companion.R;

public final class AddCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final MaterialButton hotToGetStartedButton;

  @NonNull
  public final LinearProgressIndicator progressAddCard;

  @NonNull
  public final MaterialButton registerNewBusinessButton;

  @NonNull
  public final MaterialButton scanCardButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private AddCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton exitButton,
      @NonNull MaterialButton hotToGetStartedButton,
      @NonNull LinearProgressIndicator progressAddCard,
      @NonNull MaterialButton registerNewBusinessButton, @NonNull MaterialButton scanCardButton,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.hotToGetStartedButton = hotToGetStartedButton;
    this.progressAddCard = progressAddCard;
    this.registerNewBusinessButton = registerNewBusinessButton;
    this.scanCardButton = scanCardButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the seven children in field order and passes them to the private constructor. The
   * final cast throws ClassCastException if the root is not a ConstraintLayout. For example, if
   * exitButton and hotToGetStartedButton are found but progressAddCard is not, control leaves the
   * block with id equal to R.id.progressAddCard and no binding is built.
   */
  @NonNull
  public static AddCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.hotToGetStartedButton;
      MaterialButton hotToGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (hotToGetStartedButton == null) {
        break missingId;
      }

      id = R.id.progressAddCard;
      LinearProgressIndicator progressAddCard = ViewBindings.findChildViewById(rootView, id);
      if (progressAddCard == null) {
        break missingId;
      }

      id = R.id.registerNewBusinessButton;
      MaterialButton registerNewBusinessButton = ViewBindings.findChildViewById(rootView, id);
      if (registerNewBusinessButton == null) {
        break missingId;
      }

      id = R.id.scanCardButton;
      MaterialButton scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddCardBinding((ConstraintLayout) rootView, exitButton, hotToGetStartedButton,
          progressAddCard, registerNewBusinessButton, scanCardButton, title, toolbar);
    }
    // Converts the numeric id into its full resource name of the form package:id/entry, so the
    // message names the missing view. Only the first missing child is reported, even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
