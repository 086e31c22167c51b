/*
 * Binds the views of a login screen: a ConstraintLayout root with a toolbar, a scroll view,
 * username and password fields with their input layouts, three buttons, a bottom image and a
 * LottieProgressView. There is no inflate here; a caller that already holds the inflated root
 * passes it to bind. bind looks up eleven children by id and casts the root itself for
 * loginLayout. The result is returned only when every lookup succeeds; otherwise a
 * NullPointerException names the first id that was absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

/**
 * Every field is filled by bind through the private constructor after its null check, so none is
 * null on a built instance.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginBottomImageView;

  @NonNull
  public final MaterialButton loginForgottenPwButton;

  @NonNull
  public final Button loginLoginButton;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout;

  /**
   * loginLayout refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final MaterialButton loginSignUpButton;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final TextInputEditText loginUsernameEditText;

  @NonNull
  public final TextInputLayout loginUsernameTextInputLayout;

  @NonNull
  public final LottieProgressView lottieProgress;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loginBottomImageView,
      @NonNull MaterialButton loginForgottenPwButton, @NonNull Button loginLoginButton,
      @NonNull TextInputEditText loginPasswordEditText,
      @NonNull TextInputLayout loginPasswordTextInputLayout,
      @NonNull ConstraintLayout loginLayout, @NonNull ScrollView loginScrollview,
      @NonNull MaterialButton loginSignUpButton, @NonNull Toolbar loginToolbar,
      @NonNull TextInputEditText loginUsernameEditText,
      @NonNull TextInputLayout loginUsernameTextInputLayout,
      @NonNull LottieProgressView lottieProgress) {
    this.rootView = rootView;
    this.loginBottomImageView = loginBottomImageView;
    this.loginForgottenPwButton = loginForgottenPwButton;
    this.loginLoginButton = loginLoginButton;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
    this.loginLayout = loginLayout;
    this.loginScrollview = loginScrollview;
    this.loginSignUpButton = loginSignUpButton;
    this.loginToolbar = loginToolbar;
    this.loginUsernameEditText = loginUsernameEditText;
    this.loginUsernameTextInputLayout = loginUsernameTextInputLayout;
    this.lottieProgress = lottieProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the login layout, since the lookups search beneath it and the
   * root is cast to ConstraintLayout twice.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and jumps to the error path, with
    // id still naming the view that was not found. For example, if loginToolbar is absent, id
    // holds loginToolbar's id, and the username fields and lottieProgress are never searched.
    missingId: {
      id = R.id.loginBottomImageView;
      ImageView loginBottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomImageView == null) {
        break missingId;
      }

      id = R.id.loginForgottenPwButton;
      MaterialButton loginForgottenPwButton = ViewBindings.findChildViewById(rootView, id);
      if (loginForgottenPwButton == null) {
        break missingId;
      }

      id = R.id.loginLoginButton;
      // loginLoginButton is typed as a plain Button, unlike the MaterialButton fields, so only
      // Button methods are reachable through it without a cast.
      Button loginLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginButton == null) {
        break missingId;
      }

      id = R.id.loginPasswordEditText;
      TextInputEditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.loginPasswordTextInputLayout;
      TextInputLayout loginPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTextInputLayout == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because findChildViewById searches only
      // below rootView. id is left unchanged here because this step cannot produce a null.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.loginScrollview;
      ScrollView loginScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollview == null) {
        break missingId;
      }

      id = R.id.loginSignUpButton;
      MaterialButton loginSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUpButton == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.loginUsernameEditText;
      TextInputEditText loginUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameEditText == null) {
        break missingId;
      }

      id = R.id.loginUsernameTextInputLayout;
      TextInputLayout loginUsernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lottieProgress;
      LottieProgressView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, loginBottomImageView,
          loginForgottenPwButton, loginLoginButton, loginPasswordEditText,
          loginPasswordTextInputLayout, loginLayout, loginScrollview, loginSignUpButton,
          loginToolbar, loginUsernameEditText, loginUsernameTextInputLayout, lottieProgress);
    }
    // Reached only after a break; getResourceName converts the stored id to its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
