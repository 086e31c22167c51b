/*
 * Gives typed, final references to the views of the add-card hint layout. inflate builds
 * R.layout.fragment_add_card_hint and passes the new root to bind. bind finds ten child views in a
 * fixed order and hands them to the private constructor. An instance exists only after all ten
 * views are found, and each instance stays tied to the view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class AddCardHintBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires. It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final View peek;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView secondDot;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView thirdDot;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance comes only from bind, which has already rejected any null child.
   */
  private AddCardHintBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView end, @NonNull TextView first, @NonNull TextView firstDot,
      @NonNull View peek, @NonNull TextView second, @NonNull TextView secondDot,
      @NonNull TextView third, @NonNull TextView thirdDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.end = end;
    this.first = first;
    this.firstDot = firstDot;
    this.peek = peek;
    this.second = second;
    this.secondDot = secondDot;
    this.third = third;
    this.thirdDot = thirdDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the result the layout's own root rather than the
    // parent, which is what bind needs. The parent is still used for layout params. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_add_card_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardHintBinding bind(@NonNull View rootView) {
    // Any missing required child view jumps to the error below.
    int id;
    // id is set before each lookup, so on an early exit it names the view that failed. If both
    // divider and title are absent, divider is reported because it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstDot;
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.peek;
      View peek = ViewBindings.findChildViewById(rootView, id);
      if (peek == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondDot;
      TextView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      TextView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even when
      // every child was found.
      return new AddCardHintBinding((ConstraintLayout) rootView, divider, end, first, firstDot,
          peek, second, secondDot, third, thirdDot, title);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
