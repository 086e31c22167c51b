/*
 * Binds an order details screen rooted at a ScrollView. It holds an articles button, a
 * LottieProgressView, an OrderOverviewProgressView, two separators, the peek view, and title and
 * description texts for address, billing, payment, prices and order number. bind resolves eighteen
 * children in a fixed order and throws naming the first missing id; only when all are found does
 * it cast the root and build the binding. Most fields drop the textView prefix of their ids. There
 * is no inflate method, so callers pass an inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.ui.ordersoverview.OrderOverviewProgressView;

public final class OrderOverviewDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout articlesButton;

  @NonNull
  public final LottieProgressView lottie;

  /**
   * Found as a child by id, unlike the root, so it is a ConstraintLayout inside the ScrollView and
   * not the scroll view itself.
   */
  @NonNull
  public final ConstraintLayout parentOrderOverViewDetails;

  /**
   * Declared as a plain View, so any view class under R.id.peek satisfies the lookup.
   */
  @NonNull
  public final View peek;

  /**
   * A plain View like peek; both separators must exist for bind to succeed, even though they are
   * never cast to a narrower type.
   */
  @NonNull
  public final View sectionSeparator1;

  @NonNull
  public final View sectionSeparator2;

  @NonNull
  public final TextView addressDescription;

  @NonNull
  public final TextView addressTitle;

  /**
   * Read from R.id.textViewBillingDescriptionGross. The gross and net values for billing and for
   * price are four separate views.
   */
  @NonNull
  public final TextView billingDescriptionGross;

  @NonNull
  public final TextView billingDescriptionNet;

  @NonNull
  public final TextView billingTitle;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView priceGross;

  @NonNull
  public final TextView priceNet;

  @NonNull
  public final OrderOverviewProgressView viewOrderProgress;

  private OrderOverviewDetailsBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout articlesButton, @NonNull LottieProgressView lottie,
      @NonNull ConstraintLayout parentOrderOverViewDetails, @NonNull View peek,
      @NonNull View sectionSeparator1, @NonNull View sectionSeparator2,
      @NonNull TextView addressDescription, @NonNull TextView addressTitle,
      @NonNull TextView billingDescriptionGross, @NonNull TextView billingDescriptionNet,
      @NonNull TextView billingTitle, @NonNull TextView orderDetails,
      @NonNull TextView orderNumber, @NonNull TextView paymentDescription,
      @NonNull TextView paymentTitle, @NonNull TextView priceGross, @NonNull TextView priceNet,
      @NonNull OrderOverviewProgressView viewOrderProgress) {
    this.rootView = rootView;
    this.articlesButton = articlesButton;
    this.lottie = lottie;
    this.parentOrderOverViewDetails = parentOrderOverViewDetails;
    this.peek = peek;
    this.sectionSeparator1 = sectionSeparator1;
    this.sectionSeparator2 = sectionSeparator2;
    this.addressDescription = addressDescription;
    this.addressTitle = addressTitle;
    this.billingDescriptionGross = billingDescriptionGross;
    this.billingDescriptionNet = billingDescriptionNet;
    this.billingTitle = billingTitle;
    this.orderDetails = orderDetails;
    this.orderNumber = orderNumber;
    this.paymentDescription = paymentDescription;
    this.paymentTitle = paymentTitle;
    this.priceGross = priceGross;
    this.priceNet = priceNet;
    this.viewOrderProgress = viewOrderProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches only the descendants of rootView through findChildViewById, so none of
   * the eighteen ids can be satisfied by the root itself.
   */
  @NonNull
  public static OrderOverviewDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Example: if the first seven views are found but textViewAddressTitle is missing, the break
    // leaves id at R.id.textViewAddressTitle. The message names that entry even if later views are
    // also missing.
    missingId: {
      id = R.id.articlesButton;
      FrameLayout articlesButton = ViewBindings.findChildViewById(rootView, id);
      if (articlesButton == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieProgressView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.parentOrderOverViewDetails;
      ConstraintLayout parentOrderOverViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (parentOrderOverViewDetails == null) {
        break missingId;
      }

      id = R.id.peek;
      View peek = ViewBindings.findChildViewById(rootView, id);
      if (peek == null) {
        break missingId;
      }

      id = R.id.sectionSeparator1;
      View sectionSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator1 == null) {
        break missingId;
      }

      id = R.id.sectionSeparator2;
      View sectionSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator2 == null) {
        break missingId;
      }

      // From here on, each id carries a textView prefix that its field name omits.
      id = R.id.textViewAddressDescription;
      TextView addressDescription = ViewBindings.findChildViewById(rootView, id);
      if (addressDescription == null) {
        break missingId;
      }

      id = R.id.textViewAddressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.textViewBillingDescriptionGross;
      TextView billingDescriptionGross = ViewBindings.findChildViewById(rootView, id);
      if (billingDescriptionGross == null) {
        break missingId;
      }

      id = R.id.textViewBillingDescriptionNet;
      TextView billingDescriptionNet = ViewBindings.findChildViewById(rootView, id);
      if (billingDescriptionNet == null) {
        break missingId;
      }

      id = R.id.textViewBillingTitle;
      TextView billingTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTitle == null) {
        break missingId;
      }

      id = R.id.textViewOrderDetails;
      TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.textViewOrderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.textViewPaymentDescription;
      TextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.textViewPaymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.textViewPriceGross;
      TextView priceGross = ViewBindings.findChildViewById(rootView, id);
      if (priceGross == null) {
        break missingId;
      }

      id = R.id.textViewPriceNet;
      TextView priceNet = ViewBindings.findChildViewById(rootView, id);
      if (priceNet == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all seventeen earlier views exist.
      id = R.id.viewOrderProgress;
      OrderOverviewProgressView viewOrderProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderProgress == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbouring parameters
      // share the TextView type, so a swap would still compile.
      return new OrderOverviewDetailsBinding((ScrollView) rootView, articlesButton, lottie,
          parentOrderOverViewDetails, peek, sectionSeparator1, sectionSeparator2, addressDescription,
          addressTitle, billingDescriptionGross, billingDescriptionNet, billingTitle, orderDetails,
          orderNumber, paymentDescription, paymentTitle, priceGross, priceNet, viewOrderProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
