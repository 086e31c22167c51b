/*
 * Holds references to the seven child views of the companion_dialog layout under a ScrollView
 * root: a title, an icon, a body, a button row and three MaterialButtons. inflate, and
 * inflateDefault which calls it with no parent, inflate the layout and hand its root to bind. bind
 * finds each child by id in a fixed order and either builds the binding or throws, naming the
 * first missing id. Every field is set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class CompanionDialogBinding implements ViewBinding {
    /**
     * Root that getRoot returns. bind casts it to ScrollView, so the layout's top-level element
     * must be a ScrollView or a subclass.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final ImageView icon;

    /**
     * bind fails unless the layout declares all three buttons, negative, neutral and positive.
     * None of them is optional.
     */
    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton neutralButton;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final TextView title;

    private CompanionDialogBinding(
        @NonNull ScrollView rootView,
        @NonNull TextView body,
        @NonNull LinearLayout buttons,
        @NonNull ImageView icon,
        @NonNull MaterialButton negativeButton,
        @NonNull MaterialButton neutralButton,
        @NonNull MaterialButton positiveButton,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.body = body;
        this.buttons = buttons;
        this.icon = icon;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanionDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent supplies layout params, but the view is added only when attachToParent is
        // set. bind then runs on the inflated root either way.
        View root = inflater.inflate(R.layout.companion_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanionDialogBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw at the end reports the view whose lookup
        // returned null.
        int id;
        missingId:
        {
            // The lookup order is body, buttons, icon, negative, neutral, positive, title. If both
            // dialogIcon and dialogTitle are missing, only dialogIcon is reported.
            id = R.id.dialogBody;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.dialogButtons;
                LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
                if (buttons != null) {
                    id = R.id.dialogIcon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.dialogNegativeButton;
                        MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
                        if (negativeButton != null) {
                            id = R.id.dialogNeutralButton;
                            MaterialButton neutralButton = ViewBindings.findChildViewById(rootView, id);
                            if (neutralButton != null) {
                                id = R.id.dialogPositiveButton;
                                MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
                                if (positiveButton != null) {
                                    id = R.id.dialogTitle;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // Reached only when all seven lookups succeed. The cast
                                        // throws ClassCastException if the root is not a
                                        // ScrollView.
                                        return new CompanionDialogBinding((ScrollView) rootView, body, buttons, icon, negativeButton,
                                            neutralButton, positiveButton, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Falls through to here when any lookup returned null. The remembered id is turned into
        // its resource name for the NullPointerException message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }

    /**
     * For callers with no parent view. It passes null and false, so the view gets no parent layout
     * params and is never added to a parent. The null parent is never dereferenced because
     * attachToParent is false.
     */
    @NonNull
    public static CompanionDialogBinding inflateDefault(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
