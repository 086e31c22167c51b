/*
 * Binds a customer invoices screen rooted at a ConstraintLayout. The screen holds two filter
 * buttons, two invoice lists, a refresh layout, an empty state, a progress view, a toolbar and two
 * included hint layouts. bind resolves the children in a fixed order and wraps each included
 * layout in its own binding class as soon as it is found. It throws naming the first missing id,
 * and the constructor runs only after every check passes. There is no inflate method, so bind
 * needs an already inflated root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;
import com.pelratro.app.companion.utils.customviews.EmptyState;

public final class CustomerInvoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton myInvoicesButton;

  @NonNull
  public final AppCompatButton otherInvoicesButton;

  @NonNull
  public final RecyclerView customerInvoiceRecyclerView;

  /**
   * Refers to the root ConstraintLayout itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyState invoiceEmptyState;

  @NonNull
  public final ConstraintLayout invoiceFrameLayout;

  @NonNull
  public final SwipeRefreshLayout invoiceRefreshLayout;

  @NonNull
  public final ConstraintLayout layoutFilterInvoices;

  /**
   * Binding for the included layout, built from the view found under R.id.loginHint.
   */
  @NonNull
  public final LoginHintBinding loginHint;

  @NonNull
  public final LottieProgressView lottieProgress;

  @NonNull
  public final RecyclerView otherCustomerInvoiceRecyclerView;

  /**
   * Binding for the included layout, built from the view found under
   * R.id.pendingOrNoBusinessHintContainer.
   */
  @NonNull
  public final PendingNoBusinessBinding pendingOrNoBusinessHintContainer;

  @NonNull
  public final Toolbar toolbar;

  private CustomerInvoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton myInvoicesButton, @NonNull AppCompatButton otherInvoicesButton,
      @NonNull RecyclerView customerInvoiceRecyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull EmptyState invoiceEmptyState, @NonNull ConstraintLayout invoiceFrameLayout,
      @NonNull SwipeRefreshLayout invoiceRefreshLayout,
      @NonNull ConstraintLayout layoutFilterInvoices, @NonNull LoginHintBinding loginHint,
      @NonNull LottieProgressView lottieProgress,
      @NonNull RecyclerView otherCustomerInvoiceRecyclerView,
      @NonNull PendingNoBusinessBinding pendingOrNoBusinessHintContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myInvoicesButton = myInvoicesButton;
    this.otherInvoicesButton = otherInvoicesButton;
    this.customerInvoiceRecyclerView = customerInvoiceRecyclerView;
    this.contentLayout = contentLayout;
    this.invoiceEmptyState = invoiceEmptyState;
    this.invoiceFrameLayout = invoiceFrameLayout;
    this.invoiceRefreshLayout = invoiceRefreshLayout;
    this.layoutFilterInvoices = layoutFilterInvoices;
    this.loginHint = loginHint;
    this.lottieProgress = lottieProgress;
    this.otherCustomerInvoiceRecyclerView = otherCustomerInvoiceRecyclerView;
    this.pendingOrNoBusinessHintContainer = pendingOrNoBusinessHintContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose views all come from successful lookups, the root cast, or the two
   * nested bind calls.
   */
  @NonNull
  public static CustomerInvoicesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.buttonMyInvoices;
      AppCompatButton myInvoicesButton = ViewBindings.findChildViewById(rootView, id);
      if (myInvoicesButton == null) {
        break missingId;
      }

      id = R.id.buttonOtherInvoices;
      AppCompatButton otherInvoicesButton = ViewBindings.findChildViewById(rootView, id);
      if (otherInvoicesButton == null) {
        break missingId;
      }

      id = R.id.customerInvoiceRecyclerView;
      RecyclerView customerInvoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customerInvoiceRecyclerView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so contentLayout is obtained by cast. If
      // the root is not a ConstraintLayout, this throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.invoiceEmptyState;
      EmptyState invoiceEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEmptyState == null) {
        break missingId;
      }

      id = R.id.invoiceFrameLayout;
      ConstraintLayout invoiceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceFrameLayout == null) {
        break missingId;
      }

      id = R.id.invoiceRefreshLayout;
      SwipeRefreshLayout invoiceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRefreshLayout == null) {
        break missingId;
      }

      id = R.id.layoutFilterInvoices;
      ConstraintLayout layoutFilterInvoices = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterInvoices == null) {
        break missingId;
      }

      id = R.id.loginHint;
      View loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }
      // The found view is wrapped right away, so the included layout is bound before
      // lottieProgress and the later ids are checked.
      LoginHintBinding binding_loginHint = LoginHintBinding.bind(loginHint);

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.otherCustomerInvoiceRecyclerView;
      RecyclerView otherCustomerInvoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherCustomerInvoiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.pendingOrNoBusinessHintContainer;
      View pendingOrNoBusinessHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrNoBusinessHintContainer == null) {
        break missingId;
      }
      // Same wrapping as for loginHint, done before the toolbar check.
      PendingNoBusinessBinding binding_pendingOrNoBusinessHintContainer = PendingNoBusinessBinding.bind(pendingOrNoBusinessHintContainer);

      // Checked last, so a missing toolbar is reported only when every earlier view, including
      // both included layouts, was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CustomerInvoicesBinding((ConstraintLayout) rootView, myInvoicesButton,
          otherInvoicesButton, customerInvoiceRecyclerView, contentLayout, invoiceEmptyState,
          invoiceFrameLayout, invoiceRefreshLayout, layoutFilterInvoices, binding_loginHint,
          lottieProgress, otherCustomerInvoiceRecyclerView, binding_pendingOrNoBusinessHintContainer,
          toolbar);
    }
    // Example: if both buttons and customerInvoiceRecyclerView exist but invoiceEmptyState does
    // not, id still holds R.id.invoiceEmptyState here and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
