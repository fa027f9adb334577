/*
 * Final check screen that compares the saved networks in the PorterViewModel with the SSID of the
 * configured network, then picks the subtitle and decides whether to show the settings button.
 * onAttach requires the host activity to be an NfcEventListener and keeps it until onDetach.
 * onCreateView binds the views and turns NFC reading off through that listener. onActivityCreated
 * then chooses the text, so it needs subtitleText and settingsButton already set. Continue moves
 * to the done screen with the same arguments, and the settings button opens the system Wi-Fi
 * settings.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.binding.TestFragmentBinding;

import app.model.PorterViewModel;

import com.solvilix.porter.R;

import java.util.List;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Test screen.
 *
 */

public final class TestFragment extends BindingFragment<TestFragmentBinding> {

    private PorterViewModel viewModel;
    private TextView subtitleText;
    private Button settingsButton;
    private NfcEventListener listener;
    /**
     * Stored as a field but only read within onActivityCreated.
     */
    private boolean hasSavedNetwork;
    public static final Companion Companion = new Companion();

    @Override
    protected Function3 getBindingInflater() {
        return TestFragmentInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        List<WifiConfiguration> locations;
        boolean createdLocations;
        super.onActivityCreated(savedInstanceState);
        viewModel = (new ViewModelProvider(requireActivity())).get(PorterViewModel.class);

        // False only when the saved-network list is known and empty
        List<WifiConfiguration> locs = viewModel.getLocationsLiveData().getValue();
        if (locs != null && locs.size() == 0) {
            createdLocations = false;
        } else {
            createdLocations = true;
        }

        // An empty known list shows the "maybe forget" subtitle, and the method then returns early
        // below.
        if (!createdLocations) {
            subtitleText.setText(R.string.test_subtitle_maybe_forget);
        }

        locations = viewModel.getLocationsLiveData().getValue();
        WifiConfiguration config = viewModel.getWifiConfig();
        // Without a configured network the SSID is null, and containsSsid then only matches a
        // saved network whose SSID is also null.
        String configuredSsid = config != null ? config.SSID : null;

        hasSavedNetwork = containsSsid(locations, configuredSsid);
        // Three outcomes: an empty list keeps the "maybe forget" text; a match keeps the layout's
        // default text and button; a null list or a non-empty list without a match shows
        // test_subtitle and hides the settings button. For example, with a null list, containsSsid
        // gives false, createdLocations is true, and the button is hidden.
        if (!createdLocations || hasSavedNetwork) { return; }

        subtitleText.setText(R.string.test_subtitle);
        settingsButton.setVisibility(View.GONE);
    }

    /**
     * Returns false for a null list and otherwise true on the first network whose SSID equals
     * toFind. Intrinsics.areEqual is null-safe. Both sides are WifiConfiguration.SSID values, so
     * they are compared in the same form.
     */
    public final boolean containsSsid(List<WifiConfiguration> networks, String toFind) {
        boolean res = false;
        if (networks == null) {
            return false;
        }
        for (WifiConfiguration network : networks) {
            if (Intrinsics.areEqual(network.SSID, toFind)) {
                return true;
            }
        }
        return res;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement NfcEventListener fails at attach time with a
        // RuntimeException.
        if (context instanceof NfcEventListener) {
            listener = (NfcEventListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = getBinding().getRoot();

        settingsButton = view.findViewById(R.id.continue_button16);
        Button continueButton = view.findViewById(R.id.continue_button15);
        subtitleText = view.findViewById(R.id.show_code_instructions4);

        settingsButton.setOnClickListener((View v) -> openWifiSettings(v));
        continueButton.setOnClickListener((View v) -> navigateToDone(v));

        // onAttach runs before onCreateView, so the listener is normally set here; the check only
        // covers a null value.
        if (listener != null) {
            listener.disableNfcReading();
        }

        return view;
    }

    private void openWifiSettings(View v) {
        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(i);
    }

    private void navigateToDone(View v) {
        Bundle args = getArguments();
        Navigation.findNavController(v).navigate(R.id.action_testFragment_to_doneFragment, args);
    }

    public static final class Companion {
        private Companion() {}
    }
}
