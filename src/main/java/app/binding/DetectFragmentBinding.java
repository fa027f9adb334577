package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

/**
 * Binding class for R.layout.detect_fragment.
 */
public final class DetectFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    

    /**
     *
     * The id for this view is R.id.continue_button19.
     */
    public final Button continueButton;

    

    /**
     *
     * The id for this view is R.id.main_instructions4.
     */
    public final TextView mainInstructions;

    

    /**
     *
     * The id for this view is R.id.main_video_view4.
     */
    public final ScalableVideoView mainVideoView;

    /**
     * The top level ConstraintLayout in this layout.
     */
    public final ConstraintLayout containerLayout;

    
    /**
     * The constructor stores what bind resolved and checks nothing.
     */
    private DetectFragmentBinding(
              ConstraintLayout rootView,
              Button continueButton,
                ConstraintLayout containerLayout,
              TextView mainInstructions,
              ScalableVideoView mainVideoView
    ) {
        this.rootView = rootView;
          this.continueButton = continueButton;
          this.containerLayout = containerLayout;
          this.mainInstructions = mainInstructions;
          this.mainVideoView = mainVideoView;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static DetectFragmentBinding bind(View rootView) {
        
        int id;



    // The continue button is looked up before the root cast, so a missing button is reported
    // first.
    id = R.id.continue_button19;
    Button continueButton =
         (Button) ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;


    id = R.id.main_instructions4;
    TextView mainInstructions =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (mainInstructions == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    // ScalableVideoView is cast from a generic lookup; a different view type under this id throws
    // ClassCastException, not the missing-view error.
    id = R.id.main_video_view4;
    ScalableVideoView mainVideoView =
         (ScalableVideoView) ViewBindings.findChildViewById(rootView, id);
    if (mainVideoView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


        // This cast cannot fail, because the same root was already cast for containerLayout.
        return new DetectFragmentBinding(
              (ConstraintLayout) rootView,
          continueButton,
          containerLayout,
            mainInstructions,
            mainVideoView
        );
    }

    /**
     * Inflates R.layout.detect_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated DetectFragmentBinding.
     */
    public static DetectFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is detached; attaching is controlled by the flag below.
        View view = inflater.inflate(com.solvilix.porter.R.layout.detect_fragment, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
                        parent.addView(view);
                }
        return bind(view);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
