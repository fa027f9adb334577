/*
 * Unlocks the active account with the password the user types, or resets the account's keys. On
 * Continue, a background task decrypts the stored encryption key and private key with that
 * password, stores them and the password on the active account, and saves users. Back on the main
 * thread it then either reloads web views and opens the locations screen, or shows an error and
 * re-enables the button. Reset asks for confirmation twice, generates new keys, saves them, sends
 * them to the server, and then hands the reply to onResetResponse. Every step uses the
 * activity-scoped PorterViewModel that onCreate fetches, so onCreate must run before any click
 * handler.
 */
package com.solvilix.porter.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.auth.ApiClient;
import app.auth.AppUiUtils;
import app.auth.AuthManager;
import app.auth.BindingFragment;
import app.auth.CredentialCrypto;
import app.binding.AccountPasswordEntryFragmentBinding;
import app.model.Account;
import app.model.PorterViewModel;

import com.solvilix.porter.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.BundleKt;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AccountPasswordEntryFragment extends BindingFragment<AccountPasswordEntryFragmentBinding> {

    public static final Companion companion = new Companion(null);

    /**
     * Holds the activity-scoped view model and is assigned once in onCreate. Each use first checks
     * it for null and throws an uninitialized-property error if it is still unset.
     */
    private PorterViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, AccountPasswordEntryFragmentBinding> getBindingInflater() {
        // Gives the base class the binding's inflate function as a three-argument function object,
        // using the one shared Inflater instance.
        return AccountPasswordEntryFragment.Inflater.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider keyed on the activity returns the same PorterViewModel instance to
        // every fragment of that activity. So the active account read here is the one that other
        // screens set.
        PorterViewModel porterViewModel = new ViewModelProvider(requireActivity()).get(PorterViewModel.class);
        this.viewModel = porterViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        TextView passwordInput = (TextView) root.findViewById(R.id.account_password_entry_input);
        Button continueButton = (Button) root.findViewById(R.id.account_password_entry_continue);
        Button resetButton = (Button) root.findViewById(R.id.account_password_reset_password);
        // Both listeners capture continueButton, so the reset path can change that button's
        // enabled state and text as well.
        resetButton.setOnClickListener(view -> onResetClick(this, continueButton, view));
        continueButton.setOnClickListener(view -> onContinueClick(continueButton, this, passwordInput, view));
        return root;
    }

    /**
     * The button is disabled and relabelled first, so a second tap cannot start another decrypt
     * while one is running. It is enabled again only on failure, because success navigates away.
     */
    private static final void onContinueClick(final Button continueButton, final AccountPasswordEntryFragment fragment, final TextView passwordInput, View it) {
        continueButton.setEnabled(false);
        continueButton.setText("Working");
        // doAsync runs this block off the main thread, so the two decrypts and the save do not
        // block the UI. No exception handler is passed, so every failure is caught inside the
        // block.
        AsyncKt.doAsync(fragment, null, new Function1<AnkoAsyncContext<AccountPasswordEntryFragment>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<AccountPasswordEntryFragment> asyncContext) {
                Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
                // err carries any exception from the background work into the main-thread
                // callback. It stays null only when both decrypts, the password assignment and the
                // save all finished without throwing.
                final Ref.ObjectRef err = new Ref.ObjectRef();
                err.element = null;
                try {
                    PorterViewModel porterViewModel = fragment.viewModel;
                    PorterViewModel porterViewModel2 = null;
                    // Throws when onCreate has not assigned the view model yet. The same guard
                    // appears before every later read of the field.
                    if (porterViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel = null;
                    }
                    Account account = porterViewModel.getActiveAccount();
                    CredentialCrypto crypto = new CredentialCrypto(fragment.requireActivity());
                    PorterViewModel porterViewModel3 = fragment.viewModel;
                    if (porterViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel3 = null;
                    }
                    String encryptionKey = porterViewModel3.getActiveAccount().getEncryptionKey();
                    // An account with no stored encryption key makes checkNotNull throw. That is
                    // caught below and reported the same way as a failed decrypt.
                    Intrinsics.checkNotNull(encryptionKey);
                    // The stored hex encryption key is decrypted with the typed text. Any
                    // exception here skips the private key, the password and the save, and leads
                    // to the error toast.
                    account.setDecryptedEncryptionKey(crypto.decryptHexString(encryptionKey, passwordInput.getText().toString()));
                    PorterViewModel porterViewModel4 = fragment.viewModel;
                    if (porterViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel4 = null;
                    }
                    Account account2 = porterViewModel4.getActiveAccount();
                    CredentialCrypto crypto2 = new CredentialCrypto(fragment.requireActivity());
                    PorterViewModel porterViewModel5 = fragment.viewModel;
                    if (porterViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel5 = null;
                    }
                    String privateKey = porterViewModel5.getActiveAccount().getPrivateKey();
                    // Same null check, applied to the stored private key.
                    Intrinsics.checkNotNull(privateKey);
                    // The private key is decrypted with the same typed text. If this fails, the
                    // decrypted encryption key set just above stays on the account in memory.
                    account2.setDecryptedPrivateKey(crypto2.decryptHexString(privateKey, passwordInput.getText().toString()));
                    PorterViewModel porterViewModel6 = fragment.viewModel;
                    if (porterViewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        porterViewModel6 = null;
                    }
                    // The plain password is stored on the account only after both keys have
                    // decrypted.
                    porterViewModel6.getActiveAccount().setPassword(passwordInput.getText().toString());
                    FragmentActivity activity = fragment.getActivity();
                    PorterViewModel porterViewModel7 = fragment.viewModel;
                    if (porterViewModel7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    } else {
                        porterViewModel2 = porterViewModel7;
                    }
                    // Persists users with the fields just set. A failure here is also reported as
                    // a decrypt error, even though the in-memory account has already changed.
                    AppUiUtils.saveUsers(activity, porterViewModel2);
                } catch (Exception e) {
                    err.element = e;
                }
                // The result is handled on the main thread because it touches views, shows toasts
                // and navigates.
                AsyncKt.uiThread(asyncContext, new Function1<AccountPasswordEntryFragment, Unit>() {
                    @Override
                    public Unit invoke(AccountPasswordEntryFragment accountPasswordEntryFragment3) {
                        Intrinsics.checkNotNullParameter(accountPasswordEntryFragment3, "it");
                        if (err.element == null) {
                            PorterViewModel porterViewModel8 = fragment.viewModel;
                            if (porterViewModel8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                porterViewModel8 = null;
                            }
                            porterViewModel8.reloadAllWebViews();
                            // Passes this fragment's own arguments on unchanged to the locations
                            // screen.
                            Navigation.findNavController(fragment.requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.action_accountPasswordEntryFragment_to_locationsFragment, fragment.getArguments());
                            return Unit.INSTANCE;
                        }
                        // Every failure, whatever its cause, shows the same decrypt error string.
                        Toast error = Toast.makeText(fragment.requireActivity(), R.string.error_decrypt_account, Toast.LENGTH_LONG);
                        error.show();
                        Intrinsics.checkNotNullExpressionValue(error, "Toast\n        .makeText(…         show()\n        }");
                        // Re-enables the button and restores its Continue label so the user can
                        // try another password.
                        continueButton.setEnabled(true);
                        continueButton.setText(fragment.getString(R.string.nav_continue));
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The reset is guarded by two nested confirm dialogs. It proceeds only if both are confirmed;
     * a cancel at either step does nothing. The work runs inside the second dialog's callback:
     * generate keys, save users, then send the keys to the server.
     */
    private static final void onResetClick(final AccountPasswordEntryFragment fragment, final Button continueButton, final View view) {
        AppUiUtils.showConfirmDialog(fragment.getActivity(), "Reset account and code?", "This will create a new account code.  All associated Wifi Porters will need to be reconfigured.", "Reset code", "Cancel", new Function1<Boolean, Unit>() {
            // This boolean overload does the work. The boxed invoke further down unboxes the value
            // and delegates here to satisfy Function1.
            public final void invoke(boolean didConfirm) {
                if (didConfirm) {
                    AppUiUtils.showConfirmDialog(fragment.getActivity(), "Really reset account and code?", "This action is permanent, and cannot be undone.", "Reset code", "Cancel", new Function1<Boolean, Unit>() {
                        public final void invoke(boolean didConfirm) {
                            if (didConfirm) {
                                continueButton.setEnabled(true);
                                continueButton.setText(fragment.getString(R.string.nav_working));
                                CredentialCrypto credentialCrypto = new CredentialCrypto(fragment.requireContext());
                                PorterViewModel porterViewModel = fragment.viewModel;
                                PorterViewModel porterViewModel2 = null;
                                if (porterViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel = null;
                                }
                                // Key generation has to come before saveUsers and before the key
                                // fields are read below, since those steps use whatever
                                // generateKeys left on the active account.
                                credentialCrypto.generateKeys(porterViewModel);
                                FragmentActivity activity = fragment.getActivity();
                                PorterViewModel porterViewModel3 = fragment.viewModel;
                                if (porterViewModel3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel3 = null;
                                }
                                // The new keys are saved locally before the server is contacted,
                                // so they persist even if the request later fails.
                                AppUiUtils.saveUsers(activity, porterViewModel3);
                                // The request body holds the active account's private, encryption
                                // and public keys as they stand after generation.
                                Map params = new HashMap();
                                PorterViewModel porterViewModel4 = fragment.viewModel;
                                if (porterViewModel4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel4 = null;
                                }
                                params.put("private_key", porterViewModel4.getActiveAccount().getPrivateKey());
                                PorterViewModel porterViewModel5 = fragment.viewModel;
                                if (porterViewModel5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel5 = null;
                                }
                                params.put("encryption_key", porterViewModel5.getActiveAccount().getEncryptionKey());
                                PorterViewModel porterViewModel6 = fragment.viewModel;
                                if (porterViewModel6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel6 = null;
                                }
                                params.put("public_key", porterViewModel6.getActiveAccount().getPublicKey());
                                ApiClient apiClient = new ApiClient(fragment.requireActivity());
                                PorterViewModel porterViewModel7 = fragment.viewModel;
                                if (porterViewModel7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    porterViewModel7 = null;
                                }
                                // The endpoint path is built from the account id; for example, an
                                // id of 42 gives users/42.
                                String endpoint = "users/" + porterViewModel7.getActiveAccount().getId();
                                JSONObject jSONObject = new JSONObject(params);
                                PorterViewModel porterViewModel8 = fragment.viewModel;
                                if (porterViewModel8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                } else {
                                    porterViewModel2 = porterViewModel8;
                                }
                                // sendRequest also receives the clicked view and the view model.
                                // Its callback passes the response and any error on to
                                // onResetResponse.
                                apiClient.sendRequest(view, endpoint, jSONObject, porterViewModel2, (response, error) -> {
                                    onResetResponse(fragment, continueButton, response, error);
                                    return Unit.INSTANCE;
                                });
                            }
                        }

                        @Override
                        public Unit invoke(Boolean p1) {
                            invoke(p1.booleanValue());
                            return Unit.INSTANCE;
                        }
                    });
                }
            }

            @Override
            public Unit invoke(Boolean p1) {
                invoke(p1.booleanValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Handles the server's reply to a reset. If error is set, it shows the error message, signs
     * the user out and, once sign-out completes, saves users and returns to the main screen. If
     * there is no error, it opens the password screen, reloads web views and resets the button.
     */
    private static final void onResetResponse(final AccountPasswordEntryFragment fragment, Button continueButton, JSONObject response, Exception error) {
        PorterViewModel porterViewModel2;
        if (error != null) {
            ApiClient apiClient = new ApiClient(fragment.requireActivity());
            // The error text comes from the response object, even on the error path, and is
            // appended after the reset-failure string.
            String errorMessage = apiClient.getErrorMessage(response);
            Toast error2 = Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.error_reset_password) + " " + errorMessage, Toast.LENGTH_LONG);
            error2.show();
            Intrinsics.checkNotNullExpressionValue(error2, "Toast\n        .makeText(…         show()\n        }");
            AuthManager authManager = new AuthManager(fragment.requireActivity());
            FragmentActivity activity = fragment.getActivity();
            PorterViewModel porterViewModel4 = fragment.viewModel;
            if (porterViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                porterViewModel2 = null;
            } else {
                porterViewModel2 = porterViewModel4;
            }
            // Only a completed sign-out saves users and navigates. If didComplete is false, the
            // screen stays where it is.
            authManager.performSignOut(activity, porterViewModel2, new Function1<Boolean, Unit>() {
                public final void invoke(boolean didComplete) {
                    if (didComplete) {
                        FragmentActivity fragmentActivity = fragment.getActivity();
                        PorterViewModel porterViewModel = fragment.viewModel;
                        if (porterViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            porterViewModel = null;
                        }
                        AppUiUtils.saveUsers(fragmentActivity, porterViewModel);
                        // With inclusive set to false, mainFragment stays on the back stack and
                        // every destination above it is removed.
                        Navigation.findNavController(fragment.requireActivity(), R.id.my_nav_host_fragment).popBackStack(R.id.mainFragment, false);
                    }
                }

                @Override
                public Unit invoke(Boolean p1) {
                    invoke(p1.booleanValue());
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // The bundle has one entry, continueTo, mapped to the locations screen id, for the
        // password screen to read.
        Bundle bundle = BundleKt.bundleOf(TuplesKt.to("continueTo", Integer.valueOf(R.id.locationsFragment)));
        Navigation.findNavController(fragment.requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.action_accountPasswordEntryFragment_to_accountPasswordFragment, bundle);
        PorterViewModel porterViewModel5 = fragment.viewModel;
        if (porterViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            porterViewModel5 = null;
        }
        porterViewModel5.reloadAllWebViews();
        // The button is restored after navigation, so it shows Continue again if the user comes
        // back to this screen.
        continueButton.setEnabled(true);
        continueButton.setText(fragment.getString(R.string.nav_continue));
    }

    /**
     * A function reference to the binding's static inflate(inflater, parent, attachToParent), kept
     * as one shared instance.
     */
    static final class Inflater extends FunctionReferenceImpl implements Function3 {
        public static final Inflater INSTANCE = new Inflater();

        Inflater() {
            super(3, AccountPasswordEntryFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/solvilix/porter/databinding/AccountPasswordEntryFragmentBinding;", 0);
        }

        public final AccountPasswordEntryFragmentBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return AccountPasswordEntryFragmentBinding.inflate(p0, p1, p2);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            // The generic entry point casts the arguments and unboxes the flag before delegating;
            // a null flag would throw here.
            return invoke((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }
    }
}
