/*
 * Shows a location's integrations page inside the setup WebView taken from the activity-scoped
 * view model, and reflects the page's status events on a native continue button. onCreateView
 * routes the WebView to that location's integrations path, attaches it to the holder and registers
 * a callback on setupInterface; onDestroyView detaches it again. Status strings are handled on the
 * UI thread. The formValid and modalOpen flags together gate the button, "error" restores it, and
 * "saved" confirms with a toast and pops back. Continue submits by clicking the page's submit
 * button.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.auth.BindingFragment
import app.binding.LocationIntegrationsFragmentBinding
import app.model.PorterViewModel
import com.solvilix.porter.R

class LocationIntegrations : BindingFragment<LocationIntegrationsFragmentBinding>() {

    private lateinit var viewModel: PorterViewModel
    private lateinit var webView: WebView
    private var modalOpen: Boolean = false
    private var formValid: Boolean = true

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationIntegrationsFragmentBinding = LocationIntegrationsBindingInflater

    override fun onDestroyView() {
        // The WebView belongs to the view model, not this layout, so it leaves this holder before
        // the view is destroyed; an Android view can join a new parent only after leaving its old
        // one.
        binding.webviewHolder.removeAllViews()
        super.onDestroyView()
    }

    private fun hideKeyboard(view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun updateButtonState() {
        // Enabled only when the page last reported a valid form and no modal is open.
        binding.continueButton.isEnabled = formValid && !modalOpen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = binding.root
        val continueButton = root.findViewById<Button>(R.id.location_integrations_continue_button)
        val webviewHolder = root.findViewById<LinearLayout>(R.id.location_integrations_webview_holder)

        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        // requireArguments throws without arguments; a missing locationIndex yields 0, the first
        // location.
        val locationIndex = requireArguments().getInt("locationIndex")
        val loc = viewModel.locations.get(locationIndex)

        webView = viewModel.getSetupWebView()

        // handle form status changes like "formValid", "formInvalid"
        viewModel.setupInterface.addCallback { type, data ->
            if (isAdded) {
                // handleStatus changes views, so it runs on the UI thread; callbacks arriving
                // while the fragment is not attached are skipped.
                requireActivity().runOnUiThread { handleStatus(type, continueButton) }
                Unit
            }
        }

        val embeddedUrl = "locations/${loc.id}/integrations"
        // The route is stored in the page's localStorage and then navigated to inside
        // window.ngZone.run; for a location with id 7 both use "locations/7/integrations".
        webView.evaluateJavascript("window.localStorage.setItem('embeddedUrl','${embeddedUrl}');", null)
        webView.evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('${embeddedUrl}'));", null)

        webviewHolder.addView(webView)

        root.setOnClickListener { hideKeyboard(it) }
        continueButton.setOnClickListener { submitForm(continueButton) }

        return root
    }

    private fun submitForm(continueButton: Button) {
        // Clicks the page's submit button and shows the working label with continue disabled until
        // "error" or "saved" restores the save label.
        webView.evaluateJavascript("document.querySelector('button[type=\"submit\"]').click();", null)
        continueButton.isEnabled = false
        continueButton.setText(getString(R.string.nav_working))
    }

    private fun handleStatus(status: String, continueButton: Button) {
        // Unlisted status names are ignored; unlike LocationContent, "saved" does not resync
        // locations.
        when (status) {
            "error" -> {
                continueButton.isEnabled = true
                continueButton.setText(getString(R.string.nav_save))
            }
            "saved" -> {
                 Toast.makeText(requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG).show()
                 continueButton.isEnabled = true
                 continueButton.setText(getString(R.string.nav_save))
                 requireView().findNavController().popBackStack()
            }
            "modalOpened" -> {
                modalOpen = true
                updateButtonState()
            }
            "modalClosed" -> {
                modalOpen = false
                updateButtonState()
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
