/*
 * Shows one saved location's web form inside a WebView supplied by the view model, and mirrors the
 * page's state onto native buttons. onCreateView picks the location by the "locationIndex"
 * argument and routes the WebView to a path chosen by the location type. It then asks the page to
 * report whether its form is valid and attaches the WebView to the holder; onDestroyView detaches
 * it again. The page sends status strings through the view model's settings interface, which
 * handleStatus turns into button changes, a location resync or navigation. The load-network button
 * reads the current Wi-Fi SSID, once location permission is held, and passes it to the page.
 */
package com.solvilix.porter.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.auth.BindingFragment
import app.binding.LocationContentFragmentBinding
import app.model.PorterViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.solvilix.porter.R
import org.json.JSONObject

class LocationContent: BindingFragment<LocationContentFragmentBinding>() {

    private lateinit var viewModel: PorterViewModel
    private lateinit var webView: WebView
    /**
     * Set while the page reports an open modal; updateButtonState combines it with formValid to
     * decide whether continue is enabled.
     */
    private var modalOpen: Boolean = false
    /**
     * Starts true, so the continue button stays enabled until the page reports "formInvalid".
     */
    private var formValid: Boolean = true

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationContentFragmentBinding = LocationContentBindingInflater

    /**
     * The WebView comes from the view model rather than from this layout, so it is removed from
     * the holder before the view is destroyed; an Android view can join a new parent only after
     * leaving its old one.
     */
    override fun onDestroyView() {
        binding.locationContentWebviewHolder.removeAllViews()
        super.onDestroyView()
    }

    /**
     * WifiInfo wraps names that decode as UTF-8 in double quotes, so a reported "Home" with quotes
     * is returned as Home; names without the surrounding quotes are returned unchanged.
     */
    fun getCurrentSsid(): String {
        val manager: WifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var ssid: String? = manager.connectionInfo.ssid
        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length-1)
        }
        return ssid!!
    }

    /**
     * Below API 23 permissions are granted at install, so the SSID is filled at once. Otherwise it
     * is filled only when ACCESS_FINE_LOCATION is already held, or later in
     * onRequestPermissionsResult under request code 42.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fillSsid()
            return
        }
        if (activity?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fillSsid()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 42)
            // No rationale to show: offer a shortcut to the app's settings instead.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                val snackbar = Snackbar.make(
                    requireView(),
                    "Requires location permission.",
                    BaseTransientBottomBar.LENGTH_LONG
                )

                // The action opens this app's system details page, where the user can grant the
                // permission by hand.
                snackbar.setAction("ADD PERMISSION") { view ->
                    snackbar.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity?.packageName, null)
                    intent.data = uri
                    context?.startActivity(intent)
                }
                snackbar.show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults means the request was cancelled; only a granted first result for
        // code 42 fills the SSID.
        if (requestCode == 42 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           fillSsid()
        }
    }

    fun fillSsid() {
        val ssid = getCurrentSsid()
        // JSONObject.quote turns the SSID into an escaped JavaScript string literal, so quotes or
        // backslashes in a network name stay inside the argument; the call runs inside
        // window.ngZone.run.
        webView.evaluateJavascript("window.ngZone.run(() => window.ngComponent.fillSsid(${JSONObject.quote(ssid)}));", null)
    }

    private fun hideKeyboard(view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun updateButtonState() {
        // Enabled only when both flags allow it; formValid true with modalOpen true still leaves
        // the button disabled.
        binding.locationContentContinueButton.isEnabled = formValid && !modalOpen
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // A missing argument bundle or key counts as the normal flow, which keeps the layout's
        // default button text.
        val isEnterpriseFlow = arguments?.getBoolean("enterpriseSetupFlow") ?: false
        if (isEnterpriseFlow) {
            binding.locationContentContinueButton.setText(R.string.nav_continue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = binding.root
        val continueButton = root.findViewById<Button>(R.id.location_content_continue_button)
        val webviewHolder = root.findViewById<LinearLayout>(R.id.location_content_webview_holder)
        val loadNetworkButton = root.findViewById<Button>(R.id.location_content_load_network_button)
        val title = root.findViewById<TextView>(R.id.location_content_title)

        // Scoped to the activity, so each fragment of this activity that asks for PorterViewModel
        // gets the same instance, locations list and WebViews.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        // requireArguments throws when no arguments were passed; a bundle without locationIndex
        // yields 0.
        val locationIndex = requireArguments().getInt("locationIndex")
        val loc = viewModel.locations.get(locationIndex)

        webView = viewModel.getSettingsWebView()

        // handle form status changes like "formValid", "formInvalid"
        viewModel.settingsInterface.addCallback { name, data ->
            if (isAdded) {
                // handleStatus changes views, so it is posted to the UI thread; the isAdded check
                // drops callbacks while the fragment is not attached.
                requireActivity().runOnUiThread { handleStatus(name, continueButton, loadNetworkButton) }
                Unit
            }
        }

        // The type picks the page; for example type 1 with id 7 gives "locations/7/link", the
        // title "Enter your link info" and a hidden load-network button.
        val embeddedUrl = when (loc.type) {
            0 -> "locations/${loc.id}/credential"
            2 -> "locations/${loc.id}/rating"
            else -> "locations/${loc.id}/link"
        }
        webView.evaluateJavascript("window.localStorage.setItem('embeddedUrl','${embeddedUrl}');", null)
        webView.evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('${embeddedUrl}'));", null)
        // Asks the page to send its current validity, so the continue button matches the form's
        // state as soon as it loads.
        webView.evaluateJavascript("window.ngZone.run(() => ngUtils.t1Event(ngComponent.credentialForm.valid ? \"formValid\" : \"formInvalid\"));", null)

        webviewHolder.addView(webView)
        title.text = when (loc.type) {
            0 -> "Enter your Wi-Fi info"
            2 -> "Enter your rating info"
            else -> "Enter your link info"
        }

        root.setOnClickListener { hideKeyboard(it) }

        // The SSID shortcut only applies to the Wi-Fi credential form of type 0.
        if (loc.type != 0) {
            loadNetworkButton.visibility = View.GONE
        }
        loadNetworkButton.setOnClickListener {
            requestLocationPermission()
        }

        continueButton.setOnClickListener { submitForm(continueButton) }

        return root
    }

    private fun submitForm(continueButton: Button) {
        // Submission goes through the page's own submit button; the native button is disabled and
        // shows the working label until "error" or "saved" restores the save label.
        webView.evaluateJavascript("document.querySelector('button[type=\"submit\"]').click();", null)
        continueButton.isEnabled = false
        continueButton.setText(getString(R.string.nav_working))
    }

    private fun handleStatus(status: String, continueButton: Button, loadNetworkButton: Button) {
        // Status names not listed here are ignored.
        when (status) {
            "error" -> {
                continueButton.isEnabled = true
                continueButton.setText(getString(R.string.nav_save))
            }
            "saved" -> {
                continueButton.isEnabled = true
                continueButton.setText(getString(R.string.nav_save))
                // The view model's locations are resynced from the WebView before leaving. The
                // enterprise flow passes the same arguments on to the next destination; otherwise
                // a toast confirms the save and the back stack is popped.
                viewModel.syncLocationsFromWeb(webView, requireActivity())
                val isEnterpriseFlow = arguments?.getBoolean("enterpriseSetupFlow") ?: false
                if (isEnterpriseFlow) {
                    requireView().findNavController()
                        .navigate(R.id.action_locationContent_to_locationConfigWFragment, arguments)
                } else {
                    Toast.makeText(requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG)
                        .show()
                    requireView().findNavController().popBackStack()
                }
            }
            "modalOpened" -> {
                modalOpen = true
                updateButtonState()
                // The load-network button is disabled while a modal is open and is enabled again
                // on "modalClosed".
                loadNetworkButton.isEnabled = false
            }
            "modalClosed" -> {
                modalOpen = false
                updateButtonState()
                loadNetworkButton.isEnabled = true
            }
            "formValid" -> {
                formValid = true
                updateButtonState()
            }
            "formInvalid" -> {
                formValid = false
                updateButtonState()
            }
        }
    }

    companion object
}
