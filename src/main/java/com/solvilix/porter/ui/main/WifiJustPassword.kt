/*
 * Reads a password from a text field, stores it in session.key on the activity-scoped
 * PorterViewModel, and navigates to the review screen, forwarding this fragment's own arguments
 * unchanged. The view model is fetched in onCreate, before onCreateView wires the Continue
 * handler, so it is ready when the button is tapped.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.WifiJustPasswordFragmentBinding
import app.model.PorterViewModel
import com.solvilix.porter.R
import androidx.navigation.Navigation

class WifiJustPassword : BindingFragment<WifiJustPasswordFragmentBinding>() {

    override fun getBindingInflater() = WifiJustPasswordFragmentBinding::inflate
    companion object

    private lateinit var viewModel: PorterViewModel

    /**
     * Gets the input method service from the fragment's context and asks it to hide the soft
     * keyboard tied to the given view's window, with no extra flags.
     */
    private fun hideKeyboard(fragment: WifiJustPassword, view: View) {
        val imm =
            fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onContinueClicked(view: View) {
        // The field is read when Continue is tapped, so the stored key is exactly what was typed
        // at that moment.
        viewModel.session.key = binding.passwordText.getText().toString()
        Navigation.findNavController(view).navigate(R.id.action_wifiPassword_to_reviewFragment, arguments)
    }

    override fun onPause() {
        super.onPause()
        // Passes the possibly null context to AppUiUtils.cancelAutofill each time the fragment
        // pauses.
        AppUiUtils.cancelAutofill(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = binding.root

        // Tapping outside the input closes the soft keyboard
        view.setOnClickListener {
            hideKeyboard(this@WifiJustPassword, it)
        }
        val continueButton: Button = view.findViewById(R.id.continue_button2)
        continueButton.setOnClickListener { v -> onContinueClicked(v) }
        return view
    }

}
