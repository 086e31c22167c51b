/*
 * Wraps one row of the store_selector_item layout: a radio button, title, information text and
 * divider on a ConstraintLayout root. inflate builds the row and passes its root to bind. bind
 * finds the four children in a fixed order and throws naming the first one it cannot find. When
 * all are found it casts the root and builds the holder through the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class StoreSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView storeSelectorInformation;

  /**
   * The root after a cast, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton storeSelectorRadioButton;

  @NonNull
  public final TextView storeSelectorTitle;

  /**
   * storeSelectorInformation and storeSelectorTitle are both TextViews, so swapping them in the
   * call from bind would compile and bind them the wrong way round.
   */
  private StoreSelectorItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView storeSelectorInformation, @NonNull ConstraintLayout rootLayout,
      @NonNull RadioButton storeSelectorRadioButton, @NonNull TextView storeSelectorTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.storeSelectorInformation = storeSelectorInformation;
    this.rootLayout = rootLayout;
    this.storeSelectorRadioButton = storeSelectorRadioButton;
    this.storeSelectorTitle = storeSelectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row the parent's layout params, while
    // still returning the row root for bind.
    View root = inflater.inflate(R.layout.store_selector_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectorItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before each search, so after a break it names the missing child for the message
    // below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.storeSelectorInformation;
      TextView storeSelectorInformation = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorInformation == null) {
        break missingId;
      }

      // Cast rather than looked up; it throws ClassCastException if the row root is not a
      // ConstraintLayout, and it runs after divider and storeSelectorInformation have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.storeSelectorRadioButton;
      RadioButton storeSelectorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorRadioButton == null) {
        break missingId;
      }

      id = R.id.storeSelectorTitle;
      TextView storeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectorTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new StoreSelectorItemBinding((ConstraintLayout) rootView, divider,
          storeSelectorInformation, rootLayout, storeSelectorRadioButton, storeSelectorTitle);
    }
    // If several children are missing, only the earliest in lookup order is named; for example,
    // with divider and storeSelectorTitle both gone, the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
