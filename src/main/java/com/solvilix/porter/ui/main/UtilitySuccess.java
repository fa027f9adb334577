/*
 * Shows the success message passed in the "successMessage" argument, with a single continue button
 * that pops the navigation back stack. onCreateView sets the text and wires the button.
 * onActivityCreated only fetches the activity-scoped view model.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.UtilitySuccessFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solvilix.porter.R;

import kotlin.jvm.functions.Function3;

public final class UtilitySuccess extends BindingFragment<UtilitySuccessFragmentBinding> {
    public static final Companion companion = new Companion();
    private PorterViewModel viewModel;

    public UtilitySuccess() {
    }

    // Pops back to the requested destination, or to the main screen.
    private static void onContinueClicked(UtilitySuccess fragment, View view) {
        Bundle arguments = fragment.getArguments();
        int popTo;
        // A missing "popTo" key reads as 0, the same as having no arguments, and both lead to the
        // main screen.
        if (arguments != null) {
            popTo = arguments.getInt("popTo");
        } else {
            popTo = 0;
        }
        if (popTo != 0) {
            FragmentActivity activity = fragment.requireActivity();
            // This uses the controller of the activity's nav host, found by its id, rather than
            // one found from the clicked view. Passing false keeps the target destination on the
            // stack as the new current screen.
            Navigation.findNavController(activity, R.id.my_nav_host_fragment).popBackStack(popTo, false);
            return;
        }
        // The main screen is not popped, so it becomes the current screen.
        Navigation.findNavController(view).popBackStack(R.id.mainFragment, false);
    }

    @Override
    protected Function3 getBindingInflater() {
        return UtilitySuccessBindingInflater.INSTANCE;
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
        TextView messageView = (TextView) root.findViewById(R.id.utility_success_message);
        Bundle arguments = getArguments();
        // A null text, from missing arguments or a missing key, leaves the message empty.
        messageView.setText(arguments != null ? arguments.getString("successMessage") : null);
        ((Button) root.findViewById(R.id.continue_button9))
                .setOnClickListener(view -> onContinueClicked(this, view));
        return root;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
