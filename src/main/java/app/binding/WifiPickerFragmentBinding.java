/*
 * Gives typed access to the wifi_picker_fragment view tree: a floating add button, a continue
 * button, two text views and a RecyclerView list. inflate builds the tree and delegates to bind.
 * bind resolves the five children by id in order and returns an instance only when every one is
 * found. Otherwise it throws with the first missing view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvilix.porter.R;

public final class WifiPickerFragmentBinding implements ViewBinding {
  /**
   * Same object as fragmentListInput; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material FloatingActionButton, so the view under addNewNetwork must be one, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addNewNetwork;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout fragmentListInput;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * Only the list view is resolved; no adapter or layout manager is set here, so callers must
   * supply them before items can show.
   */
  @NonNull
  public final RecyclerView wifiList;

  private WifiPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addNewNetwork, @NonNull Button continueButton,
      @NonNull ConstraintLayout fragmentListInput, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.addNewNetwork = addNewNetwork;
    this.continueButton = continueButton;
    this.fragmentListInput = fragmentListInput;
    this.textView = textView;
    this.textView3 = textView3;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.wifi_picker_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPickerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Two lookups come before the root cast, so a missing addNewNetwork or continue_button is
      // reported before the root's type is checked.
      id = R.id.addNewNetwork;
      FloatingActionButton addNewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (addNewNetwork == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, after the first two children were found.
      ConstraintLayout fragmentListInput = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Checked last, so a missing wifi_list is reported only when the four views before it exist.
      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new WifiPickerFragmentBinding((ConstraintLayout) rootView, addNewNetwork, continueButton,
          fragmentListInput, textView, textView3, wifiList);
    }
    // For example, a missing textView3 leaves id at R.id.textView3 and the message ends with
    // id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
