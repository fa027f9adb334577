package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

/**
 * Holds the views of R.layout.account_password_entry_fragment: the password field, the continue
 * button and the reset button.
 */
public final class AccountPasswordEntryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null: bind throws before building the binding if a view is missing.
     */
    @NonNull
    public final Button accountPasswordEntryContinue;

    @NonNull
    public final EditText accountPasswordEntryInput;

    @NonNull
    public final Button accountPasswordResetPassword;

    private AccountPasswordEntryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button accountPasswordEntryContinue,
            @NonNull EditText accountPasswordEntryInput,
            @NonNull Button accountPasswordResetPassword) {
        this.rootView = rootView;
        this.accountPasswordEntryContinue = accountPasswordEntryContinue;
        this.accountPasswordEntryInput = accountPasswordEntryInput;
        this.accountPasswordResetPassword = accountPasswordResetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountPasswordEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout's own root, which bind needs; the parent
        // still sizes it.
        View root = inflater.inflate(R.layout.account_password_entry_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountPasswordEntryFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        int id;
        // Any failed lookup jumps past the constructor to the error below, with id still set.
        missingId: {
            id = R.id.account_password_entry_continue;
            // Lookups run in this order, so with several views missing only the first is named.
            Button accountPasswordEntryContinue = ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordEntryContinue == null) {
                break missingId;
            }

            id = R.id.account_password_entry_input;
            EditText accountPasswordEntryInput = ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordEntryInput == null) {
                break missingId;
            }

            id = R.id.account_password_reset_password;
            Button accountPasswordResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordResetPassword == null) {
                break missingId;
            }

            // All three views exist here; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new AccountPasswordEntryFragmentBinding((ConstraintLayout) rootView,
                    accountPasswordEntryContinue, accountPasswordEntryInput,
                    accountPasswordResetPassword);
        }
        // Gives "package:id/name", e.g. ending in "id/account_password_entry_input".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
