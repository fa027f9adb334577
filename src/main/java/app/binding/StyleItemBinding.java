package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

/**
 * Holds the views of R.layout.style_item, one card of the style list: the sample image.
 */
public final class StyleItemBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, unlike the fragment layouts, and getRoot returns that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView styleImage;

    private StyleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView styleImage) {
        this.rootView = rootView;
        this.styleImage = styleImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached so bind gets the card itself; a true flag here would return the parent.
        View root = inflater.inflate(R.layout.style_item, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleItemBinding bind(@NonNull View rootView) {
        // The one required view is looked up; if it is missing it is reported by name.
        int id;
        // A missing style_image breaks out to the error below.
        missingId: {
            id = R.id.style_image;
            ImageView styleImage = ViewBindings.findChildViewById(rootView, id);
            if (styleImage == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout, or this cast throws.
            return new StyleItemBinding((FrameLayout) rootView, styleImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
