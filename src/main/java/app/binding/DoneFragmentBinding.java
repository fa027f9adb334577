/*
 * Binds the done_fragment layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up each required child by ID. bind either returns a binding holding every
 * view or throws, naming the first view it could not find. All fields are final and set once in
 * the private constructor, so a binding exists only when every view was found. contentLayout and
 * getRoot both return the same root ConstraintLayout.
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

public final class DoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton21;

  @NonNull
  public final Button doneDuplicateButton;

  @NonNull
  public final TextView doneDuplicateLabel;

  @NonNull
  public final TextView doneSuccessMessage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView39;

  private DoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton21, @NonNull Button doneDuplicateButton,
      @NonNull TextView doneDuplicateLabel, @NonNull TextView doneSuccessMessage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView17,
      @NonNull TextView textView39) {
    this.rootView = rootView;
    this.continueButton21 = continueButton21;
    this.doneDuplicateButton = doneDuplicateButton;
    this.doneDuplicateLabel = doneDuplicateLabel;
    this.doneSuccessMessage = doneSuccessMessage;
    this.contentLayout = contentLayout;
    this.textView17 = textView17;
    this.textView39 = textView39;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and the parent still supplies layout parameters; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.done_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      // For example, if done_duplicate_label is absent, the two buttons are found and id stays at
      // R.id.done_duplicate_label.
      id = R.id.continue_button21;
      Button continueButton21 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton21 == null) {
        break missingId;
      }

      id = R.id.done_duplicate_button;
      Button doneDuplicateButton = ViewBindings.findChildViewById(rootView, id);
      if (doneDuplicateButton == null) {
        break missingId;
      }

      id = R.id.done_duplicate_label;
      TextView doneDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneDuplicateLabel == null) {
        break missingId;
      }

      id = R.id.done_success_message;
      TextView doneSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (doneSuccessMessage == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast rather than searched for among the
      // children. A root that is not a ConstraintLayout throws ClassCastException here, but only
      // after the four earlier lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      return new DoneFragmentBinding((ConstraintLayout) rootView, continueButton21,
          doneDuplicateButton, doneDuplicateLabel, doneSuccessMessage, contentLayout, textView17,
          textView39);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name, of
    // the form package:id/textView39, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
