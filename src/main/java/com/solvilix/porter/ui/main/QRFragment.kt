/*
 * Shows the user a PDF of their QR code and lets them share, email or print it, then sends them on
 * to the next setup screen. onCreateView finds the views and disables the share, email and print
 * buttons. onViewCreated downloads a background image, or falls back to a bundled one chosen by
 * viewModel.phv, and hands it to renderQrCode. renderQrCode builds the PDF off the main thread,
 * keeps it in pdfBytes, loads it into the viewer and only then enables the buttons. In the
 * enterprise flow, Continue may first ask for a porter name, which goes through SaveNameCallback
 * and SaveResultCallback before reaching the done screen.
 */
package com.solvilix.porter.ui.main

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.auth.ApiClient
import app.auth.AppUiUtils
import app.auth.BindingFragment
import app.binding.QrFragmentBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.solvilix.porter.R
import java.io.File
import java.net.URL
import app.model.EnterprisePorter
import app.model.LayoutType as PdfLayout
import app.model.PdfPrintAdapter
import app.model.PorterViewModel
import app.model.WifiPdfGenerator
import app.model.WifiNetworkSecurity as WifiSecurity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * Screen that displays the generated QR PDF and routes the user onward, in either the personal
 * Wi-Fi flow or the enterprise setup flow chosen by the "enterpriseSetupFlow" argument.
 */
class QRFragment : BindingFragment<QrFragmentBinding>() {

    companion object

    private lateinit var viewModel: PorterViewModel
    private lateinit var pdfView: PDFView
    private lateinit var shimmerView: ShimmerFrameLayout
    private lateinit var shareButton: Button
    private lateinit var emailButton: Button
    private lateinit var printButton: Button
    private lateinit var editPDFButton: FloatingActionButton
    /**
     * Null until renderQrCode finishes. The share, email and print buttons stay disabled until it
     * is set, which is what their handlers' non-null reads depend on.
     */
    private var pdfBytes: ByteArray? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QrFragmentBinding =
        QrFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the session, settings, locations and tag data set on earlier
        // screens are visible here.
        viewModel = ViewModelProvider(requireActivity()).get(PorterViewModel::class.java)

        // The callback runs on the UI thread. If the download threw, the bundled image is used
        // instead. If the download succeeded but the bytes did not decode, error is null and the
        // null bitmap is passed through unchanged.
        loadInstructions { instructions, error ->
            var finalBitmap = instructions
            if (error != null) {
                println("exception when downloading instructions: $error")
                try {
                    println("getting instructions from local file")
                    // phv values 1, 2 and 3 each have their own bundled image; any other value,
                    // including 0 or negative, uses the base image.
                    val inputStream = when (viewModel.phv) {
                        1 -> resources.openRawResource(R.raw.qr_base_phv1)
                        2 -> resources.openRawResource(R.raw.qr_base_phv2)
                        3 -> resources.openRawResource(R.raw.qr_base_phv3)
                        else -> resources.openRawResource(R.raw.qr_base)
                    }
                    val bytes = inputStream.readBytes()
                    // decodeByteArray yields null rather than throwing when the bytes are not an
                    // image, so this path can still produce a null background.
                    finalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    inputStream.close()
                } catch (e: Exception) {
                    println("Unable to get instructions from server or local file")

                    // Both sources failed. The snackbar stays up until dismissed, but execution
                    // still falls through to renderQrCode with whatever finalBitmap holds.
                    val fragmentView = requireActivity().findViewById<View>(android.R.id.content)
                    var snackBar = Snackbar.make(
                        fragmentView,
                        "Error:  Failed to load QR code.\nMaybe go back and try again?",
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackBar.setAction("DISMISS") {
                        snackBar.dismiss()
                    }
                    snackBar.show()

                }
            }
            // Reached on every path, so a PDF is always attempted, possibly with a null
            // background.
            renderQrCode(finalBitmap)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = binding.root

        val continueButton = root.findViewById<Button>(R.id.continue_button5)
        val title = root.findViewById<TextView>(R.id.qr_fragment_title)
        pdfView = root.findViewById(R.id.pdf_view)
        shimmerView = root.findViewById(R.id.shimmer_view_container)
        shareButton = root.findViewById(R.id.share_button)
        emailButton = root.findViewById(R.id.email_button)
        printButton = root.findViewById(R.id.print_button)
        editPDFButton = root.findViewById(R.id.edit_pdf_button)

        // Kept disabled until renderQrCode has stored pdfBytes, because the handlers read it with
        // !!.
        shareButton.isEnabled = false
        emailButton.isEnabled = false
        printButton.isEnabled = false

        // skippedWrite == 1 also makes Continue go straight to the done screen instead of the test
        // screen.
        if (arguments?.getInt("skippedWrite") == 1) {
            title.text = "Almost Done!"
        }

        editPDFButton.setOnClickListener(::onEditPdfClick)

        emailButton.setOnClickListener(::onEmailClick)
        shareButton.setOnClickListener(::onShareClick)
        printButton.setOnClickListener(::onPrintClick)
        // A lambda rather than a method reference, because the handler needs the button itself so
        // it can disable it and change its text during a rename.
        continueButton.setOnClickListener { view -> onContinueClick(continueButton, view) }

        return root
    }

    /**
     * Runs on a background thread. In the enterprise branch the payload, fallback text and
     * location come from the arguments, and the password is always hidden. Otherwise the Wi-Fi
     * session and the user's display settings are used.
     */
    fun renderQrCode(bitmap: Bitmap?) {
        doAsync {
            val generator = WifiPdfGenerator(requireActivity())
            val enterpriseSetup = arguments?.getBoolean("enterpriseSetupFlow") ?: false
            if (enterpriseSetup) {
                // locationIndex must be a valid index into viewModel.locations, or this throws on
                // the background thread.
                val location = viewModel.locations[requireArguments().getInt("locationIndex")]
                generator.setFallbackText(requireArguments().getString("enterpriseShortUrlString") ?: "")
                generator.setLocation(location)
                generator.setRawPayload(requireArguments().getString("enterpriseUrlString") ?: "")
                generator.setBackground(bitmap)
                generator.setShowPassword(false)
            } else {
                generator.setSsid(viewModel.session.ssid)
                generator.setPassword(viewModel.session.key)
                generator.setHidden(viewModel.session.hidden)
                // Only wep and wpa2 map to a named type; every other security value, such as an
                // open network, becomes "nopass".
                generator.setSecurityType(when (viewModel.session.security) {
                    WifiSecurity.wep -> "WEP"
                    WifiSecurity.wpa2 -> "WPA"
                    else -> "nopass"
                })
                generator.setBackground(bitmap)
                generator.setTitle(viewModel.userSettings.title)
                generator.setSubtitle(viewModel.userSettings.subtitle)
                generator.setAltText(viewModel.userSettings.message)
                generator.setShowPassword(viewModel.userSettings.showCredentials)
            }
            // Only phv 3 picks a hospitality layout from the theme string: "inverted" gives white
            // icons, "left_aligned" the plain title and subtitle, and anything else black icons.
            // Every other phv uses the phv1 layout. The choice is stored in viewModel.mode, so it
            // outlives this screen.
            if (viewModel.phv == 3) {
                if (enterpriseSetup) {
                    val location = viewModel.locations[requireArguments().getInt("locationIndex")]
                    viewModel.mode = when (location.configuration.qrTheme) {
                        "inverted" -> PdfLayout.hospitalityTitleSubtitleIconsWhite
                        "left_aligned" -> PdfLayout.hospitalityTitleSubtitle
                        else -> PdfLayout.hospitalityTitleSubtitleIconsBlack
                    }
                } else {
                    viewModel.mode = when (viewModel.userSettings.theme) {
                        "inverted" -> PdfLayout.hospitalityTitleSubtitleIconsWhite
                        "left_aligned" -> PdfLayout.hospitalityTitleSubtitle
                        else -> PdfLayout.hospitalityTitleSubtitleIconsBlack
                    }
                }
            } else {
                viewModel.mode = PdfLayout.phv1
            }
            generator.setTemplate(viewModel.mode)
            // Written on the background thread and read in the uiThread block below, after
            // generation has finished.
            pdfBytes = generator.generatePdf()

            uiThread {
                pdfView.fromBytes(pdfBytes).load()
                shareButton.isEnabled = true
                emailButton.isEnabled = true
                printButton.isEnabled = true
                // The layout editor is offered only in the personal Wi-Fi flow; enterprise layouts
                // come from the location's configuration.
                if (!(arguments?.getBoolean("enterpriseSetupFlow") ?: false)) {
                    editPDFButton.show()
                }
                shimmerView.stopShimmer()
                shimmerView.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a query from the hardware version, the NFC tag id and both signatures as hex, plus
     * the app and device details, and fetches an image. Any exception, including a timeout after
     * 3000 ms on connect or read, is caught and handed to the callback on the UI thread with a
     * null bitmap.
     */
    fun loadInstructions(callback: (Bitmap?, Exception?) -> Unit) {
        doAsync {
            var instructions: Bitmap? = null
            var exception: Exception? = null
            try {
                val phv = viewModel.phv
                val uid = viewModel.nfcTag?.id
                // When there is no tag, the string template writes the text "null" for uid.
                val serialHex = if (uid != null) AppUiUtils.toHexString(uid) else null
                val signatureHex = AppUiUtils.toHexString(viewModel.signature)
                val t1SignatureHex = AppUiUtils.toHexString(viewModel.t1Signature)
                val uriString =
                    "https://instructions.example/instructions.php?hv=$phv&uid=$serialHex&nxp_signature=$signatureHex&t1_signature=$t1SignatureHex&app_identifier=${this@QRFragment.context?.packageName}&app_build_number=53&manufacturer=${Build.MANUFACTURER}&device=${Build.MODEL}&os=${Build.VERSION.RELEASE}"
                val url = URL(uriString)
                val connection = url.openConnection()
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                val inputStream = connection.getInputStream()
                // use closes the stream once it has been read.
                val bytes = inputStream.use { it.readBytes() }
                instructions = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                exception = e
            }

            uiThread {
                callback(instructions, exception)
            }
        }

    }

    /**
     * Opens the layout configuration screen; the button is only shown outside the enterprise flow.
     */
    private fun onEditPdfClick(view: View) {
        val fragmentNavController = view.findNavController()
        fragmentNavController.navigate(R.id.action_QRFragment_to_QRConfig)
    }

    /**
     * Writes the PDF to a fixed cache file, replacing its contents each time, and sends it through
     * a chooser with an email-item type and an empty recipient, body and subject template.
     */
    private fun onEmailClick(view: View) {
        // Save the PDF to the app's cache directory
        val file = File(context?.cacheDir, "Porter_QR_Code.pdf")
        // Returns false if the file already exists, which is harmless because writeBytes
        // overwrites it.
        file.createNewFile()
        file.writeBytes(pdfBytes!!)
        val intent = Intent(Intent.ACTION_SEND)
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app, or this call throws.
        val fileUri: Uri = FileProvider.getUriForFile(
            this.requireContext(),
            requireContext().applicationContext.packageName + ".provider",
            file
        )
        intent.type = "vnd.android.cursor.item/email"
        // Putting the URI in clipData as well as EXTRA_STREAM lets the read-permission flag cover
        // the attachment for the receiving app.
        intent.clipData = ClipData.newRawUri(null, fileUri)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Porter QR code")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Share through normal channels
        this.startActivity(
            Intent.createChooser(
                intent,
                this.resources.getText(R.string.send_to)
            )
        )
    }

    /**
     * Same cache file as email, but sent with the application/pdf type so any app that handles
     * PDFs can receive it.
     */
    private fun onShareClick(view: View) {
        // Save the PDF to the app's cache directory
        val file = File(context?.cacheDir, "Porter_QR_Code.pdf")
        file.createNewFile()
        file.writeBytes(pdfBytes!!)

        val intent = Intent(Intent.ACTION_SEND)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val fileUri = FileProvider.getUriForFile(
            this.requireContext(),
            requireContext().applicationContext.packageName + ".provider",
            file
        )
        intent.setDataAndType(fileUri, "application/pdf")
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Share through normal channels
        this.startActivity(
            Intent.createChooser(
                intent,
                this.resources.getText(R.string.send_to)
            )
        )
    }

    /**
     * Hands the in-memory PDF bytes to PdfPrintAdapter; the job is named after the app name
     * followed by " Document", and the null attributes leave the print settings at their defaults.
     */
    private fun onPrintClick(view: View) {
        val printManager: PrintManager =
            activity?.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName =
            "${this.activity?.getString(R.string.app_name)} Document"

        val printAdapter = PdfPrintAdapter(requireActivity())
        printAdapter.setPdfBytes(pdfBytes)
        printManager.print(jobName, printAdapter, null)
    }

    /**
     * Enterprise flow: a porter whose name still starts with "Porter (" is offered a rename, and
     * any other name goes straight to done. Personal flow: skippedWrite == 1 goes to done,
     * otherwise to the test screen. The fragment's arguments are forwarded in every case.
     */
    private fun onContinueClick(button: Button, view: View) {
        val enterpriseSetup = arguments?.getBoolean("enterpriseSetupFlow") ?: false
        if (enterpriseSetup) {
            // Possibly rename the porter
            val porter = viewModel.locations[requireArguments().getInt("locationIndex")]
                .porters[requireArguments().getInt("porterIndex")]
            if (porter.name.startsWith("Porter (")) {
                // Disabled while the dialog and the save are pending, so Continue cannot be
                // pressed twice; SaveResultCallback re-enables it on failure.
                button.isEnabled = false
                button.text = getString(R.string.nav_working)
                AppUiUtils.showTextInputDialog(
                    activity,
                    "Name your Porter",
                    "Pick a name that will help you remember where it is located",
                    "Porter name",
                    porter.name,
                    "Save",
                    "Cancel",
                    SaveNameCallback(porter, this, view, button)
                )
            } else {
                view.findNavController().navigate(R.id.action_QRFragment_to_doneFragment, arguments)
            }
        } else {
            if (arguments?.getInt("skippedWrite") == 1) {
                view.findNavController()
                    .navigate(R.id.action_QRFragment_to_doneFragment, arguments)
            } else {
                view.findNavController()
                    .navigate(R.id.action_QRFragment_to_testFragment, arguments)
            }
        }
    }

    /**
     * Receives the rename dialog's result and, when a name was given, sends it to the server. The
     * porter passed in is the same object held in viewModel.locations, so later changes to it show
     * up there.
     */
    internal class SaveNameCallback(
        private val porter: EnterprisePorter,
        private val fragment: QRFragment,
        private val view: View,
        private val button: Button,
    ) :
        (Boolean, String) -> Unit {
        override fun invoke(save: Boolean, newName: String) {
            this.onNameEntered(save, newName)
        }

        private fun onNameEntered(save: Boolean, newName: String) {
            // Cancel or an empty name skips the request and moves on to done with the old name.
            if (save && newName != "") {
                val client = ApiClient(fragment.requireActivity())
                val params = HashMap<String, String?>()
                params["name"] = newName
                // An empty porter timezone falls back to the active account's timezone.
                params["timezone"] = if (porter.timezone != "") {
                    porter.timezone
                } else {
                    fragment.viewModel.activeAccount.timezone
                }
                client.sendRequest(
                    view,
                    "porters/" + porter.id,
                    JSONObject(params),
                    fragment.viewModel,
                    SaveResultCallback(fragment, button, porter, newName, view)
                )
            } else {
                view.findNavController().navigate(R.id.action_QRFragment_to_doneFragment, fragment.arguments)
            }
        }
    }


    /**
     * Handles the server's reply to the rename request.
     */
    internal class SaveResultCallback(
        private val fragment: QRFragment,
        private val button: Button,
        private val porter: EnterprisePorter,
        private val newName: String,
        private val view: View,
    ) :
        (JSONObject?, Exception?) -> Unit {
        override fun invoke(response: JSONObject?, exception: Exception?) {
            this.onSaved(response, exception)
        }

        private fun onSaved(response: JSONObject?, exception: Exception?) {
            // On failure nothing is changed locally; the user sees a toast and the button is
            // restored with the "done printing" label so they can try again.
            if (exception != null) {
                Toast.makeText(fragment.requireActivity(), R.string.error_network_save, Toast.LENGTH_LONG)
                    .show()
                button.isEnabled = true
                button.text = fragment.getString(R.string.nav_done_printing)
            } else {
                // The local name changes only after the server accepted it, then the locations are
                // saved and the done screen is shown.
                porter.name = newName
                AppUiUtils.saveLocations(fragment.activity, fragment.viewModel)
                view.findNavController().navigate(R.id.action_QRFragment_to_doneFragment, fragment.arguments)
            }
        }
    }
}
