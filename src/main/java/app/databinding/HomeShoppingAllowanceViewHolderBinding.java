/*
 * Binds the layout_home_shopping_allowance_view_holder layout, a LinearLayout root holding a card
 * with a header, body, image and action button, plus login and register buttons. inflate inflates
 * the layout, optionally adds it to the parent, and passes the root to bind. bind resolves seven
 * required children by id in a fixed order and stores them in the private constructor. If any
 * child is absent, bind throws instead. getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

/**
 * Shopping Allowance view binding wrapper
 */
public final class HomeShoppingAllowanceViewHolderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so a layout with another root type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.imageView2. Every other field comes from an id with the shoppingAllowance
     * prefix.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView cardBody;

    /**
     * A plain Button rather than a MaterialButton like the login and register buttons. Code that
     * needs MaterialButton features must not assume them here.
     */
    @NonNull
    public final Button cardButton;

    @NonNull
    public final TextView cardHeader;

    /**
     * The card container, looked up as a descendant of the root. It is separate from the root
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialButton registerButton;

    private HomeShoppingAllowanceViewHolderBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView imageView,
        @NonNull TextView cardBody,
        @NonNull Button cardButton,
        @NonNull TextView cardHeader,
        @NonNull ConstraintLayout cardView,
        @NonNull MaterialButton loginButton,
        @NonNull MaterialButton registerButton
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardBody = cardBody;
        this.cardButton = cardButton;
        this.cardHeader = cardHeader;
        this.cardView = cardView;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeShoppingAllowanceViewHolderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is used only for layout params at inflation. Adding to the parent happens
        // separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_shopping_allowance_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeShoppingAllowanceViewHolderBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a failed lookup it identifies the missing
        // view for the message at the end.
        int id;
        missingId:
        {
            // The order is image, body, button, header, card, login, register. The first missing
            // one stops the checks. For example, if both the header and the register button are
            // absent, only shoppingAllowanceCardHeader is named.
            id = R.id.imageView2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.shoppingAllowanceCardBody;
                TextView cardBody = ViewBindings.findChildViewById(rootView, id);
                if (cardBody != null) {
                    id = R.id.shoppingAllowanceCardButton;
                    Button cardButton = ViewBindings.findChildViewById(rootView, id);
                    if (cardButton != null) {
                        id = R.id.shoppingAllowanceCardHeader;
                        TextView cardHeader = ViewBindings.findChildViewById(rootView, id);
                        if (cardHeader != null) {
                            id = R.id.shoppingAllowanceCardView;
                            ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
                            if (cardView != null) {
                                id = R.id.shoppingAllowanceLoginButton;
                                MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
                                if (loginButton != null) {
                                    id = R.id.shoppingAllowanceRegisterButton;
                                    MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
                                    if (registerButton != null) {
                                        // Reached only when all seven children were found.
                                        return new HomeShoppingAllowanceViewHolderBinding((LinearLayout) rootView, imageView, cardBody,
                                            cardButton, cardHeader, cardView,
                                            loginButton, registerButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when a lookup returned null. The id is converted to its package:type/entry
        // resource name for the exception.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
