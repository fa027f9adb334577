/*
 * Gives typed access to the location_integrations_fragment view tree: a title bar binding, a
 * continue button, a progress bar, a title text and a LinearLayout holder. inflate builds the tree
 * and delegates to bind. bind resolves the five children by id in order and returns an instance
 * only when every one is present. Otherwise it throws with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class LocationIntegrationsFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentLocationIntegrations; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout fragmentLocationIntegrations;

  @NonNull
  public final TitleBarBinding include3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as LinearLayout, so the view under location_integrations_webview_holder must be a
   * LinearLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout webviewHolder;

  private LocationIntegrationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ConstraintLayout fragmentLocationIntegrations,
      @NonNull TitleBarBinding include3, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull LinearLayout webviewHolder) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fragmentLocationIntegrations = fragmentLocationIntegrations;
    this.include3 = include3;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.webviewHolder = webviewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIntegrationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the parent only supplies layout parameters; attaching is a
    // separate step so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.location_integrations_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIntegrationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root of any other type fails before any child is checked.
      ConstraintLayout fragmentLocationIntegrations = (ConstraintLayout) rootView;

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // The title bar is bound before the other four lookups, so this call runs even if one of
      // them later fails.
      TitleBarBinding binding_include3 = TitleBarBinding.bind(include3);

      id = R.id.location_integrations_continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // A missing progress bar breaks with id set to location_integrations_progress, so the error
      // names it even though the title bar and continue button were already found.
      id = R.id.location_integrations_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.location_integrations_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.location_integrations_webview_holder;
      LinearLayout webviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webviewHolder == null) {
        break missingId;
      }

      return new LocationIntegrationsFragmentBinding((ConstraintLayout) rootView, continueButton,
          fragmentLocationIntegrations, binding_include3, progressBar, titleText, webviewHolder);
    }
    // getResourceName turns the stored integer id back into its full resource name for the
    // message, e.g. one ending in id/location_integrations_title when that view is the first
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
