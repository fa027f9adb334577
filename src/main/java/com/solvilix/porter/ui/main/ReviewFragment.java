/*
 * Shows the Wi-Fi session held in the activity-scoped PorterViewModel (SSID, key and security
 * type), then continues to the lock screen. onCreateView finds the three text views and wires the
 * continue button. onActivityCreated reads the session and fills those views, so it depends on the
 * view fields already being set. The fragment's own arguments are passed on unchanged when
 * navigating.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.binding.ReviewFragmentBinding;

import app.model.PorterViewModel;
import app.model.WifiNetworkSecurity;

import com.solvilix.porter.R;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.HashMap;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

/**
 *
 * Review screen.
 *
 */
public final class ReviewFragment extends BindingFragment<ReviewFragmentBinding> {

    public static final Companion Companion = new Companion();

    private PorterViewModel viewModel;

    private TextView nameView;
    private TextView passwordView;
    private TextView securityView;

    @Override
    protected Function3 getBindingInflater() {
        return ReviewFragmentInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = (new ViewModelProvider(requireActivity())).get(PorterViewModel.class);

        // The text views are assigned in onCreateView; this relies on onActivityCreated running after the view is
        // created.
        nameView.setText(viewModel.getSession().getSsid());
        passwordView.setText(viewModel.getSession().getKey());
        // The alpha is reset to full before the empty check so that a real key is always drawn
        // opaque. Only an empty key is dimmed to 0.2 and replaced by "(no password)".
        passwordView.setAlpha(1f);
        // Putting the literal first means a null key gives false instead of throwing. Only the
        // exact empty string gets the placeholder.
        if ("".equals(viewModel.getSession().getKey())) {
            passwordView.setText("(no password)");
            passwordView.setAlpha(0.2f);
        }

        // Maps each of the three security values to its label. A security value not in this map,
        // or null, makes get return null, and the label is then left empty.
        HashMap<WifiNetworkSecurity, String> lookup = MapsKt.hashMapOf(
                TuplesKt.to(WifiNetworkSecurity.none, "Open Network"),
                TuplesKt.to(WifiNetworkSecurity.wpa2, "WPA/WPA2/WPA3"),
                TuplesKt.to(WifiNetworkSecurity.wep, "WEP (unsupported)")
        );
        securityView.setText(lookup.get(viewModel.getSession().getSecurity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = getBinding().getRoot();

        Button continueButton = view.findViewById(R.id.continue_button17);
        nameView = view.findViewById(R.id.review_name);
        passwordView = view.findViewById(R.id.review_password);
        securityView = view.findViewById(R.id.review_security);

        // The click goes to navigateToLock, which needs the clicked view to find the
        // NavController.
        continueButton.setOnClickListener((View v) -> navigateToLock(v));
        return view;
    }

    private void navigateToLock(View v) {
        Bundle args = getArguments();
        // The arguments bundle passes through as is, including when it is null.
        Navigation.findNavController(v).navigate(R.id.action_reviewFragment_to_lockFragment, args);
    }

    public static final class Companion {
        private Companion() {}
    }
}
