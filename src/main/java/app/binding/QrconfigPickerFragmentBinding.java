package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

/**
 * Holds the views of R.layout.qrconfig_picker_fragment: the name of the centred style and the
 * list of styles.
 */
public final class QrconfigPickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView qrStyleTitleLabel;

    @NonNull
    public final RecyclerView styleRecyclerView;

    private QrconfigPickerFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView qrStyleTitleLabel, @NonNull RecyclerView styleRecyclerView) {
        this.rootView = rootView;
        this.qrStyleTitleLabel = qrStyleTitleLabel;
        this.styleRecyclerView = styleRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrconfigPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root, which bind casts; a true flag here would
        // return the parent.
        View root = inflater.inflate(R.layout.qrconfig_picker_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrconfigPickerFragmentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        int id;
        // A missing view breaks out with id set to it, skipping the constructor.
        missingId: {
            id = R.id.qr_style_title_label;
            TextView qrStyleTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (qrStyleTitleLabel == null) {
                break missingId;
            }

            id = R.id.styleRecyclerView;
            // A view under this id that is not a RecyclerView throws ClassCastException at this
            // assignment.
            RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (styleRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new QrconfigPickerFragmentBinding((ConstraintLayout) rootView,
                    qrStyleTitleLabel, styleRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
