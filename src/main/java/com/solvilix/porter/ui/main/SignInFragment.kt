/*
 * Drives the sign-in screen, where a user authenticates with Firebase email and password (sign in
 * or sign up), with Google sign-in or with an account API key, then trades the resulting token
 * with the Porter API through AuthManager.signIn. Each path fills viewModel.activeAccount
 * (provider, idToken, and the account key stored as currentUser) before calling
 * createAccountRequest. On success, createAccountRequest passes the returned user JSON to
 * saveUserProfile. saveUserProfile either generates and uploads keypairs through createUserRecord
 * or routes to password entry, and createAccountRequest then decrypts the keys and navigates on.
 * The flags emailExpanded, passwordExpanded and mode are shared UI state that updateFormVisibility
 * turns into view visibility.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.solvilix.porter.R
import app.binding.SignInFragmentBinding
import app.auth.ApiClient
import app.auth.AuthManager
import app.auth.BindingFragment
import app.auth.CredentialCrypto
import app.auth.AppUiUtils.savePreference
import app.auth.AppUiUtils.saveUsers
import app.auth.AppUiUtils.setLoadingState
import app.auth.AppUiUtils.showSnackbar
import app.model.LoginProvider
import app.model.PorterViewModel
import org.json.JSONObject
import java.util.HashMap
import java.util.TimeZone
import java.util.Locale

/**
 * Sign in fragment that supports Firebase Authentication with email and password or Google
 * as well as account api key.  This saves the new account to PorterViewModel.  It also
 * generates and saves public private keypairs on server and client.
 */
class SignInFragment: BindingFragment<SignInFragmentBinding>() {
    /**
     * Supplies the generated binding's inflate function to BindingFragment; onCreateView reads
     * binding.root only after the base onCreateView call.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SignInFragmentBinding
        = SignInFragmentBinding::inflate

    /**
     * Carries form input to handleAuthResult and refreshAuthToken. The sign-in form fills only
     * email and password, so the name fields keep their empty defaults and are sent that way as
     * given_name and family_name.
     */
    data class BasicUser(
        val familyName: String = "",
        val givenName: String = "",
        val email: String = "",
        val password: String = "")

    companion object

    /**
     * Activity-scoped view model assigned in onActivityCreated. Every method that touches
     * activeAccount assumes that assignment has happened, since reading a lateinit before it
     * throws.
     */
    private lateinit var viewModel: PorterViewModel
    /**
     * Assigned in onActivityCreated; the email flows read currentUser from it after a sign-in or
     * sign-up task completes.
     */
    private lateinit var firebaseAuth: FirebaseAuth

    /**
     * Toggled by the email button; together with mode it decides whether the sign-in form or the
     * sign-up form is shown.
     */
    private var emailExpanded = false
    private var apiKeyExpanded = false
    /**
     * Toggled by signInButtonApiKey; updateFormVisibility shows the API key form only when this is
     * true and mode is signin.
     */
    private var passwordExpanded = false
    /**
     * Request code passed to startActivityForResult and startResolutionForResult; onActivityResult
     * acts only on results carrying this code.
     */
    private val googleSignInRequestCode = 9001
    /**
     * Holds either signin or signup. updateFormVisibility compares against these exact strings, so
     * any other value would hide both operation layouts.
     */
    private var mode = "signin"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = binding.root
        // Tapping the background closes the soft keyboard that the form fields opened.
        v.setOnClickListener {
            hideKeyboard()
        }

        return v
    }

    /**
     * Copy remote user data into local viewModel.  This includes public and encrypted private keys
     * which need to be decrypted by the user with their password.  Use the callback to continue
     * the present action after updating the local account.  The remote user data is included in
     * the signin or signup response from the createAccountRequest method.
     *
     * viewModel.activeAccount must be set before calling.
     */
    fun saveUserProfile(
        user: JSONObject,
        authToken: String,
        clientId: String,
        clientSecret: String,
        callback: (Boolean) -> Unit) {
        // Overwrites the account's server-side fields from the user JSON. getString and getInt
        // throw if a key is absent, so a partial user object stops here, before saveUsers runs.
        viewModel.activeAccount.apply {
            id = user.getString("id")
            this.authToken = authToken
            this.clientId = clientId
            this.clientSecret = clientSecret
            this.apiKey = user.getString("api_key")
            this.createdAt = user.getInt("created_at")
            this.email = user.getString("email")
            this.encryptionKey = user.getString("encryption_key")
            this.hardwareLockBytes = user.getString("hardware_lock_bytes")
            this.familyName = user.getString("family_name")
            this.givenName = user.getString("given_name")
            this.locale = user.getString("locale")
            this.timezone = user.getString("timezone")
            this.privateKey = user.getString("private_key")
            this.publicKey = user.getString("public_key")
            this.updatedAt = user.getInt("updated_at")
        }

        // Persists the updated account before branching, so the copied profile is stored whichever
        // path follows.
        saveUsers(activity, viewModel)

        // Go to enter password if the account was created or started with keypairs defined
        if (viewModel.activeAccount.encryptionKey != ""
            && viewModel.activeAccount.privateKey != "") {
            // If the encryption password isn't set go to the password entry fragment
            if (viewModel.activeAccount.password == null) {
                // Keys exist but the password is not in memory, so they cannot be decrypted yet.
                // The user goes to password entry with this fragment's arguments, and callback is
                // not invoked on this path.
                val navController = Navigation.findNavController(
                    requireActivity(), R.id.my_nav_host_fragment)
                navController.navigate(
                    R.id.action_signInFragment_to_accountPasswordEntryFragment, arguments
                )
            } else {
                // Keys and password are both present. callback(false) marks an existing account,
                // so createAccountRequest decrypts the keys and takes the popAfterSignIn or
                // locations route.
                callback(false)
            }
            // Returning here keeps the existing keys from being regenerated and overwritten by
            // createUserRecord below.
            return
        }

        // If the local viewModel keys are blank, this may be a new account so try to generate
        // new keypairs and try saving it to the server.
        println("generating keys because this looks like a new account")
        // Reached when either key is empty. On failure the account is signed out, the user is
        // returned to mainFragment and a toast is shown. On success, callback(true) selects the
        // new-account route in createAccountRequest.
        createUserRecord(viewModel.activeAccount.id) { _, e ->
            if (e != null) {
                // Sign out of the account
                AuthManager(requireActivity()).performSignOut(activity, viewModel) { success ->
                    if (success) {
                        // Saves again after sign-out so the stored accounts match the signed-out
                        // state. The pop uses inclusive false, so mainFragment itself stays on the
                        // stack.
                        saveUsers(activity, viewModel)
                        Navigation.findNavController(
                            requireActivity(), R.id.my_nav_host_fragment).popBackStack(
                            R.id.mainFragment, false)
                    }
                }
                // Throw up an error
                Toast.makeText(
                    this@SignInFragment.context,
                    "Error creating account. " + e.localizedMessage,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                callback(true)

            }
        }
    }

    /**
     * Change the UI to different modes, depending on the selected mode and expanded forms.
     */
    fun updateFormVisibility() {
        // Both operation layouts are hidden first and reassigned below, so each call derives all
        // visibility afresh from emailExpanded, passwordExpanded and mode.
        binding.signInLayoutOperationSignIn.visibility = View.GONE
        binding.signInLayoutOperationSignUp.visibility = View.GONE

        // Example: with mode signup and emailExpanded true, emailFormHidden is true and
        // signUpFormHidden is false, so only the sign-up form shows; with emailExpanded false,
        // both forms are hidden.
        val emailFormHidden = !(emailExpanded && mode == "signin")
        val signUpFormHidden = !(emailExpanded && mode == "signup")
        // The API key form follows passwordExpanded and shows only in signin mode.
        val apiKeyFormHidden = !(passwordExpanded && mode == "signin")
        val signInOperatorHidden = mode != "signin"
        val signupOperatorHidden = mode != "signup"
        // True in signin mode; it sets the email button label and whether the API key toggle
        // button is visible.
        val signInHidden = mode == "signin"

        if (signInHidden) {
            binding.signInButtonEmail.text = "Sign in with email"
        }

        // In signup mode the label becomes Sign up with email. Mode is only ever set to one of the
        // two values in this file, so exactly one of the two labels is applied.
        if (!signupOperatorHidden) {
            binding.signInButtonEmail.text = "Sign up with email"
        }

        // Set form and button visibility
        binding.signInSignInForm.visibility = if (emailFormHidden) View.GONE else View.VISIBLE
        binding.signInSignUpForm.visibility = if (signUpFormHidden) View.GONE else View.VISIBLE
        binding.signInSignInFormApiKey.visibility = if (apiKeyFormHidden) View.GONE else View.VISIBLE
        binding.signInLayoutOperationSignIn.visibility = if (signInOperatorHidden) View.GONE else View.VISIBLE
        binding.signInLayoutOperationSignUp.visibility = if (signupOperatorHidden) View.GONE else View.VISIBLE
        // The API key toggle shows only in signin mode, so switching to signup hides it regardless
        // of passwordExpanded.
        binding.signInButtonApiKey.visibility = if (signInHidden) View.VISIBLE else View.GONE
    }

    /**
     * When a new and signed in user is authenticated the keys are generated on the device
     * and saved locally and on the server.
     */
    fun createUserRecord(id: String, callback: (JSONObject?, Exception?) -> Unit) {
        // generateKeys is handed the view model, and the key fields read just below come from
        // activeAccount. saveUsers stores them locally before the network call, so the local copy
        // exists even if the upload fails.
        CredentialCrypto(this.requireContext()).generateKeys(viewModel)
        saveUsers(activity, viewModel)

        // Only the three key fields are sent; they match the private_key, encryption_key and
        // public_key fields that saveUserProfile reads back.
        val recordMap = hashMapOf(
            "private_key" to viewModel.activeAccount.privateKey,
            "encryption_key" to viewModel.activeAccount.encryptionKey,
            "public_key" to  viewModel.activeAccount.publicKey
        )

        val apiClient = ApiClient(requireActivity())
        // PUT to users/<id>, authenticated with the account's authToken, so it depends on
        // saveUserProfile having stored that token. The callback forwards exactly one of response
        // or error.
        apiClient.put(
            "users/${id}",
            JSONObject(recordMap as Map<*, *>),
            viewModel.activeAccount.authToken
        ) { response, e ->
            if (e != null) {
                callback(null, e)
            } else {
                callback(response, null)
            }
        }
    }

    /**
     * Logs into an account using a saved ApiKey from a phone, web or api client
     */
    private fun saveApiKeyUser(apiKey: String, callback: () -> Unit) {
        // The account key is the api_key prefix followed by the key itself, so the same API key
        // always yields the same key string.
        viewModel.setActiveAccount("api_key$apiKey")
        viewModel.activeAccount.apiKey = apiKey
        viewModel.activeAccount.authenticationProvider = LoginProvider.api_key
        // idToken receives a fixed non-null string; createAccountRequest forwards idToken to
        // AuthManager.signIn, and the API key is passed separately from activeAccount.
        viewModel.activeAccount.idToken = "any_string_when_using_api_key"

        // Save the account as current
        savePreference(
            "currentUser", viewModel.activeAccountKey, activity)

        // No profile fields are sent; the apiKey on activeAccount goes to AuthManager.signIn, and
        // callback runs whenever createAccountRequest calls back.
        createAccountRequest(hashMapOf<String, Any?>()) {
            callback()
        }
    }

    /**
     *  Fetches a new token from Firebase so it can be posted to Porter servers to authenticate
     *  an account.
     */
    private fun refreshAuthToken(
        user: BasicUser,
        callback: () -> Unit
    ) {
        // Does nothing if no Firebase user is signed in or the token task is unsuccessful; in
        // either case callback is not invoked.
        firebaseAuth.currentUser?.let {
            // Passing true forces Firebase to fetch a fresh token instead of returning a cached
            // one.
            it.getIdToken(true)?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The account key is the password prefix plus the Firebase uid, so sign-up and
                    // later sign-in of one Firebase user select the same key.
                    viewModel.setActiveAccount("password${it.uid}")
                    viewModel.activeAccount.idToken = task.result?.token
                    viewModel.activeAccount.authenticationProvider = LoginProvider.password

                    savePreference(
                        "currentUser", viewModel.activeAccountKey, activity)

                    // From the sign-in form the names are empty strings; from sign-up they are the
                    // entered names. Locale is a BCP 47 tag such as en-US, and timezone is an ID
                    // such as Europe/Berlin.
                    val map = hashMapOf<String, Any?>(
                        "given_name" to user.givenName,
                        "family_name" to user.familyName,
                        "locale" to getLocaleTag(),
                        "timezone" to TimeZone.getDefault().id
                    )

                    createAccountRequest(map) {
                        callback()
                    }
                    // Signs out of Firebase once the token has been copied into idToken and the
                    // request has been started.
                    firebaseAuth.signOut()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so fragments of the same activity get this same PorterViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        firebaseAuth = Firebase.auth

        binding.apply {
            // Google Sign In
            signInButtonGoogle.setOnClickListener {
                // signInClient must be set on the view model before this button is pressed,
                // otherwise the !! throws.
                val signInIntent = viewModel.signInClient!!.signInIntent
                // The result comes back through onActivityResult, matched on
                // googleSignInRequestCode.
                startActivityForResult(signInIntent, googleSignInRequestCode)
            }

            // Sign In Account
            signInButtonSignInEmail.setOnClickListener {
                hideKeyboard()
                val email = signInSignInEmail.text.toString()
                val password = signInSignInPassword.text.toString()

                // Only the first empty field is reported, and no Firebase call is made until both
                // fields are non-empty.
                if (email == "") {
                    Toast.makeText(
                        context, "Email is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (password == "") {
                    Toast.makeText(
                        context, "Password is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val pwUser = BasicUser(email=email, password=password)
                    // handleAuthResult clears this loading state, directly on failure and inside
                    // the refreshAuthToken callback on success.
                    setLoadingState(signInButtonSignInEmail, true)
                    firebaseAuth
                        .signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener {
                            // The same handler serves sign-up; here pwUser carries empty names.
                            handleAuthResult(it, pwUser)
                        }
                }
            }

            // Create Account
            signInButtonSignUpEmail.setOnClickListener {
                hideKeyboard()
                val givenName = signInGivenName.text.toString()
                val familyName = signInFamilyName.text.toString()
                val email = signInSignUpEmail.text.toString()
                val password = signInSignUpPassword.text.toString()

                // Checks run in the order first name, last name, email, password. Only empty
                // strings are rejected, so whitespace-only input passes.
                if (givenName == "") {
                    Toast.makeText(
                        context, "First name is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (familyName == "") {
                    Toast.makeText(
                        context, "Last name is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (email == "") {
                    Toast.makeText(
                        context, "Email is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (password == "") {
                    Toast.makeText(
                        context, "Password is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val pwUser = BasicUser(
                        familyName=familyName, givenName=givenName,
                        email=email, password=password)
                    setLoadingState(signInButtonSignUpEmail, true)
                    // On success Firebase signs the new user in, so handleAuthResult finds
                    // currentUser set and sends a verification email to the unverified address.
                    firebaseAuth
                        .createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener {
                            handleAuthResult(it, pwUser)
                        }
                }
            }

            // Access Account
            signInButtonSignInApiKey.setOnClickListener {
                hideKeyboard()
                // Only an empty field is rejected; the text is passed unchanged to saveApiKeyUser.
                if (signInSignInApiKey.text.toString() == "") {
                    Toast.makeText(
                        context, "API key is required.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    setLoadingState(signInButtonSignInApiKey, true)
                    saveApiKeyUser(signInSignInApiKey.text.toString()) {
                        // A non-empty account id means saveUserProfile copied a server user into
                        // the account; an empty id is reported as failure.
                        val status = if (viewModel.activeAccount.id != "") {
                            "Sign in worked."
                        } else {
                            "Sign in failed for unknown reasons."
                        }

                        Toast.makeText(
                            this@SignInFragment.context,
                            status,
                            Toast.LENGTH_LONG
                        ).show()
                        setLoadingState(signInButtonSignInApiKey, false)
                    }
                }
            }

            signInButtonApiKey.setOnClickListener {
                // Opening the API key form collapses the email forms; a second press closes it
                // again.
                passwordExpanded = !passwordExpanded
                emailExpanded = false
                apiKeyExpanded = false
                updateFormVisibility()
            }

            signInButtonEmail.setOnClickListener {
                // emailExpanded and apiKeyExpanded flip together while passwordExpanded is
                // cleared, so opening the email form closes the API key form.
                emailExpanded = !emailExpanded
                apiKeyExpanded = !apiKeyExpanded
                passwordExpanded = false
                updateFormVisibility()
            }

            // Toggle the opposite of the operators
            signInButtonOperationSignUp.setOnClickListener {
                // Both operation handlers flip mode the same way, so it does not matter which one
                // is pressed. resetFormState then collapses every form.
                mode = if (mode == "signin") {
                    "signup"
                } else {
                    "signin"
                }

                resetFormState()
            }

            // Toggle the operator
            signInButtonOperationSignIn.setOnClickListener {
                mode = if (mode == "signin") {
                    "signup"
                } else {
                    "signin"
                }

                resetFormState()
            }

            // Clear the auth token
            signInNext.setOnClickListener {
                // Only authToken is cleared; the rest of activeAccount is untouched and no
                // navigation happens here.
                viewModel.activeAccount.authToken = ""
            }

            // Starts in signin mode with every form collapsed: the API key toggle and the sign-in
            // operation layout show, and the email button reads Sign in with email.
            mode = "signin"
            resetFormState()
        }
    }

    /**
     * Authenticate via the Porter api.  This needs an id token which already needs to be set
     * when calling.  This processes the response and extracts the keys and user record and
     * saves it locally.  It callbacks when done for any additional UI work that needs done.
     */
    fun createAccountRequest(userInfo: HashMap<String, Any?>, callback: () -> Unit) {
        // A null idToken is sent as an empty string. clientId and apiKey come from whatever
        // activeAccount currently holds.
        AuthManager(requireActivity()).signIn(
            viewModel.activeAccount.idToken ?: "",
            viewModel.activeAccount.clientId,
            viewModel.activeAccount.authenticationProvider.toString(),
            userInfo,
            viewModel.activeAccount.apiKey
        ) { authToken, clientId, clientSecret, user, e ->
            if (e != null) {
                // Expects every error from AuthManager.signIn to be a VolleyError; any other
                // exception type throws ClassCastException at this cast.
                val error = e as VolleyError

                // Example: with no network response, the message ends with localizedMessage; a 422
                // appends the response body decoded as UTF-8; 400 and all other codes append the
                // exception message.
                val err: String = when (error.networkResponse?.statusCode) {
                    null -> "Error:  Failed to create auth token.  " + error.localizedMessage
                    400 ->  "Error:  Failed to create auth token.\nTry again or check your connection." +
                            "  Exception: ${error.message}"
                    422 -> "Error:  Try again or check your connection. " + error.networkResponse.data.toString(Charsets.UTF_8)
                    else -> "Error:  Failed to create auth token.\nTry again or check your connection.  Exception: ${error.message}"
                }

                println(err)
                showSnackbar(err, this@SignInFragment.requireView())
            } else if (authToken != null) {
                // The !! asserts that a non-null authToken arrives with user, clientId and
                // clientSecret. saveUserProfile's callback then reports a new account (true) or an
                // existing one (false).
                saveUserProfile(
                    user!!,
                    authToken,
                    clientId!!,
                    clientSecret!!
                ) { success ->
                    println("decrypting creds from server")
                    // Both keys are decrypted with the in-memory password. A null key or password
                    // makes !! throw, which is caught like any decryption exception and leads to
                    // password entry.
                    try {
                        viewModel.activeAccount.decryptedEncryptionKey =
                            CredentialCrypto(requireActivity())
                                .decryptHexString(
                                    viewModel.activeAccount.encryptionKey!!,
                                    viewModel.activeAccount.password!!
                            )
                        viewModel.activeAccount.decryptedPrivateKey =
                            CredentialCrypto(requireActivity())
                                .decryptHexString(
                                    viewModel.activeAccount.privateKey!!,
                                    viewModel.activeAccount.password!!
                            )

                        saveUsers(activity, viewModel)
                    } catch (e: Exception) {
                        // go to password entry
                        Navigation.findNavController(
                            requireActivity(), R.id.my_nav_host_fragment).navigate(
                            R.id.action_signInFragment_to_accountPasswordEntryFragment, arguments
                        )
                        callback()
                        // Returns from the lambda only, so the web view reload and the navigation
                        // below are skipped once the user is sent to password entry.
                        return@saveUserProfile
                    }

                    // Reached only after both keys decrypted and the account was saved.
                    viewModel.reloadAllWebViews()

                    val parentBundle = this@SignInFragment.arguments
                    // true means createUserRecord just uploaded new keys. With pmi equal to 1 in
                    // the arguments the user goes straight to locationsFragment; otherwise to the
                    // account password screen with continueTo set to locationsFragment. A missing
                    // pmi reads as 0.
                    if (success) {
                        if (parentBundle != null &&
                            parentBundle.getInt("pmi") == 1) {
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.my_nav_host_fragment
                            ).navigate(
                                R.id.locationsFragment,
                                arguments
                            )
                            callback()
                        } else {
                            val navController =
                                Navigation.findNavController(
                                    requireActivity(),
                                    R.id.my_nav_host_fragment
                                )
                            navController.navigate(
                                R.id.action_signInFragment_to_accountPasswordFragment,
                                bundleOf(Pair("continueTo", R.id.locationsFragment))
                            )
                        }
                    } else {
                        // Existing account: with popAfterSignIn in the arguments the stack is
                        // popped, otherwise the user goes to locations. Missing arguments or a
                        // missing flag count as false.
                        val popAfterSignIn = if (parentBundle == null) {
                            false
                        } else {
                            parentBundle.getBoolean("popAfterSignIn")
                        }

                        val navController =
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.my_nav_host_fragment
                            )
                        if (popAfterSignIn) {
                            navController.popBackStack()
                        } else {
                            navController.navigate(
                                R.id.action_signInFragment_to_locationsFragment,
                                arguments
                            )
                        }
                    }
                }
            }

            // Runs after every response, error or success, so callers such as the API key button
            // can clear their loading state.
            callback()
        }
    }

    /**
     * Handles the result of the Google sign in intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with other request codes are left to the base call above, and a null Intent is
        // ignored.
        if (requestCode == googleSignInRequestCode) {
            if (data == null) return
            val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

            if (result?.isSuccess == true) {
                // Google Sign In was successful
                val account = result.signInAccount
                if (account != null) {
                    Toast.makeText(
                        context,
                        "Sign in worked.",
                        Toast.LENGTH_LONG
                    ).show()

                    // Google accounts are keyed by the google prefix plus the Google account id,
                    // and the Google idToken becomes the token sent to the Porter API.
                    viewModel.setActiveAccount("google${account.id}")
                    viewModel.activeAccount.idToken = account.idToken
                    viewModel.activeAccount.authenticationProvider = LoginProvider.google

                    savePreference(
                        "currentUser", viewModel.activeAccountKey, activity)

                    // Signs the Google client out once its idToken has been copied into the
                    // account.
                    viewModel.signInClient?.signOut()

                    // Only the timezone is sent for Google accounts; the empty callback adds no UI
                    // work after the request.
                    createAccountRequest(hashMapOf<String, Any?>("timezone" to TimeZone.getDefault().id)) {

                    }
                } else {
                    Toast.makeText(
                        context,
                        "Error creating account.  result.signInAccount was null.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (result?.status?.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                // A cancelled sign-in shows nothing. Other failures start the status's resolution
                // if it has one, and its result returns to this method with the same request code.
                if (result?.status?.hasResolution() == true) {
                    Toast.makeText(
                        context,
                        "Attempting resolution",
                        Toast.LENGTH_LONG
                    ).show()
                    result.status.startResolutionForResult(requireActivity(), googleSignInRequestCode)
                } else {
                    // Google Sign In failed
                    Toast.makeText(
                        context,
                        "Error creating account.  Make sure your phone is online and try again" +
                                "." +
                                "  " +
                                "getSignInResultFromIntent.isSuccess was false.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Generic handler for Firebase sign on or create account events
     */
    fun handleAuthResult(
        task: Task<AuthResult>,
        user: BasicUser
    ) {
        // Serves both sign-in and sign-up tasks. On failure, both buttons' loading states are
        // cleared because either one could have started the task.
        if (task.isSuccessful) {
            // Sign in success
            val firebaseUser = firebaseAuth.currentUser
            firebaseUser?.let { firebaseUser ->
                if (!firebaseUser.isEmailVerified) {
                    // An unverified address gets a verification email on every successful sign-in,
                    // not only after sign-up.
                    firebaseUser.sendEmailVerification()
                }

                refreshAuthToken(user) {
                    // Status precedence: a set account id wins, then an unverified email, then the
                    // generic failure. The verification text is compared verbatim below, so the
                    // two strings must stay identical.
                    val status = if (viewModel.activeAccount.id != "") {
                        "Sign in worked."
                    } else if (!firebaseUser.isEmailVerified) {
                        "Verification email sent. Click link in email before continuing here."
                    } else {
                        "Sign in failed for unknown reasons."
                    }

                    Toast.makeText(
                        this@SignInFragment.context,
                        status,
                        Toast.LENGTH_LONG
                    ).show()

                    if (status == "Verification email sent. Click link in email before continuing here.") {
                        // Copies the sign-up credentials into the sign-in form and switches to
                        // signin mode. The expanded flags are kept, so the sign-in form shows if
                        // the email form was open.
                        binding.signInSignInEmail.setText(binding.signInSignUpEmail.text)
                        binding.signInSignInPassword.setText(binding.signInSignUpPassword.text)
                        mode = "signin"
                        updateFormVisibility()
                    }

                    // Both buttons are cleared because this callback cannot tell which one started
                    // the task.
                    setLoadingState(binding.signInButtonSignInEmail, false)
                    setLoadingState(binding.signInButtonSignUpEmail, false)
                }
            } ?: run {
                Toast.makeText(
                    context,
                    "Error creating account. auth.currentUser was null.",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // If sign in fails, display a message to the user.
            setLoadingState(binding.signInButtonSignInEmail, false)
            setLoadingState(binding.signInButtonSignUpEmail, false)
            Toast.makeText(
                context, "Sign in failed. " + task.exception?.localizedMessage,
                Toast.LENGTH_LONG
            ).show()
            println(task.exception)
        }
    }

    fun resetFormState() {
        apiKeyExpanded = false
        emailExpanded = false
        passwordExpanded = false
        updateFormVisibility()
    }

    /**
     * Closes virtual keyboard if one is active.
     */
    fun hideKeyboard() {
        // The as cast throws if context is null, so this must only be called while the fragment is
        // attached.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     *  String returned conforms to BCP 47 standard for locale
     */
    fun getLocaleTag(): String {
        // toLanguageTag needs API 21; older devices get only the language code, for example en
        // instead of en-US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Locale.getDefault().toLanguageTag()
        } else{
            return Locale.getDefault().language
        }
    }
}
