/*
 * Presents a Wi-Fi network list with an add-network button and a continue button that starts
 * disabled. onCreateView wires both buttons, observes the view model's status, and keeps the list
 * view so that onResume can refresh its adapter. On continue, the next screen depends on the
 * session's security type and the "skippedWrite" argument: a WEP network goes to a warning screen
 * unless the write step was skipped, and every other case goes to the password screen. Both paths
 * forward this fragment's arguments.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.WifiPickerFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvilix.porter.R;

import kotlin.jvm.functions.Function3;

import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

public final class WifiPickerFragment extends BindingFragment<WifiPickerFragmentBinding> {
    public static final Companion companion = new Companion();
    /**
     * Assigned in onActivityCreated; the continue handler reads it at click time, which comes
     * later.
     */
    private PorterViewModel viewModel;
    /**
     * Assigned in onCreateView, which runs before onResume reads it.
     */
    private RecyclerView wifiListView;

    public WifiPickerFragment() {
    }

    // Status updates need no handling here.
    private static void onUpdateReceived(String status) {
    }

    /**
     * The same argument bundle is forwarded, so the add-network screen sees the same flow flags.
     */
    private static void onAddNetworkClicked(WifiPickerFragment fragment, View view) {
        Navigation.findNavController(view).navigate(R.id.action_wifiPickerFragment_to_wifiNetwork, fragment.getArguments());
    }

    private static void onContinueClicked(WifiPickerFragment fragment, View view) {
        PorterViewModel viewModel = fragment.viewModel;
        NavController navController;
        int action;
        // WEP networks show a warning first, unless the write step was skipped.
        if (viewModel.getSession().getSecurity() == WifiNetworkSecurity.wep) {
            Bundle arguments = fragment.getArguments();
            // A missing "skippedWrite" key reads as 0, so only an explicit 1 skips the warning.
            // For example, WEP with 1 goes to the password screen, while WEP with 0 or no key goes
            // to the warning.
            if (!(arguments != null && arguments.getInt("skippedWrite") == 1)) {
                navController = Navigation.findNavController(view);
                action = R.id.action_wifiPickerFragment_to_wifiWarning;
            } else {
                navController = Navigation.findNavController(view);
                action = R.id.action_wifiPickerFragment_to_wifiPassword;
            }
        } else {
            navController = Navigation.findNavController(view);
            action = R.id.action_wifiPickerFragment_to_wifiPassword;
        }
        // Both branches pass this fragment's arguments on to the chosen screen.
        navController.navigate(action, fragment.getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full data-set change rebinds every visible row when the screen returns. A list with no
        // adapter yet is skipped.
        RecyclerView.Adapter adapter = wifiListView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Function3 getBindingInflater() {
        return WifiPickerFragmentBindingInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(PorterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        View root = getBinding().getRoot();
        FloatingActionButton addNetworkButton = (FloatingActionButton) root.findViewById(R.id.addNewNetwork);
        Button continueButton = (Button) root.findViewById(R.id.continue_button);
        continueButton.setEnabled(false);
        FragmentActivity activity = requireActivity();
        // With the same activity as owner, this returns the same view model instance that onActivityCreated
        // stores.
        PorterViewModel model = new ViewModelProvider(activity).get(PorterViewModel.class);
        wifiListView = (RecyclerView) root.findViewById(R.id.wifi_list);
        // The observation is tied to the view's lifecycle, so it ends when the view is destroyed
        // and is set up again with each new view.
        model.getNt5Status().observe(getViewLifecycleOwner(), status -> onUpdateReceived((String) status));
        addNetworkButton.setOnClickListener(view -> onAddNetworkClicked(this, view));
        continueButton.setOnClickListener(view -> onContinueClicked(this, view));
        return root;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
