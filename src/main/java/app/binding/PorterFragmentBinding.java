/*
 * Inflates the porter_fragment layout, or takes a tree that already exists, and resolves every
 * view the screen uses into public final fields, so callers reach widgets without their own
 * findViewById calls. Control enters through inflate, which builds the tree and hands it to bind,
 * or through bind directly. bind searches each id in a fixed sequence and constructs the binding
 * only when all are found; otherwise it throws, naming the first id that is absent. Once built, an
 * instance holds no mutable state, and every field points into the single tree whose root getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.porter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so in any instance a caller
 * can see every field is non-null and belongs to the same view tree.
 */
public final class PorterFragmentBinding implements ViewBinding {
    /**
     * The tree's root, kept privately and exposed through getRoot; it is the same object that
     * rootLayout holds.
     */
    private final ConstraintLayout rootView;

    public final View divider6;

    /**
     * Not a separate child view: bind fills it by casting the root itself, so rootLayout and
     * rootView are one instance for every binding.
     */
    public final ConstraintLayout rootLayout;

    public final Button porterContinueButton;

    public final Button porterConvertEnterpriseButton;

    public final Button porterConvertLocalButton;

    public final Button porterEditConfigurationButton;

    public final Button porterEditNameButton;

    public final Button porterFactoryResetButton;

    public final Button porterFragmentAdvancedButton;

    /**
     * Declared as LinearLayout, so the view carrying this id in the layout must be a LinearLayout
     * or a subclass; anything else makes bind fail with ClassCastException rather than the
     * missing-id report.
     */
    public final LinearLayout porterFragmentButtonsAdvanced;

    public final ImageView porterFragmentImage;

    public final Button porterFragmentLearnMoreButton;

    public final TextView porterInteractionCount;

    public final LinearLayout porterInteractionsRow;

    public final TextView porterLocationName;

    public final LinearLayout porterLocationRow;

    public final TextView porterLockLabel;

    public final TextView porterLockLabelData;

    public final LinearLayout porterLockRow;

    public final LinearLayout porterManagementSelection;

    public final Button porterPrintQrButton;

    public final ScrollView porterScrollView;

    public final TextView porterSsid;

    public final LinearLayout porterSsidRow;

    public final TextView porterTitle;

    public final Button porterUnlockButton;

    /**
     * The four RadioButton fields and radioGroup are each looked up on their own by id; the
     * binding records nothing about which group, if any, a button sits in.
     */
    public final RadioButton radioButtonLink;

    public final RadioButton radioButtonRating;

    public final RadioButton radioButtonWifiCloud;

    public final RadioButton radioButtonWifiLocal;

    public final RadioGroup radioGroup;

    public final TextView textView2;

    public final TextView textView41;

    public final TextView textView42;

    public final TextView textView44;

    /**
     * Only stores its arguments and performs no lookups or checks, so the non-null guarantee for
     * the fields rests on bind being its sole caller.
     */
    private PorterFragmentBinding(ConstraintLayout rootView, View divider6,
            ConstraintLayout rootLayout, Button porterContinueButton,
            Button porterConvertEnterpriseButton, Button porterConvertLocalButton,
            Button porterEditConfigurationButton, Button porterEditNameButton,
            Button porterFactoryResetButton, Button porterFragmentAdvancedButton,
            LinearLayout porterFragmentButtonsAdvanced, ImageView porterFragmentImage,
            Button porterFragmentLearnMoreButton, TextView porterInteractionCount,
            LinearLayout porterInteractionsRow, TextView porterLocationName,
            LinearLayout porterLocationRow, TextView porterLockLabel,
            TextView porterLockLabelData, LinearLayout porterLockRow,
            LinearLayout porterManagementSelection, Button porterPrintQrButton,
            ScrollView porterScrollView, TextView porterSsid, LinearLayout porterSsidRow,
            TextView porterTitle, Button porterUnlockButton, RadioButton radioButtonLink,
            RadioButton radioButtonRating, RadioButton radioButtonWifiCloud,
            RadioButton radioButtonWifiLocal, RadioGroup radioGroup, TextView textView2,
            TextView textView41, TextView textView42, TextView textView44) {
        this.rootView = rootView;
        this.divider6 = divider6;
        this.rootLayout = rootLayout;
        this.porterContinueButton = porterContinueButton;
        this.porterConvertEnterpriseButton = porterConvertEnterpriseButton;
        this.porterConvertLocalButton = porterConvertLocalButton;
        this.porterEditConfigurationButton = porterEditConfigurationButton;
        this.porterEditNameButton = porterEditNameButton;
        this.porterFactoryResetButton = porterFactoryResetButton;
        this.porterFragmentAdvancedButton = porterFragmentAdvancedButton;
        this.porterFragmentButtonsAdvanced = porterFragmentButtonsAdvanced;
        this.porterFragmentImage = porterFragmentImage;
        this.porterFragmentLearnMoreButton = porterFragmentLearnMoreButton;
        this.porterInteractionCount = porterInteractionCount;
        this.porterInteractionsRow = porterInteractionsRow;
        this.porterLocationName = porterLocationName;
        this.porterLocationRow = porterLocationRow;
        this.porterLockLabel = porterLockLabel;
        this.porterLockLabelData = porterLockLabelData;
        this.porterLockRow = porterLockRow;
        this.porterManagementSelection = porterManagementSelection;
        this.porterPrintQrButton = porterPrintQrButton;
        this.porterScrollView = porterScrollView;
        this.porterSsid = porterSsid;
        this.porterSsidRow = porterSsidRow;
        this.porterTitle = porterTitle;
        this.porterUnlockButton = porterUnlockButton;
        this.radioButtonLink = radioButtonLink;
        this.radioButtonRating = radioButtonRating;
        this.radioButtonWifiCloud = radioButtonWifiCloud;
        this.radioButtonWifiLocal = radioButtonWifiLocal;
        this.radioGroup = radioGroup;
        this.textView2 = textView2;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView44 = textView44;
    }

    /**
     * Satisfies the ViewBinding contract and narrows the return type to ConstraintLayout, which is
     * safe to declare because bind has already cast the root to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PorterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout parameters;
        // attaching is done separately below so that bind receives the same root in both cases.
        View root = inflater.inflate(R.layout.porter_fragment, parent, false);
        // When this flag is true, parent must be non-null, or addView throws NullPointerException;
        // when it is false, parent may be null and the root stays detached for the caller to add.
        if (attachToParent) {
            // The root becomes the parent's last child before binding runs, so if bind then
            // throws, the inflated view is left attached to the parent.
            parent.addView(root);
        }
        // Any lookup failure reaches the caller from here as the exception thrown by bind.
        return bind(root);
    }

    /**
     * Accepts a root inflated from porter_fragment elsewhere, for example one that was already
     * created. The root must be a ConstraintLayout, because it is cast to that type both for
     * rootLayout and for the binding's own root.
     */
    @NonNull
    public static PorterFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported.
        int id;
        // The labeled block gives every failed lookup one exit: each break leaves id set to the
        // resource id that was just searched and falls through to the throw after the block, while
        // full success returns from inside it.
        missingId: {
            // id is assigned before each search so that, on a break, it names exactly the view
            // that could not be found.
            id = R.id.divider6;
            // findChildViewById searches beneath the root rather than the root itself, which is
            // why rootLayout is taken by casting instead of by lookup. It is generic, so the
            // expected widget type comes from the variable, and a view of another type fails the
            // implicit cast with ClassCastException.
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            // The cast comes after divider6 is found, so a missing divider6 is reported by id even
            // when the root is not a ConstraintLayout. If divider6 is present but the root has
            // another type, ClassCastException is thrown here before any later lookup runs.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Example: if porter_continue_button is absent but divider6 is present, id holds
            // R.id.porter_continue_button at the break, and the exception message ends with that
            // id's resource name.
            id = R.id.porter_continue_button;
            Button porterContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (porterContinueButton == null) {
                break missingId;
            }

            id = R.id.porter_convert_enterprise_button;
            Button porterConvertEnterpriseButton = ViewBindings.findChildViewById(rootView, id);
            if (porterConvertEnterpriseButton == null) {
                break missingId;
            }

            id = R.id.porter_convert_local_button;
            Button porterConvertLocalButton = ViewBindings.findChildViewById(rootView, id);
            if (porterConvertLocalButton == null) {
                break missingId;
            }

            id = R.id.porter_edit_configuration_button;
            Button porterEditConfigurationButton = ViewBindings.findChildViewById(rootView, id);
            if (porterEditConfigurationButton == null) {
                break missingId;
            }

            id = R.id.porter_edit_name_button;
            Button porterEditNameButton = ViewBindings.findChildViewById(rootView, id);
            if (porterEditNameButton == null) {
                break missingId;
            }

            id = R.id.porter_factory_reset_button;
            Button porterFactoryResetButton = ViewBindings.findChildViewById(rootView, id);
            if (porterFactoryResetButton == null) {
                break missingId;
            }

            id = R.id.porter_fragment_advanced_button;
            Button porterFragmentAdvancedButton = ViewBindings.findChildViewById(rootView, id);
            if (porterFragmentAdvancedButton == null) {
                break missingId;
            }

            id = R.id.porter_fragment_buttons_advanced;
            LinearLayout porterFragmentButtonsAdvanced = ViewBindings.findChildViewById(rootView, id);
            if (porterFragmentButtonsAdvanced == null) {
                break missingId;
            }

            id = R.id.porter_fragment_image;
            ImageView porterFragmentImage = ViewBindings.findChildViewById(rootView, id);
            if (porterFragmentImage == null) {
                break missingId;
            }

            id = R.id.porter_fragment_learn_more_button;
            Button porterFragmentLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (porterFragmentLearnMoreButton == null) {
                break missingId;
            }

            id = R.id.porter_interaction_count;
            TextView porterInteractionCount = ViewBindings.findChildViewById(rootView, id);
            if (porterInteractionCount == null) {
                break missingId;
            }

            id = R.id.porter_interactions_row;
            LinearLayout porterInteractionsRow = ViewBindings.findChildViewById(rootView, id);
            if (porterInteractionsRow == null) {
                break missingId;
            }

            id = R.id.porter_location_name;
            TextView porterLocationName = ViewBindings.findChildViewById(rootView, id);
            if (porterLocationName == null) {
                break missingId;
            }

            id = R.id.porter_location_row;
            LinearLayout porterLocationRow = ViewBindings.findChildViewById(rootView, id);
            if (porterLocationRow == null) {
                break missingId;
            }

            id = R.id.porter_lock_label;
            TextView porterLockLabel = ViewBindings.findChildViewById(rootView, id);
            if (porterLockLabel == null) {
                break missingId;
            }

            id = R.id.porter_lock_label_data;
            TextView porterLockLabelData = ViewBindings.findChildViewById(rootView, id);
            if (porterLockLabelData == null) {
                break missingId;
            }

            id = R.id.porter_lock_row;
            LinearLayout porterLockRow = ViewBindings.findChildViewById(rootView, id);
            if (porterLockRow == null) {
                break missingId;
            }

            id = R.id.porter_management_selection;
            LinearLayout porterManagementSelection = ViewBindings.findChildViewById(rootView, id);
            if (porterManagementSelection == null) {
                break missingId;
            }

            id = R.id.porter_print_qr_button;
            Button porterPrintQrButton = ViewBindings.findChildViewById(rootView, id);
            if (porterPrintQrButton == null) {
                break missingId;
            }

            // When several views are missing, only the first in this sequence is reported; a later
            // gap shows up only after the earlier one is restored.
            id = R.id.porter_scroll_view;
            ScrollView porterScrollView = ViewBindings.findChildViewById(rootView, id);
            if (porterScrollView == null) {
                break missingId;
            }

            id = R.id.porter_ssid;
            TextView porterSsid = ViewBindings.findChildViewById(rootView, id);
            if (porterSsid == null) {
                break missingId;
            }

            id = R.id.porter_ssid_row;
            LinearLayout porterSsidRow = ViewBindings.findChildViewById(rootView, id);
            if (porterSsidRow == null) {
                break missingId;
            }

            id = R.id.porter_title;
            TextView porterTitle = ViewBindings.findChildViewById(rootView, id);
            if (porterTitle == null) {
                break missingId;
            }

            id = R.id.porter_unlock_button;
            Button porterUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (porterUnlockButton == null) {
                break missingId;
            }

            id = R.id.radioButtonLink;
            RadioButton radioButtonLink = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonLink == null) {
                break missingId;
            }

            id = R.id.radioButtonRating;
            RadioButton radioButtonRating = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonRating == null) {
                break missingId;
            }

            id = R.id.radioButtonWifiCloud;
            RadioButton radioButtonWifiCloud = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonWifiCloud == null) {
                break missingId;
            }

            id = R.id.radioButtonWifiLocal;
            RadioButton radioButtonWifiLocal = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonWifiLocal == null) {
                break missingId;
            }

            // The group is found by id under the root, just as the buttons are, and not as their
            // parent, so bind succeeds as long as each id exists somewhere in the tree.
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(rootView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView44;
            TextView textView44 = ViewBindings.findChildViewById(rootView, id);
            if (textView44 == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded. The root is cast again for the
            // first argument, so rootView and rootLayout refer to one view. Arguments are
            // positional and must follow the constructor's parameter order exactly.
            return new PorterFragmentBinding((ConstraintLayout) rootView, divider6, rootLayout,
                    porterContinueButton, porterConvertEnterpriseButton, porterConvertLocalButton,
                    porterEditConfigurationButton, porterEditNameButton, porterFactoryResetButton,
                    porterFragmentAdvancedButton, porterFragmentButtonsAdvanced, porterFragmentImage,
                    porterFragmentLearnMoreButton, porterInteractionCount, porterInteractionsRow,
                    porterLocationName, porterLocationRow, porterLockLabel, porterLockLabelData,
                    porterLockRow, porterManagementSelection, porterPrintQrButton, porterScrollView,
                    porterSsid, porterSsidRow, porterTitle, porterUnlockButton, radioButtonLink,
                    radioButtonRating, radioButtonWifiCloud, radioButtonWifiLocal, radioGroup,
                    textView2, textView41, textView42, textView44);
        }
        // Runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name; it throws Resources.NotFoundException for an id the resources
        // do not know, which would then replace this message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException marks a layout without a required id, for example when the inflated
        // tree has no view carrying it; callers meet it from bind, or from inflate after the root
        // has been created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
