/*
 * Binds the views of R.layout.factory_verify_fragment to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id in a fixed order and passes them all to the private constructor. bind
 * stops at the first id it cannot find and throws a NullPointerException naming it, so a binding
 * either holds every field non-null or is never created. getRoot returns the ConstraintLayout
 * root, which is the same object stored in layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class FactoryVerifyFragmentBinding implements ViewBinding {

  @NonNull
  public final TextView factoryVerifyCount;

  @NonNull
  public final TextView factoryVerifyDeviceDescription;

  @NonNull
  public final ImageView factoryVerifyDeviceImage0;

  @NonNull
  public final ImageView factoryVerifyDeviceImage1;

  @NonNull
  public final ImageView factoryVerifyDeviceImage2;

  @NonNull
  public final Button factoryVerifyDoneButton;

  @NonNull
  public final TextView factoryVerifyFailure;

  @NonNull
  public final TextView factoryVerifySuccess;

  /**
   * Not found by a child lookup: bind fills this with the root itself cast to ConstraintLayout, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView qrFragmentTitle5;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView13;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it stores the views as given
   * without checking them again.
   */
  private FactoryVerifyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView factoryVerifyCount, @NonNull TextView factoryVerifyDeviceDescription,
      @NonNull ImageView factoryVerifyDeviceImage0, @NonNull ImageView factoryVerifyDeviceImage1,
      @NonNull ImageView factoryVerifyDeviceImage2, @NonNull Button factoryVerifyDoneButton,
      @NonNull TextView factoryVerifyFailure, @NonNull TextView factoryVerifySuccess,
      @NonNull ConstraintLayout layout, @NonNull TextView qrFragmentTitle5, @NonNull Space space,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.factoryVerifyCount = factoryVerifyCount;
    this.factoryVerifyDeviceDescription = factoryVerifyDeviceDescription;
    this.factoryVerifyDeviceImage0 = factoryVerifyDeviceImage0;
    this.factoryVerifyDeviceImage1 = factoryVerifyDeviceImage1;
    this.factoryVerifyDeviceImage2 = factoryVerifyDeviceImage2;
    this.factoryVerifyDoneButton = factoryVerifyDoneButton;
    this.factoryVerifyFailure = factoryVerifyFailure;
    this.factoryVerifySuccess = factoryVerifySuccess;
    this.layout = layout;
    this.qrFragmentTitle5 = qrFragmentTitle5;
    this.space = space;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FactoryVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only for layout params without attaching;
    // the addView below does the attaching when asked. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.factory_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactoryVerifyFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every lookup sets id first and breaks out of missingId on null. The block ends normally only
    // through the return at its end, so reaching the code after it means some view was missing.
    missingId: {
      id = R.id.factory_verify_count;
      // findChildViewById returns null when no view under rootView has the id. A view that has the
      // id but another type fails with ClassCastException at this assignment instead.
      TextView factoryVerifyCount = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyCount == null) {
        break missingId;
      }

      id = R.id.factory_verify_device_description;
      TextView factoryVerifyDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyDeviceDescription == null) {
        break missingId;
      }

      id = R.id.factory_verify_device_image_0;
      ImageView factoryVerifyDeviceImage0 = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyDeviceImage0 == null) {
        break missingId;
      }

      id = R.id.factory_verify_device_image_1;
      ImageView factoryVerifyDeviceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyDeviceImage1 == null) {
        break missingId;
      }

      id = R.id.factory_verify_device_image_2;
      ImageView factoryVerifyDeviceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyDeviceImage2 == null) {
        break missingId;
      }

      id = R.id.factory_verify_done_button;
      Button factoryVerifyDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyDoneButton == null) {
        break missingId;
      }

      id = R.id.factory_verify_failure;
      TextView factoryVerifyFailure = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifyFailure == null) {
        break missingId;
      }

      id = R.id.factory_verify_success;
      TextView factoryVerifySuccess = ViewBindings.findChildViewById(rootView, id);
      if (factoryVerifySuccess == null) {
        break missingId;
      }

      // This cast comes after eight lookups. If one of those is missing, the NullPointerException
      // below is thrown before a root that is not a ConstraintLayout could raise a
      // ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.qr_fragment_title5;
      TextView qrFragmentTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentTitle5 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new FactoryVerifyFragmentBinding((ConstraintLayout) rootView, factoryVerifyCount,
          factoryVerifyDeviceDescription, factoryVerifyDeviceImage0, factoryVerifyDeviceImage1,
          factoryVerifyDeviceImage2, factoryVerifyDoneButton, factoryVerifyFailure,
          factoryVerifySuccess, layout, qrFragmentTitle5, space, textView13);
    }
    // Example: if factory_verify_device_image_1 is absent, the first four lookups pass and id
    // still holds R.id.factory_verify_device_image_1. The message then ends with its full resource
    // name, of the form package:id/factory_verify_device_image_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
