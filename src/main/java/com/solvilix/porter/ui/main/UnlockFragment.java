/*
 * Takes an unlock code typed by the user, decodes it as URL-safe Base64 and passes the bytes, with
 * the fragment's arguments, to the host NfcEventListener, then goes to the utility write screen.
 * onAttach requires the host to implement the listener and keeps it until onDetach. onCreateView
 * binds the input, switches the host to idle reading and wires continue to submitCode. A code that
 * cannot be decoded leaves the user on this screen with a toast.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.NfcEventListener;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.binding.UnlockFragmentBinding;

import app.model.PorterViewModel;

import com.solvilix.porter.R;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function3;

/**
 *
 * Unlock screen.
 *
 */

public final class UnlockFragment extends BindingFragment<UnlockFragmentBinding> {

    private PorterViewModel viewModel;
    private TextView codeInput;
    private NfcEventListener listener;

    public static final Companion Companion = new Companion();

    /**
     * Decodes with the URL-safe alphabet ('-' and '_'), with no line wrapping and without '='
     * padding; for example "AQID" gives the bytes 1, 2, 3. Any exception inside the try, from
     * decoding, from unlockWithKey or from navigation, leads to the same "not valid" toast, and
     * navigation is then skipped.
     */
    private static final void submitCode(UnlockFragment fragment, View v) {
        try {
            byte[] input = Base64.decode(
                    fragment.codeInput.getText().toString(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // After detach the listener is null, so the key is not delivered, yet navigation below
            // still runs.
            if (fragment.listener != null) {
                NfcEventListener nfcEventListener = fragment.listener;
                nfcEventListener.unlockWithKey(input, fragment.getArguments());
            }
            Navigation.findNavController(v).navigate(R.id.action_unlockFragment_to_utilityWriteFragment);
        } catch (Exception e) {
            // requireContext throws if the fragment is no longer attached when the error is
            // handled.
            Context requireContext = fragment.requireContext();
            Toast makeText = Toast.makeText(requireContext, "That code is not valid", Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    @Override
    protected Function3 getBindingInflater() {
        return UnlockFragmentInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = (new ViewModelProvider(requireActivity())).get(PorterViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NfcEventListener) {
            listener = (NfcEventListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = getBinding().getRoot();

        codeInput = view.findViewById(R.id.code_input);
        Button continueButton = view.findViewById(R.id.continue_button8);

        // Puts the host into idle NFC reading while the code screen is shown.
        if (listener != null) {
            listener.enableIdleReading();
        }

        // Passing this lets the static submitCode reach the input field and listener of this
        // fragment.
        continueButton.setOnClickListener((View v) -> submitCode(this, v));

        return view;
    }

    public static final class Companion {
        private Companion() {}
    }
}
