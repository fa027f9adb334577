/*
 * Gives typed access to the wifi_password_fragment view tree: a network name input and a password
 * input, each with its TextInputLayout wrapper, two spinners, a load button, three text views and
 * a continue button. inflate builds the tree and passes it to bind. bind resolves eleven children
 * by id in a fixed order. Only when all are present does it return an instance; otherwise it
 * throws naming the first missing view. The binding only holds references: it fills no spinner and
 * sets no text.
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

public final class WifiPasswordFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentPassword, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton12;

  @NonNull
  public final ConstraintLayout fragmentPassword;

  @NonNull
  public final Button loadNetworkButton;

  /**
   * Only the view is resolved here; the spinner's entries and selection come from the layout or
   * from a later caller.
   */
  @NonNull
  public final Spinner spinnerHidden;

  @NonNull
  public final Spinner spinnerSecurity;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView34;

  /**
   * Each TextInputEditText has a separate TextInputLayout field; the two are found by their own
   * ids, not derived from each other.
   */
  @NonNull
  public final TextInputEditText wifiNetworkName;

  @NonNull
  public final TextInputLayout wifiNetworkNameLayout;

  @NonNull
  public final TextInputEditText wifiNetworkPassword;

  @NonNull
  public final TextInputLayout wifiNetworkPasswordLayout;

  private WifiPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton12, @NonNull ConstraintLayout fragmentPassword,
      @NonNull Button loadNetworkButton, @NonNull Spinner spinnerHidden,
      @NonNull Spinner spinnerSecurity, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView34, @NonNull TextInputEditText wifiNetworkName,
      @NonNull TextInputLayout wifiNetworkNameLayout,
      @NonNull TextInputEditText wifiNetworkPassword,
      @NonNull TextInputLayout wifiNetworkPasswordLayout) {
    this.rootView = rootView;
    this.continueButton12 = continueButton12;
    this.fragmentPassword = fragmentPassword;
    this.loadNetworkButton = loadNetworkButton;
    this.spinnerHidden = spinnerHidden;
    this.spinnerSecurity = spinnerSecurity;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView34 = textView34;
    this.wifiNetworkName = wifiNetworkName;
    this.wifiNetworkNameLayout = wifiNetworkNameLayout;
    this.wifiNetworkPassword = wifiNetworkPassword;
    this.wifiNetworkPasswordLayout = wifiNetworkPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent provide layout parameters before the view is added.
    View root = inflater.inflate(R.layout.wifi_password_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The continue button is checked before the root cast, so a layout missing continue_button12
      // is reported first.
      id = R.id.continue_button12;
      Button continueButton12 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton12 == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a wrong root type only surfaces once
      // continue_button12 is found.
      ConstraintLayout fragmentPassword = (ConstraintLayout) rootView;

      id = R.id.load_network_button;
      Button loadNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (loadNetworkButton == null) {
        break missingId;
      }

      id = R.id.spinner_hidden;
      Spinner spinnerHidden = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHidden == null) {
        break missingId;
      }

      id = R.id.spinner_security;
      Spinner spinnerSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSecurity == null) {
        break missingId;
      }

      // The three text views are as mandatory as the inputs: a layout without textView20,
      // textView21 or textView34 fails bind even though nothing here reads them.
      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Name field and wrapper are checked in turn, so a layout with the field but no
      // wifi_network_name_layout fails at the next step.
      id = R.id.wifi_network_name;
      TextInputEditText wifiNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkName == null) {
        break missingId;
      }

      id = R.id.wifi_network_name_layout;
      TextInputLayout wifiNetworkNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkNameLayout == null) {
        break missingId;
      }

      id = R.id.wifi_network_password;
      TextInputEditText wifiNetworkPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkPassword == null) {
        break missingId;
      }

      id = R.id.wifi_network_password_layout;
      TextInputLayout wifiNetworkPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkPasswordLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new WifiPasswordFragmentBinding((ConstraintLayout) rootView, continueButton12,
          fragmentPassword, loadNetworkButton, spinnerHidden, spinnerSecurity, textView20,
          textView21, textView34, wifiNetworkName, wifiNetworkNameLayout, wifiNetworkPassword,
          wifiNetworkPasswordLayout);
    }
    // For example, if only wifi_network_password_layout is absent, the ten earlier lookups pass,
    // id is left at that value, and the message ends with id/wifi_network_password_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
