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
 * Binding class for R.layout.review_fragment.
 */
public final class ReviewFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    

    /**
     *
     * The id for this view is R.id.continue_button17.
     */
    public final Button continueButton;

    

    /**
     *
     * The id for this view is R.id.review_name.
     */
    public final TextView reviewName;

    

    /**
     *
     * The id for this view is R.id.review_password.
     */
    public final TextView reviewPassword;

    

    /**
     *
     * The id for this view is R.id.review_security.
     */
    public final TextView reviewSecurity;

    

    /**
     *
     * The id for this view is R.id.textView26.
     */
    public final TextView reviewText26;

    

    /**
     *
     * The id for this view is R.id.textView27.
     */
    public final TextView reviewText27;

    

    /**
     *
     * The id for this view is R.id.textView28.
     */
    public final TextView reviewText28;

    

    /**
     *
     * The id for this view is R.id.textView29.
     */
    public final TextView reviewText29;

    

    /**
     *
     * The id for this view is R.id.textView31.
     */
    public final TextView reviewText31;

    

    /**
     *
     * The id for this view is R.id.textView33.
     */
    public final TextView reviewText33;

    /**
     * The top level ConstraintLayout in this layout.
     */
    public final ConstraintLayout containerLayout;

    
    /**
     * Views are passed in already resolved, so this constructor performs no lookups and trusts
     * that none are null; only bind enforces that.
     */
    private ReviewFragmentBinding(
              ConstraintLayout rootView,
              Button continueButton,
                ConstraintLayout containerLayout,
              TextView reviewName,
              TextView reviewPassword,
              TextView reviewSecurity,
              TextView reviewText26,
              TextView reviewText27,
              TextView reviewText28,
              TextView reviewText29,
              TextView reviewText31,
              TextView reviewText33
    ) {
        // rootView and containerLayout refer to the same object, because bind derives both from
        // its single argument.
        this.rootView = rootView;
          this.continueButton = continueButton;
          this.containerLayout = containerLayout;
          this.reviewName = reviewName;
          this.reviewPassword = reviewPassword;
          this.reviewSecurity = reviewSecurity;
          this.reviewText26 = reviewText26;
          this.reviewText27 = reviewText27;
          this.reviewText28 = reviewText28;
          this.reviewText29 = reviewText29;
          this.reviewText31 = reviewText31;
          this.reviewText33 = reviewText33;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static ReviewFragmentBinding bind(View rootView) {
        
        // One id variable is reused for every lookup, so each failure message names the view that
        // was being searched for at that moment.
        int id;



    // Lookups run in a fixed order, so when several views are missing, the exception names only
    // the first one in this sequence.
    id = R.id.continue_button17;
    Button continueButton =
         (Button) ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
        // getResourceName converts the numeric id into its readable resource name, so the
        // exception states which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    // This cast happens after the first lookup, so if rootView is not a ConstraintLayout, a
    // missing continue button is reported before the ClassCastException.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;


    id = R.id.review_name;
    TextView reviewName =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewName == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.review_password;
    TextView reviewPassword =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewPassword == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.review_security;
    TextView reviewSecurity =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewSecurity == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    // The textView ids 26 to 29, 31 and 33 are not consecutive; each field is tied to the id shown
    // in its own doc comment, not to a numeric pattern.
    id = R.id.textView26;
    TextView reviewText26 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText26 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView27;
    TextView reviewText27 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText27 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView28;
    TextView reviewText28 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText28 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView29;
    TextView reviewText29 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText29 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView31;
    TextView reviewText31 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText31 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.textView33;
    TextView reviewText33 =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewText33 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


        // rootView is cast again here; this cast cannot fail, because the earlier containerLayout
        // cast already succeeded on the same object.
        return new ReviewFragmentBinding(
              (ConstraintLayout) rootView,
          continueButton,
          containerLayout,
            reviewName,
            reviewPassword,
            reviewSecurity,
            reviewText26,
            reviewText27,
            reviewText28,
            reviewText29,
            reviewText31,
            reviewText33
        );
    }

    /**
     * Inflates R.layout.review_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated ReviewFragmentBinding.
     */
    public static ReviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent set to false still uses parent to compute layout params;
        // attaching is handled separately below so that bind always receives the inflated root
        // itself.
        View view = inflater.inflate(com.solvilix.porter.R.layout.review_fragment, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
                        parent.addView(view);
                }
        // bind runs after any addView, so a missing view raises its exception only after the
        // hierarchy has already been attached to the parent.
        return bind(view);
    }


    /**
     * The returned view is the same object exposed as containerLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
