/*
 * Binds the test_fragment layout to two buttons and three text views. inflate creates the tree and
 * hands its root to bind. bind looks up the five children by ID, in order, and throws with the
 * first missing one's resource name. The root ConstraintLayout is exposed both by getRoot and as
 * contentLayout.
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

public final class TestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton15;

  @NonNull
  public final Button continueButton16;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView showCodeInstructions4;

  @NonNull
  public final TextView showCodeInstructions5;

  @NonNull
  public final TextView textView24;

  private TestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton15, @NonNull Button continueButton16,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView showCodeInstructions4,
      @NonNull TextView showCodeInstructions5, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.continueButton15 = continueButton15;
    this.continueButton16 = continueButton16;
    this.contentLayout = contentLayout;
    this.showCodeInstructions4 = showCodeInstructions4;
    this.showCodeInstructions5 = showCodeInstructions5;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToRoot false makes inflate return the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.test_fragment, parent, false);
    if (attachToParent) {
      // A null parent here would fail, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup. If show_code_instructions5 is absent, both
      // buttons and show_code_instructions4 are found, and id is left at
      // R.id.show_code_instructions5 for the throw.
      id = R.id.continue_button15;
      Button continueButton15 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton15 == null) {
        break missingId;
      }

      id = R.id.continue_button16;
      Button continueButton16 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton16 == null) {
        break missingId;
      }

      // contentLayout is the root cast to ConstraintLayout, not a searched child, so it cannot be
      // reported missing; a root of another type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.show_code_instructions4;
      TextView showCodeInstructions4 = ViewBindings.findChildViewById(rootView, id);
      if (showCodeInstructions4 == null) {
        break missingId;
      }

      id = R.id.show_code_instructions5;
      TextView showCodeInstructions5 = ViewBindings.findChildViewById(rootView, id);
      if (showCodeInstructions5 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new TestFragmentBinding((ConstraintLayout) rootView, continueButton15, continueButton16,
          contentLayout, showCodeInstructions4, showCodeInstructions5, textView24);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
