/*
 * Binds the wifi_warning_fragment layout: a continue button, two TextViews and the root
 * ConstraintLayout, exposed as rootLayout. inflate builds the tree and calls bind. bind looks up
 * three IDs in order and either builds the binding or throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

@SuppressWarnings("all")
public final class WifiWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView showCodeInstructions;

    /**
     * secondaryText is bound from textView22; the field name does not appear in the ID.
     */
    @NonNull
    public final TextView secondaryText;

    private WifiWarningBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView showCodeInstructions,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.showCodeInstructions = showCodeInstructions;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because attaching is done with
     * parent.addView after an inflate that does not attach.
     */
    @NonNull
    public static WifiWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wifi_warning_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WifiWarningBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // The button is looked up before the root is cast, so a missing continue_button14 is
            // reported even when the root is not a ConstraintLayout.
            id = R.id.continue_button14;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.show_code_instructions3;
            TextView showCodeInstructions = ViewBindings.findChildViewById(rootView, id);
            if (showCodeInstructions == null) {
                break missingId;
            }

            // For example, if both show_code_instructions3 and textView22 are absent, only
            // show_code_instructions3 is named, because the search stops at the first null.
            id = R.id.textView22;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new WifiWarningBinding((ConstraintLayout) rootView, continueButton, rootLayout,
                    showCodeInstructions, secondaryText);
        }
        // id still holds the failed ID, rendered as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
