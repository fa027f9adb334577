/*
 * Binds the write_fragment layout: continue and skip buttons, an instruction TextView, a
 * ScalableVideoView and the root ConstraintLayout, exposed as rootLayout. inflate creates the tree
 * and hands it to bind. bind resolves four IDs in sequence and constructs the binding only if all
 * exist; otherwise it throws, naming the first absent ID.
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
import com.yqritc.scalablevideoview.ScalableVideoView;

@SuppressWarnings("all")
public final class WriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView mainInstructions;

    /**
     * Found by main_video_view2 and cast to ScalableVideoView at the assignment; a view of another
     * class under that ID throws ClassCastException rather than counting as missing.
     */
    @NonNull
    public final ScalableVideoView mainVideoView;

    @NonNull
    public final Button skipButton;

    private WriteBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView mainInstructions,
            @NonNull ScalableVideoView mainVideoView, @NonNull Button skipButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.mainInstructions = mainInstructions;
        this.mainVideoView = mainVideoView;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added through
     * parent.addView after inflating without attaching.
     */
    @NonNull
    public static WriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.write_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WriteBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // continue_button3 is checked before the root is cast, so its absence is reported even
            // for a root of another type.
            id = R.id.continue_button3;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.main_instructions2;
            TextView mainInstructions = ViewBindings.findChildViewById(rootView, id);
            if (mainInstructions == null) {
                break missingId;
            }

            id = R.id.main_video_view2;
            ScalableVideoView mainVideoView = ViewBindings.findChildViewById(rootView, id);
            if (mainVideoView == null) {
                break missingId;
            }

            // For example, a root with the first three IDs but no write_skip_button throws naming
            // write_skip_button, after all earlier lookups ran.
            id = R.id.write_skip_button;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            return new WriteBinding((ConstraintLayout) rootView, continueButton, rootLayout,
                    mainInstructions, mainVideoView, skipButton);
        }
        // id holds the failed ID, which getResourceName turns into package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
