/*
 * Handles the reply to the password-change PUT as a Kotlin Function2 over a JSONObject result and
 * an Exception. invoke casts both arguments, calls onResult and returns Unit. A non-null error
 * shows a failure toast and re-enables the button, leaving the account unchanged so the user can
 * try again. On success the new password and both hex keys are written to the active account,
 * which is then saved and followed by a web view reload, a success toast and a step back in
 * navigation.
 */
package com.solvilix.porter.ui.main;

import app.auth.AppUiUtils;
import app.model.PorterViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solvilix.porter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.Navigation;

import org.json.JSONObject;

final class SaveCallback extends Lambda implements Function2 {
    final AccountPasswordChangeFragment fragment;

    final Button button;

    final TextView input;

    final String encryptionKeyHex;

    final String privateKeyHex;

    final View view;

    public final void onResult(JSONObject result, Exception error) {
        // Only the error decides the branch; the result object is never read.
        if (error != null) {
            Toast toast = Toast.makeText(this.fragment.requireActivity(), R.string.error_network_save, Toast.LENGTH_LONG);
            toast.show();
            this.button.setEnabled(true);
            // The button is relabelled with the save string rather than with the working text set
            // at click time.
            this.button.setText(this.fragment.getString(R.string.nav_save));
        } else {
            PorterViewModel viewModel = AccountPasswordChangeFragment.getViewModel(this.fragment);

            viewModel.getActiveAccount().setPassword(this.input.getText().toString());
            viewModel = AccountPasswordChangeFragment.getViewModel(this.fragment);

            viewModel.getActiveAccount().setEncryptionKey(this.encryptionKeyHex);
            viewModel = AccountPasswordChangeFragment.getViewModel(this.fragment);

            // All three values are set before saveUsers, so the saved record pairs the new
            // password with keys encrypted under it.
            viewModel.getActiveAccount().setPrivateKey(this.privateKeyHex);
            FragmentActivity activity = this.fragment.getActivity();
            PorterViewModel savedViewModel = AccountPasswordChangeFragment.getViewModel(this.fragment);

            AppUiUtils.saveUsers(activity, savedViewModel);
            savedViewModel = AccountPasswordChangeFragment.getViewModel(this.fragment);

            // Runs after the save, once the account already holds the new password and keys.
            savedViewModel.reloadAllWebViews();
            Toast toast = Toast.makeText(this.fragment.requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG);
            toast.show();

            // The clicked view locates the navigation controller, and navigateUp leaves this
            // screen.
            Navigation.findNavController(this.view).navigateUp();
        }

    }

    @Override
    public Object invoke(Object result, Object error) {
        this.onResult((JSONObject)result, (Exception)error);
        return Unit.INSTANCE;
    }

    SaveCallback(AccountPasswordChangeFragment fragment, Button button, TextView input, String encryptionKeyHex, String privateKeyHex, View view) {
        // The argument 2 is the function's arity and matches the two parameters of invoke.
        super(2);
        this.fragment = fragment;
        this.button = button;
        this.input = input;
        this.encryptionKeyHex = encryptionKeyHex;
        this.privateKeyHex = privateKeyHex;
        this.view = view;
    }
}
