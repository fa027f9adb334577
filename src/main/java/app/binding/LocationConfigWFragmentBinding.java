/*
 * Gives typed access to a screen with continue and preview buttons, a progress bar, a title, a
 * LinearLayout holder and a header bound through TitleBarBinding. inflate builds the tree from the
 * layout and passes the root to bind. bind casts the root, resolves the header first and then
 * looks up the five remaining children by id in a fixed order. Any missing id stops bind with a
 * NullPointerException that names it.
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

/**
 * Typed views for R.layout.location_config_w_fragment, including a nested TitleBarBinding for
 * the included header.
 */
public final class LocationConfigWFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Filled from the child with id include3, not from an id named after this field.
   */
  @NonNull
  public final TitleBarBinding includeLayout;

  @NonNull
  public final Button locationConfigWContinueButton;

  @NonNull
  public final Button locationConfigWPreviewButton;

  @NonNull
  public final ProgressBar locationConfigWProgress;

  @NonNull
  public final TextView locationConfigWTitle;

  @NonNull
  public final LinearLayout locationConfigWWebviewHolder;

  /**
   * Receives the already-bound header binding rather than the header's root view.
   */
  private LocationConfigWFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TitleBarBinding includeLayout,
      @NonNull Button locationConfigWContinueButton, @NonNull Button locationConfigWPreviewButton,
      @NonNull ProgressBar locationConfigWProgress, @NonNull TextView locationConfigWTitle,
      @NonNull LinearLayout locationConfigWWebviewHolder) {
    this.rootView = rootView;
    this.layout = layout;
    this.includeLayout = includeLayout;
    this.locationConfigWContinueButton = locationConfigWContinueButton;
    this.locationConfigWPreviewButton = locationConfigWPreviewButton;
    this.locationConfigWProgress = locationConfigWProgress;
    this.locationConfigWTitle = locationConfigWTitle;
    this.locationConfigWWebviewHolder = locationConfigWWebviewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static LocationConfigWFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent supplies only layout params. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.location_config_w_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationConfigWFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast sits inside the block but runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing-id check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.include3;
      // Fetched as a plain View because the include's root is handed to TitleBarBinding,
      // which does its own lookups. Any failure inside it surfaces from that call, not through
      // missingId.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // This call comes before the five remaining lookups, so if it throws, none of them run.
      TitleBarBinding includeLayout = TitleBarBinding.bind(include3);

      id = R.id.location_config_w_continue_button;
      // From here on, each step sets id, searches, and breaks on null, so the first missing view
      // in this order is the one reported.
      Button locationConfigWContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (locationConfigWContinueButton == null) {
        break missingId;
      }

      id = R.id.location_config_w_preview_button;
      Button locationConfigWPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (locationConfigWPreviewButton == null) {
        break missingId;
      }

      id = R.id.location_config_w_progress;
      ProgressBar locationConfigWProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationConfigWProgress == null) {
        break missingId;
      }

      id = R.id.location_config_w_title;
      TextView locationConfigWTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationConfigWTitle == null) {
        break missingId;
      }

      id = R.id.location_config_w_webview_holder;
      // Typed as LinearLayout; a view under this id of another type throws ClassCastException at
      // this assignment.
      LinearLayout locationConfigWWebviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (locationConfigWWebviewHolder == null) {
        break missingId;
      }

      return new LocationConfigWFragmentBinding((ConstraintLayout) rootView, layout, includeLayout,
          locationConfigWContinueButton, locationConfigWPreviewButton, locationConfigWProgress,
          locationConfigWTitle, locationConfigWWebviewHolder);
    }
    // Example: include3 found and bound, continue button present, preview button absent. id is
    // then R.id.location_config_w_preview_button, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
