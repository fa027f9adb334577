/*
 * Resolves every view of the sign_in_fragment layout once and holds typed references to them, so
 * callers can reach the sign-in, sign-up, API-key and name controls without repeated id lookups.
 * The path runs from inflate, which inflates the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind then looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the resource at the first one that is absent.
 * When all are found, it passes them to the private constructor. All fields are final and set only
 * in that constructor, so a binding always describes the hierarchy as it was when bind ran.
 * getRoot and containerLayout both expose the same root ConstraintLayout.
 */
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvilix.porter.R;

/**
 * Binding class for R.layout.sign_in_fragment.
 */
public final class SignInFragmentBinding implements ViewBinding {



    /**
     * The root view.
     * This is the value returned by {@link #getRoot()}.
     */
    private final ConstraintLayout rootView;


    
            /**
             *
             * The id for this view is R.id.sign_in_button_api_key.
             */
    public final Button signInButtonApiKey;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_email.
             */
    public final Button signInButtonEmail;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_google.
             */
    public final Button signInButtonGoogle;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_operation_sign_in.
             */
    public final Button signInButtonOperationSignIn;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_operation_sign_up.
             */
    public final Button signInButtonOperationSignUp;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_sign_in_api_key.
             */
    public final Button signInButtonSignInApiKey;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_sign_in_email.
             */
    public final Button signInButtonSignInEmail;

            

            /**
             *
             * The id for this view is R.id.sign_in_button_sign_up_email.
             */
    public final Button signInButtonSignUpEmail;

            

            /**
             *
             * The id for this view is R.id.sign_in_buttons.
             */
    public final LinearLayout signInButtons;

            

            /**
             *
             * The id for this view is R.id.sign_in_family_name.
             */
    public final TextInputEditText signInFamilyName;

            

            /**
             *
             * The id for this view is R.id.sign_in_family_name_layout.
             */
    public final TextInputLayout signInFamilyNameLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_given_name.
             */
    public final TextInputEditText signInGivenName;

            

            /**
             *
             * The id for this view is R.id.sign_in_given_name_layout.
             */
    public final TextInputLayout signInGivenNameLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_label_operation_sign_in.
             */
    public final TextView signInLabelOperationSignIn;

            

            /**
             *
             * The id for this view is R.id.sign_in_layout_operation_sign_in.
             */
    public final LinearLayout signInLayoutOperationSignIn;

            

            /**
             *
             * The id for this view is R.id.sign_in_layout_operation_sign_up.
             */
    public final LinearLayout signInLayoutOperationSignUp;

            

            /**
             *
             * The id for this view is R.id.sign_in_next.
             */
    public final Button signInNext;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_api_key.
             */
    public final TextInputEditText signInSignInApiKey;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_api_key_layout.
             */
    public final TextInputLayout signInSignInApiKeyLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_email.
             */
    public final TextInputEditText signInSignInEmail;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_email_layout.
             */
    public final TextInputLayout signInSignInEmailLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_form.
             */
    public final LinearLayout signInSignInForm;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_form_api_key.
             */
    public final LinearLayout signInSignInFormApiKey;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_password.
             */
    public final TextInputEditText signInSignInPassword;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_in_password_layout.
             */
    public final TextInputLayout signInSignInPasswordLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_up_email.
             */
    public final TextInputEditText signInSignUpEmail;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_up_email_layout.
             */
    public final TextInputLayout signInSignUpEmailLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_up_form.
             */
    public final LinearLayout signInSignUpForm;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_up_password.
             */
    public final TextInputEditText signInSignUpPassword;

            

            /**
             *
             * The id for this view is R.id.sign_in_sign_up_password_layout.
             */
    public final TextInputLayout signInSignUpPasswordLayout;

            

            /**
             *
             * The id for this view is R.id.sign_in_subtitle.
             */
    public final TextView signInSubtitle;

            

            /**
             *
             * The id for this view is R.id.sign_in_title.
             */
    public final TextView signInTitle;

            /**
             * The top level ConstraintLayout in this layout.
             */
            public final ConstraintLayout containerLayout;

    
    /**
     * The constructor is private, so instances come only from bind, either directly or through
     * inflate. Arguments are positional and many share a type: eight Button, five LinearLayout,
     * seven TextInputEditText, seven TextInputLayout and three TextView parameters. Reordering one
     * parameter without reordering the call in bind would still compile but would silently store,
     * for example, the email button in the Google button field.
     */
    private SignInFragmentBinding(
        
                  ConstraintLayout rootView,
                    ConstraintLayout containerLayout,
            
                  Button signInButtonApiKey,
                  Button signInButtonEmail,
                  Button signInButtonGoogle,
                  Button signInButtonOperationSignIn,
                  Button signInButtonOperationSignUp,
                  Button signInButtonSignInApiKey,
                  Button signInButtonSignInEmail,
                  Button signInButtonSignUpEmail,
                  LinearLayout signInButtons,
                  TextInputEditText signInFamilyName,
                  TextInputLayout signInFamilyNameLayout,
                  TextInputEditText signInGivenName,
                  TextInputLayout signInGivenNameLayout,
                  TextView signInLabelOperationSignIn,
                  LinearLayout signInLayoutOperationSignIn,
                  LinearLayout signInLayoutOperationSignUp,
                  Button signInNext,
                  TextInputEditText signInSignInApiKey,
                  TextInputLayout signInSignInApiKeyLayout,
                  TextInputEditText signInSignInEmail,
                  TextInputLayout signInSignInEmailLayout,
                  LinearLayout signInSignInForm,
                  LinearLayout signInSignInFormApiKey,
                  TextInputEditText signInSignInPassword,
                  TextInputLayout signInSignInPasswordLayout,
                  TextInputEditText signInSignUpEmail,
                  TextInputLayout signInSignUpEmailLayout,
                  LinearLayout signInSignUpForm,
                  TextInputEditText signInSignUpPassword,
                  TextInputLayout signInSignUpPasswordLayout,
                  TextView signInSubtitle,
                  TextView signInTitle
    ) {
        // rootView is the value that getRoot returns and is never reassigned after this point.
        this.rootView = rootView;
          // bind passes the same object here as it passes for rootView, so containerLayout and
          // getRoot() are one view, and changes made through either name affect both.
          this.containerLayout = containerLayout;
        
              // No view reference stored from here on can be null, because bind throws before
              // reaching the constructor if any lookup fails.
              this.signInButtonApiKey = signInButtonApiKey;
              this.signInButtonEmail = signInButtonEmail;
              this.signInButtonGoogle = signInButtonGoogle;
              this.signInButtonOperationSignIn = signInButtonOperationSignIn;
              this.signInButtonOperationSignUp = signInButtonOperationSignUp;
              this.signInButtonSignInApiKey = signInButtonSignInApiKey;
              this.signInButtonSignInEmail = signInButtonSignInEmail;
              this.signInButtonSignUpEmail = signInButtonSignUpEmail;
              // Despite the plural name, signInButtons holds a LinearLayout container, not a
              // Button; it is typed that way by the cast in bind.
              this.signInButtons = signInButtons;
              // Name, email, password and API-key inputs come in pairs: the TextInputEditText
              // holds the typed text, while the matching TextInputLayout is the Material wrapper
              // where hints and error messages are normally set.
              this.signInFamilyName = signInFamilyName;
              this.signInFamilyNameLayout = signInFamilyNameLayout;
              this.signInGivenName = signInGivenName;
              this.signInGivenNameLayout = signInGivenNameLayout;
              this.signInLabelOperationSignIn = signInLabelOperationSignIn;
              // The operation sign-in and sign-up LinearLayouts are held separately from the
              // operation buttons, so visibility can be switched per group rather than per
              // control.
              this.signInLayoutOperationSignIn = signInLayoutOperationSignIn;
              this.signInLayoutOperationSignUp = signInLayoutOperationSignUp;
              this.signInNext = signInNext;
              this.signInSignInApiKey = signInSignInApiKey;
              this.signInSignInApiKeyLayout = signInSignInApiKeyLayout;
              this.signInSignInEmail = signInSignInEmail;
              this.signInSignInEmailLayout = signInSignInEmailLayout;
              // The sign-in, API-key sign-in and sign-up forms are each a LinearLayout, so each
              // whole form can be shown or hidden through a single reference.
              this.signInSignInForm = signInSignInForm;
              this.signInSignInFormApiKey = signInSignInFormApiKey;
              this.signInSignInPassword = signInSignInPassword;
              this.signInSignInPasswordLayout = signInSignInPasswordLayout;
              this.signInSignUpEmail = signInSignUpEmail;
              this.signInSignUpEmailLayout = signInSignUpEmailLayout;
              this.signInSignUpForm = signInSignUpForm;
              this.signInSignUpPassword = signInSignUpPassword;
              this.signInSignUpPasswordLayout = signInSignUpPasswordLayout;
              this.signInSubtitle = signInSubtitle;
              this.signInTitle = signInTitle;
    }

    /**
     * Binds the required child views of an already inflated layout.
     * Throws a NullPointerException naming the first view that is missing.
     *
     * @param rootView The root View of the inflated hierarchy.
     */
    
    public static SignInFragmentBinding bind(View rootView) {
        
        // A single id variable is reused for every lookup, so the failure branch always reports
        // the id of the lookup that just failed and never a stale one.
        int id;
        // The root is cast before any child is searched. If the inflated root is not a
        // ConstraintLayout, bind fails with a ClassCastException rather than the missing-view
        // NullPointerException used below.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;




    // Lookups run in this fixed sequence. When several views are missing, only the first in this
    // order is reported, and the rest go unchecked.
    id = R.id.sign_in_button_api_key;
    // findChildViewById searches the hierarchy below rootView. A view with this id but a different
    // class makes the cast throw a ClassCastException instead of returning null.
    Button signInButtonApiKey =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonApiKey == null) {
        // getResourceName turns the numeric id into a readable name of the form
        // package:id/sign_in_button_api_key, so the exception message shows which layout entry is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than continuing with a null, means no SignInFragmentBinding ever
        // exists with a missing field.
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // Each remaining block repeats the same three steps: set id, look up and cast, then throw with
    // the resource name if the lookup returns null.
    id = R.id.sign_in_button_email;
    Button signInButtonEmail =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonEmail == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // This lookup has no fallback. A layout variant that drops the Google button makes every bind
    // of this layout fail.
    id = R.id.sign_in_button_google;
    Button signInButtonGoogle =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonGoogle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The sign-in and sign-up operation buttons are both required, so the layout must always
    // contain both choices, even if only one is shown at a time.
    id = R.id.sign_in_button_operation_sign_in;
    Button signInButtonOperationSignIn =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonOperationSignIn == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_button_operation_sign_up;
    Button signInButtonOperationSignUp =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonOperationSignUp == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The API-key button found earlier and this sign-in API-key button are distinct ids, and each
    // must be present.
    id = R.id.sign_in_button_sign_in_api_key;
    Button signInButtonSignInApiKey =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonSignInApiKey == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_button_sign_in_email;
    Button signInButtonSignInEmail =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonSignInEmail == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_button_sign_up_email;
    Button signInButtonSignUpEmail =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInButtonSignUpEmail == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The cast is to LinearLayout. Changing this container to another layout type in the XML
    // requires changing the field type, the constructor parameter and this cast together.
    id = R.id.sign_in_buttons;
    LinearLayout signInButtons =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInButtons == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The name inputs are required even though they sit beside sign-in fields. A layout that omits
    // them throws here.
    id = R.id.sign_in_family_name;
    TextInputEditText signInFamilyName =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInFamilyName == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The layout for each input is looked up separately from its edit text, so both entries of
    // each pair must carry their own ids in the XML.
    id = R.id.sign_in_family_name_layout;
    TextInputLayout signInFamilyNameLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInFamilyNameLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_given_name;
    TextInputEditText signInGivenName =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInGivenName == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_given_name_layout;
    TextInputLayout signInGivenNameLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInGivenNameLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // This label is a plain TextView, not a button, and only the sign-in operation has a label
    // entry among the bound views.
    id = R.id.sign_in_label_operation_sign_in;
    TextView signInLabelOperationSignIn =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (signInLabelOperationSignIn == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_layout_operation_sign_in;
    LinearLayout signInLayoutOperationSignIn =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInLayoutOperationSignIn == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_layout_operation_sign_up;
    LinearLayout signInLayoutOperationSignUp =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInLayoutOperationSignUp == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // signInNext is a Button bound independently of every form, so it is available whichever form
    // is showing.
    id = R.id.sign_in_next;
    Button signInNext =
            (Button) ViewBindings.findChildViewById(rootView, id);
    if (signInNext == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The API-key input and its layout form a pair. Like the email and password pairs, both are
    // required.
    id = R.id.sign_in_sign_in_api_key;
    TextInputEditText signInSignInApiKey =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInApiKey == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_api_key_layout;
    TextInputLayout signInSignInApiKeyLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInApiKeyLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_email;
    TextInputEditText signInSignInEmail =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInEmail == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_email_layout;
    TextInputLayout signInSignInEmailLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInEmailLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // Both the sign-in and sign-up forms must exist in the same inflated tree. Hiding one at
    // runtime is fine, but removing it from the XML makes bind throw.
    id = R.id.sign_in_sign_in_form;
    LinearLayout signInSignInForm =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInForm == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_form_api_key;
    LinearLayout signInSignInFormApiKey =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInFormApiKey == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_password;
    TextInputEditText signInSignInPassword =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInPassword == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_in_password_layout;
    TextInputLayout signInSignInPasswordLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignInPasswordLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The sign-up email and password views are separate ids from their sign-in counterparts, so
    // text typed in one form never appears in the other's fields.
    id = R.id.sign_in_sign_up_email;
    TextInputEditText signInSignUpEmail =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInSignUpEmail == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_up_email_layout;
    TextInputLayout signInSignUpEmailLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignUpEmailLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_up_form;
    LinearLayout signInSignUpForm =
            (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignUpForm == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_up_password;
    TextInputEditText signInSignUpPassword =
            (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (signInSignUpPassword == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_sign_up_password_layout;
    TextInputLayout signInSignUpPasswordLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (signInSignUpPasswordLayout == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    // The subtitle and title are the last checks. A hierarchy that passes every earlier lookup can
    // still fail here.
    id = R.id.sign_in_subtitle;
    TextView signInSubtitle =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (signInSubtitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }

    id = R.id.sign_in_title;
    TextView signInTitle =
            (TextView) ViewBindings.findChildViewById(rootView, id);
    if (signInTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            + missingId);
    }


        // The arguments must follow the constructor's parameter order exactly. The root appears
        // twice, once cast here and once as containerLayout, and both refer to the same object.
        return new SignInFragmentBinding(
              (ConstraintLayout) rootView,
            containerLayout,
          
          signInButtonApiKey,
          signInButtonEmail,
          signInButtonGoogle,
          signInButtonOperationSignIn,
          signInButtonOperationSignUp,
          signInButtonSignInApiKey,
          signInButtonSignInEmail,
          signInButtonSignUpEmail,
          signInButtons,
          signInFamilyName,
          signInFamilyNameLayout,
          signInGivenName,
          signInGivenNameLayout,
          signInLabelOperationSignIn,
          signInLayoutOperationSignIn,
          signInLayoutOperationSignUp,
          signInNext,
          signInSignInApiKey,
          signInSignInApiKeyLayout,
          signInSignInEmail,
          signInSignInEmailLayout,
          signInSignInForm,
          signInSignInFormApiKey,
          signInSignInPassword,
          signInSignInPasswordLayout,
          signInSignUpEmail,
          signInSignUpEmailLayout,
          signInSignUpForm,
          signInSignUpPassword,
          signInSignUpPasswordLayout,
          signInSubtitle,
          signInTitle
        );
    }

    /**
     * Inflates R.layout.sign_in_fragment and binds its views.
     * The inflated view is added to the parent only if attachToParent is set.
     *
     * @param inflater The LayoutInflater to use.
     * @param parent  The parent used for the layout parameters of the inflated view.
     * @param attachToParent   Whether the inflated hierarchy should be added to the
     *        parent.
     * @return The newly inflated SignInFragmentBinding.
     */
    public static SignInFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so inflate returns the layout's
        // own root rather than the parent. The parent still supplies layout params; with a null
        // parent, none are generated.
        View view = inflater.inflate(com.solvilix.porter.R.layout.sign_in_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView below throws a
        // NullPointerException.
        if (attachToParent) {
                        // addView places the inflated root after the parent's existing children,
                        // with the layout params produced during inflation.
                        parent.addView(view);
                }
        // bind runs after the optional attach. If a required view is missing, the exception is
        // thrown while the new hierarchy is already a child of parent.
        return bind(view);
    }


    /**
     * The override narrows ViewBinding's View return type to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance stored in containerLayout.
        return rootView;
    }

}
