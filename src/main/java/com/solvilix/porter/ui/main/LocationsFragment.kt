/*
 * Lists the locations returned by the "locations" endpoint and creates new ones by posting to it.
 * onCreateView wires the buttons and loads the list. Each location JSON goes through addLocation,
 * which decodes it, copies the wifi credential, filters its porters, appends it to the view
 * model's shared list and saves that list. createLocation posts a default configuration for a type
 * derived from the "pmi" argument, adds the reply locally and pushes it into four web views.
 * updateEmptyState sets the texts and buttons and the isEnterpriseSetupFlow flag, which decides
 * where a tapped row navigates.
 */
package com.solvilix.porter.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.porter.R
import app.model.EnterprisePorter
import app.model.Location
import app.model.LocationConfiguration
import app.model.LocationAdapter
import app.model.PorterViewModel
import app.binding.LocationsBinding
import org.json.JSONObject
import app.auth.ApiClient
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.auth.ResultCallback
import java.util.HashMap

class LocationsFragment : BindingFragment<LocationsBinding>() {
    private lateinit var viewModel: PorterViewModel
    /**
     * Set only by updateEmptyState from the "enterpriseSetupFlow" argument and read when a row is
     * tapped, so it reflects the arguments at the last updateEmptyState call.
     */
    private var isEnterpriseSetupFlow = false
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LocationsBinding
        = LocationsBinding::inflate

    /*
     *
     * initially converts the json to a Location
     *
     */
    fun addLocation(locationJSON: JSONObject) {
        locationJSON.getString("id")
        // Decodes with the lenient decoder from the same JSON text, so the credential below and
        // the porter filter are applied on top of what the decoder produced.
        val locationObj = AppUiUtils.lenientJson.decodeFromString(Location.serializer(), locationJSON.toString())
        try {
            // Takes the credential from configuration.wifi. If any of these keys is absent the
            // exception is swallowed and the location keeps whatever credential decoding gave it.
            val config = locationJSON.getJSONObject("configuration")
            val wifi = config.getJSONObject("wifi")
            val password = wifi.getString("credential")
            locationObj.credential = password
        } catch (e: Exception) {
        }

        // keep only porters with a phv below 100
        locationObj.porters =
            locationObj.porters.filter { p -> p.phv < 100 } as MutableList<EnterprisePorter>

        // Appending to the view model list also changes the adapter's data, because onCreateView
        // hands the adapter this same list.
        viewModel.locations.add(locationObj)

        // Persists the whole list after every single addition, so a load of N locations saves N
        // times plus once more in onCreateView.
        AppUiUtils.saveLocations(activity, viewModel)

        updateEmptyState()
    }

    /**
     * Maps the "pmi" argument to a location type. For example, 0 gives 0, 1 through 4 give 1, and
     * 5 gives 2. Any other value, such as 7 or -1, falls back to 0.
     */
    fun mapPmiToType(pmi: Int): Int {
        when (pmi) {
            0 -> {
                return 0
            }
            1 -> {
                return 1
            }
            2 -> {
                return 1
            }
            3 -> {
                return 1
            }
            4 -> {
                return 1
            }
            5 -> {
                return 2
            }
            else -> {
                return 0
            }
        }
    }

    fun createLocation(type: Int, loadNewLocationFragment: Boolean) {
        // This local Location only supplies the default configuration and display duration for the
        // request. The stored location is the one decoded from the server reply.
        val newLocation = Location()
        // The configuration is the default one for the chosen type; only the name,
        // credential, type and display duration are set explicitly.
        newLocation.configuration = viewModel.getDefaultConfiguration(type)
        val locationData: HashMap<String, Any> = HashMap()
        locationData["name"] = "New Location"
        locationData["credential"] = ""
        // The configuration is serialized with the strict decoder's encoder, then parsed back into
        // a JSONObject so it nests as an object, not as a string, in the request body.
        val stringConfig = AppUiUtils.strictJson.encodeToString(LocationConfiguration.serializer(), newLocation.configuration)
        locationData["configuration"] = JSONObject(stringConfig)
        locationData["type"] = type
        locationData["display_duration"] = newLocation.displayDuration
        ApiClient(requireActivity()).postRequest(
            requireView(),
            "locations",
            JSONObject(locationData),
            viewModel
        ) { locationJSON, e ->
            if (e != null) {
                val toast = Toast.makeText(
                    requireActivity(),
                    R.string.error_network_load,
                    Toast.LENGTH_LONG
                )
                toast.show()
            } else {
                addLocation(locationJSON!!)
                // Appends the new location to each web view's list through its page's ngShare
                // object. The reply JSON is spliced in as a literal, so each page sees the same
                // data the native list stored.
                viewModel.dashboardWebView.evaluateJavascript("var newLocation = $locationJSON; window.ngShare.pushLocations(window.ngShare.getLocations().concat([newLocation]));",null)
                viewModel.setupWebView.evaluateJavascript("var newLocation = $locationJSON; window.ngShare.pushLocations(window.ngShare.getLocations().concat([newLocation]));",null)
                viewModel.settingsWebView.evaluateJavascript("var newLocation = $locationJSON; window.ngShare.pushLocations(window.ngShare.getLocations().concat([newLocation]));",null)
                viewModel.embeddedWebView.evaluateJavascript("var newLocation = $locationJSON; window.ngShare.pushLocations(window.ngShare.getLocations().concat([newLocation]));",null)

                if (loadNewLocationFragment) {
                    // When the fragment already has arguments, this writes into that same bundle,
                    // so enterpriseSetupFlow and locationIndex also stay set on this fragment's
                    // own arguments.
                    val args = arguments ?: bundleOf()
                    args.putBoolean("enterpriseSetupFlow", true)
                    // addLocation has just appended the reply, so the new location sits at the
                    // last index. For example, with 3 locations before the call the index is 3.
                    args.putInt("locationIndex", viewModel.locations.size - 1)
                    val newLocation = viewModel.locations.last()
                    newLocation.initialize()
                    Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                        .navigate(
                            R.id.action_locationsFragment_to_locationContent,
                            args
                        )
                } else {
                    val toast = Toast.makeText(
                        requireActivity(),
                        R.string.success_location_added,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }

                // The adapter is null until the initial GET has finished. In that case nothing is
                // notified, and the later load rebuilds the list from the server anyway.
                binding.locationsList.adapter?.apply {
                    notifyItemInserted(viewModel.locations.size - 1)
                }
            }
        }
    }

    fun updateEmptyState() {
        // Picks the button visibility and subtitle from the list size.
        if (viewModel.locations.size == 0) {
            binding.createNewInlineButton.visibility = View.VISIBLE
            binding.subtitle.setText(R.string.locations_subtitle_without_locations)
        } else {
            binding.createNewInlineButton.visibility = View.GONE
            binding.subtitle.setText(R.string.locations_subtitle_with_locations)
        }
        // The setup flow runs second and overrides the texts and buttons chosen above. The inline
        // create button is then shown even when locations exist, and the regular new button is
        // hidden.
        isEnterpriseSetupFlow = arguments?.getBoolean("enterpriseSetupFlow") ?: false
        if (isEnterpriseSetupFlow) {
            binding.fragmentTitle.setText(R.string.locations_title_setup_flow)
            binding.subtitle.setText(R.string.locations_subtitle_setup_flow)
            binding.createNewInlineButton.visibility = View.VISIBLE
            binding.newButton.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same activity-scoped view model is also fetched in onCreateView, so both lifecycle
        // paths share one instance.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        // Runs after onCreateView, so the binding is available at this point.
        updateEmptyState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // These buttons are looked up by id on the inflated root rather than read as binding
        // fields.
        val userButton = binding.root.findViewById<Button>(R.id.locations_user)
        val newButton = binding.root.findViewById<Button>(R.id.locations_new)
        val enterpriseCreateNewInlineButton =
            binding.root.findViewById<Button>(R.id.locations_create_new_inline_button)

        userButton.setOnClickListener {
            val args = arguments
            Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                .navigate(
                    R.id.action_locationsFragment_to_accountWFragment, args
                )
        }

        // Starts hidden. updateEmptyState reveals it when the list is empty or in the setup flow.
        enterpriseCreateNewInlineButton.visibility = View.GONE
        enterpriseCreateNewInlineButton.setOnClickListener {
            val args = arguments
            // A missing bundle or key yields 0, which maps to type 0. The inline button then opens
            // the new location, while the new button only shows a toast.
            var pmi = args?.getInt("pmi") ?: 0
            pmi = mapPmiToType(pmi)
            createLocation(pmi, true)
        }

        newButton.setOnClickListener {
            val args = arguments
            var pmi = args?.getInt("pmi") ?: 0
            pmi = mapPmiToType(pmi)
            createLocation(pmi, false)
        }

        // Must be set here because the GET callback below, and the button handlers, use viewModel.
        // This runs before onActivityCreated does.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)
        val reload = arguments?.getBoolean("reload_web_views") ?: false
        // Removing the flag makes the reload happen once, so returning to this fragment with the
        // same arguments does not reload the web views again.
        arguments?.remove("reload_web_views")
        if (reload) {
            viewModel.setupWebView.reload()
            viewModel.dashboardWebView.reload()
            viewModel.settingsWebView.reload()
            viewModel.embeddedWebView.reload()
            viewModel.accountWebView.reload()
        }

        val view = binding.root
        val locationsView: RecyclerView = view.findViewById(R.id.locations_list)

        ApiClient(requireActivity()).getRequest(
            view,
            "locations",
            "",
            viewModel
        ) { response, e ->
            if (e != null) {
                val toast = Toast.makeText(
                    requireActivity(),
                    R.string.error_network_load,
                    Toast.LENGTH_LONG
                )
                toast.show()
            } else {
                // Clears first so the server list replaces any earlier contents instead of adding
                // duplicates. updateEmptyState shows the empty state while the list is rebuilt.
                viewModel.locations.clear()
                updateEmptyState()
                val locationsArray = response!!.getJSONArray("locations")
                for (i in 0 until locationsArray.length()) {
                    val locationJSON = locationsArray[i] as JSONObject
                    addLocation(locationJSON)
                }
                AppUiUtils.saveLocations(activity, viewModel)
                val context = locationsView.context
                locationsView.layoutManager = LinearLayoutManager(context)
                // The adapter receives the shared list itself, so later appends from
                // createLocation show up through notifyItemInserted without a new adapter.
                locationsView.adapter = LocationAdapter(viewModel.locations, object : ResultCallback {
                    override fun onResult(result: Any?, pos: Int) {
                        val args = arguments ?: bundleOf()
                        // pos is the row index, which matches the location's index in
                        // viewModel.locations.
                        args.putInt("locationIndex", pos)
                        // The flag is read at tap time, so in the setup flow a tap goes to the
                        // write screen, and otherwise to the location screen.
                        if (isEnterpriseSetupFlow) {
                            Navigation.findNavController(this@LocationsFragment.view!!)
                                .navigate(
                                    R.id.action_locationsFragment_to_writeFragment, args
                                )
                        } else {
                            Navigation.findNavController(this@LocationsFragment.view!!)
                                .navigate(R.id.action_locationsFragment_to_locationFragment, args)
                        }
                    }
                })
                locationsView.setHasFixedSize(true)
            }
        }

        return binding.root
    }

    companion object
}
