/*
 * Wraps the inflated location_fragment view tree so callers reach its title bar, seven buttons and
 * two text views as typed fields instead of repeated findViewById calls. Callers either call
 * inflate, which builds the tree and hands it to bind, or call bind on a tree they already hold.
 * bind looks up every required child by id in a fixed order and returns a populated instance only
 * when all are found. On the first missing view it throws instead, so a returned binding carries
 * no null field. Fields are final and set once by the private constructor, whose only caller is
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class LocationFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as fragmentLocation, because bind passes the one cast root view for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPorterButton;

  @NonNull
  public final Button appearanceButton;

  @NonNull
  public final Button contentButton;

  @NonNull
  public final Button dataButton;

  @NonNull
  public final ConstraintLayout fragmentLocation;

  @NonNull
  public final Button integrationsButton;

  @NonNull
  public final Button optionsButton;

  @NonNull
  public final Button portersButton;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView showCodeInstructions6;

  /**
   * A nested binding rather than a view: bind builds it from the view found under R.id.include.
   */
  @NonNull
  public final TitleBarBinding include;

  private LocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPorterButton, @NonNull Button appearanceButton,
      @NonNull Button contentButton, @NonNull Button dataButton,
      @NonNull ConstraintLayout fragmentLocation, @NonNull Button integrationsButton,
      @NonNull Button optionsButton, @NonNull Button portersButton, @NonNull TextView titleName,
      @NonNull TextView showCodeInstructions6, @NonNull TitleBarBinding include) {
    this.rootView = rootView;
    this.addPorterButton = addPorterButton;
    this.appearanceButton = appearanceButton;
    this.contentButton = contentButton;
    this.dataButton = dataButton;
    this.fragmentLocation = fragmentLocation;
    this.integrationsButton = integrationsButton;
    this.optionsButton = optionsButton;
    this.portersButton = portersButton;
    this.titleName = titleName;
    this.showCodeInstructions6 = showCodeInstructions6;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters, then attaches by
    // hand below; either way the same root reaches bind.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout fragmentLocation = (ConstraintLayout) rootView;

      id = R.id.include;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when the id is absent.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The title bar is bound before any button is checked, so this call runs even when a later
      // lookup fails.
      TitleBarBinding binding_include = TitleBarBinding.bind(include);

      // Each step assigns id before its lookup, so a null result breaks out carrying exactly that
      // id; moving the assignment after the lookup would report the previous view's id.
      id = R.id.location_button_add_porter;
      Button addPorterButton = ViewBindings.findChildViewById(rootView, id);
      if (addPorterButton == null) {
        break missingId;
      }

      id = R.id.location_button_appearance;
      Button appearanceButton = ViewBindings.findChildViewById(rootView, id);
      if (appearanceButton == null) {
        break missingId;
      }

      id = R.id.location_button_content;
      Button contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.location_button_data;
      Button dataButton = ViewBindings.findChildViewById(rootView, id);
      if (dataButton == null) {
        break missingId;
      }

      id = R.id.location_button_integrations;
      Button integrationsButton = ViewBindings.findChildViewById(rootView, id);
      if (integrationsButton == null) {
        break missingId;
      }

      id = R.id.location_button_options;
      Button optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.location_button_porters;
      Button portersButton = ViewBindings.findChildViewById(rootView, id);
      if (portersButton == null) {
        break missingId;
      }

      id = R.id.location_title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.show_code_instructions6;
      TextView showCodeInstructions6 = ViewBindings.findChildViewById(rootView, id);
      if (showCodeInstructions6 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new LocationFragmentBinding((ConstraintLayout) rootView, addPorterButton,
          appearanceButton, contentButton, dataButton, fragmentLocation, integrationsButton,
          optionsButton, portersButton, titleName, showCodeInstructions6, binding_include);
    }
    // Reached only through a break; for example, if location_button_content is absent, id still
    // holds R.id.location_button_content and getResourceName returns its full name, ending in
    // id/location_button_content.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent view, so a mismatch between this binding and its layout file
    // can be traced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
