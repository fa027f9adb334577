/*
 * Binds the factory_program_fragment layout to typed fields: a count, a description, three device
 * images, a done button, failure and success texts, a progress bar, a spacer and two more text
 * views. inflate builds the tree and passes its root to bind. bind finds each of twelve children
 * by ID, in order, and stops at the first absent one, throwing with its resource name. Only when
 * every lookup succeeds does the private constructor run, so every field of a binding is non-null.
 * contentLayout and getRoot give back the same root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class FactoryProgramFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView factoryProgramCount;

  @NonNull
  public final TextView factoryProgramDeviceDescription;

  @NonNull
  public final ImageView factoryProgramDeviceImage0;

  @NonNull
  public final ImageView factoryProgramDeviceImage1;

  @NonNull
  public final ImageView factoryProgramDeviceImage2;

  @NonNull
  public final Button factoryProgramDoneButton;

  @NonNull
  public final TextView factoryProgramFailure;

  /**
   * The field is named factoryProgressBar but is bound from R.id.factory_program_progress_bar, so
   * a missing-view message reports that ID, not the field name.
   */
  @NonNull
  public final ProgressBar factoryProgressBar;

  @NonNull
  public final TextView factoryProgramSuccess;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView qrFragmentTitle3;

  /**
   * The Space is required like any other view: a layout without R.id.space makes bind throw, even
   * though the view draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView14;

  private FactoryProgramFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView factoryProgramCount, @NonNull TextView factoryProgramDeviceDescription,
      @NonNull ImageView factoryProgramDeviceImage0, @NonNull ImageView factoryProgramDeviceImage1,
      @NonNull ImageView factoryProgramDeviceImage2, @NonNull Button factoryProgramDoneButton,
      @NonNull TextView factoryProgramFailure, @NonNull ProgressBar factoryProgressBar,
      @NonNull TextView factoryProgramSuccess, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView qrFragmentTitle3, @NonNull Space space, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.factoryProgramCount = factoryProgramCount;
    this.factoryProgramDeviceDescription = factoryProgramDeviceDescription;
    this.factoryProgramDeviceImage0 = factoryProgramDeviceImage0;
    this.factoryProgramDeviceImage1 = factoryProgramDeviceImage1;
    this.factoryProgramDeviceImage2 = factoryProgramDeviceImage2;
    this.factoryProgramDoneButton = factoryProgramDoneButton;
    this.factoryProgramFailure = factoryProgramFailure;
    this.factoryProgressBar = factoryProgressBar;
    this.factoryProgramSuccess = factoryProgramSuccess;
    this.contentLayout = contentLayout;
    this.qrFragmentTitle3 = qrFragmentTitle3;
    this.space = space;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FactoryProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not the parent; the parent
    // is still passed so its layout parameters apply.
    View root = inflater.inflate(R.layout.factory_program_fragment, parent, false);
    if (attachToParent) {
      // Calls addView on the parent, so attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactoryProgramFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null wins. If factory_program_success is absent,
      // eight views are found, id is set to R.id.factory_program_success, and the break sends that
      // ID to the throw; qr_fragment_title3, space and textView14 are never searched.
      id = R.id.factory_program_count;
      TextView factoryProgramCount = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramCount == null) {
        break missingId;
      }

      id = R.id.factory_program_device_description;
      TextView factoryProgramDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramDeviceDescription == null) {
        break missingId;
      }

      id = R.id.factory_program_device_image_0;
      ImageView factoryProgramDeviceImage0 = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramDeviceImage0 == null) {
        break missingId;
      }

      id = R.id.factory_program_device_image_1;
      ImageView factoryProgramDeviceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramDeviceImage1 == null) {
        break missingId;
      }

      id = R.id.factory_program_device_image_2;
      ImageView factoryProgramDeviceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramDeviceImage2 == null) {
        break missingId;
      }

      id = R.id.factory_program_done_button;
      Button factoryProgramDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramDoneButton == null) {
        break missingId;
      }

      id = R.id.factory_program_failure;
      TextView factoryProgramFailure = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramFailure == null) {
        break missingId;
      }

      id = R.id.factory_program_progress_bar;
      // findChildViewById returns whatever view carries the ID. If that view is not a ProgressBar,
      // this assignment throws ClassCastException instead of the missing-view exception.
      ProgressBar factoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgressBar == null) {
        break missingId;
      }

      id = R.id.factory_program_success;
      TextView factoryProgramSuccess = ViewBindings.findChildViewById(rootView, id);
      if (factoryProgramSuccess == null) {
        break missingId;
      }

      // The root itself becomes contentLayout by cast, so a non-ConstraintLayout root fails here
      // after nine successful lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.qr_fragment_title3;
      TextView qrFragmentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentTitle3 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several neighbouring parameters share
      // a type, so swapping two of them would still compile and bind the wrong views.
      return new FactoryProgramFragmentBinding((ConstraintLayout) rootView, factoryProgramCount,
          factoryProgramDeviceDescription, factoryProgramDeviceImage0, factoryProgramDeviceImage1,
          factoryProgramDeviceImage2, factoryProgramDoneButton, factoryProgramFailure,
          factoryProgressBar, factoryProgramSuccess, contentLayout, qrFragmentTitle3, space,
          textView14);
    }
    // id holds the last ID tried, which is the one that returned null; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
