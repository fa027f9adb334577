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
 * Holds the views of R.layout.account_password_change_fragment: the new password field and its
 * save button.
 */
public final class AccountPasswordChangeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button accountPasswordChangeContinue;

    @NonNull
    public final EditText accountPasswordChangeInput;

    private AccountPasswordChangeFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button accountPasswordChangeContinue,
            @NonNull EditText accountPasswordChangeInput) {
        this.rootView = rootView;
        this.accountPasswordChangeContinue = accountPasswordChangeContinue;
        this.accountPasswordChangeInput = accountPasswordChangeInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountPasswordChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the new root, not the parent; the parent is added
        // to by hand below.
        View root = inflater.inflate(R.layout.account_password_change_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountPasswordChangeFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        int id;
        // A failed lookup breaks here with id naming the missing view.
        missingId: {
            id = R.id.account_password_change_continue;
            // A view of another type with this id fails the cast with ClassCastException instead.
            Button accountPasswordChangeContinue = ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordChangeContinue == null) {
                break missingId;
            }

            id = R.id.account_password_change_input;
            EditText accountPasswordChangeInput = ViewBindings.findChildViewById(rootView, id);
            if (accountPasswordChangeInput == null) {
                break missingId;
            }

            // Reached only when both views were found; the root must be a ConstraintLayout.
            return new AccountPasswordChangeFragmentBinding((ConstraintLayout) rootView,
                    accountPasswordChangeContinue, accountPasswordChangeInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
