/*
 * Binds the lock_fragment layout: a RadioGroup with yes and no RadioButtons, three TextViews, a
 * continue button and the root ConstraintLayout. inflate produces the tree and passes it to bind.
 * bind resolves the seven child IDs in sequence and creates the binding only if none is absent;
 * otherwise it throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

@SuppressWarnings("all")
public final class LockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RadioButton noButton;

    @NonNull
    public final RadioButton yesButton;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * firstLabel, secondLabel and thirdLabel come from textView10, textView7 and textView9, in
     * that order, so the numbering of the IDs does not follow the field order.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    private LockBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
            @NonNull ConstraintLayout rootLayout, @NonNull RadioButton noButton,
            @NonNull RadioButton yesButton, @NonNull RadioGroup radioGroup,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.noButton = noButton;
        this.yesButton = yesButton;
        this.radioGroup = radioGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is attached with
     * parent.addView after inflating without attaching.
     */
    @NonNull
    public static LockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lock_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.continue_button4;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The root is cast only after the first lookup. A root of another type that lacks
            // continue_button4 reports the missing ID, while one that contains it fails here with
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.radioButtonNo;
            RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton == null) {
                break missingId;
            }

            id = R.id.radioButtonYes;
            RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
            if (yesButton == null) {
                break missingId;
            }

            // The group and its two buttons are bound independently; nothing here checks that the
            // buttons sit inside the group.
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // Reached only if all seven lookups returned non-null; the root fills both the private
            // root and rootLayout.
            return new LockBinding((ConstraintLayout) rootView, continueButton, rootLayout,
                    noButton, yesButton, radioGroup, firstLabel, secondLabel, thirdLabel);
        }
        // id holds the ID that returned null, turned into package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
