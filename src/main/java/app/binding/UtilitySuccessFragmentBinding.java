/*
 * Binds the views of R.layout.utility_success_fragment: a continue button, a message text and two
 * more text views under a ConstraintLayout root. inflate builds the tree and bind finds each child
 * by id in order, keeping the cast root as layout. The first id not found makes bind throw a
 * NullPointerException that names it.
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

public final class UtilitySuccessFragmentBinding implements ViewBinding {

  /**
   * Filled from id continue_button9; the field name does not follow the id.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView utilitySuccessMessage;

  private UtilitySuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ConstraintLayout layout,
      @NonNull TextView textView12, @NonNull TextView textView19,
      @NonNull TextView utilitySuccessMessage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.layout = layout;
    this.textView12 = textView12;
    this.textView19 = textView19;
    this.utilitySuccessMessage = utilitySuccessMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static UtilitySuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below attaches on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.utility_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UtilitySuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button9;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Runs only after continue_button9 is found, so a missing button is reported before a root
      // of another type could throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.utility_success_message;
      TextView utilitySuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (utilitySuccessMessage == null) {
        break missingId;
      }

      return new UtilitySuccessFragmentBinding((ConstraintLayout) rootView, continueButton, layout,
          textView12, textView19, utilitySuccessMessage);
    }
    // Example: if textView19 is absent, the continue button and textView12 were found, id holds
    // R.id.textView19, and the message lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
