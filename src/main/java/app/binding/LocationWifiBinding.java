/*
 * Binds the views of the location_wifi_fragment layout to typed, final fields, so callers reach
 * its text inputs, spinners, buttons and containers without repeated lookups. inflate builds the
 * view tree and hands the root to bind. bind resolves twenty required children by ID and calls the
 * private constructor only after all of them are found, so every instance holds all twenty. If any
 * ID is absent, bind throws before an object exists and names that ID. getRoot returns the
 * inflated root, which is also exposed as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvilix.porter.R;

/**
 * Each field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for as long as it is held, even if they are later detached.
 */
@SuppressWarnings("all")
public final class LocationWifiBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; bind passes the root view for both this and
     * rootLayout, so they are the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is not found by ID: bind casts the root itself, so it and getRoot() always refer
     * to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout captivePortalLayout;

    @NonNull
    public final TextInputEditText captivePortalPassword;

    @NonNull
    public final TextInputLayout captivePortalPasswordLayout;

    @NonNull
    public final TextInputEditText captivePortalUsername;

    @NonNull
    public final TextInputLayout captivePortalUsernameLayout;

    @NonNull
    public final LinearLayout centeringLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView hiddenLabel;

    @NonNull
    public final Button loadNetworkButton;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextInputEditText networkName;

    @NonNull
    public final TextInputLayout networkNameLayout;

    @NonNull
    public final TextInputEditText networkPassword;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView securityLabel;

    @NonNull
    public final Spinner hiddenSpinner;

    @NonNull
    public final Spinner securitySpinner;

    @NonNull
    public final TextView title;

    /**
     * Bound through R.id.textInputLayout, an ID without the location_wifi_ prefix the other
     * children use; bind still treats it as required.
     */
    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextView textView28;

    private LocationWifiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout captivePortalLayout,
            @NonNull TextInputEditText captivePortalPassword,
            @NonNull TextInputLayout captivePortalPasswordLayout,
            @NonNull TextInputEditText captivePortalUsername,
            @NonNull TextInputLayout captivePortalUsernameLayout,
            @NonNull LinearLayout centeringLayout, @NonNull Button continueButton,
            @NonNull TextView hiddenLabel, @NonNull Button loadNetworkButton,
            @NonNull LinearLayout mainLayout, @NonNull TextInputEditText networkName,
            @NonNull TextInputLayout networkNameLayout, @NonNull TextInputEditText networkPassword,
            @NonNull ScrollView scrollView, @NonNull TextView securityLabel,
            @NonNull Spinner hiddenSpinner, @NonNull Spinner securitySpinner,
            @NonNull TextView title, @NonNull TextInputLayout textInputLayout,
            @NonNull TextView textView28) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.captivePortalLayout = captivePortalLayout;
        this.captivePortalPassword = captivePortalPassword;
        this.captivePortalPasswordLayout = captivePortalPasswordLayout;
        this.captivePortalUsername = captivePortalUsername;
        this.captivePortalUsernameLayout = captivePortalUsernameLayout;
        this.centeringLayout = centeringLayout;
        this.continueButton = continueButton;
        this.hiddenLabel = hiddenLabel;
        this.loadNetworkButton = loadNetworkButton;
        this.mainLayout = mainLayout;
        this.networkName = networkName;
        this.networkNameLayout = networkNameLayout;
        this.networkPassword = networkPassword;
        this.scrollView = scrollView;
        this.securityLabel = securityLabel;
        this.hiddenSpinner = hiddenSpinner;
        this.securitySpinner = securitySpinner;
        this.title = title;
        this.textInputLayout = textInputLayout;
        this.textView28 = textView28;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView and a null parent throws NullPointerException there.
     */
    @NonNull
    public static LocationWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent is passed only so the root's layout
        // parameters are built for that parent's type, and attaching is done separately below.
        View root = inflater.inflate(R.layout.location_wifi_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required child is missing, the exception is
        // thrown with the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static LocationWifiBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        // The labeled block gives one shared failure exit: each null check breaks to the code
        // after the block, where id still holds the ID just tried.
        missingId: {
            // The root is cast before any lookup, so a root of another type fails here with
            // ClassCastException rather than with the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.location_wifi_captive_portal_layout;
            // findChildViewById is generic, and its result is cast to the declared type at the
            // assignment; a view found under this ID but of another class throws
            // ClassCastException instead of counting as missing.
            LinearLayout captivePortalLayout = ViewBindings.findChildViewById(rootView, id);
            if (captivePortalLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_captive_portal_password;
            TextInputEditText captivePortalPassword = ViewBindings.findChildViewById(rootView, id);
            if (captivePortalPassword == null) {
                break missingId;
            }

            id = R.id.location_wifi_captive_portal_password_layout;
            TextInputLayout captivePortalPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (captivePortalPasswordLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_captive_portal_username;
            TextInputEditText captivePortalUsername = ViewBindings.findChildViewById(rootView, id);
            if (captivePortalUsername == null) {
                break missingId;
            }

            id = R.id.location_wifi_captive_portal_username_layout;
            TextInputLayout captivePortalUsernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (captivePortalUsernameLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_centering_layout;
            LinearLayout centeringLayout = ViewBindings.findChildViewById(rootView, id);
            if (centeringLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.location_wifi_hidden_label;
            TextView hiddenLabel = ViewBindings.findChildViewById(rootView, id);
            if (hiddenLabel == null) {
                break missingId;
            }

            id = R.id.location_wifi_load_network_button;
            Button loadNetworkButton = ViewBindings.findChildViewById(rootView, id);
            if (loadNetworkButton == null) {
                break missingId;
            }

            id = R.id.location_wifi_main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_network_name;
            TextInputEditText networkName = ViewBindings.findChildViewById(rootView, id);
            if (networkName == null) {
                break missingId;
            }

            id = R.id.location_wifi_network_name_layout;
            TextInputLayout networkNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkNameLayout == null) {
                break missingId;
            }

            id = R.id.location_wifi_network_password;
            TextInputEditText networkPassword = ViewBindings.findChildViewById(rootView, id);
            if (networkPassword == null) {
                break missingId;
            }

            id = R.id.location_wifi_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.location_wifi_security_label;
            TextView securityLabel = ViewBindings.findChildViewById(rootView, id);
            if (securityLabel == null) {
                break missingId;
            }

            id = R.id.location_wifi_spinner_hidden;
            Spinner hiddenSpinner = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSpinner == null) {
                break missingId;
            }

            id = R.id.location_wifi_spinner_security;
            Spinner securitySpinner = ViewBindings.findChildViewById(rootView, id);
            if (securitySpinner == null) {
                break missingId;
            }

            id = R.id.location_wifi_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // This is the last lookup. For example, if both location_wifi_title and textView28 are
            // absent, title is checked first, so the message names only location_wifi_title.
            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; rootView is passed twice, once as
            // the private root and once as rootLayout.
            return new LocationWifiBinding((ConstraintLayout) rootView, rootLayout,
                    captivePortalLayout, captivePortalPassword, captivePortalPasswordLayout,
                    captivePortalUsername, captivePortalUsernameLayout, centeringLayout,
                    continueButton, hiddenLabel, loadNetworkButton, mainLayout, networkName,
                    networkNameLayout, networkPassword, scrollView, securityLabel, hiddenSpinner,
                    securitySpinner, title, textInputLayout, textView28);
        }
        // getResourceName turns the failed ID into package:type/entry form, e.g.
        // <package>:id/location_wifi_scroll_view when the scroll view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers are not forced to handle a
        // layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
