/*
 * Asks a yes/no question through a radio group, stores the answer as lockState in the
 * activity-scoped PorterViewModel, and sends the continue button one of two ways depending on that
 * answer. onCreateView wires the radio and button listeners, and onActivityCreated then fetches
 * the view model and re-checks any saved answer. Yes leads to ShowCodeFragment with
 * interstitialCodeView set to 1, which makes that screen continue on to the URL config. No goes
 * straight to the URL config.
 */
package com.solvilix.porter.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.model.PorterViewModel
import app.auth.AppUiUtils
import app.auth.BindingFragment
import com.solvilix.porter.R
import app.binding.LockBinding

class LockFragment : BindingFragment<LockBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LockBinding
        = LockBinding::inflate

    /**
     * Scoped to the activity, so the same PorterViewModel and its lockState are seen by the
     * other fragments of this activity.
     */
    private lateinit var viewModel:PorterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root

        val contButton = root.findViewById<Button>(R.id.continue_button4)
        contButton.isEnabled = false // disable continue until an option has been selected

        val radioGroup = root.findViewById<RadioGroup>(R.id.radioGroup)
        val rb_yes =  root.findViewById<RadioButton>(R.id.radioButtonYes)
        val rb_no = root.findViewById<RadioButton>(R.id.radioButtonNo)

        // The group and checked parameters are not used; the answer is read from the two buttons
        // instead. The chosen button is tinted with colorAccent and the other with
        // textColorPrimaryDisableOnly, and lockState follows the chosen one. Continue is enabled
        // on the first change and is never disabled again here.
        radioGroup.setOnCheckedChangeListener { group:RadioGroup,checked:Int ->
            if(rb_yes.isChecked){
                rb_yes.setTextColor(AppUiUtils.resolveColorAttr(requireContext(), R.attr.colorAccent))
                rb_no.setTextColor(AppUiUtils.resolveColorAttr(requireContext(), android.R.attr.textColorPrimaryDisableOnly))

                viewModel.lockState = true
            }
            if(rb_no.isChecked) {
                rb_no.setTextColor(AppUiUtils.resolveColorAttr(requireContext(), R.attr.colorAccent))
                rb_yes.setTextColor(AppUiUtils.resolveColorAttr(requireContext(), android.R.attr.textColorPrimaryDisableOnly))

                viewModel.lockState = false
            }
            contButton.isEnabled = true
        }

        contButton.setOnClickListener {
            // yes goes to the code page, no goes to the URL config
            if (rb_yes.isChecked) {
                // ShowCodeFragment reads this key and treats the value 1 as the interstitial case,
                // where its continue button leads on to the URL config.
                val args = bundleOf("interstitialCodeView" to 1)

                Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                    .navigate(R.id.action_lockFragment_to_showCodeFragment, args)
            } else {
                Navigation.findNavController(it).navigate(R.id.action_lockFragment_to_urlConfig)
            }
        }

        return root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // viewModel is assigned below before the saved answer is re-checked, because the radio
        // listener from onCreateView writes lockState through it.
        super.onActivityCreated(savedInstanceState)

        // create viewModel
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // restore a previous selection
        if(viewModel.lockState != null) {
            // lockState is nullable; both buttons are set so the group shows exactly the saved
            // choice.
            binding.yesButton.isChecked = viewModel.lockState!!
            binding.noButton.isChecked = !viewModel.lockState!!
        }
    }

    companion object

}
