/*
 * Model picker at the start of the factory flow: each of three buttons writes a phv and a pmi into
 * the location info of the activity-scoped PorterViewModel, then navigates along one action
 * carrying a modelImageIndex argument. The write comes before navigate because the menu screen
 * reads that phv from the shared model when it builds its view. The three choices are porter phv
 * with pmi 0 and index 0, hospitality phv with pmi 0 and index 1, and hospitality phv with pmi 1
 * and index 2.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.FactoryModelFragmentBinding;
import app.model.FactoryConfiguration;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvilix.porter.R;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FactoryModel extends BindingFragment<FactoryModelFragmentBinding> {


  /**
   * Has no members; the constructor taking a marker only forwards to the private one, and
   * COMPANION is created through it.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }

  public static final com.solvilix.porter.ui.main.FactoryModel.Companion COMPANION = new com.solvilix.porter.ui.main.FactoryModel.Companion(null);

  private PorterViewModel viewModel;

  /**
   * Sets phv from getPorterCurrentPhv and pmi to 0, then opens the menu with modelImageIndex 0.
   */
  private final void selectPorter(View it) {
    PorterViewModel model = this.viewModel;
    // viewModel is set only in onCreate; a null here throws UninitializedPropertyAccessException.
    if(model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    FactoryConfiguration locationInfo = model.getLocationInfo();
    locationInfo.setPhv(model.getLocationInfo().getPorterCurrentPhv());
    model.getLocationInfo().setPmi(0);
    // bundleOf boxes 0 as an Integer, which the menu reads back with getInt.
    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("modelImageIndex", 0));
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    // The controller comes from the activity's nav host, so the clicked view only triggers the
    // call.
    Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            .navigate(R.id.action_factoryModel_to_factoryMenu, bundle);
  }

  /**
   * Hospitality model: same phv as selectMenuPorterHospitality, told apart only by pmi 0 and
   * image index 1.
   */
  private final void selectPorterHospitality(View it) {
    PorterViewModel model = this.viewModel;
    if(model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    FactoryConfiguration locationInfo = model.getLocationInfo();
    locationInfo.setPhv(model.getLocationInfo().getHospitalityCurrentPhv());
    model.getLocationInfo().setPmi(0);
    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("modelImageIndex", 1));
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            .navigate(R.id.action_factoryModel_to_factoryMenu, bundle);
  }

  /**
   * The only path here that sets pmi to 1; image index 2 selects factory_menu_device_image_2 in
   * FactoryMenu.
   */
  private final void selectMenuPorterHospitality(View it) {
    PorterViewModel model = this.viewModel;
    if(model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    FactoryConfiguration locationInfo = model.getLocationInfo();
    locationInfo.setPhv(model.getLocationInfo().getHospitalityCurrentPhv());
    model.getLocationInfo().setPmi(1);
    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("modelImageIndex", 2));
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            .navigate(R.id.action_factoryModel_to_factoryMenu, bundle);
  }

  @Override
  protected Function3 getBindingInflater() {
    return FactoryModelInflater.INSTANCE;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
    // Activity scope lets FactoryMenu read the phv and pmi written here from the same
    // PorterViewModel.
    this.viewModel = (new ViewModelProvider(activity)).get( PorterViewModel.class);
  }

  @Override
  public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // super runs first and its result is dropped; the view handed back is the binding's root.
    super.onCreateView(inflater, container, savedInstanceState);
    View view = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    Button porter = (Button)view.findViewById(R.id.factory_model_wifi_porter );
    Button porterHospitality = (Button)view.findViewById(R.id.factory_model_wifi_porter_hospitality );
    Button menuPorterHospitality = (Button)view.findViewById(R.id.factory_model_menu_porter_hospitality );
    TextView versionLabel = (TextView)view.findViewById(R.id.factory_model_version );
    // Each button maps to a fixed combination of phv source, pmi and image index set in
    // selectPorter, selectPorterHospitality and selectMenuPorterHospitality.
    porter.setOnClickListener(it -> selectPorter(it));
    porterHospitality.setOnClickListener(it -> selectPorterHospitality(it));
    menuPorterHospitality.setOnClickListener(it -> selectMenuPorterHospitality(it));
    // The same fixed version text as the label in FactoryMenu.
    versionLabel.setText( "App version 1.3.18 (build 53)");
    return view;
  }


}
