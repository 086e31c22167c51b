/*
 * Holds non-null references to the close button, text field, input layout, save button and title
 * of mock_edit_bottom_sheet_fragment. bind is the only way to create one. It searches the given
 * root for all five views and returns a binding only when every one is found; otherwise it throws,
 * naming the id it failed on. The root is cast to ConstraintLayout at the end, so the view passed
 * in must be of that type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratro.app.companion.R;

/**
 * Binds mock_edit_bottom_sheet_fragment, the sheet that edits one request mock's url. There is no
 * inflate here, so callers bind a view tree that already exists.
 */
public final class MockEditBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * editText and inputLayout are separate required fields. A layout that keeps one of them but not
   * the other fails in bind.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView titleView;

  private MockEditBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialButton saveButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.saveButton = saveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockEditBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root of the wrong type is
      // therefore reported as a ClassCastException, not as a missing view.
      return new MockEditBottomSheetFragmentBinding((ConstraintLayout) rootView, closeButton,
          editText, inputLayout, saveButton, titleView);
    }
    // For example, if only titleView is absent, the first four lookups pass, the last one breaks,
    // and the message ends with titleView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
