/*
 * Exposes twenty-one child views of an order tracking layout: four Group helpers, each with a step
 * view, four icon and text pairs, a title and four path views. bind is the only factory; it runs
 * twenty-one lookups in a fixed order and either builds the instance or throws naming the first
 * missing id. The root is stored as a plain View with no cast, and the constructor only copies
 * references, so all later state changes happen through these fields on the live views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

public final class OrderTrackingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group arrivesGroup;

  @NonNull
  public final View arrivesGroupStep;

  @NonNull
  public final Group confirmedGroup;

  @NonNull
  public final View confirmedGroupStep;

  @NonNull
  public final Group orderedGroup;

  @NonNull
  public final View orderedGroupStep;

  @NonNull
  public final Group shippingGroup;

  @NonNull
  public final View shippingGroupStep;

  @NonNull
  public final ImageView stepArrives;

  @NonNull
  public final TextView stepArrivesText;

  @NonNull
  public final ImageView stepConfirmed;

  @NonNull
  public final TextView stepConfirmedText;

  @NonNull
  public final ImageView stepOrdered;

  @NonNull
  public final TextView stepOrderedText;

  @NonNull
  public final ImageView stepShipping;

  @NonNull
  public final TextView stepShippingText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toArrivesPath;

  @NonNull
  public final View toConfirmedPath;

  @NonNull
  public final View toDeliveryPath;

  @NonNull
  public final View toShippingPath;

  private OrderTrackingBinding(@NonNull View rootView, @NonNull Group arrivesGroup,
      @NonNull View arrivesGroupStep, @NonNull Group confirmedGroup,
      @NonNull View confirmedGroupStep, @NonNull Group orderedGroup,
      @NonNull View orderedGroupStep, @NonNull Group shippingGroup,
      @NonNull View shippingGroupStep, @NonNull ImageView stepArrives,
      @NonNull TextView stepArrivesText, @NonNull ImageView stepConfirmed,
      @NonNull TextView stepConfirmedText, @NonNull ImageView stepOrdered,
      @NonNull TextView stepOrderedText, @NonNull ImageView stepShipping,
      @NonNull TextView stepShippingText, @NonNull TextView title, @NonNull View toArrivesPath,
      @NonNull View toConfirmedPath, @NonNull View toDeliveryPath, @NonNull View toShippingPath) {
    this.rootView = rootView;
    this.arrivesGroup = arrivesGroup;
    this.arrivesGroupStep = arrivesGroupStep;
    this.confirmedGroup = confirmedGroup;
    this.confirmedGroupStep = confirmedGroupStep;
    this.orderedGroup = orderedGroup;
    this.orderedGroupStep = orderedGroupStep;
    this.shippingGroup = shippingGroup;
    this.shippingGroupStep = shippingGroupStep;
    this.stepArrives = stepArrives;
    this.stepArrivesText = stepArrivesText;
    this.stepConfirmed = stepConfirmed;
    this.stepConfirmedText = stepConfirmedText;
    this.stepOrdered = stepOrdered;
    this.stepOrderedText = stepOrderedText;
    this.stepShipping = stepShipping;
    this.stepShippingText = stepShippingText;
    this.title = title;
    this.toArrivesPath = toArrivesPath;
    this.toConfirmedPath = toConfirmedPath;
    this.toDeliveryPath = toDeliveryPath;
    this.toShippingPath = toShippingPath;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in alphabetical order of the field names, not in step order, so if both
    // stepOrdered and toShippingPath are missing, the message names stepOrdered because it is
    // checked first and the search stops there.
    missingId: {
      id = R.id.arrivesGroup;
      // The generic result is cast to Group by this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id exit.
      Group arrivesGroup = ViewBindings.findChildViewById(rootView, id);
      if (arrivesGroup == null) {
        break missingId;
      }

      id = R.id.arrivesGroupStep;
      View arrivesGroupStep = ViewBindings.findChildViewById(rootView, id);
      if (arrivesGroupStep == null) {
        break missingId;
      }

      id = R.id.confirmedGroup;
      Group confirmedGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmedGroup == null) {
        break missingId;
      }

      id = R.id.confirmedGroupStep;
      View confirmedGroupStep = ViewBindings.findChildViewById(rootView, id);
      if (confirmedGroupStep == null) {
        break missingId;
      }

      id = R.id.orderedGroup;
      Group orderedGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderedGroup == null) {
        break missingId;
      }

      id = R.id.orderedGroupStep;
      View orderedGroupStep = ViewBindings.findChildViewById(rootView, id);
      if (orderedGroupStep == null) {
        break missingId;
      }

      id = R.id.shippingGroup;
      Group shippingGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroup == null) {
        break missingId;
      }

      id = R.id.shippingGroupStep;
      View shippingGroupStep = ViewBindings.findChildViewById(rootView, id);
      if (shippingGroupStep == null) {
        break missingId;
      }

      id = R.id.stepArrives;
      ImageView stepArrives = ViewBindings.findChildViewById(rootView, id);
      if (stepArrives == null) {
        break missingId;
      }

      id = R.id.stepArrivesText;
      TextView stepArrivesText = ViewBindings.findChildViewById(rootView, id);
      if (stepArrivesText == null) {
        break missingId;
      }

      id = R.id.stepConfirmed;
      ImageView stepConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (stepConfirmed == null) {
        break missingId;
      }

      id = R.id.stepConfirmedText;
      TextView stepConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (stepConfirmedText == null) {
        break missingId;
      }

      id = R.id.stepOrdered;
      ImageView stepOrdered = ViewBindings.findChildViewById(rootView, id);
      if (stepOrdered == null) {
        break missingId;
      }

      id = R.id.stepOrderedText;
      TextView stepOrderedText = ViewBindings.findChildViewById(rootView, id);
      if (stepOrderedText == null) {
        break missingId;
      }

      id = R.id.stepShipping;
      ImageView stepShipping = ViewBindings.findChildViewById(rootView, id);
      if (stepShipping == null) {
        break missingId;
      }

      id = R.id.stepShippingText;
      TextView stepShippingText = ViewBindings.findChildViewById(rootView, id);
      if (stepShippingText == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById asks each direct child in turn, so if several descendants share this id,
      // the first one found in child order is the one bound.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toArrivesPath;
      View toArrivesPath = ViewBindings.findChildViewById(rootView, id);
      if (toArrivesPath == null) {
        break missingId;
      }

      id = R.id.toConfirmedPath;
      View toConfirmedPath = ViewBindings.findChildViewById(rootView, id);
      if (toConfirmedPath == null) {
        break missingId;
      }

      id = R.id.toDeliveryPath;
      View toDeliveryPath = ViewBindings.findChildViewById(rootView, id);
      if (toDeliveryPath == null) {
        break missingId;
      }

      id = R.id.toShippingPath;
      View toShippingPath = ViewBindings.findChildViewById(rootView, id);
      if (toShippingPath == null) {
        break missingId;
      }

      // Many parameters share the View type, so this argument list must stay in the constructor's
      // order; a swap would still compile and silently bind the wrong views.
      return new OrderTrackingBinding(rootView, arrivesGroup, arrivesGroupStep, confirmedGroup,
          confirmedGroupStep, orderedGroup, orderedGroupStep, shippingGroup, shippingGroupStep,
          stepArrives, stepArrivesText, stepConfirmed, stepConfirmedText, stepOrdered,
          stepOrderedText, stepShipping, stepShippingText, title, toArrivesPath, toConfirmedPath,
          toDeliveryPath, toShippingPath);
    }
    // Reached only by a break, so id is the one assigned just before the failed lookup and names
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
