package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ReviewFragmentBinding;

import app.model.PorterViewModel;
import app.model.WifiSecurity;

import com.solvilix.porter.R;

import e4.TuplesKt;

import f4.MapsKt;

import java.util.HashMap;

import n0.y_2;

import p4.Function3;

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
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        FragmentActivity view = requireActivity();
        viewModel = (new ViewModelProvider(view)).get(PorterViewModel.class);

        // The text views are assigned in onCreateView; this relies on p0 running after the view is
        // created.
        nameView.setText(viewModel.getSession().getName());
        passwordView.setText(viewModel.getSession().getPassword());
        passwordView.setAlpha(1f);
        // An empty password is shown as a dimmed placeholder; the alpha is reset to 1 first so a
        // non-empty value is never left dimmed.
        if ("".equals(viewModel.getSession().getPassword())) {
            passwordView.setText("(no password)");
            passwordView.setAlpha(0.2f);
        }

        // Display names for each security kind; a kind missing from this map gives null and an
        // empty label.
        HashMap<WifiSecurity, String> lookup = MapsKt.hashMapOf(
                TuplesKt.to(WifiSecurity.none, "Open Network"),
                TuplesKt.to(WifiSecurity.wpa2, "WPA/WPA2/WPA3"),
                TuplesKt.to(WifiSecurity.wep, "WEP (unsupported)")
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

        continueButton.setOnClickListener((View v) -> navigateToLock(v));
        return view;
    }

    private void navigateToLock(View v) {
        // Forwards this fragment's own arguments to the lock screen unchanged.
        Bundle args = q();
        y_2.findNavController(v).navigate(R.id.action_reviewFragment_to_lockFragment, args);
    }

    public static final class Companion {
        private Companion() {}
    }
}
