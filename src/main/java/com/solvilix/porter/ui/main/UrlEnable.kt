/*
 * Lets the user pick one of three radio options and records the choice as two flags, isFirstLaunch
 * and isReady, on the activity-scoped PorterViewModel, so other screens in the same activity can
 * read them. onCreateView finds the views, wires the listeners and keeps Continue disabled.
 * onActivityCreated then fetches the view model and re-checks the option that matches its flags,
 * which fires the change listener and re-enables Continue. Continue either pops back to the
 * urlConfig destination or moves on to the write screen, depending on isFirstLaunch.
 */
package com.solvilix.porter.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.UrlEnableFragmentBinding
import app.model.PorterViewModel
import com.solvilix.porter.R
import androidx.navigation.Navigation

class UrlEnable : BindingFragment<UrlEnableFragmentBinding>() {
    companion object

    /**
     * Assigned in onActivityCreated before the radio selection is restored, so the change
     * listener, which reads and writes it, never sees it uninitialised.
     */
    private lateinit var viewModel: PorterViewModel
    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it to restore the
     * selection.
     */
    private lateinit var radioGroup: RadioGroup

    override fun getBindingInflater() =  UrlEnableFragmentBinding::inflate

    /**
     * Gives the checked option the theme's colorAccent and the other two the platform
     * textColorPrimaryDisableOnly color, then maps the choice onto the view model flags. For
     * example, the profile option yields isFirstLaunch = true and isReady = true, and the
     * clipboard option yields true and false.
     */
    private fun onRadioChanged(
        rbYesClipboard: RadioButton,
        urlEnable: UrlEnable,
        rbYesProfile: RadioButton,
        rbNo: RadioButton,
        button: Button,
        group: RadioGroup,
        checkedId: Int,
    ) {
        if (rbYesClipboard.isChecked) {
            rbYesClipboard.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    R.attr.colorAccent
                )
            )
            rbYesProfile.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(), android.R.attr.textColorPrimaryDisableOnly
                )
            )
            rbNo.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(), android.R.attr.textColorPrimaryDisableOnly
                )
            )
            urlEnable.viewModel.isFirstLaunch = true
            urlEnable.viewModel.isReady = false
        }
        if (rbYesProfile.isChecked) {
            rbYesProfile.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    R.attr.colorAccent
                )
            )
            rbYesClipboard.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    android.R.attr.textColorPrimaryDisableOnly
                )
            )
            rbNo.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    android.R.attr.textColorPrimaryDisableOnly
                )
            )
            urlEnable.viewModel.isFirstLaunch = true
            urlEnable.viewModel.isReady = true
        }
        if (rbNo.isChecked) {
            rbNo.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    R.attr.colorAccent
                )
            )
            rbYesClipboard.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    android.R.attr.textColorPrimaryDisableOnly
                )
            )
            rbYesProfile.setTextColor(
                AppUiUtils.resolveColorAttr(
                    urlEnable.requireContext(),
                    android.R.attr.textColorPrimaryDisableOnly
                )
            )
            // Only isFirstLaunch is cleared here, and isReady keeps whatever an earlier choice
            // left; onActivityCreated ignores isReady while isFirstLaunch is false.
            urlEnable.viewModel.isFirstLaunch = false
        }
        // Any selection change enables Continue, including the programmatic one from
        // onActivityCreated.
        button.isEnabled = true
    }

    private fun onLearnMoreClicked(it: View) {
        Navigation.findNavController(it)
            .navigate(R.id.action_urlEnable_to_utilityInfo)
    }

    private fun onContinueClicked(urlEnable: UrlEnable, view: View) {
        // popBackStack with inclusive set to false unwinds to urlConfig and leaves that
        // destination on top instead of removing it.
        if (urlEnable.viewModel.isFirstLaunch) {
            Navigation.findNavController(view).popBackStack(R.id.urlConfig, false)
        } else {
            Navigation.findNavController(view)
                .navigate(R.id.action_urlEnable_to_writeFragment)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        // Reverses the mapping in onRadioChanged: true/true selects profile, true/false selects
        // clipboard, and false selects No. RadioGroup.check fires the checked-change listener when
        // the id differs from the current one.
        radioGroup.check(
            if (viewModel.isFirstLaunch) {
                if (viewModel.isReady) R.id.radioButtonYesProfile else R.id.radioButtonYesClipboard
            } else {
                R.id.radioButtonNo
            }
        )
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root
        val continueButton: Button = root.findViewById(R.id.continue_button10)
        // Starts disabled so Continue cannot be pressed until an option has been chosen or
        // restored.
        continueButton.isEnabled = false
        val learnMore: Button = root.findViewById(R.id.url_enable_learn_more)
        radioGroup = root.findViewById(R.id.radioGroup)
        val rbYesClipboard: RadioButton = root.findViewById(R.id.radioButtonYesClipboard)
        val rbYesProfile: RadioButton = root.findViewById(R.id.radioButtonYesProfile)
        val rbNo: RadioButton = root.findViewById(R.id.radioButtonNo)
        val urlEnable = this
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChanged(
                rbYesClipboard,
                urlEnable,
                rbYesProfile,
                rbNo,
                continueButton,
                group,
                checkedId
            )
        }
        learnMore.setOnClickListener{
            onLearnMoreClicked(it)
        }
        continueButton.setOnClickListener {
            onContinueClicked(urlEnable, it)
        }
        return root
    }
}
