/*
 * A Wi-Fi network form fragment with name and password fields, security and hidden spinners, a
 * load-network button, a continue button and a collapsible captive portal section. Every text edit
 * and spinner selection goes to updateFormState, which enables or disables the continue button and
 * shows or collapses the captive portal section. The load-network button goes through the location
 * permission check, directly or after the permission result, to showCurrentNetworkName, which
 * fills the name field with the connected SSID. onCreateView wires the listeners, and
 * onActivityCreated then collapses the portal section and may relabel the continue button.
 */
package com.solvilix.porter.ui.main

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.LocationWifiBinding
import app.model.PorterViewModel
import com.google.android.material.snackbar.Snackbar
import com.solvilix.porter.R


/**
 * Views are reached through a LocationWifiBinding, which is inflated by the constructor reference
 * that getBindingInflater returns.
 */
class LocationWifiFragment : BindingFragment<LocationWifiBinding>() {

    /**
     * Assigned in onActivityCreated, so reading it earlier throws because it is lateinit.
     */
    private lateinit var viewModel : PorterViewModel

    private fun requestLocationPermission() {
        // Reads the current SSID once location permission is granted,
        // otherwise asks for it and offers a shortcut to the app settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, location is granted at install time, so the SSID can be read without
            // asking.
            showCurrentNetworkName()
        } else if (activity?.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            showCurrentNetworkName()
        } else {
            // The result arrives asynchronously in onRequestPermissionsResult, which matches on
            // this same request code 42.
            requestPermissions(
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                42
            )
            // The rationale check returns false both on a first request and after a permanent
            // denial, so the settings shortcut appears in both cases, alongside the system dialog.
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                val snackbar = Snackbar.make(
                    requireView(),
                    "Requires location permission.",
                    Snackbar.LENGTH_LONG
                )
                // The action lambda passes this fragment and the clicked view to the companion
                // helper.
                snackbar.setAction("ADD PERMISSION") {
                    // go to app settings to turn on location permission
                    onAddPermissionClicked(snackbar, this, it)
                }
                snackbar.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUiUtils.cancelAutofill(context)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the first requested permission reads the SSID; a denial or an empty
        // result, such as a cancelled dialog, does nothing.
        if (requestCode == 42) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCurrentNetworkName()
                return
            }
        }
    }
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationWifiBinding {
        return LocationWifiBinding::inflate
    }

    fun getCurrentSsid(): String {
        // Needs an attached fragment, since a null context cannot be cast to WifiManager.
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        var ssid = wifiInfo.ssid

        // if not wrapped in quotes, return as is
        if (!ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            return ssid
        }

        // strip quotes from SSID string
        val start = 1
        // For "Home" wrapped in quotes, the length is 6 and end is 5, so substring(1, 5) gives
        // Home.
        val end = ssid.length - 1
        ssid = ssid.substring(start, end)
        return ssid
    }

    fun showCurrentNetworkName() {
        binding.networkName.setText(getCurrentSsid())
        // The bounce runs after the text is set, so the new name is what animates.
        val anim = AnimationUtils.loadAnimation(context, R.anim.view_bounce)
        binding.networkName.startAnimation(anim)
    }

    /**
     * The CHANGING transition is toggled before the height changes, so only this change is
     * animated or not; layoutTransition is used directly, so the layout must have one.
     */
    fun setLayoutHeight(linearLayout: LinearLayout, height :Int, animated: Boolean) {
        if (animated) {
            linearLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        } else {
            linearLayout.layoutTransition.disableTransitionType(LayoutTransition.CHANGING)
        }
        val lp = linearLayout.layoutParams
        lp.height = height
        // Reassigning the params makes the view request a new layout pass with the new height.
        linearLayout.layoutParams = lp
    }

    fun setCaptivePortalVisible(linearLayout: LinearLayout, isVisible: Boolean, animated: Boolean) {
        if (isVisible)
            // Showing uses WRAP_CONTENT with animation, while hiding collapses to zero height at
            // once; the animated argument is not consulted.
            setLayoutHeight(linearLayout,ViewGroup.LayoutParams.WRAP_CONTENT,true)
        else if (!isVisible)
            setLayoutHeight(linearLayout,0,false)
    }

    companion object {

        /**
         * Opens the system details screen for this app's package, where location can be granted by
         * hand.
         */
        private fun onAddPermissionClicked(snackbar: Snackbar, fragment: LocationWifiFragment, view: View) {
            snackbar.dismiss()
            val intent = Intent()
            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", fragment.activity?.packageName, null)
            intent.data = uri
            fragment.context?.startActivity(intent)
        }


        /**
         * Wired to taps on the root view, so tapping the background closes the soft keyboard.
         */
        private fun hideKeyboard(fragment: LocationWifiFragment, view: View) {
            val imm = fragment.context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * The load button runs the same permission path that ends in reading the SSID.
         */
        private fun onLoadNetworkClicked(fragment: LocationWifiFragment, view: View) {
            fragment.requestLocationPermission()
        }

        private fun onContinueClicked(view: View) {
        }

        private fun updateFormState(
            editTextPassword: EditText,
            spinnerSecurity: Spinner,
            buttonContinue: Button,
            editTextNetworkName: EditText,
            fragment: LocationWifiFragment,
            captivePortalLayout: LinearLayout
        ) {
            // Continue is disabled when the password is empty and security is not at position 1,
            // or when the name is empty. For example, with security at 1, an empty password and
            // the name Cafe, the button is enabled and the portal is shown.
            if (editTextPassword.text.isEmpty() && spinnerSecurity.selectedItemPosition != 1) {
                buttonContinue.isEnabled = false
            } else if(editTextNetworkName.text.isEmpty()) {
                buttonContinue.isEnabled = false
            } else {
                buttonContinue.isEnabled = true
                // The portal section is updated only in this enabled branch, so it keeps its last
                // state while the button is disabled.
                fragment.setCaptivePortalVisible(captivePortalLayout,spinnerSecurity.selectedItemPosition == 1,true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the host activity, so other fragments of that activity get
        // the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // The portal section starts collapsed without animation; updateFormState expands it later.
        setCaptivePortalVisible(binding.captivePortalLayout,false,false)

        arguments?.let {
            // getBoolean returns false when the key is absent, so the label only changes when the
            // flag is explicitly true.
            val enterpriseSetupFlow = it.getBoolean("enterpriseSetupFlow")
            if (enterpriseSetupFlow) {
                binding.continueButton.setText(R.string.nav_continue)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = binding.root

        val editTextNetworkName = view.findViewById<EditText>(R.id.location_wifi_network_name)
        val editTextPassword = view.findViewById<EditText>(R.id.location_wifi_network_password)
        val spinnerSecurity = view.findViewById<Spinner>(R.id.location_wifi_spinner_security)
        val spinnerHidden = view.findViewById<Spinner>(R.id.location_wifi_spinner_hidden)
        val buttonContinue = view.findViewById<Button>(R.id.location_wifi_continue_button)
        val buttonLoadNetwork = view.findViewById<Button>(R.id.location_wifi_load_network_button)
        val captivePortalLayout = view.findViewById<LinearLayout>(R.id.location_wifi_captive_portal_layout)

        // The button stays disabled until the first updateFormState run decides otherwise.
        buttonContinue.isEnabled = false

        // Both text watchers re-run the whole form check after every edit of either field.
        editTextNetworkName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // updateFormState treats position 1 of this list specially, so the order of security_array
        // matters.
        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.security_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            spinnerSecurity.adapter = adapter
        }

        // A spinner reports its initial selection once it is laid out, so this also runs the form
        // check at startup.
        spinnerSecurity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
                // After a choice, the keyboard is closed and the password field loses focus.
                val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(parent.windowToken, 0)
                binding.networkPassword.clearFocus()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
            }
        }

        ArrayAdapter.createFromResource(
            requireContext(),
            R.array.hidden_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            spinnerHidden.adapter = adapter
        }

        // The hidden spinner's value is not read by updateFormState; a selection only re-runs the
        // check.
        spinnerHidden.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                updateFormState(editTextPassword, spinnerSecurity, buttonContinue, editTextNetworkName,this@LocationWifiFragment,captivePortalLayout)
            }
        }

        // The fragment reference is captured for the companion helpers, which take it as a
        // parameter.
        val fragment = this

        view.setOnClickListener { hideKeyboard(fragment,it) }
        buttonLoadNetwork.setOnClickListener { onLoadNetworkClicked(fragment,it) }
        buttonContinue.setOnClickListener { onContinueClicked(it) }

        return view
    }
}
