/*
 * Lets the user set a new password for the active account by re-encrypting that account's stored
 * keys with it. On a continue click the decrypted encryption key and private key are each
 * encrypted with the entered text, and both hex strings are sent in a PUT to users/<id>. While the
 * request runs the button is disabled and relabelled; SaveCallback takes the reply, restoring the
 * button on error or storing the new password and keys on success. The viewModel field is set in
 * onCreate and is read by the click handler and, through getViewModel, by SaveCallback.
 */
package com.solvilix.porter.ui.main;

import app.auth.ApiClient;
import app.auth.BindingFragment;
import app.auth.CredentialCrypto;
import app.binding.AccountPasswordChangeFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvilix.porter.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class AccountPasswordChangeFragment extends BindingFragment<AccountPasswordChangeFragmentBinding> {

    private PorterViewModel viewModel;

    public static final Companion Companion = new Companion(null);

    /**
     * Static accessor through which SaveCallback, a separate class, reads the private viewModel
     * field.
     */
    public static final PorterViewModel getViewModel(AccountPasswordChangeFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    protected Function3 getBindingInflater() { return AccountPasswordChangeFragmentInflater.INSTANCE; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity requireActivity = this.requireActivity();
        // Scoping the provider to the activity gives every fragment of that activity the same
        // PorterViewModel instance, and so the same active account.
        this.viewModel = new ViewModelProvider(requireActivity).get(PorterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value returned by super.onCreateView is dropped; the root of this fragment's binding
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = this.getBinding().getRoot();
        final TextView input = view.findViewById(R.id.account_password_change_input);
        final Button button = view.findViewById(R.id.account_password_change_continue);
        button.setOnClickListener(clickedView -> onContinueClicked(button, this, input, clickedView));
        return view;
    }

    private static final void onContinueClicked(Button button, final AccountPasswordChangeFragment fragment, final TextView input, final View view) {
        // The button stays disabled until SaveCallback re-enables it on error, so repeated clicks
        // cannot send a second PUT while one is pending.
        button.setEnabled(false);
        button.setText(fragment.getString(R.string.nav_working));
        // Both stored keys are encrypted with the entered password before they are sent
        final CredentialCrypto encryptionCrypto = new CredentialCrypto(fragment.requireContext());
        PorterViewModel viewModel = fragment.viewModel;
        // The field text is used as it stands, so an empty entry is passed to encryptToHexString
        // as an empty password.
        String encryptionKeyHex = encryptionCrypto.encryptToHexString(viewModel.getActiveAccount().getDecryptedEncryptionKey(),
                                                               input.getText().toString());
        final CredentialCrypto privateKeyCrypto = new CredentialCrypto(fragment.requireContext());
        viewModel = fragment.viewModel;
        final String privateKeyHex = privateKeyCrypto.encryptToHexString(viewModel.getActiveAccount().getDecryptedPrivateKey(),
                                                                               input.getText().toString());
        // Only the two encrypted keys are sent; the body becomes {"encryption_key": "<hex>",
        // "private_key": "<hex>"} and holds no password.
        final Map params = new HashMap();
        params.put("encryption_key", encryptionKeyHex);
        params.put("private_key", privateKeyHex);
        FragmentActivity requireActivity = fragment.requireActivity();
        ApiClient apiClient = new ApiClient(requireActivity);
        viewModel = fragment.viewModel;
        // An account id of 42, for example, gives the path "users/42".
        String path = "users/" + viewModel.getActiveAccount().getId();

        JSONObject body = new JSONObject(params);
        viewModel = fragment.viewModel;

        // The callback receives the same hex strings that were sent, so the local account ends up
        // holding exactly what the server accepted.
        apiClient.put(view, path, body, viewModel,
                new SaveCallback(fragment, button, input, encryptionKeyHex, privateKeyHex, view));
    }

    /**
     * Holds no members; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
