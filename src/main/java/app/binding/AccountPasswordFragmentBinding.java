package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.porter.R;

/**
 * Binding class for R.layout.account_password_fragment.
 */
public final class AccountPasswordFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    
            /**
             *
             * The id for this view is R.id.account_password_buttons_layout.
             */
    public final LinearLayout accountPasswordButtonsLayout;

            

            /**
             *
             * The id for this view is R.id.account_password_change_button.
             */
    public final Button accountPasswordChangeButton;

            

            /**
             *
             * The id for this view is R.id.account_password_continue.
             */
    public final Button accountPasswordContinueButton;

            

            /**
             *
             * The id for this view is R.id.account_password_copy_instructions.
             */
    public final TextView accountPasswordCopyInstructions;

            

            /**
             *
             * The id for this view is R.id.account_password_copy_instructions_2.
             */
    public final TextView accountPasswordCopyInstructions2;

            

            /**
             *
             * The id for this view is R.id.account_password_instructions.
             */
    public final TextView accountPasswordInstructions;

            

            /**
             *
             * The id for this view is R.id.account_password_password_view.
             */
    public final TextView accountPasswordPasswordView;

            

            /**
             *
             * The id for this view is R.id.account_password_title.
             */
    public final TextView accountPasswordTitle;

            
            /**
             * The top level ConstraintLayout in this layout.
             */
            public final ConstraintLayout containerLayout;

    
    /**
     * Parameter order differs from the other bindings, with containerLayout coming last; callers
     * must pass arguments in exactly this order.
     */
    private AccountPasswordFragmentBinding(
        
                  ConstraintLayout rootView,
            
                  LinearLayout accountPasswordButtonsLayout,
                  Button accountPasswordChangeButton,
                  Button accountPasswordContinueButton,
                  TextView accountPasswordCopyInstructions,
                  TextView accountPasswordCopyInstructions2,
                  TextView accountPasswordInstructions,
                  TextView accountPasswordPasswordView,
                  TextView accountPasswordTitle,
                    ConstraintLayout containerLayout
    ) {
        // rootView and containerLayout hold the same instance.
        this.rootView = rootView;
        
              this.accountPasswordButtonsLayout = accountPasswordButtonsLayout;
              this.accountPasswordChangeButton = accountPasswordChangeButton;
              this.accountPasswordContinueButton = accountPasswordContinueButton;
              this.accountPasswordCopyInstructions = accountPasswordCopyInstructions;
              this.accountPasswordCopyInstructions2 = accountPasswordCopyInstructions2;
              this.accountPasswordInstructions = accountPasswordInstructions;
              this.accountPasswordPasswordView = accountPasswordPasswordView;
              this.accountPasswordTitle = accountPasswordTitle;
          this.containerLayout = containerLayout;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static AccountPasswordFragmentBinding bind(View rootView) {
        
        // One id variable is shared by all lookups, so the missing-view message always names the
        // id that was looked up last.
        int id;





    // Every lookup below is required, so the first absent view aborts binding and no partial
    // binding is returned.
    id = R.id.account_password_buttons_layout;
    LinearLayout accountPasswordButtonsLayout =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordButtonsLayout == null) {
        // The resource name, rather than the raw integer id, is placed in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_change_button;
    Button accountPasswordChangeButton =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordChangeButton == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_continue;
    Button accountPasswordContinueButton =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordContinueButton == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_copy_instructions;
    TextView accountPasswordCopyInstructions =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordCopyInstructions == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // account_password_copy_instructions_2 is a separate id from
    // account_password_copy_instructions; both must be present.
    id = R.id.account_password_copy_instructions_2;
    TextView accountPasswordCopyInstructions2 =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordCopyInstructions2 == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_instructions;
    TextView accountPasswordInstructions =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordInstructions == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_password_view;
    TextView accountPasswordPasswordView =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordPasswordView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.account_password_title;
    TextView accountPasswordTitle =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountPasswordTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    // Unlike in other bindings, this cast happens after all lookups, so a missing child view is
    // reported before any ClassCastException for a root that is not a ConstraintLayout.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;



        // The rootView cast here repeats the containerLayout cast above, so it cannot fail at this
        // point.
        return new AccountPasswordFragmentBinding(
              (ConstraintLayout) rootView,
          
          accountPasswordButtonsLayout,
          accountPasswordChangeButton,
          accountPasswordContinueButton,
          accountPasswordCopyInstructions,
          accountPasswordCopyInstructions2,
          accountPasswordInstructions,
          accountPasswordPasswordView,
          accountPasswordTitle,
            containerLayout
        );
    }

    /**
     * Inflates R.layout.account_password_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated AccountPasswordFragmentBinding.
     */
    public static AccountPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached from parent so that attaching stays under the
        // attachToParent flag below.
        View view = inflater.inflate(com.solvilix.porter.R.layout.account_password_fragment, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
                        parent.addView(view);
                }
        // Any missing-view exception is thrown after the view has already been attached.
        return bind(view);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
