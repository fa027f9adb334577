/*
 * Binds the porters_fragment layout: inflate builds the tree and passes it to bind, which casts
 * the root to ConstraintLayout and then looks up the title, list and subtitle by id, throwing a
 * NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.porter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortersFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public final TextView portersFragmentTitle;

    /**
     * Only the RecyclerView reference is held; an adapter and layout manager are not set here and
     * must be supplied by the caller before it shows items.
     */
    public final RecyclerView portersList;

    public final TextView portersSubtitle;

    private PortersFragmentBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
            TextView portersFragmentTitle, RecyclerView portersList, TextView portersSubtitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.portersFragmentTitle = portersFragmentTitle;
        this.portersList = portersList;
        this.portersSubtitle = portersSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.porters_fragment, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortersFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported.
        int id;
        missingId: {
            // Unlike the other bindings, this cast comes before any lookup, so a root of another
            // type fails with ClassCastException before any id is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.porters_fragment_title;
            TextView portersFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (portersFragmentTitle == null) {
                break missingId;
            }

            id = R.id.porters_list;
            RecyclerView portersList = ViewBindings.findChildViewById(rootView, id);
            if (portersList == null) {
                break missingId;
            }

            id = R.id.porters_subtitle;
            TextView portersSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (portersSubtitle == null) {
                break missingId;
            }

            // rootView is cast again here, so rootView and rootLayout hold the same instance.
            return new PortersFragmentBinding((ConstraintLayout) rootView, rootLayout,
                    portersFragmentTitle, portersList, portersSubtitle);
        }
        // Example: if porters_list is missing, the title is found first, id still holds
        // R.id.porters_list at the break, and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
