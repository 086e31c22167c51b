/*
 * Binds a stepper layout made of a decrease image, an increase image and an editable value field
 * inside a wrapper, all under a LinearLayout root. inflate builds the views and passes the root to
 * bind. bind looks up the four children in order and stops at the first missing one, throwing a
 * NullPointerException that names its resource ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class CustomStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stepperDecrease;

  @NonNull
  public final ImageView stepperIncrease;

  @NonNull
  public final EditText stepperValue;

  /**
   * Found under R.id.stepperWrapper as a view below the root, so it is a separate LinearLayout
   * from rootView.
   */
  @NonNull
  public final LinearLayout stepperWrapper;

  private CustomStepperBinding(@NonNull LinearLayout rootView, @NonNull ImageView stepperDecrease,
      @NonNull ImageView stepperIncrease, @NonNull EditText stepperValue,
      @NonNull LinearLayout stepperWrapper) {
    this.rootView = rootView;
    this.stepperDecrease = stepperDecrease;
    this.stepperIncrease = stepperIncrease;
    this.stepperValue = stepperValue;
    this.stepperWrapper = stepperWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the stepper root rather than parent, which bind
    // needs; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.custom_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStepperBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the missing view, which skips construction.
    missingId: {
      id = R.id.stepperDecrease;
      ImageView stepperDecrease = ViewBindings.findChildViewById(rootView, id);
      if (stepperDecrease == null) {
        break missingId;
      }

      id = R.id.stepperIncrease;
      ImageView stepperIncrease = ViewBindings.findChildViewById(rootView, id);
      if (stepperIncrease == null) {
        break missingId;
      }

      id = R.id.stepperValue;
      EditText stepperValue = ViewBindings.findChildViewById(rootView, id);
      if (stepperValue == null) {
        break missingId;
      }

      id = R.id.stepperWrapper;
      LinearLayout stepperWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stepperWrapper == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-ID error.
      return new CustomStepperBinding((LinearLayout) rootView, stepperDecrease, stepperIncrease,
          stepperValue, stepperWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
