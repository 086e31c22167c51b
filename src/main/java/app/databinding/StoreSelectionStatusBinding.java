/*
 * Binds an already-inflated store selection status layout: buttons, text views, two Groups, a
 * Barrier and some plain views. bind looks up sixteen children in a fixed order, almost all under
 * ids with a ccSs prefix. It throws naming the first one that is missing, and otherwise builds the
 * holder through the private constructor. Unlike the other bindings here, the root is reachable
 * only through getRoot, because no rootLayout field exists. The caller inflates the layout, since
 * there is no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class StoreSelectionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, which places itself at the farthest edge of the views it
   * references; it is found under ccSsBarrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton changeStoreButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton errorChangeStoreButton;

  @NonNull
  public final TextView errorText;

  /**
   * noStoreGroup and storeGroup are ConstraintLayout Groups, so setting visibility on either one
   * applies it to all the views that group references.
   */
  @NonNull
  public final Group noStoreGroup;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final Group storeGroup;

  @NonNull
  public final TextView storeNameText;

  /**
   * Found under the id imageView4, so the field name does not match the id.
   */
  @NonNull
  public final ImageView storeIcon;

  /**
   * Found under the id linearLayout2.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * textView5, textView6, view7 and view8 keep their layout ids as field names.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Four MaterialButton and several TextView and View parameters share types, so their order must
   * match the call in bind or the wrong view would be bound without a compile error.
   */
  private StoreSelectionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton changeStoreButton, @NonNull TextView descriptionText,
      @NonNull MaterialButton errorChangeStoreButton, @NonNull TextView errorText,
      @NonNull Group noStoreGroup, @NonNull MaterialButton startButton,
      @NonNull Group storeGroup, @NonNull TextView storeNameText, @NonNull ImageView storeIcon,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.changeStoreButton = changeStoreButton;
    this.descriptionText = descriptionText;
    this.errorChangeStoreButton = errorChangeStoreButton;
    this.errorText = errorText;
    this.noStoreGroup = noStoreGroup;
    this.startButton = startButton;
    this.storeGroup = storeGroup;
    this.storeNameText = storeNameText;
    this.storeIcon = storeIcon;
    this.linearLayout = linearLayout;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectionStatusBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups follow the order of the constructor's parameters; a break leaves id on the view that
    // failed.
    missingId: {
      // Field names drop the ccSs prefix and the TextView suffix of these ids, so error messages
      // use the prefixed id, not the field name.
      id = R.id.ccSsBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ccSsCancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ccSsChangeStoreButton;
      MaterialButton changeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreButton == null) {
        break missingId;
      }

      id = R.id.ccSsDescriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ccSsErrorChangeStoreButton;
      MaterialButton errorChangeStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (errorChangeStoreButton == null) {
        break missingId;
      }

      id = R.id.ccSsErrorTextView;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ccSsNoStoreGroup;
      Group noStoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (noStoreGroup == null) {
        break missingId;
      }

      id = R.id.ccSsStartButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ccSsStoreGroup;
      Group storeGroup = ViewBindings.findChildViewById(rootView, id);
      if (storeGroup == null) {
        break missingId;
      }

      id = R.id.ccSsStoreNameTextView;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // If this view is missing, the message names imageView4, not storeIcon.
      id = R.id.imageView4;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all sixteen lookups, so a
      // non-ConstraintLayout root throws ClassCastException only after every child is found.
      return new StoreSelectionStatusBinding((ConstraintLayout) rootView, barrier, cancelButton,
          changeStoreButton, descriptionText, errorChangeStoreButton, errorText, noStoreGroup,
          startButton, storeGroup, storeNameText, storeIcon, linearLayout, textView5, textView6,
          view7, view8);
    }
    // getResourceName formats the failing id as package:type/name, for example one ending in
    // id/ccSsBarrier when the barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
