/*
 * Collects a Wi-Fi network's name, password, security type and hidden flag, and stores them as a
 * new WifiNetwork session in an activity-scoped PorterViewModel before navigating to the review
 * screen. The fields and spinners are prefilled from the view model's current session once the
 * activity exists. Both text fields and both spinners feed one validation routine that decides
 * whether the continue button is enabled. The load button asks for fine location permission and,
 * once it is granted, fills the name field from the currently connected network's SSID.
 */
package com.solvilix.porter.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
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
import android.widget.Spinner

import androidx.lifecycle.ViewModelProvider

import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.WifiPasswordFragmentBinding
import app.model.PorterViewModel
import app.model.WifiNetwork
import app.model.WifiNetworkSecurity as WifiSecurity

import com.google.android.material.snackbar.Snackbar

import com.solvilix.porter.R

import androidx.navigation.Navigation

class WifiPassword : BindingFragment<WifiPasswordFragmentBinding>() {

    /**
     * Assigned in onActivityCreated; reading it earlier, for example from a click before that
     * point, throws because it is lateinit.
     */
    private lateinit var viewModel: PorterViewModel

    override fun getBindingInflater() = WifiPasswordFragmentBinding::inflate

    /**
     * Below Android M, permissions are granted at install time, so there is nothing to request and
     * the SSID is filled at once.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fillCurrentSsid()
            return
        }
        // Permission has already been granted
        if (activity?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fillCurrentSsid()
        } else {  // Permission is missing and must be requested.
            // Request code 42 must match the check in onRequestPermissionsResult, or a grant would
            // never lead to fillCurrentSsid.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 42)
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Permission denied with checking "Do not ask again".
                Snackbar.make(requireView(), "Requires location permission.", Snackbar.LENGTH_LONG).apply { setAction("ADD PERMISSION") { view ->
                        openAppSettings(this, this@WifiPassword, view)
                    }
                    // The snackbar action dismisses itself and opens the system settings page for
                    // this app, where the permission can be turned on by hand.
                    show()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so autofill handling through AppUiUtils stops whenever the screen
        // leaves the foreground.
        AppUiUtils.cancelAutofill(context)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for code 42, the location request made by requestLocationPermission, are
        // handled here.
        if (requestCode == 42) {
            println("42")
            // Check if the only required permission has been granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fillCurrentSsid()
            }
        }

    }

    /**
     * Reads the SSID of the current connection through WifiManager, so the fragment must be
     * attached: a null context makes the cast to WifiManager fail.
     */
    val currentSsid: String
        get() {
            val wifiManager = context
                ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var result = wifiManager.getConnectionInfo().getSSID()
            // The platform can report the SSID wrapped in double quotes, so a value such as "Home"
            // in quotes becomes Home, without quotes, before it is shown.
            if (result != null && result.startsWith("\"") && result.endsWith("\"")) {
                result = result.substring(1, result.length - 1)
            }
            return result!!
        }

    /**
     * Setting the text fires NetworkNameWatcher, so the continue button is re-evaluated for the
     * new name, and the bounce animation makes the change visible.
     */
    fun fillCurrentSsid() {
        binding.wifiNetworkName.setText(currentSsid)
        val animation = AnimationUtils.loadAnimation(context, R.anim.view_bounce)
        binding.wifiNetworkName.startAnimation(animation)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to the activity lets this screen share one session object with
        // other fragments hosted by the same activity.
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]

        AppUiUtils.setTextKeepingHint(this.binding.wifiNetworkName, this.viewModel.session.ssid, false)
        AppUiUtils.setTextKeepingHint(this.binding.wifiNetworkPassword, this.viewModel.session.key, false)
        // Spinner positions are fixed by the resource arrays: position 1 means no security here
        // and in setContinueEnabled and saveAndNavigate, and position 1 of the hidden spinner
        // means hidden.
        this.binding.spinnerSecurity.setSelection(if (this.viewModel.session.security == WifiSecurity.none) 1 else 0)
        this.binding.spinnerHidden.setSelection(if (this.viewModel.session.hidden) 1 else 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view comes from the binding that BindingFragment provides, and the ids below are
        // looked up in that same view.
        val view = binding.root

        val ssidEditText: EditText = view.findViewById(R.id.wifi_network_name)
        val passwordEditText: EditText = view.findViewById(R.id.wifi_network_password)
        val securitySpinner: Spinner = view.findViewById(R.id.spinner_security)
        val hiddenSpinner: Spinner = view.findViewById(R.id.spinner_hidden)
        val nextButton: Button = view.findViewById(R.id.continue_button12)
        val loadButton: Button = view.findViewById(R.id.load_network_button)
        // The button stays off until a watcher or spinner listener runs the validation for the
        // first time.
        nextButton.setEnabled(false)

        // Both watchers, like the two spinner listeners, call setContinueEnabled with the same
        // four views, so a change in any input re-evaluates the button.
        ssidEditText.addTextChangedListener(NetworkNameWatcher(passwordEditText, securitySpinner, nextButton, ssidEditText))
        passwordEditText.addTextChangedListener(PasswordWatcher(passwordEditText, securitySpinner, nextButton, ssidEditText))


        val adapter = ArrayAdapter.createFromResource(this.requireContext(), R.array.security_array, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        securitySpinner.setAdapter(adapter)
        // Besides re-validating, choosing a security option hides the keyboard and drops focus
        // from the password field, so typing does not continue behind the dropdown.
        securitySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                setContinueEnabled(passwordEditText, securitySpinner, nextButton, ssidEditText)
                val inputMethodManager: InputMethodManager =
                    context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(parent.windowToken, 0)
                binding.wifiNetworkPassword.clearFocus()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                setContinueEnabled(passwordEditText, securitySpinner, nextButton, ssidEditText)
            }
        })

        // Whether a network is hidden does not affect validity, yet its listener still re-runs the
        // check, keeping all four inputs on one path.
        val adapterHidden = ArrayAdapter.createFromResource(this.requireContext(), R.array.hidden_array, android.R.layout.simple_spinner_item)
        adapterHidden.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        hiddenSpinner.setAdapter(adapterHidden)
        hiddenSpinner.setOnItemSelectedListener(
            HiddenSelectionListener(
                passwordEditText,
                securitySpinner,
                nextButton,
                ssidEditText
            )
        )

        // Tapping empty space on the screen closes the soft keyboard.
        view.setOnClickListener { it ->
            imeHide(this@WifiPassword, it)
        }

        nextButton.setOnClickListener { it ->
            saveAndNavigate(this, securitySpinner, hiddenSpinner, it)
        }

        loadButton.setOnClickListener {
            onLoadNetworkClick(this@WifiPassword, it)
        }
        return view
    }

    /**
     * The helpers that take a WifiPassword argument reach its private members, such as binding and
     * viewModel, which a companion object may access.
     */
    companion object {

        /**
         * Only afterTextChanged acts, so the check runs once per edit, after the name field
         * already holds the new text.
         */
        class NetworkNameWatcher(
            private val passwordEditText: EditText,
            private val securitySpinner: Spinner,
            private val nextButton: Button,
            private val ssidEditText: EditText,
        ) : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                setContinueEnabled(
                    passwordEditText,
                    securitySpinner,
                    nextButton,
                    ssidEditText
                )

            }
        }

        /**
         * Behaves like NetworkNameWatcher but is attached to the password field.
         */
        class PasswordWatcher(
            private val passwordEditText: EditText,
            private val securitySpinner: Spinner,
            private val nextButton: Button,
            private val ssidEditText: EditText,
        ) : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                setContinueEnabled(
                    passwordEditText,
                    securitySpinner,
                    nextButton,
                    ssidEditText
                )

            }
        }


        /**
         * Forwards both selection and the loss of selection to the shared validation.
         */
        class HiddenSelectionListener(
            private val passwordEditText: EditText,
            private val securitySpinner: Spinner,
            private val nextButton: Button,
            private val ssidEditText: EditText,
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                setContinueEnabled(
                    passwordEditText,
                    securitySpinner,
                    nextButton,
                    ssidEditText
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                setContinueEnabled(
                    passwordEditText,
                    securitySpinner,
                    nextButton,
                    ssidEditText
                )
            }
        }

        /**
         * Builds a settings intent with a package URI for the hosting activity's package, which
         * opens the system details screen for this app.
         */
        private fun openAppSettings(
            snackbar: Snackbar,
            self: WifiPassword,
            view: View,
        ) {
            // Build intent that displays the App settings screen.
            snackbar.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", self.activity?.packageName, null)
            intent.data = uri
            self.context?.startActivity(intent)
        }

        /**
         * Hiding needs the window token of a view in the window that currently owns the keyboard,
         * here the tapped view.
         */
        private fun imeHide(self: WifiPassword, it: View) {
            val inputMethodManager = self.context
                ?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

        private fun saveAndNavigate(
            self: WifiPassword,
            securitySpinner: Spinner,
            hiddenSpinner: Spinner,
            it: View,
        ) {
            // A fresh WifiNetwork is built from the widgets rather than editing the session
            // already stored in the view model.
            val session = WifiNetwork()
            session.ssid = self.binding.wifiNetworkName.text.toString()
            session.key = self.binding.wifiNetworkPassword.text.toString()
            // Position 1 maps to none and every other position, including 0, maps to wpa2; valueOf
            // needs enum constants with exactly those names or it throws.
            session.security = WifiSecurity.valueOf(
                when (securitySpinner.getSelectedItemPosition()) {
                    1 -> "none"
                    else -> "wpa2"
                }
            )
            session.hidden = (hiddenSpinner.getSelectedItemPosition() == 1)
            self.viewModel.setSession(session)
            // For an open network the key is cleared after storing, so a password typed earlier is
            // not carried forward to the review screen.
            if (self.viewModel.session.security == WifiSecurity.none) {
                self.viewModel.session.key = ""
            }
            // The navigation call receives the fragment's arguments, so the review screen
            // gets the same ones.
            Navigation.findNavController(it).navigate(R.id.action_wifiNetwork_to_reviewFragment, self.arguments)
        }

        /**
         * Only forwards to requestLocationPermission, which either fills the SSID at once or
         * starts the permission flow.
         */
        private fun onLoadNetworkClick(self: WifiPassword, view: View) {
            self.requestLocationPermission()
        }

        /**
         * Enables the continue button only when a network name is entered and a password is
         * entered or the security is set to none.
         */
        private fun setContinueEnabled(
            passwordEditText: EditText,
            securitySpinner: Spinner,
            nextButton: Button,
            ssidEditText: EditText,
        ) {
            // If network security is set none, allow empty key
            if (passwordEditText.text.isEmpty() && securitySpinner.selectedItemPosition != 1) {
                // Example: name Cafe with an empty password stays disabled at security position 0
                // but passes this check at position 1, the none option.
                nextButton.isEnabled = false
                return
            }
            // Reached only when a password is present or no security is chosen; an empty name
            // still blocks the button.
            if (ssidEditText.text.isEmpty()) {
                nextButton.isEnabled = false
                return
            }
            // Both conditions hold here: a non-empty name, and either a password or security set
            // to none.
            nextButton.isEnabled = true
        }
    }

}
