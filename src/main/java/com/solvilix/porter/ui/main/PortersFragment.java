/*
 * Lists the porters of the location selected by the "locationIndex" argument and opens a porter's
 * screen on tap. The list is built in onCreateView from the shared PorterViewModel. A tap adds
 * "porterIndex" to the arguments and navigates on, so the next screen receives both indices.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.ResultCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PortersFragmentBinding;

import com.solvilix.porter.R;

import app.model.Location;
import app.model.PorterAdapter;
import app.model.PorterViewModel;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PortersFragment extends BindingFragment<PortersFragmentBinding> {
   public static final PortersFragment.Companion companion = new PortersFragment.Companion((DefaultConstructorMarker)null);
   private PorterViewModel viewModel;

   @Override
   protected Function3 getBindingInflater() {
      return PortersFragmentInflater.INSTANCE;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.viewModel = (new ViewModelProvider(this.requireActivity())).get(PorterViewModel.class);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = this.getBinding().getRoot();
      RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.porters_list);
      // onCreateView runs before onActivityCreated, so the view model is fetched here as well; the
      // later assignment in onActivityCreated yields the same activity-scoped instance.
      this.viewModel = (new ViewModelProvider(this.requireActivity())).get(PorterViewModel.class);
      Context context = recyclerView.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(context));

      int locationIndex = this.requireArguments().getInt("locationIndex");
      List porters = this.viewModel.getLocations().get(locationIndex).getPorters();
      ResultCallback listener = new ResultCallback() {
         @Override
         public void onResult(Object item, int position) {
            // With no arguments an empty bundle is used, so putInt always has a bundle to write
            // into.
            Bundle args = PortersFragment.this.getArguments();
            if (args == null) {
               args = BundleKt.bundleOf(new Pair[0]);
            }

            // The adapter position becomes porterIndex: tapping the third row passes 2 next to the
            // existing locationIndex.
            args.putInt("porterIndex", position);
            View view = PortersFragment.this.getView();
            NavController navController = Navigation.findNavController(view);
            navController.navigate(R.id.action_portersFragment_to_porterFragment, args);
         }
      };
      recyclerView.setAdapter(new PorterAdapter(porters, listener));
      recyclerView.setHasFixedSize(true);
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
