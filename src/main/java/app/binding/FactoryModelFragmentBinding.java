/*
 * Binds the factory_model_fragment layout to typed fields: three buttons and several text views.
 * inflate produces the view tree and passes its root to bind. bind looks up six children by ID, in
 * order, and throws with the name of the first one absent. The root ConstraintLayout doubles as
 * contentLayout, so getRoot and that field return one object.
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

public final class FactoryModelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The factory_menu_subtitle ID is also bound in FactoryMenuFragmentBinding. Both resolve the
   * same R.id constant, each searching only its own view tree.
   */
  @NonNull
  public final TextView factoryMenuSubtitle;

  @NonNull
  public final Button factoryModelMenuPorterHospitality;

  @NonNull
  public final TextView factoryModelVersion;

  @NonNull
  public final Button factoryModelWifiPorter;

  @NonNull
  public final Button factoryModelWifiPorterHospitality;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView qrFragmentTitle8;

  private FactoryModelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView factoryMenuSubtitle,
      @NonNull Button factoryModelMenuPorterHospitality, @NonNull TextView factoryModelVersion,
      @NonNull Button factoryModelWifiPorter,
      @NonNull Button factoryModelWifiPorterHospitality, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView qrFragmentTitle8) {
    this.rootView = rootView;
    this.factoryMenuSubtitle = factoryMenuSubtitle;
    this.factoryModelMenuPorterHospitality = factoryModelMenuPorterHospitality;
    this.factoryModelVersion = factoryModelVersion;
    this.factoryModelWifiPorter = factoryModelWifiPorter;
    this.factoryModelWifiPorterHospitality = factoryModelWifiPorterHospitality;
    this.contentLayout = contentLayout;
    this.qrFragmentTitle8 = qrFragmentTitle8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FactoryModelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, which is
    // what bind must receive; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.factory_model_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactoryModelFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id tracks the current lookup. If factory_model_wifi_porter is missing, three views are
      // found, id becomes R.id.factory_model_wifi_porter, and the break carries that value to the
      // throw.
      id = R.id.factory_menu_subtitle;
      TextView factoryMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (factoryMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.factory_model_menu_porter_hospitality;
      Button factoryModelMenuPorterHospitality = ViewBindings.findChildViewById(rootView, id);
      if (factoryModelMenuPorterHospitality == null) {
        break missingId;
      }

      id = R.id.factory_model_version;
      TextView factoryModelVersion = ViewBindings.findChildViewById(rootView, id);
      if (factoryModelVersion == null) {
        break missingId;
      }

      id = R.id.factory_model_wifi_porter;
      Button factoryModelWifiPorter = ViewBindings.findChildViewById(rootView, id);
      if (factoryModelWifiPorter == null) {
        break missingId;
      }

      id = R.id.factory_model_wifi_porter_hospitality;
      Button factoryModelWifiPorterHospitality = ViewBindings.findChildViewById(rootView, id);
      if (factoryModelWifiPorterHospitality == null) {
        break missingId;
      }

      // contentLayout is not searched for: it is the root cast to ConstraintLayout. A root of
      // another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.qr_fragment_title8;
      TextView qrFragmentTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentTitle8 == null) {
        break missingId;
      }

      return new FactoryModelFragmentBinding((ConstraintLayout) rootView, factoryMenuSubtitle,
          factoryModelMenuPorterHospitality, factoryModelVersion, factoryModelWifiPorter,
          factoryModelWifiPorterHospitality, contentLayout, qrFragmentTitle8);
    }
    // Reached only after a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
