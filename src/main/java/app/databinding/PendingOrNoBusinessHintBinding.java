/*
 * Exposes the action button, image and title text of the pending-or-no-business hint as typed
 * fields over a ConstraintLayout root. The inflate overloads inflate pending_or_no_business_hint
 * and delegate to bind. bind also serves the hint when another layout includes it:
 * ScanAndGoIntroductionFragmentBinding passes the included root straight to it. A missing child
 * ends in a NullPointerException that carries the child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

/**
 * Typed references to the views of pending_or_no_business_hint.xml, resolved in bind.
 */
public final class PendingOrNoBusinessHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; it is exposed under its public field name, and getRoot()
   * returns the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton pendingNoBusinessActionBtn;

  @NonNull
  public final AppCompatImageView pendingNoBusinessIv;

  @NonNull
  public final AppCompatTextView pendingNoBusinessTitleTv;

  private PendingOrNoBusinessHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatButton pendingNoBusinessActionBtn,
      @NonNull AppCompatImageView pendingNoBusinessIv,
      @NonNull AppCompatTextView pendingNoBusinessTitleTv) {
    this.rootView = rootView;
    this.container = container;
    this.pendingNoBusinessActionBtn = pendingNoBusinessActionBtn;
    this.pendingNoBusinessIv = pendingNoBusinessIv;
    this.pendingNoBusinessTitleTv = pendingNoBusinessTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingOrNoBusinessHintBinding inflate(@NonNull LayoutInflater inflater) {
    // The hint is inflated without a parent, so it gets no layout params from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingOrNoBusinessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_or_no_business_hint, parent, false);
    // Only a non-null parent together with attachToParent true receives the view. The binding
    // returned is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingOrNoBusinessHintBinding bind(@NonNull View rootView) {
    // The id is stored before each search so that the error below names the view that failed.
    int id;
    missingId: {
      // container is the root itself, so it is cast instead of looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pendingNoBusinessActionBtn;
      // The three lookups run in field order. When several views are missing, only the first one
      // in this order is reported.
      AppCompatButton pendingNoBusinessActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessActionBtn == null) {
        break missingId;
      }

      id = R.id.pendingNoBusinessIv;
      AppCompatImageView pendingNoBusinessIv = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessIv == null) {
        break missingId;
      }

      id = R.id.pendingNoBusinessTitleTv;
      AppCompatTextView pendingNoBusinessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoBusinessTitleTv == null) {
        break missingId;
      }

      // rootView and container both receive the same cast root.
      return new PendingOrNoBusinessHintBinding((ConstraintLayout) rootView, container,
          pendingNoBusinessActionBtn, pendingNoBusinessIv, pendingNoBusinessTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
