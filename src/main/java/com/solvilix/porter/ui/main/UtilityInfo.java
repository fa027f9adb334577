/*
 * Shows an information screen with a title and three subtitles. Each text comes from its own
 * fragment argument, or from a fixed string resource when that argument is missing. onCreateView
 * sets the continue button's label from the "continueTo" argument and wires its click.
 * onActivityCreated fetches the activity-scoped view model and fills in the texts. When pressed,
 * continue goes to the sign-in screen with the same arguments if "continueTo" names it, and
 * navigates up otherwise.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.binding.UtilityInfoFragmentBinding;
import app.model.PorterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solvilix.porter.R;

import kotlin.jvm.functions.Function3;

public final class UtilityInfo extends BindingFragment<UtilityInfoFragmentBinding> {
    public static final Companion companion = new Companion();
    /**
     * Taken from the activity scope in onActivityCreated.
     */
    private PorterViewModel viewModel;

    public UtilityInfo() {
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so continueTo is null only when the fragment has
     * no arguments at all.
     */
    private static void onContinueClicked(UtilityInfo fragment, View view) {
        Bundle arguments = fragment.getArguments();
        Integer continueTo;
        if (arguments != null) {
            continueTo = arguments.getInt("continueTo");
        } else {
            continueTo = null;
        }
        // Any other value, 0 included, just navigates up. Only the sign-in id navigates forward,
        // and it passes the whole argument bundle on to that screen.
        if (continueTo == null || continueTo.intValue() != R.id.signInFragment) {
            Navigation.findNavController(view).navigateUp();
        } else {
            Navigation.findNavController(view).navigate(continueTo, fragment.getArguments());
        }
    }

    @Override
    protected Function3 getBindingInflater() {
        return UtilityInfoBindingInflater.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(PorterViewModel.class);

        TextView titleText = getBinding().titleText;
        Bundle titleArguments = getArguments();
        String title;
        // The assignment inside the condition reads the argument once. A null bundle and an absent
        // key both fall back to the resource string, and the same pattern repeats for each
        // subtitle below.
        if (titleArguments == null || (title = titleArguments.getString("utility_info_title")) == null) {
            title = getString(R.string.info_iphone_title);
        }
        titleText.setText(title);

        TextView subtitleText = getBinding().subtitleText;
        Bundle subtitleArguments = getArguments();
        String subtitle;
        if (subtitleArguments == null || (subtitle = subtitleArguments.getString("utility_info_subtitle")) == null) {
            subtitle = getString(R.string.info_iphone_subtitle);
        }
        subtitleText.setText(subtitle);

        TextView subtitleText2 = getBinding().subtitleText2;
        Bundle subtitle2Arguments = getArguments();
        String subtitle2;
        if (subtitle2Arguments == null || (subtitle2 = subtitle2Arguments.getString("utility_info_subtitle_2")) == null) {
            subtitle2 = getString(R.string.info_iphone_subtitle_2);
        }
        subtitleText2.setText(subtitle2);

        TextView subtitleText3 = getBinding().subtitleText3;
        Bundle subtitle3Arguments = getArguments();
        String subtitle3;
        if (subtitle3Arguments == null || (subtitle3 = subtitle3Arguments.getString("utility_info_subtitle_3")) == null) {
            subtitle3 = getString(R.string.info_iphone_subtitle_3);
        }
        subtitleText3.setText(subtitle3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        View root = getBinding().getRoot();
        Button continueButton = (Button) root.findViewById(R.id.continue_button18);
        Bundle arguments = getArguments();
        // The button keeps its layout text only when arguments exist and "continueTo" reads 0,
        // which is also what a missing key gives. In every other case, including no arguments at
        // all, it shows the continue label, and that is replaced by the sign-in label when
        // continueTo equals the sign-in id.
        if (!(arguments != null && arguments.getInt("continueTo") == 0)) {
            continueButton.setText(R.string.nav_continue);
            Bundle continueArguments = getArguments();
            if (continueArguments != null && continueArguments.getInt("continueTo") == R.id.signInFragment) {
                continueButton.setText(R.string.nav_continue_sign_in);
            }
        }

        // The lambda captures this fragment, so the static handler reads the current arguments at
        // click time.
        continueButton.setOnClickListener(view -> onContinueClicked(this, view));

        return root;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
