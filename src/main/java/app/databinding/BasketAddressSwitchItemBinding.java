/*
 * Holds typed references to the views of basket_address_switch_item. inflate builds that layout
 * and passes the root to bind. bind requires a barrier, four guidelines, two texts and a
 * checkmark, and throws a NullPointerException naming the first id it cannot find. The root
 * ConstraintLayout itself fills both the private root and contentLayout, so no child lookup is
 * made for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class BasketAddressSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Not a child view: bind assigns rootView here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The four guidelines are invisible anchors; moving one in code shifts every view constrained to
   * it.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView switcherAddress;

  @NonNull
  public final TextView switcherBasketItems;

  @NonNull
  public final ImageView switcherCheckmark;

  /**
   * Receives the root twice, first as rootView and again as contentLayout, both from the same cast
   * in bind.
   */
  private BasketAddressSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull TextView switcherAddress, @NonNull TextView switcherBasketItems,
      @NonNull ImageView switcherCheckmark) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.switcherAddress = switcherAddress;
    this.switcherBasketItems = switcherBasketItems;
    this.switcherCheckmark = switcherCheckmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketAddressSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching happens below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.basket_address_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketAddressSwitchItemBinding bind(@NonNull View rootView) {
    // Tracks the id tried last, so the error path names the lookup that failed.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing barrier is reported as a NullPointerException
      // before a wrong root type could raise ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.switcherAddress;
      TextView switcherAddress = ViewBindings.findChildViewById(rootView, id);
      if (switcherAddress == null) {
        break missingId;
      }

      id = R.id.switcherBasketItems;
      TextView switcherBasketItems = ViewBindings.findChildViewById(rootView, id);
      if (switcherBasketItems == null) {
        break missingId;
      }

      id = R.id.switcherCheckmark;
      ImageView switcherCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (switcherCheckmark == null) {
        break missingId;
      }

      // contentLayout fills both the root slot and the contentLayout slot.
      return new BasketAddressSwitchItemBinding(contentLayout, barrier, contentLayout,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, switcherAddress,
          switcherBasketItems, switcherCheckmark);
    }
    // Builds the message from the full resource name of the id that failed, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
