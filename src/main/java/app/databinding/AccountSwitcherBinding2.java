/*
 * Holds typed references to the views of the home_account_switch_bottom_sheet layout, two buttons,
 * a list, a title and two plain views, so callers do not repeat lookups. Callers either call
 * inflate, which creates the layout and hands it to bind, or call bind on a view tree they already
 * have. bind checks each required child in a fixed order and either builds the object or throws.
 * Once built, the instance only holds references and never searches the tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class AccountSwitcherBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addBusinessButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final RecyclerView switcherRecyclerView;

  @NonNull
  public final TextView switcherTitleTextView;

  /**
   * Typed only as View, so any view class with this id is accepted and callers get just the base
   * View API.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private AccountSwitcherBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addBusinessButton, @NonNull MaterialButton logoutButton,
      @NonNull RecyclerView switcherRecyclerView, @NonNull TextView switcherTitleTextView,
      @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.addBusinessButton = addBusinessButton;
    this.logoutButton = logoutButton;
    this.switcherRecyclerView = switcherRecyclerView;
    this.switcherTitleTextView = switcherTitleTextView;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSwitcherBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the add is then done by hand only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.home_account_switch_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, not the parent that the inflater would return with
    // attachToRoot true.
    return bind(root);
  }

  @NonNull
  public static AccountSwitcherBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id in the shared variable before searching, so when a null result
    // breaks out, id still names the missing view; with both buttons present but the list absent,
    // the exception names switcherRecyclerView and the later ids are never searched.
    missingId: {
      id = R.id.AccountSwitcher_AddBusiness;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type here, so a view with this id but another class throws
      // ClassCastException rather than taking the missing-id exit.
      MaterialButton addBusinessButton = ViewBindings.findChildViewById(rootView, id);
      if (addBusinessButton == null) {
        break missingId;
      }

      id = R.id.AccountSwitcher_Logout;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.switcherRecyclerView;
      RecyclerView switcherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (switcherRecyclerView == null) {
        break missingId;
      }

      id = R.id.switcherTitleTextView;
      TextView switcherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (switcherTitleTextView == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six children were found, so a root of another
      // type fails here with ClassCastException.
      return new AccountSwitcherBinding2((LinearLayout) rootView, addBusinessButton, logoutButton,
          switcherRecyclerView, switcherTitleTextView, view5, view6);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
