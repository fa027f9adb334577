/*
 * Gives typed access to the wifi_just_password_fragment view tree: a continue button, a plain
 * EditText and a text view. inflate builds the tree and delegates to bind. bind resolves the three
 * children in order and returns an instance only when all exist. Otherwise it throws with the
 * first missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class WifiJustPasswordFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentJustPass; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton2;

  @NonNull
  public final ConstraintLayout fragmentJustPass;

  /**
   * A plain EditText, unlike the TextInputEditText fields of WifiPasswordFragmentBinding; the view
   * under password_text may be any EditText.
   */
  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView textView8;

  private WifiJustPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton2, @NonNull ConstraintLayout fragmentJustPass,
      @NonNull EditText passwordText, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.continueButton2 = continueButton2;
    this.fragmentJustPass = fragmentJustPass;
    this.passwordText = passwordText;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiJustPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.wifi_just_password_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiJustPasswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing continue_button2 is reported even if
      // the root has the wrong type.
      id = R.id.continue_button2;
      Button continueButton2 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout fragmentJustPass = (ConstraintLayout) rootView;

      id = R.id.password_text;
      EditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new WifiJustPasswordFragmentBinding((ConstraintLayout) rootView, continueButton2,
          fragmentJustPass, passwordText, textView8);
    }
    // For example, a missing textView8 leaves id at R.id.textView8 and the message ends with
    // id/textView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
