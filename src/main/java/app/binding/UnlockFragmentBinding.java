/*
 * Binds the unlock_fragment layout to an EditText, a button and three text views. inflate builds
 * the tree and passes its root to bind. bind searches for each child by ID and throws with the
 * resource name of the first one it cannot find. The root ConstraintLayout is returned by getRoot
 * and is also stored as contentLayout.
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

public final class UnlockFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view under R.id.code_input must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button continueButton8;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  private UnlockFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeInput,
      @NonNull Button continueButton8, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView18) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.continueButton8 = continueButton8;
    this.contentLayout = contentLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the layout root rather than the parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.unlock_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If continue_button8 is missing, code_input is found first, then id is set to
      // R.id.continue_button8 and the null check breaks with that value.
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.continue_button8;
      Button continueButton8 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton8 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so contentLayout cannot be missing; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      return new UnlockFragmentBinding((ConstraintLayout) rootView, codeInput, continueButton8,
          contentLayout, textView15, textView16, textView18);
    }
    // The failed ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
