/*
 * Binds a form layout that has two name fields, plus a continue button, progress views, a title
 * and a toolbar. Each name field is an outer input layout with an inner edit text. bind finds all
 * ten children under a root by id, in declaration order, and builds the binding only when every
 * one exists. The root must be a ConstraintLayout. The fields are final and set once, so one
 * binding always refers to the views of a single inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class AddCardFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputEditText firstNameEdit;

  @NonNull
  public final TextInputLayout firstNameInput;

  @NonNull
  public final TextInputEditText lastNameEdit;

  @NonNull
  public final TextInputLayout lastNameInput;

  /**
   * layoutParent is found by its own id among the root's children. It is therefore a different
   * view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private AddCardFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextInputEditText firstNameEdit,
      @NonNull TextInputLayout firstNameInput, @NonNull TextInputEditText lastNameEdit,
      @NonNull TextInputLayout lastNameInput, @NonNull ConstraintLayout layoutParent,
      @NonNull LottieProgressView lottieProgress,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstNameEdit = firstNameEdit;
    this.firstNameInput = firstNameInput;
    this.lastNameEdit = lastNameEdit;
    this.lastNameInput = lastNameInput;
    this.layoutParent = layoutParent;
    this.lottieProgress = lottieProgress;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a null result leaves id naming the missing
    // view. Only the first missing id is reported; later lookups are not attempted.
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Field names here differ from their ids; for example, firstNameEdit is found under
      // firstNameEditText. Error messages use the id names. The edit text and its input layout are
      // separate required lookups.
      id = R.id.firstNameEditText;
      TextInputEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputLayout firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputLayout lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.layoutParent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      // The progressIndicator field is bound from the progressAddCard id.
      id = R.id.progressAddCard;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AddCardFormBinding((ConstraintLayout) rootView, continueButton, firstNameEdit,
          firstNameInput, lastNameEdit, lastNameInput, layoutParent, lottieProgress,
          progressIndicator, titleText, toolbar);
    }
    // Example: a layout that lacks only the title view gets past the first eight lookups. It then
    // breaks at the ninth, so the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
