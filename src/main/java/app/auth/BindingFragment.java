/*
 * Base fragment that inflates a view binding through a function supplied by the subclass, exposes
 * it only while the fragment's view exists, and wires an optional title-bar back button to
 * navigate up. onCreateView stores the binding and onDestroyView clears it, so getBinding works
 * only between those two callbacks. Navigation goes through the fragment's NavController and logs,
 * rather than throws, when a destination is rejected.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a view binding for the lifetime of the fragment's view only; getBinding is valid between
 * onCreateView and onDestroyView.
 */
public abstract class BindingFragment<VB extends ViewBinding> extends Fragment {

    private VB _binding;

    protected final VB getBinding() {
        VB viewBinding = this._binding;

        // Throws when called before the view is created or after onDestroyView has cleared it.
        if (viewBinding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            return viewBinding;
        }
    }

    /**
     * Called once per onCreateView with the inflater, the container and FALSE; the returned
     * binding's root becomes the fragment's view.
     */
    protected abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        this._binding = this.getBindingInflater().invoke(inflater, container, Boolean.FALSE);

        // Layouts without a view of this id yield null and simply get no back handler.
        Button backButton = getBinding().getRoot().findViewById(com.solvilix.porter.R.id.title_bar_button_back);

        if (backButton != null) backButton.setOnClickListener(BindingFragment::navigateBack);

        return this.getBinding().getRoot();
    }

    private static void navigateBack(View it) {
        Intrinsics.checkNotNull(it);
        Navigation.findNavController(it).navigateUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference releases the destroyed view hierarchy; getBinding then throws
        // until the next onCreateView.
        this._binding = null;
    }

    public final void navigateTo(int destinationId, Bundle arguments) {
        try {
            // An IllegalArgumentException from navigate is printed to standard output and
            // swallowed, so the caller gets no sign that navigation did not happen.
            NavHostFragment.findNavController(this).navigate(destinationId, arguments);
        } catch (IllegalArgumentException e) {
            String msg = "exception while navigating with id " + destinationId;
            System.out.println(msg);
        }
    }

    // Default-argument bridge: bit 2 of the mask drops the arguments.
    public static void navigateTo$default(BindingFragment fragment, int destinationId, Bundle arguments, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigate");
        } else {
            // For example, mask 2 navigates with a null bundle, while mask 0 passes the caller's
            // arguments through.
            if ((mask & 2) != 0) {
                arguments = null;
            }

            fragment.navigateTo(destinationId, arguments);
        }
    }
}
