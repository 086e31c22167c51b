/*
 * Binds the layout_home_welcome_view_holder layout, a LinearLayout root holding greeting texts, a
 * welcome image and login and register buttons. inflate inflates the layout, optionally adds it to
 * the given parent, and passes the root to bind. bind finds five required children by id in a
 * fixed order and builds the binding through the private constructor. It throws with the first
 * missing id's name if any lookup fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

/**
 * Home view holder binding wrapper
 */
public final class HomeWelcomeViewHolderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView greetingBody;

    @NonNull
    public final TextView greetingHeader;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialButton registerButton;

    /**
     * Found under R.id.greetingWelcomeIv. The other fields match their greeting-prefixed ids more
     * directly.
     */
    @NonNull
    public final ImageView welcomeImage;

    private HomeWelcomeViewHolderBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView greetingBody,
        @NonNull TextView greetingHeader,
        @NonNull MaterialButton loginButton,
        @NonNull MaterialButton registerButton,
        @NonNull ImageView welcomeImage
    ) {
        this.rootView = rootView;
        this.greetingBody = greetingBody;
        this.greetingHeader = greetingHeader;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.welcomeImage = welcomeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWelcomeViewHolderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false here, so the parent only provides layout params. The explicit
        // addView below attaches the view when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_welcome_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWelcomeViewHolderBinding bind(@NonNull View rootView) {
        // id always names the lookup currently running, so the throw at the end reports the view
        // that returned null.
        int id;
        missingId:
        {
            // The lookup order is body, header, login, register, image. If the header and the
            // image are both missing, the message names only greetingHeader.
            id = R.id.greetingBody;
            TextView greetingBody = ViewBindings.findChildViewById(rootView, id);
            if (greetingBody != null) {
                id = R.id.greetingHeader;
                TextView greetingHeader = ViewBindings.findChildViewById(rootView, id);
                if (greetingHeader != null) {
                    id = R.id.greetingLoginButton;
                    MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
                    if (loginButton != null) {
                        id = R.id.greetingRegisterButton;
                        MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
                        if (registerButton != null) {
                            id = R.id.greetingWelcomeIv;
                            ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
                            if (welcomeImage != null) {
                                // Reached only after all five lookups succeed. The cast throws
                                // ClassCastException if the root is not a LinearLayout.
                                return new HomeWelcomeViewHolderBinding((LinearLayout) rootView, greetingBody, greetingHeader,
                                    loginButton, registerButton, welcomeImage);
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. The id is turned into its resource name for the
        // exception message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
