/*
 * Edits the QR display settings held in the activity-scoped PorterViewModel's userSettings: title,
 * subtitle, message, a theme chosen from a spinner, and a show-credentials switch. onCreateView
 * builds the spinner and sets up the switch, button and keyboard listeners. onActivityCreated
 * fetches the view model, restores every field from userSettings, and only then attaches text
 * watchers, so each later edit is written straight back. updateFieldStates ties the message field
 * and the credentials section to the switch. Continue only navigates up, because every setting is
 * already stored as it changes.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.model.OptionLists
import app.model.PorterViewModel
import app.auth.AppUiUtils
import app.auth.BindingFragment
import com.solvilix.porter.R
import app.auth.SpinnerData
import app.binding.QrconfigFragmentBinding

class QRConfig : BindingFragment<QrconfigFragmentBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QrconfigFragmentBinding
        = QrconfigFragmentBinding::inflate

    private lateinit var viewModel: PorterViewModel

    private lateinit var messageInput: EditText
    private lateinit var showCredentialsToggle: Switch


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root

        val continueButton = root.findViewById<Button>(R.id.continue_button13)
        messageInput = root.findViewById(R.id.qr_config_message)
        showCredentialsToggle = root.findViewById(R.id.qr_options_credential_toggle)
        val theme_button = root.findViewById<LinearLayout>(R.id.qr_config_theme_button)

        val qrThemeSpinner = root.findViewById<Spinner>(R.id.qr_config_theme_spinner)

        // When onActivityCreated restores a checked switch, this listener also fires and re-saves
        // the restored value.
        showCredentialsToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            updateFieldStates()
            viewModel.userSettings.showCredentials = isChecked
        }

        // The spinner lists OptionLists.getAlignmentOptions(), and onActivityCreated searches that
        // same list to find the position of the saved theme.
        qrThemeSpinner.adapter = ArrayAdapter(requireContext(), R.layout.utility_spinner_item_right, OptionLists.getAlignmentOptions())

        qrThemeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Hides the keyboard and stores the id of the selected item as the theme. The item is
            // read from binding.themeSpinner and cast to SpinnerData, so every adapter entry must
            // be a SpinnerData or the cast fails.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(parent.windowToken, 0)
                viewModel.userSettings.theme = (binding.themeSpinner.selectedItem as SpinnerData).id
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Called when no selection is made
            }
        }

        // The whole theme row opens the spinner dropdown, not just the spinner itself.
        theme_button.setOnClickListener { qrThemeSpinner.performClick() }

        // Hide keyboard when clicking on empty space
        root.setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // No save step is needed here, since the watchers and the switch and spinner listeners
        // store each change as it is made.
        continueButton.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        return root
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // create viewModel
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // Fields are restored before the text watchers are added below, so these setText calls do
        // not echo back into userSettings.
        showCredentialsToggle.isChecked = viewModel.userSettings.showCredentials

        binding.titleView.setText(viewModel.userSettings.title)
        binding.subtitleView.setText(viewModel.userSettings.subtitle)
        binding.messageView.setText(viewModel.userSettings.message)
        // getPosition returns -1 when the looked-up item is not in the adapter, for example when
        // the saved theme matches no option. The guard then leaves the spinner's default selection
        // in place.
        var spinner_index =  (binding.themeSpinner.adapter as ArrayAdapter<SpinnerData>).getPosition(AppUiUtils.findItemById(OptionLists.getAlignmentOptions(), viewModel.userSettings.theme))
        if (spinner_index >= 0) binding.themeSpinner.setSelection(spinner_index)


        (binding.titleView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change stores the whole current text rather than a delta, so
                // userSettings.title always matches the field.
                viewModel.userSettings.title = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                // No action needed
            }
        })

        (binding.subtitleView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.userSettings.subtitle = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                // No action needed
            }
        })

        (binding.messageView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.userSettings.message = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                // No action needed
            }
        })


        // The three option rows are only shown when phv is 3; for any other value they
        // are hidden.
        if (viewModel.phv != 3) {
            binding.optionRow1.visibility = View.GONE
            binding.optionRow2.visibility = View.GONE
            binding.optionRow3.visibility = View.GONE
        }

        // Called last so the message field and credentials section match the restored switch, even
        // when restoring it did not fire the switch listener because the value stayed the same.
        updateFieldStates()
    }

    // The message field is disabled and the credentials section dimmed while credentials are shown
    fun updateFieldStates() {
        // Example: with the switch on, the message field is disabled and the credentials section
        // is drawn at alpha 0.3. With the switch off, the field is enabled again and the section
        // returns to full alpha 1.
        binding.messageView.isEnabled = !showCredentialsToggle.isChecked

        val alpha = when (showCredentialsToggle.isChecked) {
            true -> 0.3f
            false -> 1f
        }
        binding.credentialsSection.alpha = alpha
    }

    companion object

}
