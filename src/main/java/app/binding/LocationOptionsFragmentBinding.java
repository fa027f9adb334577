/*
 * Gives typed access to the location_options_fragment view tree: a title bar binding, continue and
 * delete buttons, a display-duration spinner with its label, a name input with its wrapping
 * layout, and a title. inflate builds the tree and hands it to bind. bind checks each of the eight
 * children by id in a fixed order and either returns a fully populated instance or throws naming
 * the first one absent. The instance only holds references; it sets no text, listener or adapter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvilix.porter.R;

public final class LocationOptionsFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentLocationOptions, since bind passes the single cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Spinner displayDuration;

  @NonNull
  public final TextView displayDurationText;

  @NonNull
  public final ConstraintLayout fragmentLocationOptions;

  @NonNull
  public final TitleBarBinding include2;

  /**
   * The editable text field; its TextInputLayout wrapper below is looked up by its own id, not
   * derived from this view.
   */
  @NonNull
  public final TextInputEditText locationOptionsName;

  @NonNull
  public final TextInputLayout locationOptionsNameLayout;

  @NonNull
  public final TextView locationOptionsTitle;

  private LocationOptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Button deleteButton,
      @NonNull Spinner displayDuration, @NonNull TextView displayDurationText,
      @NonNull ConstraintLayout fragmentLocationOptions, @NonNull TitleBarBinding include2,
      @NonNull TextInputEditText locationOptionsName,
      @NonNull TextInputLayout locationOptionsNameLayout, @NonNull TextView locationOptionsTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deleteButton = deleteButton;
    this.displayDuration = displayDuration;
    this.displayDurationText = displayDurationText;
    this.fragmentLocationOptions = fragmentLocationOptions;
    this.include2 = include2;
    this.locationOptionsName = locationOptionsName;
    this.locationOptionsNameLayout = locationOptionsNameLayout;
    this.locationOptionsTitle = locationOptionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout parameters without adding the
    // view yet.
    View root = inflater.inflate(R.layout.location_options_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationOptionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout fragmentLocationOptions = (ConstraintLayout) rootView;

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Bound first, so this runs even if a later lookup fails.
      TitleBarBinding binding_include2 = TitleBarBinding.bind(include2);

      id = R.id.location_options_continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.location_options_delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The spinner is only resolved by id; no adapter or selection is set here, so it shows
      // whatever the layout or a later caller gives it.
      id = R.id.location_options_display_duration;
      Spinner displayDuration = ViewBindings.findChildViewById(rootView, id);
      if (displayDuration == null) {
        break missingId;
      }

      id = R.id.location_options_display_duration_text;
      TextView displayDurationText = ViewBindings.findChildViewById(rootView, id);
      if (displayDurationText == null) {
        break missingId;
      }

      // Field and wrapper are checked in turn: a layout with the field but without
      // location_options_name_layout still fails on the next step.
      id = R.id.location_options_name;
      TextInputEditText locationOptionsName = ViewBindings.findChildViewById(rootView, id);
      if (locationOptionsName == null) {
        break missingId;
      }

      id = R.id.location_options_name_layout;
      TextInputLayout locationOptionsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationOptionsNameLayout == null) {
        break missingId;
      }

      id = R.id.location_options_title;
      TextView locationOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationOptionsTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new LocationOptionsFragmentBinding((ConstraintLayout) rootView, continueButton,
          deleteButton, displayDuration, displayDurationText, fragmentLocationOptions,
          binding_include2, locationOptionsName, locationOptionsNameLayout, locationOptionsTitle);
    }
    // Reached only through a break; for example, a layout lacking the delete button leaves id at
    // R.id.location_options_delete_button, and the message ends with
    // id/location_options_delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
