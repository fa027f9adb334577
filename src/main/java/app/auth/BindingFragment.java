package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import n0.y_2;

import p4.q_2;

import q4.l_2;

/**
 * Holds a view binding for the lifetime of the fragment's view only; getBinding is valid between
 * onCreateView and C0.
 */
public abstract class BindingFragment<VB extends w0.a_2> extends Fragment {

    private w0.a_2 _binding;

    protected final w0.a_2 getBinding() {
        w0.a_2 viewBinding = this._binding;

        // Throws when called before the view is created or after C0 has cleared the binding.
        if (viewBinding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            return viewBinding;
        }
    }

    protected abstract q_2 getBindingInflater();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.f(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false keeps the inflated root detached from the container, so the fragment
        // framework attaches it.
        this._binding = (w0.a_2) this.getBindingInflater().i(inflater, container, Boolean.FALSE);

        // The back button is optional; layouts without the title bar button simply get no back
        // handler.
        Button backButton = getBinding().a().findViewById(com.solvilix.porter.R.id.title_bar_button_back);

        if (backButton != null) backButton.setOnClickListener(BindingFragment::navigateBack);

        return this.getBinding().a();
    }

    private static void navigateBack(View it) {
        l_2.c(it);
        // Pops the navigation stack of the controller that owns this view.
        y_2.c(it).V();
    }

    @Override
    public void C0() {
        super.C0();
        // Drops the binding with the view so the fragment does not keep the old view tree alive.
        this._binding = null;
    }

    public final void navigateTo(int destinationId, Bundle arguments) {
        // Navigation failures from an unknown destination id are logged and ignored, leaving the
        // screen unchanged.
        try {
            androidx.navigation.fragment.a_2.a(this).O(destinationId, arguments);
        } catch (IllegalArgumentException e) {
            String msg = "exception while navigating with id " + destinationId;
            System.out.println(msg);
        }
    }

    // Default-argument bridge: bit 2 of the mask drops the arguments.
    public static void navigateTo$default(BindingFragment fragment, int destinationId, Bundle arguments, int mask, Object handler) {
        // A non-null handler marks a super call, which this bridge rejects.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigate");
        } else {
            if ((mask & 2) != 0) {
                arguments = null;
            }

            fragment.navigateTo(destinationId, arguments);
        }
    }
}
