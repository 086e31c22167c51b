/*
 * Binds an existing ConstraintLayout-rooted introduction screen: two MaterialButtons, an exit
 * ImageButton, an inner ConstraintLayout, a Lottie animation view, a toolbar and a nested hint
 * layout. bind resolves the ids in field order and wraps the nested hint layout in its own
 * PendingNoBusinessBinding. It also exposes the root a second time as introductionContainer. Any
 * missing id stops the binding and throws an exception naming that id, so every field of a
 * returned instance is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pelratro.app.companion.R;

public final class IntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton doNotShowButton;

  @NonNull
  public final ImageButton exitButton;

  /**
   * Found under R.id.layoutIntroduction, so it is a child distinct from the root. Not to be
   * confused with introductionContainer, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout introductionLayout;

  @NonNull
  public final LottieAnimationView lottieProgress;

  /**
   * Holds a binding for a nested layout rather than a view; the nested layout's views are reached
   * through this object.
   */
  @NonNull
  public final PendingNoBusinessBinding noBusinessHint;

  @NonNull
  public final ConstraintLayout introductionContainer;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final Toolbar toolbar;

  private IntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton doNotShowButton, @NonNull ImageButton exitButton,
      @NonNull ConstraintLayout introductionLayout, @NonNull LottieAnimationView lottieProgress,
      @NonNull PendingNoBusinessBinding noBusinessHint,
      @NonNull ConstraintLayout introductionContainer, @NonNull MaterialButton startButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doNotShowButton = doNotShowButton;
    this.exitButton = exitButton;
    this.introductionLayout = introductionLayout;
    this.lottieProgress = lottieProgress;
    this.noBusinessHint = noBusinessHint;
    this.introductionContainer = introductionContainer;
    this.startButton = startButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doNotShowButton;
      MaterialButton doNotShowButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.layoutIntroduction;
      ConstraintLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (introductionLayout == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieAnimationView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      // Found as a plain View under R.id.pendingOrNoBusinessHint, then passed to
      // PendingNoBusinessBinding.bind; only the resulting binding is kept.
      id = R.id.pendingOrNoBusinessHint;
      View noBusinessHint = ViewBindings.findChildViewById(rootView, id);
      if (noBusinessHint == null) {
        break missingId;
      }
      PendingNoBusinessBinding binding_noBusinessHint = PendingNoBusinessBinding.bind(noBusinessHint);

      // The root is cast and reused as introductionContainer instead of being looked up, so it can
      // never cause the missing-view exception. It must be a ConstraintLayout.
      ConstraintLayout introductionContainer = (ConstraintLayout) rootView;

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IntroductionBinding((ConstraintLayout) rootView, doNotShowButton, exitButton,
          introductionLayout, lottieProgress, binding_noBusinessHint, introductionContainer,
          startButton, toolbar);
    }
    // Only breaks from the lookups above reach this line, so the message always names one of this
    // method's own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
