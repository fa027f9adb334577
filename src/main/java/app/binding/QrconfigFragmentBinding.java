package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

/**
 * Holds the views of R.layout.qrconfig_fragment. The three option rows (title, subtitle, theme)
 * apply to the hospitality sheet only; the credentials section holds the message field.
 */
public final class QrconfigFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view is non-null, since bind throws before construction if one is missing.
     */
    @NonNull
    public final Button continueButton;

    @NonNull
    public final Switch credentialToggle;

    @NonNull
    public final LinearLayout credentialsSection;

    @NonNull
    public final EditText messageView;

    @NonNull
    public final LinearLayout optionRow1;

    @NonNull
    public final LinearLayout optionRow2;

    /**
     * The theme row, R.id.qr_config_theme_button; a click on it opens the spinner.
     */
    @NonNull
    public final LinearLayout optionRow3;

    @NonNull
    public final EditText subtitleView;

    @NonNull
    public final Spinner themeSpinner;

    @NonNull
    public final EditText titleView;

    private QrconfigFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button continueButton, @NonNull Switch credentialToggle,
            @NonNull LinearLayout credentialsSection, @NonNull EditText messageView,
            @NonNull LinearLayout optionRow1, @NonNull LinearLayout optionRow2,
            @NonNull LinearLayout optionRow3, @NonNull EditText subtitleView,
            @NonNull Spinner themeSpinner, @NonNull EditText titleView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.credentialToggle = credentialToggle;
        this.credentialsSection = credentialsSection;
        this.messageView = messageView;
        this.optionRow1 = optionRow1;
        this.optionRow2 = optionRow2;
        this.optionRow3 = optionRow3;
        this.subtitleView = subtitleView;
        this.themeSpinner = themeSpinner;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrconfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the new root, not the parent.
        View root = inflater.inflate(R.layout.qrconfig_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrconfigFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        int id;
        // Each failed lookup breaks out here; id then names the first missing view, in the order
        // below.
        missingId: {
            // continueButton is the view with id continue_button13.
            id = R.id.continue_button13;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // A view under this id that is not an android.widget.Switch throws ClassCastException
            // here.
            id = R.id.qr_options_credential_toggle;
            Switch credentialToggle = ViewBindings.findChildViewById(rootView, id);
            if (credentialToggle == null) {
                break missingId;
            }

            id = R.id.qr_config_credentials_section;
            LinearLayout credentialsSection = ViewBindings.findChildViewById(rootView, id);
            if (credentialsSection == null) {
                break missingId;
            }

            id = R.id.qr_config_message;
            EditText messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.qr_config_option_row_1;
            LinearLayout optionRow1 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow1 == null) {
                break missingId;
            }

            id = R.id.qr_config_option_row_2;
            LinearLayout optionRow2 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow2 == null) {
                break missingId;
            }

            // optionRow3 is filled from qr_config_theme_button; no row-3 id is looked up.
            id = R.id.qr_config_theme_button;
            LinearLayout optionRow3 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow3 == null) {
                break missingId;
            }

            id = R.id.qr_config_subtitle;
            EditText subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.qr_config_theme_spinner;
            Spinner themeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (themeSpinner == null) {
                break missingId;
            }

            id = R.id.qr_config_title;
            EditText titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only with all ten views found; the root must be a ConstraintLayout.
            return new QrconfigFragmentBinding((ConstraintLayout) rootView, continueButton,
                    credentialToggle, credentialsSection, messageView, optionRow1, optionRow2,
                    optionRow3, subtitleView, themeSpinner, titleView);
        }
        // Names the id as "package:id/entry", e.g. ending in "id/qr_config_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
