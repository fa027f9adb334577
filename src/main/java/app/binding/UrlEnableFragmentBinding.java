/*
 * Binds a screen with a radio group holding three radio buttons, a link text, two more text views,
 * a spacer, and continue and learn-more buttons. inflate creates the tree and bind finds each
 * child by id in declaration order, storing the root cast to ConstraintLayout as layout. The first
 * id not found ends bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class UrlEnableFragmentBinding implements ViewBinding {

  /**
   * Filled from the view with id continue_button10; the field name does not follow the id.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYesClipboard;

  @NonNull
  public final RadioButton radioButtonYesProfile;

  /**
   * bind looks up the group and the three radio buttons separately from rootView, each by its own
   * id; it does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Button urlEnableLearnMore;

  /**
   * Only bind calls this, once all eleven child views and the root have been resolved.
   */
  private UrlEnableFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ConstraintLayout layout, @NonNull TextView linkText,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYesClipboard,
      @NonNull RadioButton radioButtonYesProfile, @NonNull RadioGroup radioGroup,
      @NonNull Space space2, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull Button urlEnableLearnMore) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.layout = layout;
    this.linkText = linkText;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYesClipboard = radioButtonYesClipboard;
    this.radioButtonYesProfile = radioButtonYesProfile;
    this.radioGroup = radioGroup;
    this.space2 = space2;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.urlEnableLearnMore = urlEnableLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static UrlEnableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.url_enable_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlEnableFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the cast, so a missing continue_button10 is reported as a
      // NullPointerException even if the root is not a ConstraintLayout.
      id = R.id.continue_button10;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after continue_button10 is found; layout is the root itself.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.radioButtonNo;
      // A RadioButton lookup yields null when the id is absent, and throws ClassCastException when
      // the view under the id is not a RadioButton.
      RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYesClipboard;
      RadioButton radioButtonYesClipboard = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYesClipboard == null) {
        break missingId;
      }

      id = R.id.radioButtonYesProfile;
      RadioButton radioButtonYesProfile = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYesProfile == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.url_enable_learn_more;
      Button urlEnableLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (urlEnableLearnMore == null) {
        break missingId;
      }

      return new UrlEnableFragmentBinding((ConstraintLayout) rootView, continueButton, layout,
          linkText, radioButtonNo, radioButtonYesClipboard, radioButtonYesProfile, radioGroup,
          space2, textView7, textView9, urlEnableLearnMore);
    }
    // Example: if radioButtonYesProfile is missing, the lookups for continue_button10, linkText,
    // radioButtonNo and radioButtonYesClipboard have succeeded. id is then
    // R.id.radioButtonYesProfile, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
