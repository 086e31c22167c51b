/*
 * Binds the body of a push preference entry, a ConstraintLayout containing a subscribe switch, a
 * progress bar, two texts, an image and a nested ConstraintLayout. inflate creates the layout and
 * bind resolves all six children in sorted order of their ids, failing on the first one absent.
 * The class only hands out views; it sets no state and registers no listeners itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class PushPreferenceBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  /**
   * A ConstraintLayout inside the root, found by id like the leaf views; a field can hold a
   * container as well as a widget.
   */
  @NonNull
  public final ConstraintLayout layoutCategoryDisabled;

  @NonNull
  public final ProgressBar progressBarSwitchPreference;

  /**
   * Declared as the AppCompat SwitchCompat, so the layout must use that class for this id or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchSubscribe;

  /**
   * The field name matches R.id.textViewPushPrefDescritionText exactly; renaming either one means
   * changing the other to match.
   */
  @NonNull
  public final TextView textViewPushPrefDescritionText;

  /**
   * Differs from the field above in letter case as well as wording, textview rather than textView,
   * and uses its own separate id.
   */
  @NonNull
  public final TextView textviewPushPrefText;

  private PushPreferenceBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ConstraintLayout layoutCategoryDisabled,
      @NonNull ProgressBar progressBarSwitchPreference, @NonNull SwitchCompat switchSubscribe,
      @NonNull TextView textViewPushPrefDescritionText, @NonNull TextView textviewPushPrefText) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.layoutCategoryDisabled = layoutCategoryDisabled;
    this.progressBarSwitchPreference = progressBarSwitchPreference;
    this.switchSubscribe = switchSubscribe;
    this.textViewPushPrefDescritionText = textViewPushPrefDescritionText;
    this.textviewPushPrefText = textviewPushPrefText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushPreferenceBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent-based layout params; attachToParent true adds the view
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_push_preference_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushPreferenceBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // Lookup order decides the error when several views are absent: imageView5 is checked first,
      // textviewPushPrefText last.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layoutCategoryDisabled;
      ConstraintLayout layoutCategoryDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryDisabled == null) {
        break missingId;
      }

      id = R.id.progressBarSwitchPreference;
      ProgressBar progressBarSwitchPreference = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSwitchPreference == null) {
        break missingId;
      }

      id = R.id.switchSubscribe;
      // A view of another class under this id throws ClassCastException here rather than the
      // missing-view error.
      SwitchCompat switchSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribe == null) {
        break missingId;
      }

      id = R.id.textViewPushPrefDescritionText;
      TextView textViewPushPrefDescritionText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPushPrefDescritionText == null) {
        break missingId;
      }

      id = R.id.textviewPushPrefText;
      TextView textviewPushPrefText = ViewBindings.findChildViewById(rootView, id);
      if (textviewPushPrefText == null) {
        break missingId;
      }

      // The two TextView arguments sit side by side; swapping them compiles but exchanges the two
      // text fields.
      return new PushPreferenceBodyBinding((ConstraintLayout) rootView, imageView5,
          layoutCategoryDisabled, progressBarSwitchPreference, switchSubscribe,
          textViewPushPrefDescritionText, textviewPushPrefText);
    }
    // The failed id is turned into its full resource name, so an absent switchSubscribe is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
