/*
 * Binds the factory_menu_fragment layout to typed fields: a description, three device images,
 * program and verify buttons, and several text views. inflate builds the view tree and passes its
 * root to bind. bind finds each child by ID, in a fixed order, and builds the binding only if all
 * nine lookups succeed. Otherwise it throws with the resource name of the first missing ID. The
 * root ConstraintLayout is reachable through getRoot and through contentLayout, which are the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

public final class FactoryMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView factoryMenuDeviceDescription;

  /**
   * The three device images are separate views, under IDs ending in _0, _1 and _2, and bind
   * requires all three in the layout.
   */
  @NonNull
  public final ImageView factoryMenuDeviceImage0;

  @NonNull
  public final ImageView factoryMenuDeviceImage1;

  @NonNull
  public final ImageView factoryMenuDeviceImage2;

  @NonNull
  public final Button factoryMenuProgram;

  @NonNull
  public final TextView factoryMenuSubtitle;

  @NonNull
  public final Button factoryMenuVerify;

  @NonNull
  public final TextView factoryVersion;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot, not to a child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView qrFragmentTitle2;

  private FactoryMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView factoryMenuDeviceDescription, @NonNull ImageView factoryMenuDeviceImage0,
      @NonNull ImageView factoryMenuDeviceImage1, @NonNull ImageView factoryMenuDeviceImage2,
      @NonNull Button factoryMenuProgram, @NonNull TextView factoryMenuSubtitle,
      @NonNull Button factoryMenuVerify, @NonNull TextView factoryVersion,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView qrFragmentTitle2) {
    this.rootView = rootView;
    this.factoryMenuDeviceDescription = factoryMenuDeviceDescription;
    this.factoryMenuDeviceImage0 = factoryMenuDeviceImage0;
    this.factoryMenuDeviceImage1 = factoryMenuDeviceImage1;
    this.factoryMenuDeviceImage2 = factoryMenuDeviceImage2;
    this.factoryMenuProgram = factoryMenuProgram;
    this.factoryMenuSubtitle = factoryMenuSubtitle;
    this.factoryMenuVerify = factoryMenuVerify;
    this.factoryVersion = factoryVersion;
    this.contentLayout = contentLayout;
    this.qrFragmentTitle2 = qrFragmentTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FactoryMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the parent supply layout
    // parameters, and makes inflate return the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.factory_menu_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactoryMenuFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in the listed order. If factory_menu_verify is absent, the six views before it
      // are found, id is set to R.id.factory_menu_verify, the null check breaks, and the message
      // names that ID. Later views such as factory_version are never searched.
      id = R.id.factory_menu_device_description;
      TextView factoryMenuDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuDeviceDescription == null) {
        break missingId;
      }

      id = R.id.factory_menu_device_image_0;
      ImageView factoryMenuDeviceImage0 = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuDeviceImage0 == null) {
        break missingId;
      }

      id = R.id.factory_menu_device_image_1;
      ImageView factoryMenuDeviceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuDeviceImage1 == null) {
        break missingId;
      }

      id = R.id.factory_menu_device_image_2;
      ImageView factoryMenuDeviceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuDeviceImage2 == null) {
        break missingId;
      }

      id = R.id.factory_menu_program;
      Button factoryMenuProgram = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuProgram == null) {
        break missingId;
      }

      id = R.id.factory_menu_subtitle;
      TextView factoryMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.factory_menu_verify;
      Button factoryMenuVerify = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuVerify == null) {
        break missingId;
      }

      id = R.id.factory_version;
      TextView factoryVersion = ViewBindings.findChildViewById(rootView, id);
      if (factoryVersion == null) {
        break missingId;
      }

      // The root itself becomes contentLayout by cast. A root of another type throws
      // ClassCastException here, after the eight earlier lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.qr_fragment_title2;
      TextView qrFragmentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentTitle2 == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned views, so each @NonNull field holds a
      // real view.
      return new FactoryMenuFragmentBinding((ConstraintLayout) rootView,
          factoryMenuDeviceDescription, factoryMenuDeviceImage0, factoryMenuDeviceImage1,
          factoryMenuDeviceImage2, factoryMenuProgram, factoryMenuSubtitle, factoryMenuVerify,
          factoryVersion, contentLayout, qrFragmentTitle2);
    }
    // id still holds the ID whose lookup failed; getResourceName converts it to a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
