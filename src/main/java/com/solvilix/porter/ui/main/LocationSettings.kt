/*
 * Shows the settings page for one location inside an embedded WebView held by the shared view
 * model, and turns messages posted by that page into native button state and navigation.
 * onCreateView picks the location from the "locationIndex" argument, points the web app's router
 * at that location's settings route, attaches the WebView and listens for page events. The
 * continue button clicks the page's own submit button, and the page's "saved" or "error" reply
 * restores the button. formValid and modalOpen together decide whether saving is allowed.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.auth.BindingFragment
import app.auth.AppUiUtils.json
import app.binding.LocationSettingsFragmentBinding
import com.solvilix.porter.R
import kotlinx.serialization.decodeFromString
import app.model.Location
import app.model.PorterViewModel

class LocationSettings : BindingFragment<LocationSettingsFragmentBinding>() {

    private lateinit var viewModel: PorterViewModel

    private lateinit var webView: WebView

    /**
     * Both flags change only through page messages. formValid starts true, so the button stays
     * enabled until the page reports an invalid form.
     */
    private var modalOpen = false
    private var formValid = true

    override fun onDestroyView() {
        // The WebView belongs to the view model and outlives this view, so it is detached here; a
        // view can have only one parent, and a later addView would fail while it is still
        // attached.
        binding.webviewHolder.removeAllViews()
        super.onDestroyView()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationSettingsFragmentBinding = LocationSettingsFragmentBinding::inflate

    companion object

    fun updateSaveButton() {
        // Saving needs a valid form and no open modal; for example, formValid true with modalOpen
        // true disables the button.
        binding.continueButton.isEnabled = (formValid && !modalOpen)
    }

    /**
     * This runs after onCreateView, so webView is already assigned. In the enterprise setup flow
     * it relabels the button and hides three page elements found by CSS selector.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        if (arguments?.getBoolean("enterpriseSetupFlow") == true) {
            binding.continueButton.setText(R.string.nav_continue)
            webView.evaluateJavascript("document.querySelector('button.mat-stroked-button').style.display='none';", null)
            webView.evaluateJavascript("document.querySelector('.location-type-hint').style.display='none';", null)
            webView.evaluateJavascript("document.querySelector('.location-type-select').style.display='none';", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root
        val continueButton = root.findViewById<Button>(R.id.location_settings_continue_button)
        val webViewHolder = root.findViewById<LinearLayout>(R.id.location_settings_webview_holder)
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        // requireArguments throws when no arguments were passed, and the index must fall inside
        // viewModel.locations.
        val location = viewModel.locations[requireArguments().getInt("locationIndex")]

        webView = viewModel.embeddedWebView

        // Events posted by the embedded web page
        viewModel.embeddedInterface.setMessageListener { status, data ->
            if (isAdded) {
                requireActivity().runOnUiThread {
                    when (status) {
                        "formValid" -> {
                            formValid = true
                            updateSaveButton()
                        }
                        "formInvalid" -> {
                            formValid = false
                            updateSaveButton()
                        }
                        "modalOpened" -> {
                            modalOpen = true
                            updateSaveButton()
                        }
                        "modalClosed" -> {
                            modalOpen = false
                            updateSaveButton()
                        }
                        "saved" -> {
                            continueButton.isEnabled = true
                            continueButton.text = getString(R.string.nav_save)
                            // Only type, displayDuration and name are copied onto the existing
                            // Location object, so the entry held by the view model reflects the
                            // saved values without being replaced.
                            val updatedLocation = json.decodeFromString<Location>(data)
                            location.type = updatedLocation.type
                            location.displayDuration = updatedLocation.displayDuration
                            location.name = updatedLocation.name
                            // The setup flow passes the same arguments on to the write screen;
                            // otherwise the user gets a toast and returns to the previous screen.
                            if (arguments?.getBoolean("enterpriseSetupFlow") == true) {
                                Navigation.findNavController(requireView()).navigate(
                                    R.id.action_locationSettings_to_writeFragment, arguments
                                )
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.success_network_save, Toast.LENGTH_LONG
                                ).show()
                                Navigation.findNavController(requireView()).popBackStack()
                            }
                        }
                        "deleted" -> {
                            Toast.makeText(
                                requireActivity(),
                                R.string.success_location_deleted, Toast.LENGTH_LONG
                            ).show()
                            // Pops back to the locations list and keeps it on the stack, skipping
                            // any screens for the deleted location.
                            Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                                .popBackStack(R.id.locationsFragment, false)
                        }
                        "error" -> {
                            continueButton.isEnabled = true
                            continueButton.text = getString(R.string.nav_save)
                        }
                    }
                }
            }
        }

        // The route is stored under 'embeddedUrl' in localStorage and also navigated to at once,
        // inside the Angular zone so the page's change detection sees the change.
        val route = "locations/${location.id}/settings"
        webView.evaluateJavascript(
            "window.localStorage.setItem('embeddedUrl','$route');",
            null
        )
        webView.evaluateJavascript(
            "window.ngZone.run(() => window.ngRouter.navigateByUrl('$route'));",
            null
        )

        webViewHolder.addView(webView)

        root.setOnClickListener {
            hideKeyboard(it)
        }

        continueButton.setOnClickListener {
            submitForm(continueButton, it)
        }

        return root
    }

    private fun hideKeyboard(view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun submitForm(continueButton: Button, view: View) {
        webView.evaluateJavascript(
            "document.querySelector('button[type=\"submit\"]').click();",
            null
        )
        // The button stays disabled with the working label until the page answers "saved" or
        // "error", which enable it again.
        continueButton.isEnabled = false
        continueButton.text = getString(R.string.nav_working)
    }

}
