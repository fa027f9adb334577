/*
 * Shows a location's display settings page in a shared dashboard WebView, with native continue and
 * preview buttons around it. The location is taken from the view model's list by the
 * "locationIndex" argument, and its id builds the route the page is sent to. Messages from the
 * page drive the same modal and validity flags as the button logic, and also lock the preview
 * button while a modal is open. On "saved" the location list is synced from the page, and the
 * screen either moves on to location settings in the enterprise setup flow or returns to the
 * previous screen with a toast. Preview asks the page for its form and passes the answer to a
 * preview screen.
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
import app.model.PorterViewModel
import com.solvilix.porter.R
import app.binding.LocationConfigWFragmentBinding
import app.model.Location

class LocationConfigWFragment : BindingFragment<LocationConfigWFragmentBinding>() {
    private lateinit var webView: WebView
    private lateinit var viewModel: PorterViewModel
    private var modalOpen = false
    private var formValid = true

    companion object {}

    override fun onDestroyView() {
        binding.locationConfigWWebviewHolder.removeAllViews()
        super.onDestroyView()
    }

    fun updateContinueButton() {
        binding.locationConfigWContinueButton.isEnabled = formValid && !modalOpen
        binding.locationConfigWContinueButton.visibility = if (modalOpen) View.GONE else View.VISIBLE
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationConfigWFragmentBinding
        = LocationConfigWFragmentBinding::inflate

    /**
     * Only an argument of true changes the label; a missing argument or false keeps the layout's
     * text.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        // requireArguments throws when no arguments were set, and the cast throws if the list
        // entry is not a Location.
        val location = viewModel.locations[requireArguments().getInt("locationIndex")] as Location
        when (arguments?.getBoolean("enterpriseSetupFlow")) {
            true -> binding.locationConfigWContinueButton.setText(R.string.nav_continue)
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, saveInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, saveInstanceState)
        var rootView = binding.root
        val continueButton = rootView.findViewById<Button>(R.id.location_config_w_continue_button)
        val holderView = rootView.findViewById<LinearLayout>(R.id.location_config_w_webview_holder)
        val previewButton = rootView.findViewById<Button>(R.id.location_config_w_preview_button)

        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        val location = viewModel.locations[requireArguments().getInt("locationIndex")] as Location

        // Tapping the background closes the soft keyboard.
        rootView.setOnClickListener {
            fun hideKeyboard(view: View) {
                val immManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                immManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            hideKeyboard(it)
        }
        previewButton.setOnClickListener {
            fun previewForm(view: View) {
                // WebView hands the callback the script's result encoded as a JSON string, and
                // that string is what goes to the preview screen as "previewFormString".
                webView.evaluateJavascript("window.ngZone.run(() => window.ngComponent.currentLocation(window.ngComponent.displayForm));") { previewFormString ->
                    fun openPreview(view: View, previewForm: String) {
                        val immManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        immManager.hideSoftInputFromWindow(view.windowToken, 0)
                        val arguments = arguments ?: Bundle()
                        arguments.putString("previewFormString", previewForm)
                        Navigation.findNavController(view).navigate(R.id.action_locationConfigWFragment_to_urlPreview, this.arguments)
                    }
                    // The answer may come after the user has left this screen
                    if (isAdded) openPreview(view, previewFormString)
                }
            }
            previewForm(it)
        }
        // Both click listeners read webView only when clicked, by which time it has been assigned
        // from the view model below.
        continueButton.setOnClickListener {
            fun submitAndDisable(button: Button, view: View) {
                // Forwards the click to the page's submit button and shows the working label until
                // the page sends "saved" or "error".
                webView.evaluateJavascript("document.querySelector('button[type=\"submit\"]').click();", null)
                button.isEnabled = false
                button.setText(getString(R.string.nav_working))
            }
            submitAndDisable(continueButton, it)
        }

        // The dashboard WebView is shared through the view model, so it must be detached in
        // onDestroyView before another view can take it.
        webView = viewModel.dashboardWebView
        // Events posted by the embedded web page
        viewModel.dashboardInterface.setMessageHandler { name, data ->
            if (isAdded) {
                requireActivity().runOnUiThread {
                    when (name) {
                        "saved" -> {
                            continueButton.isEnabled = true
                            continueButton.setText(getString(R.string.nav_save))
                            // The location list is refreshed from the page before navigating, so
                            // the next screen sees the saved values.
                            viewModel.syncLocationsFromWeb(webView, requireActivity())
                            if (arguments?.getBoolean("enterpriseSetupFlow") == true) {
                                // The enterprise setup flow passes this screen's arguments on to
                                // location settings instead of going back.
                                Navigation.findNavController(requireView()).navigate(R.id.action_locationConfigWFragment_to_locationSettings, arguments)
                            } else {
                                Toast.makeText(requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG).show()
                                Navigation.findNavController(requireView()).navigateUp()
                            }
                        }
                        "error" -> {
                            continueButton.isEnabled = true
                            continueButton.setText(getString(R.string.nav_save))
                        }
                        "modalOpened" -> {
                            modalOpen = true
                            updateContinueButton()

                            // A modal also blocks preview, since the page's form is not in its
                            // normal state.
                            previewButton.isEnabled = false
                        }
                        "modalClosed" -> {
                            modalOpen = false
                            updateContinueButton()

                            previewButton.isEnabled = true
                        }
                        "formValid" -> {
                            formValid = true
                            updateContinueButton()
                        }
                        "formInvalid" -> {
                            formValid = false
                            updateContinueButton()
                        }
                        "loading" -> {
                        }
                        "loaded" -> {
                        }
                        "working" -> {

                        }
                    }
                }
            }
        }
        // For a location with id 42 the route is "locations/42/display"; it is stored in
        // localStorage first and then navigated to inside the page's zone.
        var loadPath = "locations/${location.id}/display"
        webView.evaluateJavascript("window.localStorage.setItem('embeddedUrl','${loadPath}');", null)
        webView.evaluateJavascript("window.ngZone.run(() => window.ngRouter.navigateByUrl('${loadPath}'));", null)
        // The WebView is attached last, after the route and the message handler have been set up.
        holderView.addView(webView)
        return rootView
    }
}
