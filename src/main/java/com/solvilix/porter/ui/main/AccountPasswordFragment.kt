/*
 * Shows the active account's password from the shared PorterViewModel and copies it to the
 * clipboard when tapped. The change button opens the password-change screen and passes on this
 * fragment's arguments unchanged. An optional "continueTo" argument holds a destination id: if it
 * is non-zero, the continue button is relabelled and navigates there, and if it is zero or
 * missing, continue pops back.
 */
package com.solvilix.porter.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.binding.AccountPasswordFragmentBinding
import app.auth.BindingFragment
import app.model.PorterViewModel
import com.solvilix.porter.R

class AccountPasswordFragment : BindingFragment<AccountPasswordFragmentBinding>() {
    private lateinit var viewModel: PorterViewModel

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountPasswordFragmentBinding = AccountPasswordFragmentBinding::inflate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        // The password is set here because viewModel only exists after the line above.
        binding.accountPasswordPasswordView.text = viewModel.activeAccount.password

        // A missing argument bundle or key both read as 0, so the default label stays.
        if ((arguments?.getInt("continueTo") ?: 0) != 0) {
            binding.accountPasswordContinueButton.setText(R.string.nav_continue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        
        val root = binding.root

        val passwordView: TextView = root.findViewById(R.id.account_password_password_view)

        passwordView.setOnClickListener { copyPasswordToClipboard(passwordView, it) }

        val changeButton: Button = root.findViewById(R.id.account_password_change_button)
        changeButton.setOnClickListener { onChangeClick(it) }

        val continueButton: Button = root.findViewById(R.id.account_password_continue)
        continueButton.setOnClickListener { onContinueClick(it) }

        return root
    }

    private fun copyPasswordToClipboard(passwordView: TextView, view: View) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with an empty label and holds whatever the view currently shows.
        val clip = ClipData.newPlainText("", passwordView.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun onChangeClick(view: View) {
        // Passing the same arguments along lets "continueTo" reach the change screen as well.
        view.findNavController().navigate(
            R.id.action_accountPasswordFragment_to_accountPasswordChangeFragment,
            arguments
        )
    }

    private fun onContinueClick(view: View) {
        // Opened from AccountFragment, the bundle holds only "popWhenDone", so getInt returns 0
        // and this pops back to the account screen.
        val continueTo = arguments?.getInt("continueTo") ?: 0

        // a continueTo of 0 pops back; any other value is the destination to navigate to
        if (continueTo != 0) {
            // The arguments are passed on again, so the destination also receives "continueTo".
            view.findNavController().navigate(continueTo, arguments)
        } else {
            val navHost = requireActivity().findNavController(R.id.my_nav_host_fragment)
            navHost.popBackStack()
        }
    }

    companion object
}
