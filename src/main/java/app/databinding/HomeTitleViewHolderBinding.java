/*
 * Binds the layout_home_title_view_holder layout, whose root is itself a single TextView. There
 * are no child lookups, so bind only checks for null and casts the root. inflate inflates the
 * layout, optionally adds it to the parent, and calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratro.app.companion.R;

/**
 * Home view title binding wrapper
 */
public final class HomeTitleViewHolderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView. bind stores the root cast to TextView in both fields.
     */
    @NonNull
    public final TextView textView;

    private HomeTitleViewHolderBinding(
        @NonNull TextView rootView,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTitleViewHolderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_home_title_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTitleViewHolderBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        TextView textView = (TextView) rootView;

        return new HomeTitleViewHolderBinding((TextView) rootView, textView);
    }
}
