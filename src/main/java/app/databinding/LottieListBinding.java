/*
 * Binds a FrameLayout-rooted list screen holding a Lottie progress view, a ProgressBar, a
 * RecyclerView and an included toolbar. Unlike the other bindings here, this class offers no
 * inflate method, so callers must inflate the layout themselves and pass its root to bind. bind
 * resolves each child by id in a fixed order. For the toolbar it also binds the included layout
 * through ToolbarEditTextBinding.bind and keeps the resulting nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class LottieListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed root to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieProgressView lottieView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a view. Its views are reached through toolbar's own fields.
     */
    @NonNull
    public final ToolbarEditTextBinding toolbar;

    private LottieListBinding(
        @NonNull FrameLayout rootView,
        @NonNull LottieProgressView lottieView,
        @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView,
        @NonNull ToolbarEditTextBinding toolbar
    ) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieListBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the throw at the end names whichever view was
        // missing.
        int id;
        missingId:
        {
            // The lookup order is lottie, progressBar, recyclerView, toolbarInclude. Only the
            // first missing one is reported.
            id = R.id.lottie;
            LottieProgressView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.toolbarInclude;
                        // The include is fetched as a plain View by its include id and then handed
                        // to ToolbarEditTextBinding.bind. Any failure inside that call comes from
                        // that class, not from the throw below.
                        View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarInclude != null) {
                            ToolbarEditTextBinding toolbar = ToolbarEditTextBinding.bind(toolbarInclude);
                            // Reached only after all four lookups succeed and the toolbar is
                            // bound.
                            return new LottieListBinding((FrameLayout) rootView, lottieView, progressBar, recyclerView, toolbar);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. The id becomes its resource name in the exception
        // message.
        String missingSize = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSize));
    }
}
