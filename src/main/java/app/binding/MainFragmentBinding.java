/*
 * Binds the main_fragment layout: five buttons, two ImageViews, a TextView, a ScalableVideoView
 * and the root ConstraintLayout. inflate creates the views and hands the root to bind. bind
 * resolves the nine child IDs one after another, casting the root after the first lookup. It then
 * either constructs the binding with all of them or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

@SuppressWarnings("all")
public final class MainFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button debugButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Button mainButton;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final Button locationsButton;

    @NonNull
    public final TextView instructions;

    /**
     * ScalableVideoView comes from the imported com.yqritc library and is found like any other
     * view; a view of another class under main_video_view fails the typed assignment instead of
     * being reported missing.
     */
    @NonNull
    public final ScalableVideoView videoView;

    @NonNull
    public final Button menuButton;

    /**
     * Bound from qr_test_view, the last ID checked, so it is reported missing only when all eight
     * earlier lookups succeeded.
     */
    @NonNull
    public final ImageView qrTestView;

    private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button debugButton,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView backgroundImage,
            @NonNull Button mainButton, @NonNull Button continueButton,
            @NonNull Button locationsButton, @NonNull TextView instructions,
            @NonNull ScalableVideoView videoView, @NonNull Button menuButton,
            @NonNull ImageView qrTestView) {
        this.rootView = rootView;
        this.debugButton = debugButton;
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.mainButton = mainButton;
        this.continueButton = continueButton;
        this.locationsButton = locationsButton;
        this.instructions = instructions;
        this.videoView = videoView;
        this.menuButton = menuButton;
        this.qrTestView = qrTestView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is attached with
     * parent.addView rather than by the inflater.
     */
    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // debug_button is checked before the root is cast, so a root missing it reports that
            // ID even if the root is not a ConstraintLayout.
            id = R.id.debug_button;
            Button debugButton = ViewBindings.findChildViewById(rootView, id);
            if (debugButton == null) {
                break missingId;
            }

            // A ViewGroup root of another type that does contain debug_button fails here with
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.main_background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.main_fragment_button;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.main_fragment_continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // For example, with main_fragment_locations_button absent, the first four lookups
            // succeed, this one returns null, and the exception names
            // main_fragment_locations_button; later IDs are not checked.
            id = R.id.main_fragment_locations_button;
            Button locationsButton = ViewBindings.findChildViewById(rootView, id);
            if (locationsButton == null) {
                break missingId;
            }

            id = R.id.main_instructions;
            TextView instructions = ViewBindings.findChildViewById(rootView, id);
            if (instructions == null) {
                break missingId;
            }

            id = R.id.main_video_view;
            ScalableVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.menu_button;
            Button menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.qr_test_view;
            ImageView qrTestView = ViewBindings.findChildViewById(rootView, id);
            if (qrTestView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root is stored both privately and
            // as rootLayout.
            return new MainFragmentBinding((ConstraintLayout) rootView, debugButton, rootLayout,
                    backgroundImage, mainButton, continueButton, locationsButton, instructions,
                    videoView, menuButton, qrTestView);
        }
        // id holds the failed ID, which getResourceName renders as package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
