/*
 * Gives typed access to the views of an allowance-entry layout rooted in a ConstraintLayout,
 * centred on a text input and the button beside it. bind resolves each view by id, in the order
 * the fields are declared. It throws NullPointerException naming the first id it cannot find, so a
 * returned binding always holds all seven views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratro.app.companion.R;

public final class AllowanceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowanceButton;

  /**
   * Looked up by R.id.allowanceIdInputEditText. The field name drops that suffix, so a
   * missing-view message shows the longer id, not this name.
   */
  @NonNull
  public final TextInputEditText allowanceIdInput;

  /**
   * Found by R.id.allowanceIdTextInputLayout. The layout and the edit text inside it are resolved
   * separately, so each must carry its own id.
   */
  @NonNull
  public final TextInputLayout allowanceIdLayout;

  /**
   * Found by R.id.codeConfirmTextView, an id that differs from this field's name.
   */
  @NonNull
  public final TextView codeConfirmText;

  @NonNull
  public final View contactUsCostInfoDivider;

  @NonNull
  public final View handle;

  @NonNull
  public final TextView titleText;

  private AllowanceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowanceButton, @NonNull TextInputEditText allowanceIdInput,
      @NonNull TextInputLayout allowanceIdLayout, @NonNull TextView codeConfirmText,
      @NonNull View contactUsCostInfoDivider, @NonNull View handle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allowanceButton = allowanceButton;
    this.allowanceIdInput = allowanceIdInput;
    this.allowanceIdLayout = allowanceIdLayout;
    this.codeConfirmText = codeConfirmText;
    this.contactUsCostInfoDivider = contactUsCostInfoDivider;
    this.handle = handle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the id before searching, so on a null result the break leaves exactly that id
   * for the error message. For example, if the handle view is missing, id equals R.id.handle after
   * the first five views were found.
   */
  @NonNull
  public static AllowanceInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allowanceButton;
      MaterialButton allowanceButton = ViewBindings.findChildViewById(rootView, id);
      if (allowanceButton == null) {
        break missingId;
      }

      id = R.id.allowanceIdInputEditText;
      TextInputEditText allowanceIdInput = ViewBindings.findChildViewById(rootView, id);
      if (allowanceIdInput == null) {
        break missingId;
      }

      id = R.id.allowanceIdTextInputLayout;
      TextInputLayout allowanceIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowanceIdLayout == null) {
        break missingId;
      }

      id = R.id.codeConfirmTextView;
      TextView codeConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirmText == null) {
        break missingId;
      }

      id = R.id.contactUsCostInfoDivider;
      View contactUsCostInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCostInfoDivider == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AllowanceInputBinding((ConstraintLayout) rootView, allowanceButton, allowanceIdInput,
          allowanceIdLayout, codeConfirmText, contactUsCostInfoDivider, handle, titleText);
    }
    // Runs only after a break. The message carries the resource name of the single view that
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
