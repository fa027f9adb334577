/*
 * Shows and edits the active account of the activity-wide PorterViewModel: name, email and API key
 * fields are filled from it, and Save writes edited values back to it and sends them to the server
 * at "users/<id>". Tapping the API key field's right-side icon, once confirmed, asks the server
 * for a new key. Other buttons open the password screen or sign out and return to the main screen.
 * onCreateView only wires listeners, and viewModel is assigned later in onActivityCreated, so
 * every handler reads it when clicked rather than when it is set up.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.auth.ApiClient
import app.auth.AppUiUtils
import app.auth.AuthManager
import app.auth.BindingFragment
import app.auth.NfcEventListener
import app.binding.AccountFragmentBinding
import app.model.PorterViewModel
import app.model.RightDrawableClickKt
import com.solvilix.porter.R
import kotlinx.serialization.encodeToString
import org.json.JSONObject
import java.util.HashMap

/**
 * The binding comes from AccountFragmentBinding::inflate via getBindingInflater, and both
 * onCreateView and onActivityCreated read views through it.
 */
class AccountFragment : BindingFragment<AccountFragmentBinding>() {
    private lateinit var viewModel: PorterViewModel
    private var listener: NfcEventListener? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountFragmentBinding = AccountFragmentBinding::inflate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping to requireActivity() gives the same PorterViewModel instance, and so the same
        // activeAccount, that AccountPasswordFragment gets with the identical call.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // Only whether a token exists is printed; the token itself never reaches the log.
        println("starting with authToken: ${if (viewModel.activeAccount.authToken.isNullOrEmpty()) "none" else "<hidden>"}")

        // Fields are filled here rather than in onCreateView because viewModel is first assigned
        // in this method.
        AppUiUtils.setTextKeepingHint(binding.accountGivenName, viewModel.activeAccount.givenName, false)
        AppUiUtils.setTextKeepingHint(binding.accountFamilyName, viewModel.activeAccount.familyName, false)
        AppUiUtils.setTextKeepingHint(binding.accountEmail, viewModel.activeAccount.email, false)
        AppUiUtils.setTextKeepingHint(binding.accountApiKey, viewModel.activeAccount.apiKey, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NfcEventListener; attaching to any other context
        // throws.
        if (context is NfcEventListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = binding.root

        val textApiKeyView: EditText = root.findViewById(R.id.account_api_key)
        val showPasswordButton: Button = root.findViewById(R.id.account_show_password_button)
        val signOutButton: Button = root.findViewById(R.id.account_sign_out)
        val saveButton: Button = root.findViewById(R.id.account_continue_button)

        // The block only runs a request when the dialog callback gets choice == true; Cancel
        // leaves everything unchanged.
        RightDrawableClickKt.setOnRightDrawableClickListener(textApiKeyView) {

            AppUiUtils.showConfirmDialog(
                activity,
                "Reset API Key?",
                "This will revoke access to any clients currently using this key.",
                "Reset Key",
                "Cancel",
                { choice ->
                    if (choice) {
                        // Save stays disabled for the whole reset request and is re-enabled in the
                        // callback after both the error and the success branch.
                        saveButton.isEnabled = false
                        saveButton.text = getString(R.string.nav_working)

                        val params = HashMap<String, String>()

                        // here we pass anything since the server will generate a new one
                        params["api_key"] = "any string will do"

                        // The request targets the current account's id and sends params as a JSON
                        // body.
                        ApiClient(requireActivity()).request(
                            requireView(),
                            "users/" + viewModel.activeAccount.id,
                            JSONObject(params as Map<*, *>),
                            viewModel
                        ) { response, error ->
                            if (error != null) {
                                Toast.makeText(requireActivity(), R.string.error_network_save, Toast.LENGTH_LONG).show()

                            } else {

                                Toast.makeText(requireActivity(), R.string.success_new_api_key, Toast.LENGTH_LONG).show()

                                // The success branch expects a non-null response with an "api_key"
                                // string: a null response throws on !!, and a missing key makes
                                // getString throw JSONException.
                                viewModel.activeAccount.apiKey = response!!.getString("api_key")
                                binding.accountApiKey.setText(viewModel.activeAccount.apiKey)
                            }

                            saveButton.isEnabled = true
                            saveButton.text = getString(R.string.nav_save)
                        }
                    }
                }
            )
        }

        showPasswordButton.setOnClickListener { onChangePasswordClick(it) }

        signOutButton.setOnClickListener { onSignOutClick(it) }

        // Tapping any empty part of the screen hides the soft keyboard.
        root.setOnClickListener { hideKeyboard(it) }

        saveButton.setOnClickListener { onSaveClick(saveButton, it) }

        return root
    }

    private fun onChangePasswordClick(view: View) {
        // The bundle has no "continueTo", so AccountPasswordFragment reads 0 and its continue
        // button pops back here.
        val bundle = bundleOf("popWhenDone" to true)
        val navHost = requireActivity().findNavController(R.id.my_nav_host_fragment)
        navHost.navigate(R.id.action_accountFragment_to_accountPasswordFragment, bundle)
    }

    private fun onSignOutClick(view: View) {
        val authManager = AuthManager(requireActivity())
        // On success the account list, now without the signed-out account if performSignOut
        // removed it, is stored as JSON under "users", and the stack is popped back to
        // mainFragment, which stays on the stack (inclusive = false).
        authManager.performSignOut(activity, viewModel) { success ->
            if (success) {
                AppUiUtils.savePreference("users", AppUiUtils.json.encodeToString(viewModel.getAccounts()), activity)

                val navHost = requireActivity().findNavController(R.id.my_nav_host_fragment)
                navHost.popBackStack(R.id.mainFragment, false)
            } else {
                Toast.makeText(context, "Unable to sign out", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The edited text is copied into activeAccount before the request, so the view model keeps the
     * new values even if the save fails.
     */
    private fun onSaveClick(button: Button, view: View) {
        viewModel.activeAccount.givenName = binding.accountGivenName.text.toString()
        viewModel.activeAccount.familyName = binding.accountFamilyName.text.toString()
        viewModel.activeAccount.email  = binding.accountEmail.text.toString()

        button.isEnabled = false
        button.text = getString(R.string.nav_working)

        val params = HashMap<String, String>()
        params["given_name"] = viewModel.activeAccount.givenName
        params["family_name"] = viewModel.activeAccount.familyName
        params["email"] = viewModel.activeAccount.email

        ApiClient(requireActivity()).request(
            view,
            "users/" + viewModel.activeAccount.id,
            JSONObject(params as Map<*, *>),
            viewModel
        ) { _, error ->
            if (error != null) {
                Toast.makeText(requireActivity(), R.string.error_network_save, Toast.LENGTH_LONG).show()

                // Only the failure branch restores the button; on success the screen is left, so
                // the button is not reset.
                button.isEnabled = true
                button.text = getString(R.string.nav_save)

            } else {
                Toast.makeText(requireActivity(), R.string.success_network_save, Toast.LENGTH_LONG).show()

                view.findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppUiUtils.cancelAutofill(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops a detached fragment from holding on to the activity.
        listener = null
    }

    companion object
}
