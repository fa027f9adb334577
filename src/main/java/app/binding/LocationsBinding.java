/*
 * Binds the locations_fragment layout to final fields: a RecyclerView, four buttons, two TextViews
 * and a LinearLayout, plus the root itself as rootLayout. inflate creates the tree and hands it to
 * bind. bind checks the eight child IDs in a fixed order and constructs the binding only if all
 * are present; otherwise it throws, naming the first absent ID. getRoot returns that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

@SuppressWarnings("all")
public final class LocationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.linearLayout4, an ID that does not match the field name.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Button createNewInlineButton;

    @NonNull
    public final TextView fragmentTitle;

    @NonNull
    public final RecyclerView locationsList;

    @NonNull
    public final Button newButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button userButton;

    /**
     * Found through title_bar_button_back, an ID without the locations_ prefix. The lookup
     * searches the whole tree under the root, so the button may sit inside a nested container.
     */
    @NonNull
    public final Button backButton;

    private LocationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout,
            @NonNull Button createNewInlineButton, @NonNull TextView fragmentTitle,
            @NonNull RecyclerView locationsList, @NonNull Button newButton,
            @NonNull TextView subtitle, @NonNull Button userButton, @NonNull Button backButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.createNewInlineButton = createNewInlineButton;
        this.fragmentTitle = fragmentTitle;
        this.locationsList = locationsList;
        this.newButton = newButton;
        this.subtitle = subtitle;
        this.userButton = userButton;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since attaching is done with
     * parent.addView after an inflate that itself never attaches.
     */
    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.locations_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            // Casting up front means a root that is not a ConstraintLayout fails with
            // ClassCastException before any ID is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.linearLayout4;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.locations_create_new_inline_button;
            Button createNewInlineButton = ViewBindings.findChildViewById(rootView, id);
            if (createNewInlineButton == null) {
                break missingId;
            }

            id = R.id.locations_fragment_title;
            TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTitle == null) {
                break missingId;
            }

            id = R.id.locations_list;
            RecyclerView locationsList = ViewBindings.findChildViewById(rootView, id);
            if (locationsList == null) {
                break missingId;
            }

            id = R.id.locations_new;
            Button newButton = ViewBindings.findChildViewById(rootView, id);
            if (newButton == null) {
                break missingId;
            }

            // For example, a root lacking locations_subtitle passes the first five lookups, stops
            // here and throws naming locations_subtitle; userButton and backButton are then never
            // looked up.
            id = R.id.locations_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.locations_user;
            Button userButton = ViewBindings.findChildViewById(rootView, id);
            if (userButton == null) {
                break missingId;
            }

            id = R.id.title_bar_button_back;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Only reachable after all eight lookups succeed; the root object fills both the
            // private root and rootLayout.
            return new LocationsBinding((ConstraintLayout) rootView, rootLayout, linearLayout,
                    createNewInlineButton, fragmentTitle, locationsList, newButton, subtitle,
                    userButton, backButton);
        }
        // id still holds the ID of the lookup that returned null, and getResourceName renders it
        // as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
