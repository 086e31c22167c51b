/*
 * Binds a web view screen whose CoordinatorLayout root holds a WebView, a toolbar, a title text
 * and logo, a share image and a LottieProgressView. bind finds the six children by id, reuses the
 * root as coordinatorLayout, and returns an instance only when all are present. The first missing
 * id is reported in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;
import com.pelratro.app.companion.ui.lottie.LottieProgressView;

public final class WebViewScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieProgressView loadingAnimationView;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Toolbar webViewToolbar;

  private WebViewScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieProgressView loadingAnimationView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView shareImageView,
      @NonNull ImageView titleLogo, @NonNull TextView titleText, @NonNull WebView webView,
      @NonNull Toolbar webViewToolbar) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
    this.coordinatorLayout = coordinatorLayout;
    this.shareImageView = shareImageView;
    this.titleLogo = titleLogo;
    this.titleText = titleText;
    this.webView = webView;
    this.webViewToolbar = webViewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingAnimationView;
      LottieProgressView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      // Cast from the root rather than searched, since findChildViewById looks only beneath
      // rootView. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.titleLogo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // bind only locates the WebView and changes none of its settings.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewToolbar;
      Toolbar webViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbar == null) {
        break missingId;
      }

      // Lookups ran in the order loadingAnimationView, shareImageView, titleLogo, titleText,
      // webView, webViewToolbar. So if titleLogo and webView were both absent, the error would
      // name titleLogo.
      return new WebViewScreenBinding((CoordinatorLayout) rootView, loadingAnimationView,
          coordinatorLayout, shareImageView, titleLogo, titleText, webView, webViewToolbar);
    }
    // id still holds the failing lookup's id at this point, and getResourceName makes it readable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
