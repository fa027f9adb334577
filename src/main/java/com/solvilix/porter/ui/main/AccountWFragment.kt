/*
 * Hosts an account web page inside a native screen: it borrows a WebView held by the
 * activity-scoped PorterViewModel, routes the page to its account view and attaches it to a holder
 * layout. The page reports back through named messages, which update two flags (modalOpen,
 * formValid) that decide the state of a native continue button, or trigger saving, error recovery
 * or sign-out. Pressing the button clicks the page's own submit button and marks the button as
 * working until a "saved" or "error" message re-enables it. The WebView is detached in
 * onDestroyView so the next view can attach the same instance again.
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
import app.auth.AuthManager
import app.auth.BindingFragment
import app.model.PorterViewModel
import com.solvilix.porter.R
import app.binding.AccountWFragmentBinding

class AccountWFragment : BindingFragment<AccountWFragmentBinding>() {
    private lateinit var webView: WebView
    private lateinit var viewModel: PorterViewModel
    /**
     * True while the page reports an open modal; the continue button is hidden and disabled for
     * that time.
     */
    private var modalOpen = false
    /**
     * Starts true, so the button is usable until the page sends "formInvalid".
     */
    private var formValid = true

    companion object {}

    override fun onDestroyView() {
        // The WebView belongs to the view model and outlives this view, and Android lets a View
        // have only one parent, so it must leave this holder before a later onCreateView adds it
        // again.
        binding.accountWWebviewHolder.removeAllViews()
        super.onDestroyView()
    }

    fun updateContinueButton() {
        // The button is enabled only when both flags allow it: formValid true and modalOpen true
        // gives a disabled, hidden button, and formValid false with modalOpen false gives a
        // visible but disabled one.
        binding.accountWContinueButton.isEnabled = formValid && !modalOpen
        binding.accountWContinueButton.visibility = if (modalOpen) View.GONE else View.VISIBLE
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountWFragmentBinding
        = AccountWFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment in it shares one view model and its WebViews.
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, saveInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, saveInstanceState)
        var rootView = binding.root
        val continueButton = rootView.findViewById<Button>(R.id.account_w_continue_button)
        val holderView = rootView.findViewById<LinearLayout>(R.id.account_w_webview_holder)
        viewModel = ViewModelProvider(requireActivity())[PorterViewModel::class.java]
        webView = viewModel.accountWebView
        // Events posted by the embedded web page
        viewModel.accountInterface.setMessageHandler { name, data ->
            if (isAdded) {
                requireActivity().runOnUiThread {
                    when(name) {
                        "savedUser" -> {
                            // A saved user only refreshes the account data; the button and screen
                            // stay as they are.
                            viewModel.loadAccountFromWeb(webView, requireActivity())
                        }
                        "saved" -> {
                            // A full save refreshes the account data, restores the button from its
                            // working state, confirms with a toast and leaves the screen.
                            viewModel.loadAccountFromWeb(webView, requireActivity())
                            continueButton.isEnabled = true
                            continueButton.setText(getString(R.string.nav_save))
                            Toast.makeText(requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG).show()
                            Navigation.findNavController(requireView()).navigateUp()
                        }
                        "error" -> {
                            // Restores the button so the user can submit again after the page
                            // reports a failure.
                            continueButton.isEnabled = true
                            continueButton.setText(getString(R.string.nav_save))
                        }
                        "modalOpened" -> {
                            modalOpen = true
                            updateContinueButton()
                        }
                        "modalClosed" -> {
                            modalOpen = false
                            updateContinueButton()
                        }
                        "formValid" -> {
                            formValid = true
                            updateContinueButton()
                        }
                        "formInvalid" -> {
                            formValid = false
                            updateContinueButton()
                        }
                        "signOut" -> {
                            val authManager = AuthManager(requireActivity())
                            // The callback reports whether sign-out worked; on success the back
                            // stack is popped down to mainFragment, which itself stays.
                            authManager.performSignOut(activity, viewModel) { success ->
                                if (success) {
                                    Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                                        .popBackStack(R.id.mainFragment, false)
                                } else {
                                    Toast.makeText(context, "Unable to sign out", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The route is stored first and then navigated to inside the page's zone, so the page both
        // shows the account view now and can read which embedded view it is on.
        webView.evaluateJavascript("window.localStorage.setItem('embeddedUrl','account');", null)
        webView.evaluateJavascript(
            "window.ngZone.run(() => window.ngRouter.navigateByUrl('account'));",
            null
        )
        holderView.addView(webView)



        rootView.setOnClickListener {
            fun hideKeyboard(view: View) {
                // Tapping outside an input closes the soft keyboard, using the window token of the
                // tapped view.
                val immManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                immManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            hideKeyboard(it)
        }

        continueButton.setOnClickListener {
            fun submitAndDisable(button: Button, view: View) {
                // The native button only forwards the click to the page's submit button; the page
                // then answers with "saved" or "error".
                webView.evaluateJavascript("document.querySelector('button[type=\"submit\"]').click();", null)
                button.isEnabled = false
                button.setText(getString(R.string.nav_working))
            }
            submitAndDisable(continueButton, it)
        }

        return rootView
    }
}
