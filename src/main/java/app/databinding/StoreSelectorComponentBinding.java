/*
 * Gives typed access to the store_selector_component layout: a Guideline, an ImageView, a TextView
 * and the root ConstraintLayout, which is exposed as both rootView and
 * storeSelectorComponentLayout. inflate builds the layout without attaching it, adds it to parent
 * only when asked, and hands the root to bind. bind looks up the three child ids and throws on the
 * first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class StoreSelectorComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline limitGuideline;

  @NonNull
  public final ImageView storeSelectorComponentImageView;

  @NonNull
  public final ConstraintLayout storeSelectorComponentLayout;

  @NonNull
  public final TextView storeSelectorComponentTextView;

  private StoreSelectorComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline limitGuideline, @NonNull ImageView storeSelectorComponentImageView,
      @NonNull ConstraintLayout storeSelectorComponentLayout,
      @NonNull TextView storeSelectorComponentTextView) {
    this.rootView = rootView;
    this.limitGuideline = limitGuideline;
    this.storeSelectorComponentImageView = storeSelectorComponentImageView;
    this.storeSelectorComponentLayout = storeSelectorComponentLayout;
    this.storeSelectorComponentTextView = storeSelectorComponentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the component's root; parent is still used for
    // its layout parameters.
    View root = inflater.inflate(R.layout.store_selector_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectorComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.limitGuideline;
      Guideline limitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (limitGuideline == null) {
        break missingId;
      }

      id = R.id.storeSelectorComponentImageView;
      ImageView storeSelectorComponentImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponentImageView == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, so this step cannot trigger the
      // missing-view exception. A root of another type throws ClassCastException.
      ConstraintLayout storeSelectorComponentLayout = (ConstraintLayout) rootView;

      id = R.id.storeSelectorComponentTextView;
      TextView storeSelectorComponentTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorComponentTextView == null) {
        break missingId;
      }

      // rootView and storeSelectorComponentLayout receive the same object, so changes made through
      // either field affect the same view.
      return new StoreSelectorComponentBinding((ConstraintLayout) rootView, limitGuideline,
          storeSelectorComponentImageView, storeSelectorComponentLayout,
          storeSelectorComponentTextView);
    }
    // The message is built only after a failed lookup, using id as last set. For example, a
    // missing text view yields the name of R.id.storeSelectorComponentTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
