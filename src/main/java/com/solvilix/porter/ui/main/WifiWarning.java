/*
 * Shows a Wi-Fi warning screen whose continue button moves on to the Wi-Fi password screen,
 * passing this fragment's own arguments through unchanged. The view comes from the binding
 * supplied through getBindingInflater, and the view model is fetched from the activity scope when
 * the fragment is created.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.WifiWarningBinding;

import com.solvilix.porter.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model.PorterViewModel;

public final class WifiWarning extends BindingFragment<WifiWarningBinding> {
   public static final WifiWarning.Companion Companion = new WifiWarning.Companion(null);
   private PorterViewModel viewModel;

   private static final void onContinueClick(WifiWarning fragment, View view) {
      Navigation.findNavController(view).navigate(R.id.action_wifiWarning_to_wifiPassword, fragment.getArguments());
   }

   @Override
   protected Function3 getBindingInflater() {
      return WifiWarningInflater.INSTANCE;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity activity = this.requireActivity();
      // Scoping the provider to the activity rather than the fragment gives this screen the same
      // PorterViewModel instance as the other screens hosted by that activity.
      this.viewModel = (new ViewModelProvider(activity)).get(PorterViewModel.class);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // The super call comes first; its returned view is discarded and the binding's root is used
      // instead.
      View view = this.getBinding().getRoot();
      ((Button)view.findViewById(R.id.continue_button14)).setOnClickListener(clicked -> onContinueClick(this, clicked));
      return view;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
