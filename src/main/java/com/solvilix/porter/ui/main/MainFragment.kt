/*
 * The fragment is the app's home screen. When its activity is created it restores saved locations
 * and accounts from preferences into the activity-scoped PorterViewModel, picks the active account
 * and builds a Google sign-in client. When its view is created it wires each button to a handler.
 * Tag operations go to the host activity through the NfcEventListener captured in onAttach, and
 * screen changes go through the navigation graph. A long click on the menu button switches the
 * view model to staging endpoints and reveals a debug button, which fetches a remote config on a
 * background thread before navigating.
 */
package com.solvilix.porter.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.auth.AppUiUtils
import app.auth.AuthManager
import app.auth.BindingFragment
import app.auth.NfcEventListener
import app.binding.MainFragmentBinding
import app.model.Account
import app.model.LoginProvider
import app.model.Location
import app.model.PorterViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.solvilix.porter.R
import kotlinx.serialization.decodeFromString
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.spongycastle.jce.provider.BouncyCastleProvider
import java.net.URL
import java.net.UnknownHostException
import java.security.Security
import java.util.Timer
import java.util.TimerTask

class MainFragment : BindingFragment<MainFragmentBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> MainFragmentBinding
        = MainFragmentBinding::inflate

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?. so tag actions become
     * no-ops while detached.
     */
    private var listener: NfcEventListener? = null
    /**
     * Obtained from requireActivity(), so other fragments of the same activity see the same
     * locations, accounts and endpoint URLs.
     */
    private lateinit var viewModel: PorterViewModel

    companion object {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        try {
            // The "[]" default makes a missing preference decode to an empty list. Any parse
            // failure falls back to an empty list in the catch below.
            val locationsPref = AppUiUtils.getStringPreference("locations", "[]", requireActivity())
            viewModel.locations = AppUiUtils.lenientJson.decodeFromString<List<Location>>(locationsPref).toMutableList()
        } catch (e: Exception) {
            viewModel.locations = mutableListOf()
        }
        try {
            val usersPref = AppUiUtils.getStringPreference("users", "{}", requireActivity())
            // A missing preference decodes from "{}" to an empty map. A parse failure instead
            // yields a map with one default Account under an empty-string key.
            viewModel.accounts = AppUiUtils.lenientJson.decodeFromString<Map<String,Account>>(usersPref).toMutableMap()
        } catch (e: Exception) {
            viewModel.accounts = hashMapOf("" to Account())
        }

        // The key comes from the "currentUser" preference and defaults to an empty string when the
        // preference is unset.
        viewModel.setActiveAccount(AppUiUtils.getStringPreference("currentUser", "", requireActivity()))
        val gso = GoogleSignInOptions.DEFAULT_SIGN_IN
        // Requests an ID token for the server client id in resources, plus the user's email, on
        // top of the default sign-in options.
        val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(gso)
            .requestIdToken(getString(R.string.enterprise_server_client_id))
            .requestEmail().build()
        viewModel.signInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
        // The locations button is shown only when the active account's authentication provider is
        // something other than LoginProvider.none.
        binding.locationsButton.visibility = if (viewModel.activeAccount.authenticationProvider != LoginProvider.none) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement NfcEventListener, otherwise attaching this fragment
        // throws.
        if (context is NfcEventListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers the SpongyCastle provider at the highest priority on each view creation.
        // Security.insertProviderAt returns -1 and changes nothing if a provider with that name is
        // already installed.
        Security.insertProviderAt(BouncyCastleProvider(), 1)
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = binding.root

        val menuButton: Button = rootView.findViewById(R.id.menu_button)
        val debugButton: Button = rootView.findViewById(R.id.debug_button)
        val programButton: Button = rootView.findViewById(R.id.main_fragment_button)
        val qrTestView: ImageView = rootView.findViewById(R.id.qr_test_view)
        val locationsButton: Button = rootView.findViewById(R.id.main_fragment_locations_button)
        val utilityButton: Button = rootView.findViewById(R.id.main_fragment_continue_button)

        qrTestView.visibility = View.GONE

        listener?.enableIdleReading()

        // A 6 dp margin is converted to pixels for the current density before enlarging the menu
        // button's touch area.
        val sixDPToPx = AppUiUtils.dpToPx(requireContext(), 6f).toInt()
        AppUiUtils.expandTouchArea(menuButton, sixDPToPx)

        menuButton.setOnClickListener { showTagMenu(it) }

        // Returning true consumes the long click, so it does not also trigger the popup menu's
        // click handler.
        menuButton.setOnLongClickListener { return@setOnLongClickListener useStagingEndpoint(debugButton, programButton) }

        // fetchConfig always returns true, so every long click on the debug button is consumed,
        // including when the sentinel check skips the request.
        debugButton.setOnLongClickListener { fetchConfig(debugButton) }

        locationsButton.setOnClickListener { onLocationsClick(it) }

        programButton.setOnClickListener { onWifiButtonClick(it) }

        utilityButton.setOnClickListener { onUtilityWriteClick(it) }

        return rootView
    }

    private fun showTagMenu(anchor: View?) {
        val popupMenu = PopupMenu(activity, anchor)
        popupMenu.inflate(R.menu.tag_options_menu)

        popupMenu.setOnMenuItemClickListener { return@setOnMenuItemClickListener onTagMenuItemSelected(it) }

        popupMenu.show()
    }

    /**
     * Always returns true, so the popup treats every selection as handled, including a null item
     * or an unknown id.
     */
    private fun onTagMenuItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.tag_option_qr -> {
                // Passes skippedWrite = 1. As in onWifiButtonClick, three saved locations lead to
                // the picker and zero lead straight to the network screen.
                val params = bundleOf(Pair<String, Any>("skippedWrite", (1)))
                val numberOfWriteConfigs = viewModel.locationList.size
                Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                    .navigate(
                        if (numberOfWriteConfigs > 0) R.id.action_mainFragment_to_wifiPickerFragment
                        else R.id.action_mainFragment_to_wifiNetwork, params
                    )
            }
            R.id.tag_option_garbage -> listener?.startGarbageWrite()
            R.id.tag_option_clear -> listener?.startMemoryClear()
            // The completion callback passed here is empty.
            R.id.tag_option_reset_factory -> listener?.unlockTag(viewModel) {}
            R.id.tag_option_reset -> listener?.startTagReset()
            R.id.tag_options_app_id -> listener?.startAppIdWrite()
            R.id.tag_option_show_code -> Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                .navigate(R.id.action_mainFragment_to_showCodeFragment)
            R.id.tag_option_unlock -> Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                .navigate(R.id.action_mainFragment_to_unlockFragment)
            R.id.tag_option_show_interactions -> listener?.startCounterRead()
            R.id.tag_option_contact -> {
                val emailAddress = "info@vendor.example"
                val emailSubject = "Regarding Porter"
                val emailBody = ""
                // Builds a mailto URI with an empty cc and URI-encoded subject and body, for
                // example spaces become %20.
                val uri: String = "mailto:$emailAddress" +
                        "?cc=" + "" +
                        "&subject=" + Uri.encode(emailSubject) +
                        "&body=" + Uri.encode(emailBody)
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse(uri)
                try {
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "No email client found", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.tag_option_enterprise -> {
                continueToNextScreen()
            }
            R.id.tag_options_remove_password -> {
               // This branch changes only the in-memory account.
               viewModel.activeAccount.password = null
            }
            R.id.tag_options_clear_preferences -> {
                AppUiUtils.clearPreferences(requireActivity())
            }
            R.id.tag_options_sign_out -> AuthManager(requireActivity()).signOut(activity, viewModel)
        }
        return true
    }

    /**
     * Reveals the debug and program buttons and points the view model at staging base URLs for
     * later requests. A timer then hides the debug button after 10000 ms. The program button stays
     * visible.
     */
    private fun useStagingEndpoint(debugButton: Button, programButton: Button): Boolean {
        debugButton.visibility = View.VISIBLE
        programButton.visibility = View.VISIBLE

        viewModel.apiBaseUrl = "https://staging.example/api/"
        viewModel.dashboardBaseUrl = "https://staging.example/dashboard/"

        Toast.makeText(context, "Staging endpoint", Toast.LENGTH_SHORT).show()

        // false makes the timer thread non-daemon.
        val timer = Timer("SettingUp", false)
        timer.schedule(HideDebugButtonTask(this@MainFragment, debugButton), 10000)
        return true
    }

    private fun fetchConfig(debugButton: Button): Boolean {
        val enterpriseKey: String = getString(R.string.factory_program_key_secp256k1)
        // When the key resource equals this sentinel string, nothing is fetched and the button is
        // left untouched.
        if (enterpriseKey == "placeholder") {
            return true
        }

        // Disabling the button prevents repeated requests while one is in flight. The UI block
        // below restores it whether the request succeeded or failed.
        debugButton.isEnabled = false
        debugButton.text = "Loading"
        // Written by the background block and read on the UI thread afterwards, so the outcome is
        // carried across threads.
        var error: Exception? = null
        doAsync {
            try {
                val urlJsonData = JSONObject()
                urlJsonData.put("app_identifier", activity?.packageName)
                urlJsonData.put("app_build_number", 53)
                // The JSON object is inserted into the query string through its toString, carrying
                // the package name and build number 53.
                val connection =
                    URL("https://vendor.example/php/handler.php?wifiPorterProductionConfig=$urlJsonData")
                        .openConnection()
                // Each timeout is 3 s. A timeout throws inside the try, so it is reported like any
                // other failure.
                connection.connectTimeout = 3000
                connection.readTimeout = 3000

                val jsonLoginResponseBytes = connection.getInputStream().use { it.readBytes() }

                println("config response: ${String(jsonLoginResponseBytes, Charsets.UTF_8)}")
                val loginResponseJson = JSONObject(String(jsonLoginResponseBytes, Charsets.UTF_8))

                // A "success" result copies the two hardware versions and the URL base into
                // locationInfo. An "error" result turns the server's message into an exception,
                // and any other result becomes a generic one. A missing key makes getString throw
                // JSONException, which is caught the same way.
                if (loginResponseJson.getString("result") == "success") {
                    viewModel.locationInfo.porterCurrentPhv = loginResponseJson.getInt("porterHardwareVersion")
                    viewModel.locationInfo.hospitalityCurrentPhv = loginResponseJson.getInt("porterHospitalityHardwareVersion")
                    viewModel.locationInfo.urlBase = loginResponseJson.getString("urlBase")
                } else if (loginResponseJson.getString("result") == "error") {
                    throw Exception(loginResponseJson.getString("message"))
                } else {
                    throw Exception("Unable to connect to server.")
                }
            } catch (e: Exception) {
                error = e
            }

            uiThread {
                debugButton.text = ""
                debugButton.isEnabled = true
                error?.let {
                    println(it)
                    // An UnknownHostException gets a network hint. Other errors show their
                    // localized message, and a null error navigates to the factory model screen.
                    Toast.makeText(
                        context,
                        if (it is UnknownHostException) "Error: Failed to retrieve config. \nPlease check network connection." else "Error: Failed to retrieve config.\n${it.localizedMessage}",
                        Toast.LENGTH_SHORT
                    ).show()
                } ?: run {
                    Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                        .navigate(R.id.action_mainFragment_to_factoryModel)
                }
            }
        }
        return true
    }
    
    private fun onLocationsClick(view: View?) = continueToNextScreen()

    /**
     * Picks the next screen from the active account. An empty key opens an info screen whose
     * continueTo argument leads to sign-in. A valid stored token goes straight to locations, and
     * otherwise a client id and secret trigger a refresh. If none of these applies, the user goes
     * to sign-in.
     */
    fun continueToNextScreen() {
        if (viewModel.activeAccountKey == "") {
            navigateTo(R.id.utilityInfo, bundleOf(
                "utility_info_title" to getString(R.string.info_enterprise_title),
                "utility_info_subtitle" to getString(R.string.info_enterprise_subtitle),
                "utility_info_subtitle_2" to getString(R.string.info_enterprise_subtitle_2),
                "utility_info_subtitle_3" to "",
                "continueTo" to R.id.signInFragment,
            ))
        } else {
            val authManager = AuthManager(requireActivity())
            // The stored token is validated by AuthManager against a fixed string passed as the
            // second argument.
            if (authManager.isValidIdToken(viewModel.activeAccount.authToken, "https://app.example")) {
                navigateTo(R.id.action_mainFragment_to_locationsFragment, bundleOf(
                    "reload_web_views" to true,
                ))
            } else if (viewModel.activeAccount.clientId != "" && viewModel.activeAccount.clientSecret != "") {
                AuthManager(requireActivity()).refreshToken(requireView(), viewModel.activeAccount.clientId, viewModel.activeAccount.clientSecret) { token, exp ->
                    if (token != null) {
                        viewModel.activeAccount.authToken = token
                        AppUiUtils.saveUsers(activity, viewModel)
                        navigateTo(R.id.action_mainFragment_to_locationsFragment, bundleOf(
                            "reload_web_views" to true,
                        ))
                    }
                }
            } else {
                navigateTo(R.id.action_mainFragment_to_signInFragment, null)
            }
        }
    }

    private fun onWifiButtonClick(view: View?) {
        val numberOfWriteConfigs = viewModel.locationList.size
        // The controller is found from the clicked view, which the click listener always supplies.
        val navController = Navigation.findNavController(view!!)
        navController.navigate(
            if (numberOfWriteConfigs > 0) R.id.action_mainFragment_to_wifiPickerFragment
            else R.id.action_mainFragment_to_wifiNetwork
        )
    }

    private fun onUtilityWriteClick(view: View?) {
        // Navigation happens first and then the tag read starts, so the utility write screen is
        // already the destination when reading begins.
        Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)
        listener?.startTagRead()
    }

    /**
     * Runs on the Timer's background thread, so the visibility change is posted to the UI thread.
     * If the fragment has no context by then, nothing happens.
     */
    class HideDebugButtonTask(private val fragment: MainFragment, private val button: Button) : TimerTask() {
        override fun run() {
            val context = fragment.context
            context?.let {
                it.runOnUiThread {
                    button.visibility = View.GONE
                }
            }
        }
    }
}
