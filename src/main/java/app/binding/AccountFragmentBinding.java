package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.solvilix.porter.R;

/**
 * Holds the views of R.layout.account_fragment: the four account fields, each inside its own
 * TextInputLayout, and the three buttons.
 */
public final class AccountFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null, because bind throws before construction if any view is missing.
     */
    @NonNull
    public final TextInputEditText accountApiKey;

    @NonNull
    public final Button accountContinueButton;

    @NonNull
    public final TextInputEditText accountEmail;

    @NonNull
    public final TextInputEditText accountFamilyName;

    @NonNull
    public final TextInputEditText accountGivenName;

    @NonNull
    public final Button accountShowPasswordButton;

    @NonNull
    public final Button accountSignOut;

    private AccountFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText accountApiKey, @NonNull Button accountContinueButton,
            @NonNull TextInputEditText accountEmail, @NonNull TextInputEditText accountFamilyName,
            @NonNull TextInputEditText accountGivenName, @NonNull Button accountShowPasswordButton,
            @NonNull Button accountSignOut) {
        this.rootView = rootView;
        this.accountApiKey = accountApiKey;
        this.accountContinueButton = accountContinueButton;
        this.accountEmail = accountEmail;
        this.accountFamilyName = accountFamilyName;
        this.accountGivenName = accountGivenName;
        this.accountShowPasswordButton = accountShowPasswordButton;
        this.accountSignOut = accountSignOut;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root rather than the parent, which bind
        // needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.account_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, despite @Nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        int id;
        // Every failed lookup leaves this block with id still set to the missing view's id.
        missingId: {
            id = R.id.account_api_key;
            // findChildViewById searches rootView's children only; a view of another type fails
            // here with ClassCastException, not the missing-view error.
            TextInputEditText accountApiKey = ViewBindings.findChildViewById(rootView, id);
            if (accountApiKey == null) {
                break missingId;
            }

            id = R.id.account_continue_button;
            Button accountContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (accountContinueButton == null) {
                break missingId;
            }

            id = R.id.account_email;
            TextInputEditText accountEmail = ViewBindings.findChildViewById(rootView, id);
            if (accountEmail == null) {
                break missingId;
            }

            id = R.id.account_family_name;
            TextInputEditText accountFamilyName = ViewBindings.findChildViewById(rootView, id);
            if (accountFamilyName == null) {
                break missingId;
            }

            id = R.id.account_given_name;
            TextInputEditText accountGivenName = ViewBindings.findChildViewById(rootView, id);
            if (accountGivenName == null) {
                break missingId;
            }

            id = R.id.account_show_password_button;
            Button accountShowPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (accountShowPasswordButton == null) {
                break missingId;
            }

            id = R.id.account_sign_out;
            Button accountSignOut = ViewBindings.findChildViewById(rootView, id);
            if (accountSignOut == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws.
            return new AccountFragmentBinding((ConstraintLayout) rootView, accountApiKey,
                    accountContinueButton, accountEmail, accountFamilyName, accountGivenName,
                    accountShowPasswordButton, accountSignOut);
        }
        // getResourceName gives package:type/entry, e.g. "com.solvilix.porter:id/account_email".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout lacking one of these views fails before any field is
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
