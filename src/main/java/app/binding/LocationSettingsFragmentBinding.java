/*
 * Gives typed access to the location_settings_fragment view tree: a title bar binding, a continue
 * button, a title text and a LinearLayout holder. inflate builds the tree and passes it to bind.
 * bind resolves these four children in order and returns an instance only when all are present,
 * otherwise throwing with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class LocationSettingsFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentLocationSettings; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout fragmentLocationSettings;

  /**
   * Found under R.id.include3, the same id LocationIntegrationsFragmentBinding uses; each binding
   * searches only its own tree, so the two never conflict.
   */
  @NonNull
  public final TitleBarBinding include3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout webviewHolder;

  private LocationSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ConstraintLayout fragmentLocationSettings,
      @NonNull TitleBarBinding include3, @NonNull TextView titleText,
      @NonNull LinearLayout webviewHolder) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fragmentLocationSettings = fragmentLocationSettings;
    this.include3 = include3;
    this.titleText = titleText;
    this.webviewHolder = webviewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.location_settings_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of another type fails before any child is
      // reported missing.
      ConstraintLayout fragmentLocationSettings = (ConstraintLayout) rootView;

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Runs before the continue button is checked, even if a later lookup fails.
      TitleBarBinding binding_include3 = TitleBarBinding.bind(include3);

      id = R.id.location_settings_continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.location_settings_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.location_settings_webview_holder;
      LinearLayout webviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webviewHolder == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new LocationSettingsFragmentBinding((ConstraintLayout) rootView, continueButton,
          fragmentLocationSettings, binding_include3, titleText, webviewHolder);
    }
    // For example, if location_settings_title is missing, id keeps that value and the message ends
    // with id/location_settings_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
