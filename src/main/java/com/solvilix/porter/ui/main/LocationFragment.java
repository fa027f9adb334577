/*
 * Hub screen for one location, chosen by the "locationIndex" argument in the shared
 * PorterViewModel. It shows the location's name, labels the content button by location type, and
 * points four web views held by the view model at routes for that location. Each button navigates
 * to another destination and passes this fragment's arguments on, so the next screen sees the same
 * locationIndex. The host activity must implement NfcEventListener; it is stored on attach and
 * cleared on detach.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.binding.LocationFragmentBinding;

import com.solvilix.porter.R;

import app.model.Location;
import app.model.PorterViewModel;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationFragment extends BindingFragment<LocationFragmentBinding> {
   public static final LocationFragment.Companion companion = new LocationFragment.Companion((DefaultConstructorMarker)null);
   private PorterViewModel viewModel;
   private NfcEventListener listener;

   /**
    * Each click handler forwards this fragment's arguments unchanged, so the destination resolves
    * the same location; only onAddPorterClick adds to them.
    */
   private static final void onOptionsClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_locationSettings, fragment.getArguments());
   }

   private static final void onContentClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_locationContent, fragment.getArguments());
   }

   private static final void onAppearanceClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_locationConfigWFragment, fragment.getArguments());
   }

   private static final void onAddPorterClick(LocationFragment fragment, View it) {
      // The flag goes in first and the arguments are copied over it with putAll, so a value
      // already stored under "enterpriseSetupFlow" in the arguments would replace true.
      Bundle args = BundleKt.bundleOf(new Pair[]{TuplesKt.to("enterpriseSetupFlow", Boolean.TRUE)});
      args.putAll(fragment.getArguments());
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_writeFragment, args);
   }

   private static final void onPortersClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_portersFragment, fragment.getArguments());
   }

   private static final void onIntegrationsClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_locationIntegrations, fragment.getArguments());
   }

   private static final void onDataClick(LocationFragment fragment, View it) {
      NavController navController = Navigation.findNavController(it);
      navController.navigate(R.id.action_locationFragment_to_locationCollectedDataFragment, fragment.getArguments());
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Dropping the reference on detach stops the fragment from holding on to the activity.
      this.listener = null;
   }

   @Override
   protected Function3 getBindingInflater() {
      return LocationFragmentInflater.INSTANCE;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Shares the activity-scoped view model, hence the same locations list and web views as
      // sibling fragments.
      this.viewModel = (new ViewModelProvider(this.requireActivity())).get(PorterViewModel.class);

      int locationIndex = this.requireArguments().getInt("locationIndex");
      // An index outside the list fails here, before any view is filled.
      Location location = this.viewModel.getLocations().get(locationIndex);
      this.getBinding().titleName.setText(location.getName());
      TextView contentButton = this.getBinding().contentButton;
      String webPageName;
      String pageRoute;
      // The type picks both the content button label and the route for the settings web view: type
      // 2 gives "Rating Setup" and "locations/<id>/rating", while any type other than 0, 1 or 2
      // falls back to the link setup.
      switch(location.getType()) {
      case 0:
         pageRoute = "credential";
         webPageName = "Wi-Fi Network";
         break;
      case 1:
         pageRoute = "link";
         webPageName = "Link Setup";
         break;
      case 2:
         pageRoute = "rating";
         webPageName = "Rating Setup";
         break;
      default:
         pageRoute = "link";
         webPageName = "Link Setup";
      }

      contentButton.setText(webPageName);

      String locationId = location.getId();
      // Each script calls the page's window.ngRouter.navigateByUrl inside window.ngZone.run with
      // the location id placed in the route; the null callback means the script's return value is
      // ignored.
      this.viewModel.getDashboardWebView().evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('locations/" + locationId + "/display'));", null);

      locationId = location.getId();
      this.viewModel.getSetupWebView().evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('locations/" + locationId + "/integrations'));", null);

      locationId = location.getId();
      // The settings web view gets the type-dependent route chosen above, "credential" for type 0.
      this.viewModel.getSettingsWebView().evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('locations/" + locationId + "/" + pageRoute + "'));", null);

      locationId = location.getId();
      this.viewModel.getEmbeddedWebView().evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('locations/" + locationId + "/settings'));", null);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Attaching to a context that is not an NfcEventListener throws, so this fragment only works
      // inside a host that implements it.
      if (context instanceof NfcEventListener) {
         this.listener = (NfcEventListener)context;
      } else {
         throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = this.getBinding().getRoot();
      // Seven buttons are looked up by id and each wired to its static handler; the clicked view
      // is passed on so the handler can find the NavController from it.
      final Button optionsButton = (Button)root.findViewById(R.id.location_button_options);
      final Button contentButton = (Button)root.findViewById(R.id.location_button_content);
      final Button appearanceButton = (Button)root.findViewById(R.id.location_button_appearance);
      final Button portersButton = (Button)root.findViewById(R.id.location_button_porters);
      final Button integrationsButton = (Button)root.findViewById(R.id.location_button_integrations);
      final Button dataButton = (Button)root.findViewById(R.id.location_button_data);
      final Button addPorterButton = (Button)root.findViewById(R.id.location_button_add_porter);
      optionsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onOptionsClick(LocationFragment.this, it);
         }
      });
      contentButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onContentClick(LocationFragment.this, it);
         }
      });
      appearanceButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onAppearanceClick(LocationFragment.this, it);
         }
      });
      addPorterButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onAddPorterClick(LocationFragment.this, it);
         }
      });
      portersButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onPortersClick(LocationFragment.this, it);
         }
      });
      integrationsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onIntegrationsClick(LocationFragment.this, it);
         }
      });
      dataButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationFragment.onDataClick(LocationFragment.this, it);
         }
      });
      return root;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
