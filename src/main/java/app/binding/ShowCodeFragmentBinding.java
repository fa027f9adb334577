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

/**
 * Binding class for R.layout.show_code_fragment.
 */
public final class ShowCodeFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    

    /**
     *
     * The id for this view is R.id.code_view.
     */
    public final TextView codeView;

    

    /**
     *
     * The id for this view is R.id.continue_button7.
     */
    public final Button continueButton;

    

    /**
     *
     * The id for this view is R.id.show_code_instructions.
     */
    public final TextView showCodeInstructions;

    

    /**
     *
     * The id for this view is R.id.show_code_instructions2.
     */
    public final TextView showCodeInstructions2;

    

    /**
     *
     * The id for this view is R.id.show_code_instructions_2.
     */
    public final TextView showCodeInstructionsAlt;

    

    /**
     *
     * The id for this view is R.id.textView11.
     */
    public final TextView textView11;

    /**
     * The top level ConstraintLayout in this layout.
     */
    public final ConstraintLayout containerLayout;

    
    /**
     * The constructor does no validation; bind guarantees every argument is non-null.
     */
    private ShowCodeFragmentBinding(
              ConstraintLayout rootView,
              TextView codeView,
              Button continueButton,
                ConstraintLayout containerLayout,
              TextView showCodeInstructions,
              TextView showCodeInstructions2,
              TextView showCodeInstructionsAlt,
              TextView textView11
    ) {
        this.rootView = rootView;
          this.codeView = codeView;
          this.continueButton = continueButton;
          this.containerLayout = containerLayout;
          this.showCodeInstructions = showCodeInstructions;
          this.showCodeInstructions2 = showCodeInstructions2;
          this.showCodeInstructionsAlt = showCodeInstructionsAlt;
          this.textView11 = textView11;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static ShowCodeFragmentBinding bind(View rootView) {
        
        // The single reused id ensures the failure message matches the current lookup.
        int id;



    id = R.id.code_view;
    TextView codeView =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (codeView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    // A continue button is looked up before the root cast, so a missing button takes precedence
    // over a wrong root type.
    id = R.id.continue_button7;
    Button continueButton =
         (Button) ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;


    id = R.id.show_code_instructions;
    TextView showCodeInstructions =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (showCodeInstructions == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    // show_code_instructions2 and show_code_instructions_2 are two different ids, bound to
    // showCodeInstructions2 and showCodeInstructionsAlt respectively; renaming either id breaks
    // its own lookup.
    id = R.id.show_code_instructions2;
    TextView showCodeInstructions2 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (showCodeInstructions2 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.show_code_instructions_2;
    TextView showCodeInstructionsAlt =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (showCodeInstructionsAlt == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView11;
    TextView textView11 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textView11 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


        // This cast cannot fail, because containerLayout was already cast from the same rootView.
        return new ShowCodeFragmentBinding(
              (ConstraintLayout) rootView,
          codeView,
          continueButton,
          containerLayout,
            showCodeInstructions,
            showCodeInstructions2,
            showCodeInstructionsAlt,
            textView11
        );
    }

    /**
     * Inflates R.layout.show_code_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated ShowCodeFragmentBinding.
     */
    public static ShowCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation with attachToParent false still uses parent for layout params only.
        View view = inflater.inflate(com.solvilix.porter.R.layout.show_code_fragment, parent, false);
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
