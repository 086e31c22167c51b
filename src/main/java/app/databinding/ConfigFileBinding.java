/*
 * Binds an already inflated view tree rooted in a ScrollView to typed references for four
 * TextViews and one LinearLayout. bind resolves the ids in field order and throws on the first one
 * that is missing, naming it. A returned binding therefore has every field set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratro.app.companion.R;

/**
 * Built only through bind; the private constructor just stores what bind found.
 */
public final class ConfigFileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView configFileRemoteCommitHash;

  @NonNull
  public final TextView configFileRemoteTimestamp;

  /**
   * Found by id under the ScrollView, so this is a different object from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout configFileRoot;

  @NonNull
  public final TextView configFileSource;

  @NonNull
  public final TextView configFileTitle;

  private ConfigFileBinding(@NonNull ScrollView rootView,
      @NonNull TextView configFileRemoteCommitHash, @NonNull TextView configFileRemoteTimestamp,
      @NonNull LinearLayout configFileRoot, @NonNull TextView configFileSource,
      @NonNull TextView configFileTitle) {
    this.rootView = rootView;
    this.configFileRemoteCommitHash = configFileRemoteCommitHash;
    this.configFileRemoteTimestamp = configFileRemoteTimestamp;
    this.configFileRoot = configFileRoot;
    this.configFileSource = configFileSource;
    this.configFileTitle = configFileTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigFileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.configFileRemoteCommitHash;
      TextView configFileRemoteCommitHash = ViewBindings.findChildViewById(rootView, id);
      if (configFileRemoteCommitHash == null) {
        break missingId;
      }

      id = R.id.configFileRemoteTimestamp;
      TextView configFileRemoteTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (configFileRemoteTimestamp == null) {
        break missingId;
      }

      id = R.id.configFileRoot;
      LinearLayout configFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (configFileRoot == null) {
        break missingId;
      }

      id = R.id.configFileSource;
      TextView configFileSource = ViewBindings.findChildViewById(rootView, id);
      if (configFileSource == null) {
        break missingId;
      }

      id = R.id.configFileTitle;
      TextView configFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (configFileTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a ScrollView but
      // has all its children fails with ClassCastException.
      return new ConfigFileBinding((ScrollView) rootView, configFileRemoteCommitHash,
          configFileRemoteTimestamp, configFileRoot, configFileSource, configFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
