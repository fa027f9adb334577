/*
 * Shows one Porter device and sends the user on to the next screen for it. onActivityCreated reads
 * the navigation arguments (id, phv, pmi, the wifi and enterprise flags, and optional location and
 * porter indices). It settles a Mode and porterId against the activity-wide PorterViewModel, hides
 * every optional row and button, then shows only the ones that fit the mode. onCreateView wires
 * click handlers that read state, porterId and modeIndex at click time. These handlers navigate
 * through the nav host, call ApiClient to rename or delete the porter record, or ask the host's
 * NfcEventListener to unlock the tag. The radio group is shown only for factory Porters outside
 * hardware versions 0..2; each change recolours its options and enables Continue through
 * applyRadioColors.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.auth.ApiClient
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.auth.CredentialCrypto
import app.auth.NfcEventListener
import app.model.LoginProvider
import app.model.PorterViewModel
import app.model.ScanMethod
import app.model.WifiNetwork
import com.solvilix.porter.R
import app.binding.PorterFragmentBinding
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONObject

/**
 * Shows one Porter in one of four modes, chosen once in onActivityCreated from the navigation arguments and
 * the locations held by the shared view model. Every click handler below branches on that mode.
 */
class PorterFragment : BindingFragment<PorterFragmentBinding>() {

    /**
     * Assigned by initViewModel from onActivityCreated. Being lateinit, any read before that
     * throws, so handlers and lookups depend on onActivityCreated having run.
     */
    private lateinit var viewModel: PorterViewModel
    /**
     * Starts as the "id" argument, or empty when it is missing. onActivityCreated may replace it
     * with the matched or indexed porter's id, and it forms the "porters/" + porterId endpoint for
     * rename and delete.
     */
    private var porterId: String = ""
    /**
     * The "phv" argument, 0 when absent. Values 0..2 pick the plain icon and skip the management
     * selection; for example, 3 shows the radio group and a disabled Continue.
     */
    private var hardwareVersion: Int = 0
    /**
     * The "pmi" argument, 0 when absent. The value 0 is handled as wifi in the title, the icon,
     * credential decryption and the info screen; onContinueClick can override it when a radio
     * option is checked.
     */
    private var modeIndex: Int = 0
    /**
     * The host activity, set in onAttach. It is used only through ?. so that a detached fragment
     * skips NFC calls instead of failing.
     */
    private var listener: NfcEventListener? = null
    /**
     * Set only in onActivityCreated. The click handlers read it later, so it must be settled before any of
     * them can fire.
     */
    private var state = Mode.factory

    /**
     * Scopes the model to the activity, so every fragment in the same activity that asks this way
     * gets the same instance and shares locations, session and account data.
     */
    private fun initViewModel() {
        viewModel = requireActivity().run { ViewModelProvider(this)[PorterViewModel::class.java] }
    }

    /**
     * The order of the checks in onActivityCreated sets the priority: factory, then local, then
     * enterprise_unknown, then enterprise_known, with each later match overwriting the one before.
     */
    private enum class Mode {
        factory,
        local,
        enterprise_known,
        enterprise_unknown,
    }

    /**
     * Fails fast when the host activity cannot handle NFC callbacks, so the factory reset paths
     * can assume a listener for as long as the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NfcEventListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so NFC callbacks that arrive after this turn into no-ops through
        // the listener?. calls.
        listener = null
    }

    /**
     * Gives the generated inflate function to BindingFragment as the factory for the binding that
     * this class reads through binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PorterFragmentBinding
        = PorterFragmentBinding::inflate

    /**
     * Picks the mode and fills the views. Both steps need the arguments and the activity's view
     * model, and the views have already been created by onCreateView, which runs earlier in the
     * fragment lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        // Bundle.getBoolean and getInt return false and 0 when a key is missing, so the elvis
        // defaults only apply when arguments itself is null; getString returns null, which becomes
        // "".
        val hasEnterpriseRecord: Boolean = arguments?.getBoolean("hasEnterpriseRecord") ?: false
        val hasWifiRecord: Boolean = arguments?.getBoolean("hasWifiRecord") ?: false
        porterId = arguments?.getString("id") ?: ""
        hardwareVersion = arguments?.getInt("phv") ?: 0
        modeIndex = arguments?.getInt("pmi") ?: 0


        // Every later check can overwrite this result. For example, with hasWifiRecord and
        // hasEnterpriseRecord both true and a matching porter in the model, the state ends up
        // enterprise_known.
        state = Mode.factory
        if (hasWifiRecord) {
            state = Mode.local
        }

        if (hasEnterpriseRecord) {
            state = Mode.enterprise_unknown
            // Starts as unknown and becomes known only if the view model calls back with a porter
            // for porterId. porterId is then taken from that porter record.
            viewModel.forEachPorterWithId(porterId) { porter, _, _, _  ->
                state = Mode.enterprise_known
                porterId = porter.id
            }
        }

        // Location and porter indices, when both are present, override every flag above.
        // requireArguments cannot throw here because containsKey returned true only on non-null
        // arguments.
        if (arguments?.containsKey("locationIndex") == true && arguments?.containsKey("porterIndex") == true
        ) {
            state = Mode.enterprise_known
            porterId = viewModel.locations[requireArguments().getInt("locationIndex")]
                .porters[requireArguments().getInt("porterIndex")].id
        }

        // set all to hidden
        binding.porterSsidRow.visibility = View.GONE
        binding.porterInteractionsRow.visibility = View.GONE
        binding.porterLocationRow.visibility = View.GONE
        binding.porterLockRow.visibility = View.GONE
        binding.porterEditNameButton.visibility = View.GONE
        binding.porterEditConfigurationButton.visibility = View.GONE
        binding.porterPrintQrButton.visibility = View.GONE
        binding.porterContinueButton.visibility = View.GONE
        binding.porterManagementSelection.visibility = View.GONE
        binding.porterFragmentAdvancedButton.visibility = View.GONE
        binding.porterFragmentButtonsAdvanced.visibility = View.GONE
        binding.porterUnlockButton.visibility = View.GONE
        binding.porterConvertEnterpriseButton.visibility = View.GONE
        binding.porterConvertLocalButton.visibility = View.GONE
        binding.porterFactoryResetButton.visibility = View.GONE

        // Example: phv 1 gives the plain icon; phv 3 with pmi 0 gives the hospitality icon; phv 3
        // with pmi 2 gives the link icon. The enterprise_known branch below replaces this using
        // the stored porter's pmi.
        val backgroundDrawableId = if (hardwareVersion in 0..2) {
            R.drawable.porter_icon_round
        } else if (modeIndex == 0) {
            R.drawable.porter_hospitality_icon_round
        } else {
            R.drawable.porter_hospitality_link_icon_round
        }
        binding.porterFragmentImage.setImageResource(backgroundDrawableId)


        // Each branch makes only its own views visible again after the blanket hide above. Any
        // view not named in a branch stays GONE for that mode.
        when (state) {
            Mode.factory -> {
                binding.porterTitle.text = "New Wifi Porter"
                // Only pmi 0, 2 and 3 have their own titles. For example, pmi 1 or 5 shows "New
                // Porter".
                binding.porterTitle.text = when (modeIndex) {
                    0 -> "New Wifi Porter"
                    2 -> "New Info Porter"
                    3 -> "New Payment Porter"
                    else -> "New Porter"
                }
                binding.porterContinueButton.visibility = View.VISIBLE

                // a mode must be selected outside hardware versions 0..2
                if (hardwareVersion !in 0..2) {
                    // Continue stays disabled until the user checks a radio option.
                    // applyRadioColors then enables it, and nothing disables it again.
                    binding.porterContinueButton.isEnabled = false
                    binding.porterManagementSelection.visibility = View.VISIBLE
                    binding.textView41.text = "What would you like this Porter to share?"

                    // For wifi the prompt becomes a management choice, and only the local and
                    // cloud options remain visible.
                    if (modeIndex == 0) // wifi
                    {
                        binding.textView41.text = "How would you like to manage your Porter?"
                        binding.radioButtonWifiLocal.text = "Local mode"
                        binding.radioButtonWifiCloud.text = "Cloud-managed mode"
                        binding.radioButtonLink.visibility =
                            View.GONE
                        binding.radioButtonRating.visibility =
                            View.GONE

                    }
                }
            }
            Mode.local -> {
                // Hardware versions 0..2 get the shorter title and no location row.
                val defaultTitle =
                    if (hardwareVersion in 0..2) "Wifi Porter" else "Local Wifi Porter"
                binding.porterTitle.text = defaultTitle
                binding.porterLocationName.text = "local mode"
                binding.porterLocationRow.visibility =
                    if (hardwareVersion in 0..2) View.GONE else View.VISIBLE
                // The SSID is taken from the session, not from a stored location, because a
                // local-mode Porter has no account record here.
                binding.porterSsid.text = viewModel.session.getSsid()
                binding.porterSsidRow.visibility = View.VISIBLE
                binding.porterLockRow.visibility = View.VISIBLE

                // Only a value equal to true shows "locked". False, or any other value, shows
                // "unlocked".
                val updatedLockLabel =
                    if (viewModel.lockState == true) "Porter is locked" else "Porter is unlocked"

                binding.porterLockLabel.text = updatedLockLabel
                binding.porterEditConfigurationButton.visibility = View.VISIBLE
                binding.porterEditConfigurationButton.text = "Edit Configuration"
                binding.porterPrintQrButton.visibility = View.VISIBLE
                binding.porterFactoryResetButton.visibility = View.VISIBLE
            }
            Mode.enterprise_known -> {
                // The whole block runs inside the lookup callback. If no porter matches porterId,
                // the title, rows and buttons stay hidden.
                viewModel.forEachPorterWithId(porterId) { porter, location, _, _  ->

                val defaultResource = if (porter.pmi == 0 ) {
                    R.drawable.porter_hospitality_icon_round
                } else {
                    R.drawable.porter_hospitality_link_icon_round
                }
                binding.porterFragmentImage.setImageResource(defaultResource)


                binding.porterTitle.text = porter.name
                binding.porterInteractionCount.text = porter.interactionCount.toString()
                binding.porterInteractionsRow.visibility = View.VISIBLE
                binding.porterLocationName.text = location.name
                binding.porterLocationRow.visibility = View.VISIBLE

                // This branch tests the pmi argument (modeIndex), not porter.pmi, so the SSID row
                // follows the navigation arguments.
                if (modeIndex == 0) {
                    // decrypt the stored credential, falling back to an empty network
                    val decryptedJson = CredentialCrypto(requireActivity())
                        .decryptNetworkCredential(
                            location.credential,
                            viewModel,
                            location.id
                        )
                        ?: AppUiUtils.strictJson.encodeToString(WifiNetwork("", ""))

                    // If decryption returns null, the fallback JSON encodes an empty network. Any
                    // parse failure is caught and gives a default WifiNetwork, so the SSID row
                    // shows whatever that default holds instead of crashing.
                    val currentNetworkInfo = try {
                        AppUiUtils.lenientJson.decodeFromString<WifiNetwork>(decryptedJson)
                    } catch (e: Exception) {
                        WifiNetwork()
                    }

                    binding.porterSsid.text = currentNetworkInfo.ssid
                    binding.porterSsidRow.visibility = View.VISIBLE

                }
                // Rename, configuration edit, QR and reset are offered only in this mode. Their
                // handlers look the porter up again by porterId when clicked.
                binding.porterEditNameButton.visibility = View.VISIBLE
                binding.porterEditConfigurationButton.visibility = View.VISIBLE
                binding.porterPrintQrButton.visibility = View.VISIBLE
                binding.porterFactoryResetButton.visibility = View.VISIBLE

            }
            }
            // With an enterprise record but no matching porter in the account, only factory reset
            // is offered, and the edit and QR handlers do nothing in this state.
            Mode.enterprise_unknown -> {
                binding.porterTitle.text = "Porter Hospitality"
                binding.porterLocationName.text = "Unknown location"
                binding.porterLocationRow.visibility = View.VISIBLE
                binding.porterFactoryResetButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * binding.root is read straight after super.onCreateView, and the returned root is the view
     * that the later onActivityCreated fills in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root

        // findViewById on the root of the binding
        val editNameButton: Button = root.findViewById(R.id.porter_edit_name_button)
        val editConfigurationButton: Button =
            root.findViewById(R.id.porter_edit_configuration_button)
        val learnMoreButton: Button = root.findViewById(R.id.porter_fragment_learn_more_button)
        val convertEnterpriseButton: Button =
            root.findViewById(R.id.porter_convert_enterprise_button)
        val convertLocalButton: Button = root.findViewById(R.id.porter_convert_local_button)
        val continueButton: Button = root.findViewById(R.id.porter_continue_button)
        val advancedButton: Button = root.findViewById(R.id.porter_fragment_advanced_button)
        val unlockButton: Button = root.findViewById(R.id.porter_unlock_button)
        val factoryResetButton: Button = root.findViewById(R.id.porter_factory_reset_button)
        val printQrButton: Button = root.findViewById(R.id.porter_print_qr_button)
        // The radio buttons are found once here and read again by onContinueClick, so their
        // checked state at click time decides the flow.
        val radioGroup: RadioGroup = root.findViewById<RadioGroup>(R.id.radioGroup)
        val rbLocal: RadioButton = root.findViewById<RadioButton>(R.id.radioButtonWifiLocal)
        val rbCloud: RadioButton = root.findViewById<RadioButton>(R.id.radioButtonWifiCloud)
        val rbLink: RadioButton = root.findViewById<RadioButton>(R.id.radioButtonLink)
        val rbRating: RadioButton = root.findViewById<RadioButton>(R.id.radioButtonRating)

        // Hides the soft keyboard using the clicked view's window token. It is bound to taps on
        // the root background.
        fun hideKeyboard(view: View) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // pmi 0 opens the info screen with the management title and subtitle; any other value uses
        // the location-type title and subtitle. Both bundles share the same second and third
        // subtitles.
        fun showUtilityInfo(view: View) {
            val bundle = bundleOf(
                "utility_info_title" to getString(R.string.info_location_type_title),
                "utility_info_subtitle" to getString(R.string.info_location_type_subtitle),
                "utility_info_subtitle_2" to getString(R.string.info_management_subtitle_2),
                "utility_info_subtitle_3" to getString(R.string.info_management_subtitle_3)
            )

            val wifiUtilityBundle = bundleOf(
                "utility_info_title" to getString(R.string.info_management_title),
                "utility_info_subtitle" to getString(R.string.info_management_subtitle),
                "utility_info_subtitle_2" to getString(R.string.info_management_subtitle_2),
                "utility_info_subtitle_3" to getString(R.string.info_management_subtitle_3)
            )

            val bundleToUse = if (modeIndex == 0) {
                wifiUtilityBundle
            } else {
                bundle
            }

            Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(
                R.id.action_porterFragment_to_utilityInfo, bundleToUse
            )

        }

        // Prefills the dialog with the current title, so the user edits the existing name.
        fun showRenameDialog(view: View) {
            AppUiUtils.showTextInputDialog(
                activity,
                "Rename your Porter",
                "Pick a name that will help you remember where it is located",
                "Porter name",
                binding.porterTitle.text.toString(),
                "Save",
                "Cancel",
                callback = { didSelectOk, string ->
                    run {
                        // Cancel or an empty name does nothing. Any other text is sent as the only
                        // field in the request body.
                        if (didSelectOk && string != "") {
                val body =
                    mutableMapOf<String, String?>(
                        "name" to string
                    )

                // The update goes to the "porters/" + porterId endpoint, and the toast, title and
                // model only change once onComplete reports the outcome.
                ApiClient(requireActivity())
                                .updateResource(
                                v = view,
                                endpoint = "porters/" + porterId,
                                jsonObject = JSONObject(
                                    body
                                ),
                                model = viewModel,
                                onComplete = { _, exception ->
                                    run {
                                        // On failure only a toast is shown, and the title and the
                                        // stored name keep their old values.
                                        if (exception != null) {
                                            Toast.makeText(
                                                requireActivity(),
                                               R.string.error_network_save,
                                                Toast.LENGTH_LONG

                                            ).show()
                                        } else {
                                            Toast.makeText(
                                                requireActivity(),
                                                R.string.success_network_save,
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // After a save succeeds, the title, the in-memory
                                            // porter record and the saved locations all take the
                                            // new name, so other screens that read the view model
                                            // see it too.
                                            binding.porterTitle.text = string
                                            viewModel.forEachPorterWithId(
                                                porterId
                                            ) { porter, _, _, _ ->
                                                porter.name = string!!
                                                // Saving runs inside the lookup callback, so it
                                                // happens once for each porter the view model
                                                // reports for porterId, and never when none match.
                                                AppUiUtils.saveLocations(
                                                    activity,
                                                    viewModel
                                                )
                                            }

                                        }
                                    }
                                })

                        }
                    }
                }

            )
        }

        // Any visibility other than GONE, including INVISIBLE, becomes GONE, so repeated taps
        // alternate between GONE and VISIBLE.
        fun toggleAdvanced(view: View) {
            val buttonsLayout: View = binding.porterFragmentButtonsAdvanced
            if (buttonsLayout.visibility == View.GONE) {
                buttonsLayout.visibility = View.VISIBLE
            } else {
                buttonsLayout.visibility = View.GONE
            }
        }

        // Local-mode Porters go straight to the tag write screen, with no account step. Every
        // other mode first asks for confirmation and removes the porter from the account before
        // the tag is unlocked.
        fun onFactoryResetClick(view: View) {
            when (state) {
                Mode.local -> {
                    // The write screen is opened first, and only then is unlockTag requested. Its
                    // callback chooses between an error toast and the success screen.
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.my_nav_host_fragment
                    )
                        .navigate(R.id.action_porterFragment_to_utilityWriteFragment);

                    // If the listener has been cleared, the call is skipped and neither outcome
                    // runs, so the user stays on the write screen.
                    listener?.unlockTag(
                        viewModel
                    ) { error: Exception? ->
                        run {
                            if (error != null) {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.error_reset_porter,
                                    Toast.LENGTH_LONG
                                ).show()
                                println("reset failed with exception " + error?.localizedMessage)
                            } else {
                                // popTo passes mainFragment to the success screen. The non-local
                                // path below sends no popTo.
                                Navigation.findNavController(
                                    requireActivity(),
                                    R.id.my_nav_host_fragment
                                )

                                    .navigate(
                                        R.id.action_utilityWriteFragment_to_utilitySuccess,
                                        bundleOf(
                                            "successMessage" to getString(R.string.success_porter_reset),
                                            "popTo" to R.id.mainFragment
                                        )
                                    );
                                // Idle reading is turned back on only after a successful unlock.
                                // The error path leaves it as it is.
                                listener?.enableIdleReading()
                            }
                        }
                    }
                }

                else -> {
                    AppUiUtils.showConfirmDialog(
                        activity,
                        "Reset this Porter?",
                        "The Porter will be reset to its factory configuration.  It may then be added to any account.",
                        "Reset Porter",
                        "Cancel",
                        callback = { didSelectOk ->
                            run {
                                if (didSelectOk) {
                                    // The account delete is tried first, but its result does not
                                    // gate the reset. On error a toast is shown, and the write
                                    // screen and unlock still follow.
                                    ApiClient(requireActivity()).deleteResource(view, "porters/"+porterId, viewModel) { _, error: Exception? ->
                                        run {
                                            if (error != null) {
                                                Toast.makeText(
                                                    requireActivity(),
                                                    "Porter not found in account. You may still attempt to reset it.",
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()

                                            }
                                            // This navigation runs whether or not the delete
                                            // succeeded.
                                            Navigation.findNavController(
                                                requireActivity(),
                                                R.id.my_nav_host_fragment
                                            )

                                                .navigate(
                                                    R.id.action_porterFragment_to_utilityWriteFragment,

                                                    )

                                            // The callback's error parameter shadows the outer
                                            // delete error, so the checks below see only the
                                            // unlock result.
                                            listener?.unlockTag(
                                                viewModel
                                            ) { error: Exception? ->
                                                run {
                                                    if (error != null) {
                                                        Toast.makeText(
                                                            requireActivity(),
                                                            R.string.error_reset_porter,
                                                            Toast.LENGTH_LONG
                                                        ).show()
                                                        println("reset failed with exception " + error?.localizedMessage)
                                                    } else {
                                                        // Unlike the local branch, this success bundle
                                                        // carries only the message.
                                                        Navigation.findNavController(
                                                            requireActivity(),
                                                            R.id.my_nav_host_fragment
                                                        )

                                                            .navigate(
                                                                R.id.action_utilityWriteFragment_to_utilitySuccess,
                                                                bundleOf(
                                                                    "successMessage" to getString(R.string.success_porter_reset)
                                                                )
                                                            );
                                                        listener?.enableIdleReading()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })
                }

            }
        }

        // Local mode asks whether the network is hidden before the QR screen opens. Enterprise
        // mode passes location and porter indices plus built URLs. Neither step needs the tag to
        // be written again.
        fun onPrintQrClick(view: View) {
            when (state) {
                Mode.local -> {
                    // The positive button is "Not Hidden", so didSelectYes is true for a visible
                    // network. For example, tapping "Hidden" gives false, and setHidden(true) is
                    // stored.
                    AppUiUtils.showConfirmDialog(
                        requireActivity(),
                        "Is your network hidden?",
                        "If you’re unsure, select 'Not hidden'",
                        "Not Hidden",
                        "Hidden",
                        { didSelectYes ->
                            run {
                                viewModel.session.setHidden(!didSelectYes)

            // skippedWrite tells the QR screen that no tag write came before it. Either answer in
            // the dialog leads here.
            Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(
                        R.id.action_porterFragment_to_QRFragment,
                        bundleOf("skippedWrite" to 1)
                        )

                        }
                    })

                }

                // Both URLs are built from the matched porter: the full one from the porter and
                // location ids with ScanMethod.qr, and a hint from the porter's shortId.
                Mode.enterprise_known -> {
                    // The QR screen is given indices into the view model's locations, not the
                    // porter itself.
                    viewModel.forEachPorterWithId(porterId) { porter, location, locationIndex, porterIndex  ->
                        Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment).navigate(
                            R.id.action_porterFragment_to_QRFragment,
                            bundleOf(
                                "locationIndex" to locationIndex,
                                "porterIndex" to porterIndex,
                                "enterpriseSetupFlow" to true,
                                "enterpriseUrlString" to viewModel.buildPorterUrl(
                                    requireActivity(),
                                    porter.id,
                                    location.id,
                                    ScanMethod.qr
                                ),
                                "enterpriseShortUrlString" to viewModel.buildShortIdHint(porter.shortId)
                            )

                        )
                    }

                }

                // The print QR button stays hidden in these modes, so this branch exists only to
                // make the when exhaustive.
                Mode.enterprise_unknown,
                Mode.factory -> {
                    // no-op
                }
            }
        }

        // Local mode edits the wifi password directly. Enterprise mode opens the porter's location
        // by its index in the view model's locations.
        fun onEditConfigurationClick(view: View) {
            when (state) {
                Mode.local -> {
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.my_nav_host_fragment
                    )
                        .navigate(R.id.action_porterFragment_to_wifiPassword)

                }
                Mode.enterprise_known -> {
                    viewModel.forEachPorterWithId(porterId) { _, _, locationIndex, _  ->
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.my_nav_host_fragment
                        )
                            .navigate(
                                R.id.action_porterFragment_to_locationFragment,
                                bundleOf(
                                    "locationIndex" to locationIndex
                                )
                            )
                    }
                }
                Mode.factory,
                Mode.enterprise_unknown -> {
                    // no-op
                }
            }
        }

        // Used only in factory mode. The local option leads straight to the wifi password screen;
        // any other choice starts the enterprise setup flow with a pmi picked from the radio
        // buttons.
        fun onContinueClick(view: View) {

            if (rbLocal.isChecked) {
                // don't pass anything to the wifi password screen
                Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                    .navigate(R.id.action_porterFragment_to_wifiPassword)
            } else {
                // map the selected radio button to a mode index
                var mode = modeIndex
                // The checks run in order and the last checked one wins: cloud gives 0, link gives
                // 1, rating gives 5. If none is checked, the pmi argument passes through
                // unchanged.
                if (rbCloud.isChecked) {
                    mode = 0
                }
                if (rbLink.isChecked) {
                    mode = 1
                }
                if (rbRating.isChecked) {
                    mode = 5
                }

                // The same bundle goes either to the locations screen or to sign-in, so the chosen
                // pmi and the setup flag reach both paths.
                val bundle = bundleOf("enterpriseSetupFlow" to true, "pmi" to mode)

                fun continueFlow() {
                    Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                        .navigate(R.id.action_porterFragment_to_locationsFragment, bundle)
                }

                // when not signed in to an account, go to signInFragment with the same arguments
                if ((viewModel.settingsWebView != null) && (viewModel.activeAccountKey != "") && (viewModel.activeAccount?.authToken != null) && (viewModel.activeAccount?.authenticationProvider != LoginProvider.none )
                ){
                    continueFlow()

                } else {
                    // Sign-in is entered if any condition fails: settingsWebView is null, the
                    // active account key is empty, the token is null or the provider is none.
                    println("not signed in, so doing that before starting enterprise setup flow")
                    Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                        .navigate(R.id.signInFragment, bundle)
                }
            }
        }

            // Passes the fragment itself so that applyRadioColors can resolve theme colours
            // through requireContext.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                applyRadioColors(
                    rbLocal,
                    this,
                    rbCloud,
                    rbLink,
                    rbRating,
                    continueButton,
                    group,
                    checkedId
                )
            }

            // Tapping empty space on the root dismisses the keyboard.
            root.setOnClickListener(View.OnClickListener { v -> hideKeyboard(v) })

            learnMoreButton.setOnClickListener(View.OnClickListener { v -> showUtilityInfo(v) })

            editNameButton.setOnClickListener(View.OnClickListener { v -> showRenameDialog(v) })

            advancedButton.setOnClickListener(View.OnClickListener { v -> toggleAdvanced(v) })

            factoryResetButton.setOnClickListener(View.OnClickListener { v ->
                onFactoryResetClick(
                    v
                )
            })

            printQrButton.setOnClickListener(View.OnClickListener { v ->
                onPrintQrClick(
                    v
                )
            })

            editConfigurationButton.setOnClickListener(View.OnClickListener { v ->
                onEditConfigurationClick(
                    v
                )
            })

            continueButton.setOnClickListener(View.OnClickListener { v -> onContinueClick(v) })


            // The listeners are in place before the view is returned, but they read state only
            // when clicked, after onActivityCreated has set it.
            return root
        }

        /**
         * applyRadioColors takes everything it touches as parameters, and requireContext on the
         * passed fragment throws if that fragment is not attached.
         */
        companion object {
            /**
             * Resets all four options to a base colour, then marks the checked one with
             * colorAccent. The base colour, for all four buttons, is the theme's
             * textColorPrimaryDisableOnly, the text colour radio buttons start with.
             */
            fun applyRadioColors(
                rbLocal: RadioButton,
                context: PorterFragment,
                rbCloud: RadioButton,
                rbLink: RadioButton,
                rbRating: RadioButton,
                continueButton: Button,
                group: RadioGroup,
                checkedId: Int
            ) {
                rbLocal.setTextColor(
                    AppUiUtils.resolveColorAttr(
                        context.requireContext(),
                        android.R.attr.textColorPrimaryDisableOnly
                    )
                )
                rbCloud.setTextColor(
                    AppUiUtils.resolveColorAttr(
                        context.requireContext(),
                        android.R.attr.textColorPrimaryDisableOnly
                    )
                )
                rbLink.setTextColor(
                    AppUiUtils.resolveColorAttr(context.requireContext(), android.R.attr.textColorPrimaryDisableOnly)
                )
                rbRating.setTextColor(
                    AppUiUtils.resolveColorAttr(context.requireContext(), android.R.attr.textColorPrimaryDisableOnly)
                )

                // Each button is checked on its own rather than through checkedId, so the colours
                // follow the buttons' isChecked values.
                if (rbLocal.isChecked) {
                    rbLocal.setTextColor(
                        AppUiUtils.resolveColorAttr(
                            context.requireContext(),
                            R.attr.colorAccent
                        )
                    )
                }

                if (rbCloud.isChecked) {
                    rbCloud.setTextColor(
                        AppUiUtils.resolveColorAttr(
                            context.requireContext(),
                            R.attr.colorAccent
                        )
                    )
                }

                if (rbLink.isChecked) {
                    rbLink.setTextColor(
                        AppUiUtils.resolveColorAttr(
                            context.requireContext(),
                            R.attr.colorAccent
                        )
                    )
                }

                if (rbRating.isChecked) {
                    rbRating.setTextColor(
                        AppUiUtils.resolveColorAttr(
                            context.requireContext(),
                            R.attr.colorAccent
                        )
                    )
                }

                // Enabling does not depend on checkedId or group, which are never read. Any change
                // event, including one that clears the selection, enables Continue.
                continueButton.setEnabled(true)
            }
        }
    }
