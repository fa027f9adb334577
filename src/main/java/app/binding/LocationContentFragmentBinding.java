/*
 * Gives typed access to a screen with a header, continue and load-network buttons, a title and a
 * LinearLayout holder. inflate builds the tree and hands its root to bind. bind casts the root,
 * binds the include3 header through TitleBarBinding, then finds the four other children by id in
 * order. The first missing id ends bind with a NullPointerException carrying its resource name;
 * otherwise the private constructor stores every view.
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

public final class LocationContentFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Holds the header binding built from the child with id include3.
   */
  @NonNull
  public final TitleBarBinding includeLayout;

  @NonNull
  public final Button locationContentContinueButton;

  @NonNull
  public final Button locationContentLoadNetworkButton;

  @NonNull
  public final TextView locationContentTitle;

  @NonNull
  public final LinearLayout locationContentWebviewHolder;

  /**
   * Only bind calls this, with the header already bound and every view found.
   */
  private LocationContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TitleBarBinding includeLayout,
      @NonNull Button locationContentContinueButton,
      @NonNull Button locationContentLoadNetworkButton, @NonNull TextView locationContentTitle,
      @NonNull LinearLayout locationContentWebviewHolder) {
    this.rootView = rootView;
    this.layout = layout;
    this.includeLayout = includeLayout;
    this.locationContentContinueButton = locationContentContinueButton;
    this.locationContentLoadNetworkButton = locationContentLoadNetworkButton;
    this.locationContentTitle = locationContentTitle;
    this.locationContentWebviewHolder = locationContentWebviewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static LocationContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. The addView below attaches
    // when asked and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.location_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.include3;
      // Kept as a View and wrapped by TitleBarBinding.bind. Errors inside the header come
      // from that call.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Called before the remaining lookups, so an exception here means none of them run.
      TitleBarBinding includeLayout = TitleBarBinding.bind(include3);

      id = R.id.location_content_continue_button;
      Button locationContentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (locationContentContinueButton == null) {
        break missingId;
      }

      id = R.id.location_content_load_network_button;
      Button locationContentLoadNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (locationContentLoadNetworkButton == null) {
        break missingId;
      }

      id = R.id.location_content_title;
      TextView locationContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationContentTitle == null) {
        break missingId;
      }

      id = R.id.location_content_webview_holder;
      // Typed as LinearLayout; a view of another type under this id throws ClassCastException at
      // this assignment.
      LinearLayout locationContentWebviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (locationContentWebviewHolder == null) {
        break missingId;
      }

      return new LocationContentFragmentBinding((ConstraintLayout) rootView, layout, includeLayout,
          locationContentContinueButton, locationContentLoadNetworkButton, locationContentTitle,
          locationContentWebviewHolder);
    }
    // Example: if only the load-network button is absent, id holds
    // R.id.location_content_load_network_button, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
