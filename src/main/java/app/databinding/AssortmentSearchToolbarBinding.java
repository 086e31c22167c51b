/*
 * Binds the child views of a search toolbar layout whose root is a Toolbar. It gives callers typed
 * references to a barcode button, a search text field, a cancel button, a headline, an input
 * container and a basket item. The static bind method looks up each child by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Only when
 * every child is present does it call the private constructor. There is no inflate method, so
 * callers must pass an already inflated root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.basket.legacy.BasketToolbarItemLegacy;

public final class AssortmentSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView scanBarcodeButton;

  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final ImageView cancelSearchButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final LinearLayout searchBarInputContainer;

  @NonNull
  public final BasketToolbarItemLegacy searchBasketToolbarItem;

  /**
   * Not looked up by id: bind casts the root view, so this is the root itself and equal to
   * getRoot().
   */
  @NonNull
  public final Toolbar toolbar;

  private AssortmentSearchToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageView scanBarcodeButton, @NonNull EditText searchBarEditText,
      @NonNull ImageView cancelSearchButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView headlineTextView, @NonNull LinearLayout searchBarInputContainer,
      @NonNull BasketToolbarItemLegacy searchBasketToolbarItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scanBarcodeButton = scanBarcodeButton;
    this.searchBarEditText = searchBarEditText;
    this.cancelSearchButton = cancelSearchButton;
    this.contentLayout = contentLayout;
    this.headlineTextView = headlineTextView;
    this.searchBarInputContainer = searchBarInputContainer;
    this.searchBasketToolbarItem = searchBasketToolbarItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AssortmentSearchToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.Assortment_ScanBarcode;
      ImageView scanBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeButton == null) {
        break missingId;
      }

      id = R.id.Assortment_SearchBar;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.Assortment_SearchBar_Cancel;
      ImageView cancelSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchBarHeadline;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.searchBarInputContainer;
      LinearLayout searchBarInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInputContainer == null) {
        break missingId;
      }

      id = R.id.searchBasketToolbarItem;
      BasketToolbarItemLegacy searchBasketToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (searchBasketToolbarItem == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and not the root itself, so the toolbar,
      // which is the root, is taken by cast rather than by lookup.
      Toolbar toolbar = (Toolbar) rootView;

      return new AssortmentSearchToolbarBinding((Toolbar) rootView, scanBarcodeButton,
          searchBarEditText, cancelSearchButton, contentLayout, headlineTextView,
          searchBarInputContainer, searchBasketToolbarItem, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
