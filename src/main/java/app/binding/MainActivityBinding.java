/*
 * Wraps the main_activity layout, whose root is a FrameLayout, with no child lookups: bind only
 * casts the root and stores it twice, as the private root and as rootFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.porter.R;

@SuppressWarnings("all")
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootFrame;

    private MainActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the addView branch is skipped and the
        // root gets no parent-specific layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast, since casting null never throws,
        // and would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout rootFrame = (FrameLayout) rootView;

        return new MainActivityBinding((FrameLayout) rootView, rootFrame);
    }
}
