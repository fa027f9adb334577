/*
 * Shows the passcode held in the activity-scoped PorterViewModel and copies it to the clipboard on
 * tap. The interstitialCodeView argument chooses the texts and where continue leads. When that
 * argument is 1, as LockFragment passes it, the screen acts as a step before the URL config.
 * Otherwise it is a standalone view that pops itself off the back stack.
 */
package com.solvilix.porter.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.model.PorterViewModel
import app.auth.BindingFragment
import com.solvilix.porter.R
import app.binding.ShowCodeFragmentBinding

class ShowCodeFragment : BindingFragment<ShowCodeFragmentBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ShowCodeFragmentBinding
        = ShowCodeFragmentBinding::inflate

    private lateinit var passcodeView: TextView
    private lateinit var viewModel:PorterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root

        val titleView = root.findViewById<TextView>(R.id.textView11)
        val subtitleView = root.findViewById<TextView>(R.id.show_code_instructions)
        val instructions = root.findViewById<TextView>(R.id.show_code_instructions_2)

        // Html.fromHtml turns the b tags into bold text for the menu path.
        instructions.text = Html.fromHtml("Select <b>Menu -> Security Code -> Unlock device with code</b> on the new phone and enter this code.");

        passcodeView = root.findViewById(R.id.code_view)

        // copy the code to the clipboard on tap
        passcodeView.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is whatever the code view shows at the moment of the tap.
            val clip = ClipData.newPlainText("", passcodeView.text)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }

        val contButton = root.findViewById<Button>(R.id.continue_button7)
        contButton.setOnClickListener { view ->
            val arguments = arguments
            // Bundle.getInt gives 0 for a missing key, and the safe call gives null when there are
            // no arguments, so only an explicit 1 takes the interstitial branch.
            val interVal = arguments?.getInt("interstitialCodeView")

            if (interVal == 1) { // go on to the url config
                // The same arguments are forwarded so the URL config also receives the
                // interstitial flag.
                Navigation.findNavController(view)
                    .navigate(R.id.action_showCodeFragment_to_urlConfig, this.arguments)
            } else {
                // inclusive true removes this fragment itself, returning to the destination below
                // it.
                Navigation.findNavController(view).popBackStack(R.id.showCodeFragment, true)
            }
        }

        // adjust the texts when shown as an interstitial
        val arguments = arguments
        val interVal = arguments?.getInt("interstitialCodeView")

        // Interstitial mode swaps in the button, title and subtitle texts and hides the menu
        // instructions.
        if (interVal == 1) {
            contButton.text = getString(R.string.nav_continue)
            titleView.text = getString(R.string.show_code_title_interstitial)
            subtitleView.text = getString(R.string.show_code_subtitle_interstitial)
            instructions.visibility = View.GONE
        }

        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // create viewModel
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // The passcode is read once here. Nothing in this class observes fetchPasscode, so a later
        // change is not shown until this method runs again.
        passcodeView.text = viewModel.fetchPasscode.value
    }

    companion object

}
