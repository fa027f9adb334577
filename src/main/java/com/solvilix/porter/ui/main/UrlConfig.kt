/*
 * Runs a screen where the user enters link details and optional colors, then either encodes the
 * result locally or saves it through a web service before moving on to the write screen. Form
 * fields are copied into the activity-scoped PorterViewModel by syncFormToViewModel, and
 * buildConfigJson packs that model into a location, style and network JSON body. Colors live in
 * the model as #RRGGBBAA strings, so parseStoredColor and toHexColor convert at each boundary with
 * the color picker and the views. The view model is assigned only in onActivityCreated, after
 * onCreateView, so the listeners set up earlier may touch it only once they are clicked.
 */
package com.solvilix.porter.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.solvilix.porter.R
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.UrlConfigFragmentBinding
import nfc.WifiMessageBuilder
import app.model.PorterLocation
import app.model.PorterViewModel
import app.model.WifiNetworkSecurity as WifiSecurity
import org.json.JSONObject
import java.net.CookieHandler
import java.net.CookieManager

class UrlConfig() : BindingFragment<UrlConfigFragmentBinding>() {

    /**
     * Shared with the hosting activity's other fragments, since it is obtained from the activity's
     * ViewModelProvider rather than this fragment's.
     */
    private lateinit var viewModel : PorterViewModel
    /**
     * Kept on the fragment instance rather than the view, so it outlives a view rebuilt from the
     * back stack and lets onCreateView reopen the options panel.
     */
    private var optionsVisible = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> UrlConfigFragmentBinding
        = UrlConfigFragmentBinding::inflate

    /**
     * Hands the callback a new JSONObject re-parsed from the response text, with no error.
     */
    private fun deliverJsonResponse(callback: (JSONObject?, Exception?) -> Unit, response: JSONObject) {
        callback(JSONObject(response.toString()), null)
    }

    /**
     * Passes a null body together with the Volley error, so callers test the error first.
     */
    private fun deliverNetworkError(callback: (JSONObject?, Exception?) -> Unit, error: VolleyError) {
        println("error when posting network: $error")
        callback(null, error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = binding.root

        val optionsButton = rootView.findViewById<Button>(R.id.show_optional_button)
        val optionsView = rootView.findViewById<ScrollView>(R.id.url_options_view)
        val optionsBackgroundColorButton = rootView.findViewById<Button>(R.id.background_color_button)
        val optionsTextColorButton = rootView.findViewById<Button>(R.id.text_color_button)
        val previewButton = rootView.findViewById<Button>(R.id.preview_button)
        val backToUrlEnabledButton = rootView.findViewById<Button>(R.id.url_config_to_url_enable_button)
        val nextButton = rootView.findViewById<Button>(R.id.continue_button11)

        // Tapping empty space on the screen closes the soft keyboard.
        rootView.setOnClickListener { v ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        optionsView.visibility = View.INVISIBLE
        optionsButton.setOnClickListener {
            if (optionsView.visibility != View.VISIBLE) {
                optionsView.visibility = View.VISIBLE
                optionsButton.text = getString(R.string.url_hide_config)
                optionsVisible = true
            } else {
                optionsView.visibility = View.INVISIBLE
                optionsButton.text = getString(R.string.url_show_config)
                optionsVisible = false
            }
        }
        // The panel was just made invisible, so one simulated click makes it visible again and
        // sets the flag back to true.
        if (optionsVisible) optionsButton.callOnClick()

        optionsBackgroundColorButton.setOnClickListener { v ->
            ColorPickerDialogBuilder.with(context)
                .setTitle("Choose background color")
                .initialColor(parseStoredColor(viewModel.porterStyle.backgroundColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener { }
                .setPositiveButton("ok") { dialog, selectedColor, allColors ->
                    viewModel.porterStyle.backgroundColor = toHexColor(selectedColor).uppercase()
                    // A new background color is painted onto both chips.
                    applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.backgroundColorButton)
                    applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.textColorButton)
                }
                .setNegativeButton("cancel") { dialog, which -> }
                .build().show()
        }

        optionsTextColorButton.setOnClickListener { v ->
            ColorPickerDialogBuilder.with(context)
                .setTitle("Choose text color")
                .initialColor(parseStoredColor(viewModel.porterStyle.textColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener { }
                .setPositiveButton("ok") { dialog, selectedColor, allColors ->
                    viewModel.porterStyle.textColor = toHexColor(selectedColor).uppercase()
                    // The picked text color is applied straight to both buttons, while the model
                    // keeps its #RRGGBBAA form.
                    optionsBackgroundColorButton.setTextColor(selectedColor)
                    optionsTextColorButton.setTextColor(selectedColor)
                    applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.backgroundColorButton)
                    applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.textColorButton)
                }
                .setNegativeButton("cancel") { dialog, which -> }
                .build().show()
        }

        previewButton.setOnClickListener { v ->
            syncFormToViewModel()
            // buildConfigJson syncs the form again itself, so the preview reflects the latest
            // field values.
            val json = buildConfigJson()
            // The network entry, which holds the SSID and key, is left out of the preview token.
            json.remove("network")
            // The JSON is URL-encoded as UTF-8 so it can sit in a query-style token.
            viewModel.setToken("previewNetwork=${java.net.URLEncoder.encode(json.toString(), "UTF-8")}")
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            v.findNavController().navigate(R.id.action_urlConfig_to_urlPreview, arguments)
        }

        backToUrlEnabledButton.setOnClickListener { v ->
            v.findNavController().navigate(R.id.action_urlConfig_to_urlEnable, arguments)
        }

        nextButton.setOnClickListener {
            // When the model is not ready, the URL is built locally and written without contacting
            // the server.
            if (!viewModel.isReady) {
                syncFormToViewModel()
                viewModel.setPorterUrl(viewModel.buildConfigUrl())
                // Reject configurations whose encoded size would exceed 428 bytes
                val byteCount = WifiMessageBuilder.build(
                    viewModel.session,
                    viewModel.porterUrl,
                    viewModel.phv
                ).toByteArray().size + 5

                // The extra 5 bytes count toward the limit, so a 423-byte message (428) passes
                // while a 424-byte one (429) is refused.
                if (byteCount > 428) {
                    AppUiUtils.showSnackbar(
                        "There’s too much data to fit.  Can anything be shortened?",
                        rootView
                    )
                    return@setOnClickListener
                }
                it.findNavController().navigate(R.id.action_urlConfig_to_writeFragment, arguments)
                return@setOnClickListener
            }
            // The button stays disabled until the server answers, which blocks duplicate create
            // requests.
            nextButton.isEnabled = false
            nextButton.text = "Working"
            postNetworkConfig("create", buildConfigJson()) { response, error ->
                // The user has left this screen: the answer has no view to go to
                if (view == null) return@postNetworkConfig
                if (error != null) {
                    AppUiUtils.showSnackbar(
                        "Error:  Failed to save network config.\nGo back and retry or check your connection.",
                        rootView
                    )
                } else {
                    // On success the response is never null, since deliverJsonResponse always
                    // passes an object; a missing or null url is still treated as a failure.
                    if (response!!.has("url") && !response.isNull("url")) {
                        viewModel.setPorterUrl(response.getString("url"))
                        it.findNavController().navigate(R.id.action_urlConfig_to_writeFragment, arguments)
                    } else {
                        AppUiUtils.showSnackbar(
                            "Error:  Failed to save network config.\nMaybe try going back and trying again?",
                            rootView
                        )
                    }
                }
                // Restored on every outcome that still has a view, including after a successful
                // navigation.
                nextButton.text = "Continue"
                nextButton.isEnabled = true
            }
        }

        // A process-wide cookie manager is installed once so cookies persist across Volley requests
        // and later visits of this screen.
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager())
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the same model instance holds state across the screens of
        // this flow.
        viewModel = requireActivity().run {
            ViewModelProvider(this).get(PorterViewModel::class.java)
        }
        applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.backgroundColorButton)
        applyChipColor(parseStoredColor(viewModel.porterStyle.backgroundColor), binding.textColorButton)
        binding.backgroundColorButton.setTextColor(parseStoredColor(viewModel.porterStyle.textColor))
        binding.textColorButton.setTextColor(parseStoredColor(viewModel.porterStyle.textColor))

        // In the ready case the header image, its text and the password-visibility row are removed
        // from layout entirely rather than just hidden.
        val optionsVisibility = if (viewModel.isReady) View.GONE else View.VISIBLE
        binding.locationHeaderImage.visibility = optionsVisibility
        binding.locationHeaderImageText.visibility = optionsVisibility
        binding.urlConfigPasswordVisibleRow.visibility = optionsVisibility
    }

    /**
     * Syncs the form first, so the body always reflects what is on screen at call time.
     */
    fun buildConfigJson(): JSONObject {
        syncFormToViewModel()
        val body = JSONObject()

        val networkJsonObject = JSONObject(viewModel.networkInfo.toJson())
        val styleJsonObject = JSONObject(viewModel.porterStyle.toJson())

        // Throws if no session has been set in the model.
        val session = viewModel.session!!
        // Used as an expression, this when must be exhaustive, so these three cases cover every
        // security value.
        val encryptionType = when (session.security) {
            WifiSecurity.none -> "None"
            WifiSecurity.wpa2 -> "WPA2"
            WifiSecurity.wep -> "WEP"
        }
        val sessionHashMap = HashMap<String, Any>()
        sessionHashMap["ssid"] = session.ssid
        sessionHashMap["key"] = session.key
        sessionHashMap["hidden"] = session.hidden
        sessionHashMap["encryptionType"] = encryptionType
        val sessionJsonObject = JSONObject(sessionHashMap)

        // The network info from the form goes under the location key, while the Wi-Fi session goes
        // under network.
        body.put("location", networkJsonObject)
        body.put("style", styleJsonObject)
        body.put("network", sessionJsonObject)
        return body
    }

    /**
     * Sends postObject to the service path named by method, with a trailing slash; Volley runs the
     * callback on the main thread with either a body or an error.
     */
    fun postNetworkConfig(method: String, postObject: JSONObject, callback: (JSONObject?, Exception?) -> Unit) {
        // A new request queue is created for every call.
        val requestQueue = Volley.newRequestQueue(context)
        val serverURL = "https://service.example/networks/$method/"
        requestQueue.add(
            JsonObjectRequest(
                Request.Method.POST, serverURL, postObject,
                { response -> deliverJsonResponse(callback, response) },
                { error -> deliverNetworkError(callback, error) })
        )
    }

    /**
     * Synchronize displayed values and the model
     */
    fun syncFormToViewModel() {
        // Replaces the model's network info as a whole with a new PorterLocation built from the
        // current field values.
        viewModel.setNetworkInfo(PorterLocation(
            binding.utilityListName.text.toString(),
            binding.urlConfigButtonText.text.toString(),
            binding.urlConfigButtonUrl.text.toString(),
            binding.locationHeaderImage.text.toString(),
            "",
            binding.urlConfigShowPassword.isChecked
        ))
    }

    // Converts a stored #RRGGBBAA string into a color int
    fun parseStoredColor(string: String): Int {
        // Moves the trailing alpha pair to the front for Color.parseColor, so "#FF000080" becomes
        // "#80FF0000", red at half opacity; input shorter than 9 characters throws.
        val argb = "#${string.substring(7, 9)}${string.substring(1, 7)}"
        return Color.parseColor(argb)
    }

    // Formats a color int as #RRGGBBAA
    fun toHexColor(intColor: Int): String {
        // The low 24 bits give the RGB digits and the top byte gives alpha, so 0x80FF0000 becomes
        // "#FF0000" + "80" = "#FF000080", the reverse of parseStoredColor.
        return String.format("#%06X", 0xFFFFFF and intColor) + String.format("%02X", intColor ushr 24)
    }

    /**
     * Gives the view a rounded background of the given color with radius 50 and removes its
     * elevation.
     */
    fun applyChipColor(colorInt: Int, chipView: View) {
        AppUiUtils.createRoundedBackground(chipView, colorInt, 50f)
        AppUiUtils.setElevationCompat(chipView, 0f)
    }

    companion object
}
