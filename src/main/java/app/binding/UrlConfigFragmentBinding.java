/*
 * Binds the url_config_fragment layout to typed fields: colour, preview and toggle buttons,
 * several EditText inputs, text views, a Switch, a ScrollView and nested container layouts.
 * inflate builds the tree and passes its root to bind. bind looks up twenty-one children by ID, in
 * order, and stops at the first that returns null, throwing with that ID's resource name. Only
 * when every lookup succeeds does the private constructor run, so all fields are non-null. The
 * root ConstraintLayout is exposed both by getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class UrlConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backgroundColorButton;

  @NonNull
  public final Button continueButton11;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared as ConstraintLayout despite its name, so the view with R.id.linearLayout must be a
   * ConstraintLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * An EditText, not an image view; its text counterpart is bound separately from
   * R.id.location_header_image_text.
   */
  @NonNull
  public final EditText locationHeaderImage;

  @NonNull
  public final TextView locationHeaderImageText;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final Button showOptionalButton;

  @NonNull
  public final Button textColorButton;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final EditText urlConfigButtonText;

  @NonNull
  public final EditText urlConfigButtonUrl;

  /**
   * urlConfigButtons and urlConfigPasswordVisibleRow are containers. The views inside them are
   * bound as their own fields, since the child lookup searches the whole subtree under the root.
   */
  @NonNull
  public final LinearLayout urlConfigButtons;

  @NonNull
  public final LinearLayout urlConfigPasswordVisibleRow;

  /**
   * The platform android.widget.Switch is expected, so the view under
   * R.id.url_config_show_password must be that class or a subclass.
   */
  @NonNull
  public final Switch urlConfigShowPassword;

  @NonNull
  public final Button urlConfigToUrlEnableButton;

  /**
   * A ScrollView bound like the rest; views nested inside it are still found by the subtree
   * lookups in bind.
   */
  @NonNull
  public final ScrollView urlOptionsView;

  @NonNull
  public final EditText utilityListName;

  private UrlConfigFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backgroundColorButton, @NonNull Button continueButton11,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull EditText locationHeaderImage,
      @NonNull TextView locationHeaderImageText, @NonNull Button previewButton,
      @NonNull Button showOptionalButton, @NonNull Button textColorButton,
      @NonNull TextView textView25, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull EditText urlConfigButtonText,
      @NonNull EditText urlConfigButtonUrl, @NonNull LinearLayout urlConfigButtons,
      @NonNull LinearLayout urlConfigPasswordVisibleRow, @NonNull Switch urlConfigShowPassword,
      @NonNull Button urlConfigToUrlEnableButton, @NonNull ScrollView urlOptionsView,
      @NonNull EditText utilityListName) {
    this.rootView = rootView;
    this.backgroundColorButton = backgroundColorButton;
    this.continueButton11 = continueButton11;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.locationHeaderImage = locationHeaderImage;
    this.locationHeaderImageText = locationHeaderImageText;
    this.previewButton = previewButton;
    this.showOptionalButton = showOptionalButton;
    this.textColorButton = textColorButton;
    this.textView25 = textView25;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.urlConfigButtonText = urlConfigButtonText;
    this.urlConfigButtonUrl = urlConfigButtonUrl;
    this.urlConfigButtons = urlConfigButtons;
    this.urlConfigPasswordVisibleRow = urlConfigPasswordVisibleRow;
    this.urlConfigShowPassword = urlConfigShowPassword;
    this.urlConfigToUrlEnableButton = urlConfigToUrlEnableButton;
    this.urlOptionsView = urlOptionsView;
    this.utilityListName = utilityListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachToRoot false makes inflate return this layout's root, which bind needs; the
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.url_config_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlConfigFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Twenty-one lookups run in this fixed order. If url_config_show_password is absent, the
      // seventeen before it are found, id is set to R.id.url_config_show_password, and the break
      // carries it to the throw; url_config_to_url_enable_button, url_options_view and
      // utility_list_name are never searched.
      id = R.id.background_color_button;
      Button backgroundColorButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorButton == null) {
        break missingId;
      }

      id = R.id.continue_button11;
      Button continueButton11 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton11 == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a found child, so a root of another type throws
      // ClassCastException here after two lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      // The lookup returns whatever view carries the ID, and the narrowing to ConstraintLayout
      // happens on this assignment.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.location_header_image;
      EditText locationHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (locationHeaderImage == null) {
        break missingId;
      }

      id = R.id.location_header_image_text;
      TextView locationHeaderImageText = ViewBindings.findChildViewById(rootView, id);
      if (locationHeaderImageText == null) {
        break missingId;
      }

      id = R.id.preview_button;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.show_optional_button;
      Button showOptionalButton = ViewBindings.findChildViewById(rootView, id);
      if (showOptionalButton == null) {
        break missingId;
      }

      id = R.id.text_color_button;
      Button textColorButton = ViewBindings.findChildViewById(rootView, id);
      if (textColorButton == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.url_config_button_text;
      EditText urlConfigButtonText = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigButtonText == null) {
        break missingId;
      }

      id = R.id.url_config_button_url;
      EditText urlConfigButtonUrl = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigButtonUrl == null) {
        break missingId;
      }

      id = R.id.url_config_buttons;
      LinearLayout urlConfigButtons = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigButtons == null) {
        break missingId;
      }

      id = R.id.url_config_password_visible_row;
      LinearLayout urlConfigPasswordVisibleRow = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigPasswordVisibleRow == null) {
        break missingId;
      }

      id = R.id.url_config_show_password;
      // A view of another type under this ID throws ClassCastException on assignment rather than
      // the missing-view exception.
      Switch urlConfigShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigShowPassword == null) {
        break missingId;
      }

      id = R.id.url_config_to_url_enable_button;
      Button urlConfigToUrlEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (urlConfigToUrlEnableButton == null) {
        break missingId;
      }

      id = R.id.url_options_view;
      ScrollView urlOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (urlOptionsView == null) {
        break missingId;
      }

      id = R.id.utility_list_name;
      EditText utilityListName = ViewBindings.findChildViewById(rootView, id);
      if (utilityListName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many neighbours share a type, such as
      // the four TextViews and the EditTexts, so a reordering would still compile and bind the
      // wrong views.
      return new UrlConfigFragmentBinding((ConstraintLayout) rootView, backgroundColorButton,
          continueButton11, contentLayout, linearLayout, linearLayout2, locationHeaderImage,
          locationHeaderImageText, previewButton, showOptionalButton, textColorButton, textView25,
          textView4, textView5, textView6, urlConfigButtonText, urlConfigButtonUrl, urlConfigButtons,
          urlConfigPasswordVisibleRow, urlConfigShowPassword, urlConfigToUrlEnableButton,
          urlOptionsView, utilityListName);
    }
    // id still holds the ID whose lookup returned null; getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
