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
 * Binding class for R.layout.account_w_fragment.
 */
public final class AccountWFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    

    /**
     *
     * The id for this view is R.id.account_w_continue_button.
     */
    public final Button accountWContinueButton;

    

    /**
     *
     * The id for this view is R.id.account_w_title.
     */
    public final TextView accountWTitle;

    

    /**
     *
     * The id for this view is R.id.account_w_webview_holder.
     */
    public final LinearLayout accountWWebviewHolder;

    /**
     * The top level ConstraintLayout in this layout.
     */
    public final ConstraintLayout containerLayout;

    
    /**
     * includedBinding is a nested binding rather than a view; its field is declared at the end of
     * the class.
     */
    private AccountWFragmentBinding(
              ConstraintLayout rootView,
              Button accountWContinueButton,
              TextView accountWTitle,
              LinearLayout accountWWebviewHolder,
                ConstraintLayout containerLayout,
              TitleBarBinding includedBinding
    ) {
        this.rootView = rootView;
          this.accountWContinueButton = accountWContinueButton;
          this.accountWTitle = accountWTitle;
          this.accountWWebviewHolder = accountWWebviewHolder;
          this.containerLayout = containerLayout;
          this.includedBinding = includedBinding;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static AccountWFragmentBinding bind(View rootView) {
        
        // One id is reused, so the error always names the lookup in progress.
        int id;



    id = R.id.account_w_continue_button;
    Button accountWContinueButton =
         (Button) ViewBindings.findChildViewById(rootView, id);
    if (accountWContinueButton == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.account_w_title;
    TextView accountWTitle =
         (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountWTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


    id = R.id.account_w_webview_holder;
    LinearLayout accountWWebviewHolder =
         (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (accountWWebviewHolder == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    // The root cast is made after three lookups, so those missing views are reported before a
    // ClassCastException.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;


    // The included header is required: a missing include3 throws here, before the nested bind
    // runs.
    id = R.id.include3;
    View includedView = ViewBindings.findChildViewById(rootView, id);
    if (includedView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }
    // The nested bind applies its own required-view checks to the included subtree and may throw
    // for views inside it.
    TitleBarBinding includedBinding =
         TitleBarBinding.bind(includedView);


        // The rootView cast matches the earlier containerLayout cast, so it cannot fail here.
        return new AccountWFragmentBinding(
              (ConstraintLayout) rootView,
          accountWContinueButton,
          accountWTitle,
          accountWWebviewHolder,
          containerLayout,
            includedBinding
        );
    }

    /**
     * Inflates R.layout.account_w_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated AccountWFragmentBinding.
     */
    public static AccountWFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached; the flag below decides whether it is attached.
        View view = inflater.inflate(com.solvilix.porter.R.layout.account_w_fragment, parent, false);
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

        /**
     *
     * The id for this view is R.id.include3.
     */
    public final TitleBarBinding includedBinding;

}
