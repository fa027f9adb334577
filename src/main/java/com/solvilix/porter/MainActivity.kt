/*
 * Runs the app's NFC tag workflows: reading a porter, factory programming and checking, Wi-Fi and
 * cloud provisioning, unlocking, erasing, counter reads, and the WebView file-chooser result. Most
 * entry points disable reader mode and re-enable it with readerFlags and a lambda, so the next
 * tapped tag goes to one private handler. That handler runs tag I/O on the reader-mode thread and
 * posts its outcome back through runOnUiThread to a caller-supplied callback. The handlers share
 * porterHelper for page access and use CredentialCrypto and PorterVerifier for lock bytes and UID
 * signatures. Most UI callbacks end with enableIdleReading, which keeps reader mode on with a
 * no-op handler.
 */
package com.solvilix.porter

import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.binding.MainActivityBinding
import com.android.volley.Request
import com.google.android.material.snackbar.Snackbar
import java.security.KeyFactory
import java.security.Security
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import app.model.EnterprisePorter
import app.model.FactoryConfiguration
import app.model.NfcLockEvent
import app.model.PorterViewModel
import app.model.ScanMethod
import app.model.WifiNetwork
import nfc.WifiMessageBuilder
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject
import org.spongycastle.jce.provider.BouncyCastleProvider
import app.auth.AppUiUtils
import app.auth.ApiClient
import app.auth.CredentialCrypto
import app.auth.NfcEventListener
import util.PorterHelper
import util.PorterVerifier
import app.auth.WebViewHolder

/**
 * Serves as the NfcEventListener that fragments drive. Only one tag handler is live at a time,
 * because every enableReaderMode call in this class is preceded by disableReaderMode on the same
 * activity.
 */
class MainActivity : AppCompatActivity(), NfcEventListener {
    /**
     * Null on devices without NFC; every use goes through ?., so tag operations then do nothing,
     * and onResume shows a snackbar instead.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Kept so onResume can dismiss the previous snackbar before deciding whether to show a new
     * one.
     */
    private var snackbar: Snackbar? = null
    /**
     * Assigned in onCreate; handleWifiRead stores the tag, phv, signatures, Wi-Fi session and lock
     * state here for the next screens.
     */
    private var viewModel: PorterViewModel? = null
    private var binding: MainActivityBinding? = null
    private var porterHelper = PorterHelper()
    /**
     * Shared by every enableReaderMode call: only NFC-A tags are reported and the platform tap
     * sound is suppressed.
     */
    private var readerFlags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS

    fun getPorterHelperRef(): PorterHelper {
        return porterHelper
    }

    /**
     * Null until onCreate has run.
     */
    fun getViewModelRef(): PorterViewModel? {
        return viewModel
    }
    /**
     * Reader-mode handler for startMemoryClear. It writes the UID-derived lock bytes first, then
     * calls clearLock with the default password. Every handler that later writes with
     * defaultPassword calls writeLockBytes before that write.
     */
    private fun resetTag(activity: MainActivity, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val crypto = CredentialCrypto(activity)
            val recommendedLockBytes: ByteArray = crypto.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, recommendedLockBytes)
            activity.porterHelper.clearLock(tag, activity.porterHelper.defaultPassword())
            // Success is signalled by a null exception, delivered on the UI thread so the callback
            // may navigate or show toasts.
            activity.runOnUiThread { notifyResetDone(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyException(callback, e) }
        }
    }

    private fun notifyResetDone(callback: (Exception?) -> Unit) {
        callback(null)
    }

    /**
     * Only writeWifiToTag's failure path uses this; it logs to stdout and then forwards the
     * exception unchanged.
     */
    private fun reportWriteException(e: Exception, callback: (Exception?) -> Unit) {
        println("exception " + e.localizedMessage)
        println("caught exception in writeTag on its own thread.  ok.")
        callback(e)
    }

    private fun notifyException(callback: (Exception?) -> Unit, e: Exception) {
        callback(e)
    }

    /**
     * Scans every text/plain record for a "phv=" prefix and returns the number after it. For
     * example, the payload "phv=3" gives 3. A null message or no matching record gives 0, and a
     * later matching record overwrites an earlier one.
     */
    private fun parsePhvRecord(message: NdefMessage?): Int {
        var phv: Int = 0
        message?.records?.forEach { record ->
            if (record.toMimeType() == "text/plain") {
                val payload = String(record.payload)
                /**
                 * A payload shorter than 4 characters makes substring throw. Each caller runs
                 * inside a try/catch and reports that as a failed read.
                 */
                val prefix = payload.substring(0, 4)
                if (prefix == "phv=") {
                    val payloadString = payload.substring(4, payload.length)
                    // Non-digit text after the prefix throws NumberFormatException rather than
                    // returning 0.
                    phv = payloadString.toInt()
                }
            }
        }
        return phv
    }

    /**
     * Installed by enableIdleReading, so taps between operations are taken by reader mode and
     * nothing is done with them.
     */
    private fun ignoreTagDiscovered(tag: Tag) {
        // ignore
    }

    /**
     * Factory programming handler. It signs the tag UID with the factory key and checks that
     * signature against the porter public key. It then builds a 504-byte image of NDEF data,
     * capability bytes and signature, and writes it from page 4. Next it reads the image back and
     * compares it. Finally it reports the programmed tag to the server on a background thread.
     * Progress goes to the callback as 0.0 at start and 1.0 at the end.
     */
    private fun writeConfigTag(activity: MainActivity, config: FactoryConfiguration, callback: (Float, Exception?) -> Unit, tag: Tag) {
        try {
            val uid = tag.id
            // Base64 of a PKCS#8 private key taken from string resources.
            val key = activity.getString(R.string.factory_program_key_secp256k1)
            activity.runOnUiThread { notifyProgressStart(callback) }
            val keyBytes = android.util.Base64.decode(key, android.util.Base64.DEFAULT)
            val keySpec = PKCS8EncodedKeySpec(keyBytes)
            // "SC" resolves only because onCreate inserts the SpongyCastle provider; without it
            // getInstance throws and the failure callback fires.
            val keyFactory = KeyFactory.getInstance("ECDSA", "SC")
            val privateKey = keyFactory.generatePrivate(keySpec)
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(privateKey)
            // Only the UID is signed, so the signature is bound to this one chip.
            signature.update(uid)
            var signedBytes = signature.sign()
            val verifyKey = activity.getString(R.string.porter_public_key)
            val verifyKeyBytes = android.util.Base64.decode(verifyKey, android.util.Base64.DEFAULT)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(verifyKeyBytes))
            // Self-check with the public key: a signature that the app's own verification would
            // reject is never written.
            signature.initVerify(publicKey)
            signature.update(uid)
            if (!signature.verify(signedBytes)) {
                throw Exception("Unable to generate valid signature for this tag.")
            }
            val crypto = CredentialCrypto(activity)
            val recommendedLockBytes: ByteArray = crypto.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, recommendedLockBytes)
            // Image layout: wrapped NDEF at offset 0, the four capability bytes at 428, and the
            // signature from 432. Written from page 4 in 4-byte pages, offset 428 lands on page 4
            // + 107 = 0x6f and offset 432 on page 0x70, the pages read back below.
            val factoryData = ByteArray(504)
            val capabilityHeader = activity.porterHelper.wrapMessage(activity.porterHelper.factoryNdefBytes(config))
            // Capability word is two zero bytes, then pmi, then phv. verifyFactoryTag compares
            // page 0x6f with exactly this pattern.
            val wifiCapabilityData = byteArrayOf(0x00, 0x00, config.pmi.toByte(), config.phv.toByte())
            capabilityHeader.copyInto(factoryData, 0)
            wifiCapabilityData.copyInto(factoryData, 428)
            signedBytes.copyInto(factoryData, 432)
            // Reads the current contents before writing, to see whether the tag already holds a
            // valid signature for the same configuration. Page 0x6f holds the capability bytes;
            // the pages after it hold the signature.
            val factoryDataRead = activity.porterHelper.readPages(tag, 0x6f, 19)
            // remove the count bytes at beginning
            val factoryDataTag = factoryDataRead.copyOfRange(4, factoryDataRead.size)
            // ECDSA signatures are DER sequences: byte 1 is the sequence length, and 2 is added
            // for the tag and length bytes. For example, 0x30 0x45 ... gives 0x45 + 2 = 71 bytes.
            val tagSignedBytes = factoryDataTag.copyOfRange(0, (factoryDataTag[1].toInt() and 0xFF) + 2)
            val capabilityHeaderTag = factoryDataRead.copyOfRange(0,4)
            val crypto2 = PorterVerifier(activity)
            val verifyResult = crypto2.verifySignature(tag.id,tagSignedBytes)
            val phvEquals = config.phv == capabilityHeaderTag[3].toInt()
            val pmiEquals = config.pmi == capabilityHeaderTag[2].toInt()
            // ECDSA signing with a random nonce yields different bytes each time. When the stored
            // signature verifies and phv and pmi match, the old signature is kept so the tag's
            // signature stays stable across re-programming.
            if (verifyResult && phvEquals && pmiEquals) {
                // keep the valid signature already on the tag
                factoryDataTag.copyInto(factoryData, 432)
                // Rebinding signedBytes makes both the read-back comparison and the server report
                // use the signature actually kept on the tag.
                signedBytes = tagSignedBytes
            }
            // Writes the whole image using the default password, after the writeLockBytes call
            // above.
            activity.porterHelper.writePages(tag, activity.porterHelper.defaultPassword(), factoryData, 4)
            // let's check now
            val factoryDataRead2 = activity.porterHelper.readPages(tag, 0x6f, 19)
            // remove the count bytes at beginning
            val factoryDataTag2 = factoryDataRead2.copyOfRange(4, factoryDataRead2.size)
            // Trims the read-back signature with the same DER length rule as before, so it can be
            // compared byte for byte with signedBytes.
            val tagSignedBytes2 = factoryDataTag2.copyOf((factoryDataTag2[1].toInt() and 0xFF) + 2)
            val phv = factoryDataRead2[3]
            val pmi = factoryDataRead2[2]
            // Any mismatch in signature, phv or pmi is thrown as an exception and reaches the
            // callback with progress 1.0.
            if (!signedBytes.contentEquals(tagSignedBytes2)) {
                val tagSignatureString = AppUiUtils.toHexString(tagSignedBytes2)
                val theirSignatureString = AppUiUtils.toHexString(signedBytes)
                throw Exception("Signature bytes $tagSignatureString are not equal to $theirSignatureString")
            }
            if (phv.toInt() != config.phv) {
                throw Exception("PHV $phv is not equal to ${config.phv}")
            }
            if (pmi.toInt() != config.pmi) {
                throw Exception("PMI $pmi is not equal to ${config.pmi}")
            }
            // Nothing calls the callback here on success; writeSignedReport delivers the final 1.0
            // result once the server answers.
            activity.doAsync {
                activity.writeSignedReport(this, activity, uid, signedBytes, config, callback)
            }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyProgressFailed(callback, e) }
        }
    }

    /**
     * Posts a production report for one programmed tag and reports the outcome through
     * asyncContext.uiThread. Every path, including network errors, a non-"success" result and
     * exceptions while building the JSON, ends with progress 1.0.
     */
    private fun writeSignedReport(
        asyncContext: AnkoAsyncContext<MainActivity>,
        activity: MainActivity,
        uid: ByteArray,
        signedBytes: ByteArray,
        config: FactoryConfiguration,
        callback: (Float, Exception?) -> Unit) {
        try {
            val data = JSONObject()
            data.put("app_identifier", activity.packageName)
            // The build number is sent as a fixed literal rather than read from the package.
            data.put("app_build_number", 53)
            data.put("uid", AppUiUtils.toHexString(uid))
            data.put("signature", AppUiUtils.toHexString(signedBytes))
            data.put("phv", config.phv)
            data.put("pmi", config.pmi)
            // Example: with phv 3 and pmi 1 the url field is urlBase + "?phv=3&pmi=1".
            data.put("url", "${config.urlBase}?phv=${config.phv}&pmi=${config.pmi}")
            val jsonObject = JSONObject()
            val json = JSONArray()
            json.put(data)
            // The server expects a function name plus an arguments array holding the single data
            // object.
            jsonObject.put("function", "wifiPorterProductionReport")
            jsonObject.put("arguments", json)
            ApiClient(activity).request(Request.Method.POST, "https://vendor.example/php/handler.php", "", "", jsonObject, "") { result, exception ->
                if (exception != null) {
                    println("exception somewhere: " + exception.localizedMessage)
                    asyncContext.uiThread { callback(1.0f, exception) }
                    return@request
                }
                // Any response whose result field is not "success" is reported as a failure, even
                // without a network exception.
                if (result!!.getString("result") != "success") {
                    asyncContext.uiThread { callback(1.0f, Exception("Server was unable to process request.")) }
                    return@request
                }
                asyncContext.uiThread { callback(1.0f, null) }
            }
        } catch (e: Exception) {
            asyncContext.uiThread { callback(1.0f, e) }
        }
    }
    /**
     * Progress 0.0 marks the start of programming; it is posted before the key work so the UI can
     * react at once.
     */
    private fun notifyProgressStart(callback: (Float, Exception?) -> Unit) {
        callback(0.0f, null)
    }
    /**
     * Failures report progress 1.0 so the caller treats the operation as finished.
     */
    private fun notifyProgressFailed(callback: (Float, Exception?) -> Unit,e: Exception) {
        callback(1.0f,e)
    }
    /**
     * Dismiss action for the no-NFC snackbar; the activity and view parameters are unused.
     */
    private fun dismissSnackbar(activity: MainActivity,v: View) {
        snackbar?.dismiss()
    }

    /**
     * Action for the "Please enable NFC." snackbar; onResume re-checks the adapter when the user
     * returns.
     */
    private fun openNfcSettings(activity: MainActivity,v: View) {
        activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /**
     * Checks a factory-programmed tag in three steps, failing at the first mismatch. The cached
     * NDEF message must equal the expected factory bytes, the signature from page 0x70 must verify
     * against the UID, and page 0x6f must hold 00 00 pmi phv.
     */
    private fun verifyFactoryTag(factoryBytes: ByteArray, activity: MainActivity, config: FactoryConfiguration, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            // A tag that does not expose Ndef fails at once with a clear message.
            val ndef = Ndef.get(tag) ?: throw Exception("Unable to obtain NDEF object from tag.")
            // cachedNdefMessage is the message read when the tag was discovered. If it is null,
            // toByteArray throws and the tag is reported as failing.
            if (!factoryBytes.contentEquals(ndef.cachedNdefMessage.toByteArray())) {
                throw Exception("NDEF data is not equal to factory data.")
            }
            // Unlike writeConfigTag, this starts directly at page 0x70, so the DER length byte is
            // at index 1 of the returned array.
            val signature = activity.porterHelper.readPages(tag, 0x70, 18)
            val signatureClean = signature.copyOf((signature[1].toInt() and 0xFF) + 2)
            val verifyKey = activity.getString(R.string.porter_public_key)
            val verifyKeyBytes = android.util.Base64.decode(verifyKey, android.util.Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("ECDSA", "SC")
            val keySpec = X509EncodedKeySpec(verifyKeyBytes)
            val publicKey = keyFactory.generatePublic(keySpec)
            val verifySig  = Signature.getInstance("SHA256withECDSA")
            verifySig.initVerify(publicKey)
            verifySig.update(tag.id)
            if (!verifySig.verify(signatureClean)) {
                throw Exception("Signature is not valid for this tag.")
            }
            // One page is four bytes; it must equal the capability word that writeConfigTag places
            // at offset 428.
            val phvBytes = activity.porterHelper.readPages(tag, 0x6f, 1);
            val phvBytesConfig = byteArrayOf(0x00,0x00, config.pmi.toByte(), config.phv.toByte())
            if (!phvBytesConfig.contentEquals(phvBytes)) {
                throw Exception("PHV bytes ${AppUiUtils.toHexString(phvBytes)} are not equal to ${AppUiUtils.toHexString(phvBytesConfig)}")
            }
            activity.runOnUiThread { notifyVerified(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyVerifyFailed(callback, e) }
        }
    }

    private fun notifyVerified(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyVerifyFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }
    /**
     * Routes the next tap to readCounterFromTag.
     */
    private fun enableCounterRead(callback: (Int, Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.readCounterFromTag(this, callback, tag) }, readerFlags, null)
    }

    private fun readCounterFromTag(activity: MainActivity, callback: (Int, Exception?) -> Unit, tag: Tag) {
        try {
            val count = activity.porterHelper.readInteractionCounter(tag)

            activity.runOnUiThread { notifyCounterRead(callback, count) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyCounterReadFailed(callback, e) }
        }
    }

    private fun notifyCounterRead(callback: (Int, Exception?) -> Unit, count: Int) {
        callback(count, null)
    }

    /**
     * On failure the count is 0, and startCounterRead still shows that number on the success
     * screen after the toast.
     */
    private fun notifyCounterReadFailed(callback: (Int, Exception?) -> Unit, e: Exception) {
        callback(0, e)
    }

    /**
     * Routes the next tap to readWifiTagData, whose callback receives the tag, phv, pmi, both
     * signatures and any exception.
     */
    private fun enableWifiTagRead(callback: (Tag, Int, Int, ByteArray, ByteArray, Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.readWifiTagData(this, callback, tag) }, readerFlags, null)
    }

    /**
     * Reads the capability page and signature region in one 19-page read, plus the separate
     * signature from readSignature. When the phv byte on the tag is 0, it falls back to a "phv="
     * text record in the NDEF message.
     */
    private fun readWifiTagData(activity: MainActivity, callback: (Tag, Int, Int, ByteArray, ByteArray, Exception?) -> Unit, tag: Tag) {
        try {
            val factoryDataRead = activity.porterHelper.readPages(tag, 0x6f, 19)
            // remove the count bytes at beginning
            val factoryDataTag = factoryDataRead.copyOfRange(4, factoryDataRead.size)
            // Same DER trimming as writeConfigTag; this value is passed on as t1Signature.
            val tagSignedBytes = factoryDataTag.copyOf((factoryDataTag[1].toInt() and 0xFF) + 2)
            var phv = factoryDataRead[3].toInt()
            val pmi = factoryDataRead[2]
            val signature = activity.porterHelper.readSignature(tag)
            // Ndef.get is not null-checked here; a tag without NDEF support throws, and the tap is
            // reported as a failed read.
            if (phv == 0) {
                phv = activity.parsePhvRecord(Ndef.get(tag).cachedNdefMessage)
            }
            activity.runOnUiThread { notifyWifiRead(callback,tag, phv, pmi.toInt(), signature, tagSignedBytes) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyWifiReadFailed(callback, tag, e) }
        }
    }

    private fun notifyWifiReadFailed(callback: (Tag, Int, Int, ByteArray, ByteArray, Exception?) -> Unit, tag: Tag, e: java.lang.Exception) {
        // Failure still hands back the tag, with zero phv and pmi and empty signatures, so the
        // callback's parameter types stay non-null.
        callback(tag,0,0, ByteArray(0), ByteArray(0),e)
    }

    private fun notifyWifiRead(callback: (Tag, Int, Int, ByteArray, ByteArray, Exception?) -> Unit, tag: Tag, phv: Int, pmi: Int, signature: ByteArray, t1Signature: ByteArray) {
        callback(tag, phv, pmi, signature, t1Signature, null)
    }

    /**
     * Lighter read used by readPhv: only page 0x6f, plus the NDEF fallback.
     */
    private fun enablePorterRead(callback: (Tag, Int, Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.readPorterFromTag(this, callback, tag) }, readerFlags, null)
    }
    private fun readPorterFromTag(activity: MainActivity,callback: (Tag, Int, Exception?) -> Unit, tag: Tag) {
        try {
            val factoryDataRead = activity.porterHelper.readPages(tag, 0x6f, 1)
            var phv = factoryDataRead[3].toInt()
            // Here the NDEF fallback is skipped when the tag has no Ndef, leaving phv at 0 instead
            // of failing.
            if (phv == 0) {
                val ndef = Ndef.get(tag)
                if (ndef != null) {
                    phv = activity.parsePhvRecord(ndef.cachedNdefMessage)
                }
            }
            activity.runOnUiThread { notifyPorterRead(callback, tag, phv) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyPorterReadFailed(callback, tag,e) }
        }
    }

    private fun notifyPorterRead(callback: (Tag, Int, Exception?) -> Unit, tag: Tag, phv: Int) {
        callback(tag, phv, null)
    }
    private fun notifyPorterReadFailed(callback: (Tag, Int, Exception?) -> Unit, tag: Tag,e: Exception) {
        callback(tag,0,e)
    }
    /**
     * Routes the next tap to eraseTagData.
     */
    private fun enableEraseMode(callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.eraseTagData(this, callback, tag) }, readerFlags, null)
    }
    /**
     * Same lock-bytes and clearLock steps as resetTag, then writes an empty NDEF message. Passing
     * 0 as the previous length means no earlier message size is supplied.
     */
    private fun eraseTagData(activity: MainActivity, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val crypto = CredentialCrypto(activity)
            val recommendedLockBytes: ByteArray = crypto.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, recommendedLockBytes)
            activity.porterHelper.clearLock(tag, activity.porterHelper.defaultPassword())
            activity.porterHelper.writeNdef(tag,activity.porterHelper.defaultPassword(),activity.porterHelper.emptyNdefBytes(),0)
            activity.runOnUiThread { notifyEraseSucceeded(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyEraseFailed(callback, e) }
        }
    }

    private fun notifyEraseSucceeded(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyEraseFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }

    /**
     * Unlock handler. It chooses the lock bytes to present in this order: the UID-derived key when
     * the first record is a Wi-Fi record; otherwise the account key encoded with the UID; for phv
     * 3 without a Wi-Fi record, server bytes replace it when available. It then writes the factory
     * NDEF for the tag's phv and pmi.
     */
    private fun unlockTagData(activity: MainActivity, viewModel: PorterViewModel, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val factoryDataRead = activity.porterHelper.readPages(tag, 0x6f, 1)
            var phv = factoryDataRead[3].toInt()
            val pmi = factoryDataRead[2].toInt()
            if (phv == 0) {
                val ndef = Ndef.get(tag)
                if (ndef != null) {
                    phv = activity.parsePhvRecord(ndef.cachedNdefMessage)
                }
            }

            // Assumes an NDEF tag with a cached message of at least one record; otherwise get,
            // cachedNdefMessage or first() throws and the unlock is reported as failed.
            val ndef = Ndef.get(tag)
            val message = ndef.cachedNdefMessage
            var data: ByteArray
            val hasWifiRecord = activity.porterHelper.isWifiRecord(message.records.first())
            if (hasWifiRecord) {
                val crypto = CredentialCrypto(activity)
                data = crypto.deriveEncodedKey(tag.id)
            } else {
                val crypto = CredentialCrypto(activity)
                // hardwareLockBytes is a hex string decoded two characters per byte, so "0A1B"
                // becomes bytes 0x0A and 0x1B; an odd length or a non-hex character throws.
                data = crypto.encodeWithKey(tag.id, viewModel.activeAccount.hardwareLockBytes.chunked(2)
                        .map { it.uppercase().toInt(16).toByte() }
                        .toByteArray())
            }

            if (phv == 3 && !hasWifiRecord) { // keyed porter without a wifi record: use the lock bytes stored on the server
                 // runBlocking holds the reader-mode thread until fetchLockBytes resumes, so the
                 // tag must stay in the field during the network request.
                 runBlocking {
                    val id = AppUiUtils.toHexString(tag.id)
                    var lockBytes = activity.fetchLockBytes(id, viewModel)
                    // An empty string is fetchLockBytes' signal for "no server value", so the
                    // account-based bytes are kept.
                    if (lockBytes != "") {
                        data = lockBytes.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
                    }
                }
            }

            // The old NDEF length is measured before anything is written and passed to writeNdef
            // with the new message.
            val previousLength = activity.porterHelper.ndefLength(message.toByteArray())

            println("starting unlock")
            activity.porterHelper.writeLockBytes(tag, data)
            val config = FactoryConfiguration()
            config.phv = phv
            config.pmi = pmi
            // A fresh FactoryConfiguration carries only the phv and pmi read from the tag, so the
            // rewritten NDEF is the standard factory message for that hardware.
            activity.porterHelper.writeNdef(tag, activity.porterHelper.defaultPassword(), activity.porterHelper.factoryNdefBytes(config), previousLength)
            activity.runOnUiThread { notifyUnlockSucceeded(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyUnlockFailed(callback, e) }
        }
    }
    private fun notifyUnlockSucceeded(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyUnlockFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }

    /**
     * The key is captured in the reader lambda, so the same key is applied to whichever tag is
     * tapped next.
     */
    private fun enableKeyWrite(key: ByteArray, callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeKeyToTag(this, key, callback, tag) }, readerFlags, null)
    }
    private fun writeKeyToTag(activity: MainActivity, key: ByteArray, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val crypto = CredentialCrypto(activity)
            // The lock data depends on both the UID and the key, so a key gives different lock
            // bytes on different tags.
            val lockData = crypto.encodeWithKey(tag.id,key)
            activity.porterHelper.writeLockBytes(tag,lockData)
            activity.runOnUiThread { notifyKeyWritten(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyKeyWriteFailed(callback, e) }
        }
    }

    private fun notifyKeyWritten(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyKeyWriteFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }

    private fun enableAppIdWrite(callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeAppIdToTag(this, callback, tag) }, readerFlags, null)
    }
    /**
     * Resets the lock like resetTag, then writes a message holding only an Android Application
     * Record. Tapping the tag then opens the app with this package name.
     */
    private fun writeAppIdToTag(activity: MainActivity, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val crypto = CredentialCrypto(activity)
            val recommendedLockBytes: ByteArray = crypto.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, recommendedLockBytes)
            activity.porterHelper.clearLock(tag, activity.porterHelper.defaultPassword())
            val record = NdefRecord.createApplicationRecord("com.solvilix.porter")
            val message = NdefMessage(record).toByteArray()
            activity.porterHelper.writeNdef(tag,activity.porterHelper.defaultPassword(),message,0)
            activity.runOnUiThread { notifyAppIdWritten(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyAppIdWriteFailed(callback, e) }
        }
    }

    private fun notifyAppIdWritten(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyAppIdWriteFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }

    /**
     * Cloud registration handler. It checks the signature stored on the tag, requires phv 3, picks
     * lock bytes and presents them, then posts the porter to the server. The remaining tag writes
     * run in handleEnterpriseRegistration once the response arrives, so the tag must still be in
     * range then.
     */
    private fun writeCloudPorterTag(activity: MainActivity, viewModel: PorterViewModel, locationId: String, callback: (Exception?, EnterprisePorter?, Tag?, ByteArray?, ByteArray?) -> Unit, tag: Tag) {
        try {
            val factoryDataRead = activity.porterHelper.readPages(tag, 0x6f, 19)
            // remove the count bytes at beginning
            val factoryDataTag = factoryDataRead.copyOfRange(4, factoryDataRead.size)
            val tagSignedBytes = factoryDataTag.copyOf((factoryDataTag[1].toInt() and 0xFF) + 2)

            val phv = factoryDataRead[3]
            val pmi = factoryDataRead[2]
            val crypto = PorterVerifier(activity.applicationContext)
            // The t1 signature must verify against this UID before the tag is modified at all.
            if (!crypto.verifySignature(tag.id,tagSignedBytes)) {
                throw java.lang.Exception("Error verifying this Wifi Porter. Contact help@vendor.example for assistance.")
            }
            val signature = activity.porterHelper.readSignature(tag)
            // The compatibility check runs after the signature check and the readSignature read,
            // so an incompatible tag is still read but never written.
            if (phv != 3.toByte()) {
                throw java.lang.Exception("This Wifi Porter is not compatible with cloud management.")
            }
            var ndef = Ndef.get(tag)
            var previousLength = 0
            // Lock-byte precedence: the account key first, replaced by server bytes when
            // fetchLockBytes returns any, and finally by the UID-derived key when the first NDEF
            // record is Wi-Fi.
            var lockBytes = CredentialCrypto(activity).encodeWithKey(tag.id, viewModel.activeAccount.hardwareLockBytes.chunked(2)
                    .map { it.uppercase().toInt(16).toByte() }
                    .toByteArray())
            // Blocks the reader-mode thread until the server answers, as in unlockTagData.
            runBlocking {
                val id = AppUiUtils.toHexString(tag.id)
                var lockBytesReturned = activity.fetchLockBytes(id, viewModel)
                if (lockBytesReturned != "") {
                    lockBytes = lockBytesReturned.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
                    println("using lock bytes from server")
                }
            }
            // Without Ndef, previousLength stays 0 and the Wi-Fi override is skipped.
            if (ndef != null) {
                val message = ndef.cachedNdefMessage
                previousLength = activity.porterHelper.ndefLength(message.toByteArray())
                val hasWifiRecord = activity.porterHelper.isWifiRecord(message.records.first())
                if (hasWifiRecord) {
                    val crypto = CredentialCrypto(activity)
                    lockBytes = crypto.deriveEncodedKey(tag.id)
                }
            }
            activity.porterHelper.writeLockBytes(tag, lockBytes)
            val map = HashMap<String,Any>()
            val crypto2 = PorterVerifier(activity)
            // The display name is built from the UID, so every tag gets its own default name.
            map["name"] = "Porter (" + crypto2.displayName(tag.id) + ")"
            map["location"] = locationId
            map["uid"] = AppUiUtils.toHexString(tag.id)
            map["phv"] = phv.toInt()
            map["pmi"] = pmi.toInt()
            map["t1_signature"] = AppUiUtils.toHexString(tagSignedBytes)
            // requireViewById throws if the nav host is missing; the catch below then reports that
            // as a failure.
            ApiClient(activity).post(ActivityCompat.requireViewById(activity, R.id.my_nav_host_fragment),"porters",JSONObject(map),viewModel) { result, exception ->
                activity.handleEnterpriseRegistration(activity,viewModel, locationId,tag,previousLength,lockBytes,phv.toInt(),callback,signature,tagSignedBytes, result, exception)
            }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyCloudWriteFailed(callback,e) }
        }
    }

    /**
     * Finishes cloud registration after the server's reply. It adds the porter to the cached
     * locations if its id is new, then writes the porter URL NDEF and turns on the counter mirror.
     * Next it stores account-keyed lock bytes and logs a lock event. The decoded porter, tag and
     * both signatures go to the callback; failures pass nulls for everything but the exception.
     */
    private fun handleEnterpriseRegistration(
        activity: MainActivity,
        viewModel: PorterViewModel,
        locationId: String,
        tag: Tag,
        previousLength: Int,
        lockBytes: ByteArray,
        phv: Int,
        callback: (Exception?, EnterprisePorter?, Tag?, ByteArray?, ByteArray?) -> Unit,
        signature: ByteArray,
        tagSignedBytes: ByteArray,
        result: JSONObject?,
        exception: Exception?) {
        if (exception != null) {
            println("network exception")
            Toast.makeText(activity, R.string.error_network_load, Toast.LENGTH_LONG).show()
            callback(exception, null, null, null, null)
        } else {
            try {
                var isNewPorter = true
                val id = result!!.getString("id")
                var index = 0
                var locationIndex = 0
                // locationIndex ends as the last location whose id matches, or 0 if none do.
                // isNewPorter turns false if the returned id already appears in any location.
                for (location in viewModel.locations) {
                    if (location.id == locationId) {
                        locationIndex = index
                    }
                    for (porter in location.porters) {
                        if (porter.id == id) {
                            isNewPorter = false
                        }
                    }
                    index++
                }
                if (isNewPorter) {
                    // The whole server response is decoded as an EnterprisePorter, so it must
                    // match that model's serialized shape.
                    val newPorter = AppUiUtils.json.decodeFromString<EnterprisePorter>(result.toString())
                    viewModel.locations[locationIndex].porters.add(newPorter)
                    AppUiUtils.saveLocations(activity, viewModel)
                }
                val crypto = CredentialCrypto(activity)
                // These account-keyed bytes replace the lock bytes used to unlock, and are the
                // ones stored on the tag and recorded in the lock event.
                val newLockBytes = crypto.encodeWithKey(tag.id, viewModel.activeAccount.hardwareLockBytes.chunked(2)
                        .map { it.uppercase().toInt(16).toByte() }
                        .toByteArray())
                val url = viewModel.buildPorterUrl(activity, id, locationId, ScanMethod.nfc)
                val message = viewModel.createNdefMessage(url).toByteArray()
                // The NDEF write uses the previous length measured before registration.
                activity.porterHelper.writeNdef(tag, activity.porterHelper.defaultPassword(), message, previousLength)
                // position of the counter placeholder inside the written url
                val counterPosition = url.indexOf("00000000000000x000000") + 15
                activity.porterHelper.enableCounterMirror(tag, counterPosition / 4, counterPosition % 4)
                activity.porterHelper.storeLockBytes(tag, activity.porterHelper.defaultPassword(), newLockBytes)
                // Unix time in seconds, truncated to Int for NfcLockEvent.
                val currentDate = (System.currentTimeMillis() / 1000).toInt()
                val uid = AppUiUtils.toHexString(tag.id)
                val writerUid = AppUiUtils.toHexString(CredentialCrypto(activity).writerId())
                val lockBytesString = AppUiUtils.toHexString(newLockBytes)
                AppUiUtils.saveLockEvent(activity, NfcLockEvent(phv, writerUid, uid, lockBytesString, currentDate))
                val porter = AppUiUtils.json.decodeFromString<EnterprisePorter>(result.toString())
                activity.runOnUiThread { callback(null, porter, tag, signature, tagSignedBytes) }
            } catch (e: Exception) {
                activity.runOnUiThread {
                    println("caught exception in writeTag in network callback")
                    callback(e, null, null, null, null)
                }
            }
        }
    }

    /**
     * Used for failures before the network call; it logs, then passes nulls for everything but the
     * exception.
     */
    private fun notifyCloudWriteFailed(callback: (Exception?, EnterprisePorter?, Tag?, ByteArray?, ByteArray?) -> Unit,e: Exception) {
        println("caught exception in writeTag on its own thread.  ok.")
        callback(e,null,null,null,null)
    }

    /**
     * Routes the next tap to writeGarbageToTag.
     */
    private fun enableGarbageWrite(callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeGarbageToTag(this, callback, tag) }, readerFlags, null)
    }

    /**
     * Unlocks like resetTag, then has porterHelper write its filler data with the default
     * password.
     */
    private fun writeGarbageToTag(activity: MainActivity, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val crypto = CredentialCrypto(activity)
            val garbageLockBytes: ByteArray = crypto.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, garbageLockBytes)
            activity.porterHelper.clearLock(tag, activity.porterHelper.defaultPassword())
            activity.porterHelper.writeGarbage(tag,activity.porterHelper.defaultPassword())
            activity.runOnUiThread { notifyGarbageWritten(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { notifyGarbageWriteFailed(callback, e) }
        }
    }

    private fun notifyGarbageWritten(callback: (Exception?) -> Unit) {
        callback(null)
    }
    private fun notifyGarbageWriteFailed(callback: (Exception?) -> Unit,e: Exception) {
        callback(e)
    }

    /**
     * All settings, including the previous NDEF length measured by writeWifiNetwork, are captured
     * in the lambda for the next tapped tag.
     */
    private fun enableWifiWrite(wifiNetwork: WifiNetwork,
                                   previousLength: Int,
                                   useMasterPasscode: Boolean,
                                   url: String,
                                   phv: Int,
                                   callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeWifiToTag(this, wifiNetwork, url, phv, previousLength, useMasterPasscode, callback, tag) }, readerFlags, null)
    }

    /**
     * Routes the next tap to resetTag.
     */
    private fun enableClearMemory(callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.resetTag(this, callback, tag) }, readerFlags, null)
    }

    /**
     * Wi-Fi provisioning handler. It verifies the signature stored at page 0x70 against the UID
     * and presents the UID-derived lock bytes. It then writes the Wi-Fi NDEF message and calls
     * lockTag. Only when useMasterPasscode is set does it store those lock bytes on the tag and
     * log a lock event.
     */
    private fun writeWifiToTag(activity: MainActivity, wifiNetwork: WifiNetwork, url: String, phv: Int, previousLength: Int, useMasterPasscode: Boolean, callback: (Exception?) -> Unit, tag: Tag) {
        try {
            val signature = activity.porterHelper.readPages(tag, 0x70, 18)
            // DER trimming as in verifyFactoryTag: byte 1 plus 2 is the signature length.
            val signatureClean = signature.copyOf((signature[1].toInt() and 0xFF) + 2)
            val crypto = PorterVerifier(activity.applicationContext)
            if (!crypto.verifySignature(tag.id,signatureClean)) {
                throw Exception("Error verifying this Wifi Porter. Contact help@vendor.example for assistance.")
            }

            val crypto1 = CredentialCrypto(activity)
            var recommendedLockBytes: ByteArray = crypto1.deriveEncodedKey(tag.id)
            activity.porterHelper.writeLockBytes(tag, recommendedLockBytes)
            // prepare the wifi record
            val record = WifiMessageBuilder.build(wifiNetwork, url, phv).toByteArray()

            // previousLength was measured at read time in writeWifiNetwork, not from this tap.
            activity.porterHelper.writeNdef(tag, activity.porterHelper.defaultPassword(), record,previousLength)
            // lock the tag
            activity.porterHelper.lockTag(tag)
            // store the new lock bytes and record the lock event
            if (useMasterPasscode) {
                // Only this branch stores lock bytes on the tag; with useMasterPasscode false,
                // nothing is stored and no lock event is saved.
                activity.porterHelper.storeLockBytes(tag,activity.porterHelper.defaultPassword(),recommendedLockBytes)

                val currentDate = (System.currentTimeMillis() / 1000).toInt()
                val uid = AppUiUtils.toHexString(tag.id)
                val writerUid = AppUiUtils.toHexString(CredentialCrypto(activity).writerId())
                val lockBytesString = AppUiUtils.toHexString(recommendedLockBytes)

                // The event records the phv, this writer's id, the tag UID, the lock bytes in hex
                // and the time in seconds.
                AppUiUtils.saveLockEvent(activity, NfcLockEvent(phv,writerUid,uid,lockBytesString,currentDate))
            }
            activity.runOnUiThread { notifyWifiWriteSucceeded(callback) }
        } catch (e: Exception) {
            activity.runOnUiThread { reportWriteException(e,callback) }
        }
    }

    private fun notifyWifiWriteSucceeded(callback: (Exception?) -> Unit) {
        callback(null)
    }

    /**
     * Turns reader mode fully off, unlike enableIdleReading, which keeps it on with a no-op
     * handler.
     */
    override fun disableNfcReading() {
        nfcAdapter?.disableReaderMode(this)
    }


    /**
     * Delivers the result of the WebView file chooser started with request code 789. Other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != 789) {
            return
        }
        // API 21 and later use the multi-Uri filePathCallback; older versions use the single-Uri
        // uploadMessage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            var results: Array<Uri>? = null
            // A cancelled or failed pick leaves results null, which is still passed to the
            // callback below so the WebView's pending chooser request completes.
            if (resultCode == RESULT_OK && requestCode == 789) {
                if (WebViewHolder.filePathCallback() == null) {
                    return
                }
                // A camera capture returns no intent, so the photo path stored when the chooser
                // opened is used instead.
                if (intent == null) {
                    if (WebViewHolder.cameraPhotoPath()  != null) {
                        results = arrayOf(Uri.parse(WebViewHolder.cameraPhotoPath()))
                    }
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            WebViewHolder.filePathCallback()!!.onReceiveValue(results)
            // Cleared after delivery so a later result cannot reach a callback that has already
            // been answered.
            WebViewHolder.setFilePathCallback(null)
        } else {
            if (requestCode != 789) {
                return
            }
            if (WebViewHolder.uploadMessage()  == null) {
                return
            }
            // Stays null unless the pick succeeded, so a cancel delivers null.
            var result: Uri? = null
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.data
            }
            WebViewHolder.uploadMessage()!!.onReceiveValue(result)
            WebViewHolder.setUploadMessage(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is registered with WebViewHolder before super.onCreate.
        WebViewHolder.setActivity(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PorterViewModel::class.java)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Inserting SpongyCastle at position 1 makes the "SC" provider that the signing and
        // verification code requests by name available. It must run before any tag handler.
        Security.insertProviderAt(BouncyCastleProvider(), 1)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun startTagRead() {
        readPorterTag()
    }

    /**
     * On the result, handleWifiRead updates the view model, navigates and returns to idle reading.
     */
    fun readPorterTag() {
        enableWifiTagRead { tag, phv, pmi, signature, t1Signature, e ->
            handleWifiRead(tag, phv, pmi, signature, t1Signature, e)
        }
    }

    /**
     * Shows the waiting screen first. After the tap, the success screen opens even when a toast
     * has reported an error, and reading returns to idle.
     */
    override fun startTagReset() {
        Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)
        enableEraseMode {
            if (it != null) {
                Toast.makeText(this, "There was a problem resetting the tag: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                bundleOf("successMessage" to "Done resetting tag."))
            enableIdleReading()
        }
    }

    override fun readPhv(callback: (Tag, Int, Exception?) -> Unit) {
        enablePorterRead(callback)
    }

    /**
     * Same flow as startTagReset, with writeAppIdToTag as the tag handler.
     */
    override fun startAppIdWrite() {
        Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)
        enableAppIdWrite {
            if (it != null) {
                Toast.makeText(this, "There was a problem resetting the tag: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                bundleOf("successMessage" to "Done writing app id"))
            enableIdleReading()
        }
    }

    override fun startMemoryClear() {
        Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)
        enableClearMemory {
            if (it != null) {
                Toast.makeText(this, "There was a problem clearing the tag memory: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                bundleOf("successMessage" to "Done clearing tag memory."))
            enableIdleReading()
        }
    }

    /**
     * Progress and errors from writeConfigTag and writeSignedReport arrive on the UI thread
     * through callback.
     */
    override fun programFactoryTag(config: FactoryConfiguration, callback: (Float, Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeConfigTag(this, config, callback, tag) }, readerFlags, null)
    }

    override fun unlockTag(viewModel: PorterViewModel, callback: (Exception?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.unlockTagData(this, viewModel, callback, tag) }, readerFlags, null)
    }

    /**
     * On failure the waiting screen is popped and the reader stays on the key-write handler. On
     * success the caller's bundle is extended with the success message.
     */
    override fun unlockWithKey(key: ByteArray,bundle: Bundle?) {
        enableKeyWrite(key) {
            if (it != null) {
                Toast.makeText(this, "Could not unlock device: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                Navigation.findNavController(this, R.id.my_nav_host_fragment).popBackStack()
                return@enableKeyWrite
            }
            val bundleActual = bundle ?: Bundle()
            bundleActual.putAll(bundleOf("successMessage" to "This Wifi Porter is now unlocked."))
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                    bundleActual)
            enableIdleReading()
        }
    }

    override fun startGarbageWrite() {
        Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)
        enableGarbageWrite {
            if (it != null) {
                Toast.makeText(this, "There was a problem writing garbage to tag memory: ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                    bundleOf("successMessage" to "Done writing garbage."))
            enableIdleReading()
        }
    }

    override fun registerCloudPorter(viewModel: PorterViewModel, locationId: String, callback: (Exception?, EnterprisePorter?, Tag?, ByteArray?, ByteArray?) -> Unit) {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.writeCloudPorterTag(this, viewModel, locationId, callback, tag) }, readerFlags, null)
    }

    /**
     * The expected NDEF bytes are computed once here, on the calling thread, and reused for every
     * tag tapped while this handler is active.
     */
    override fun checkFactoryTag(config: FactoryConfiguration, callback: (Exception?) -> Unit) {
        val factoryBytes = porterHelper.factoryNdefBytes(config)
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.verifyFactoryTag(factoryBytes, this, config, callback, tag) }, readerFlags, null)
    }

    /**
     * Called after most operations finish; it keeps reader mode on, so later taps reach
     * ignoreTagDiscovered.
     */
    override fun enableIdleReading() {
        nfcAdapter?.disableReaderMode(this)
        nfcAdapter?.enableReaderMode(
                this, { tag -> this.ignoreTagDiscovered(tag) }, readerFlags, null)
    }

    override fun startCounterRead() {
        Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_mainFragment_to_utilityWriteFragment)

        // On error the count is 0 and the same success screen still shows it.
        enableCounterRead { count, e ->
            if (e != null) {
                Toast.makeText(this, "There was a problem reading the interaction counter: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_utilitySuccess,
                    bundleOf("successMessage" to "This device has been interacted with $count times!"))
            enableIdleReading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any earlier snackbar is dismissed first, so returning from settings with NFC enabled
        // leaves none on screen.
        if (snackbar != null) {
            snackbar?.dismiss()
        }
        // A missing adapter counts as disabled; the branch below tells "no NFC" apart from "NFC
        // turned off".
        val nfcEnabled = nfcAdapter?.isEnabled ?: false
        if (!nfcEnabled) {
            if (nfcAdapter == null) {
                snackbar = Snackbar.make(
                        findViewById(android.R.id.content),
                        "Please use a device that supports NFC.",
                        Snackbar.LENGTH_INDEFINITE
                )
                snackbar?.setAction("DISMISS") { view -> dismissSnackbar(this,view) }
                snackbar?.show()
            } else {
                snackbar = Snackbar.make(
                        findViewById(android.R.id.content),
                        "Please enable NFC.",
                        Snackbar.LENGTH_INDEFINITE
                )
                snackbar?.setAction("Open Settings") { view -> openNfcSettings(this,view) }
                snackbar?.show()
            }
        }
    }

    /**
     * Suspends until the server returns the lock bytes stored for this UID hex. Every failure,
     * including a network error, a missing field or the literal "null", resumes with "". Callers
     * treat "" as "keep the bytes already chosen".
     */
    suspend fun fetchLockBytes(id: String, viewModel: PorterViewModel): String {
        return suspendCancellableCoroutine { cont ->
            ApiClient(this).get(ActivityCompat.requireViewById(this, R.id.my_nav_host_fragment), "porter-lock-bytes/${id}", "", viewModel) { result, exception ->
                if (exception != null) {
                    println(exception)
                    cont.resume("")
                    // Returning after resume keeps the continuation from being resumed twice.
                    return@get
                } else {
                    try {
                        val lockBytes = result!!.getString("lock_bytes")
                        cont.resume(if (lockBytes == "null") "" else lockBytes)
                    } catch (e: Exception) {
                        println("exception " + e.localizedMessage)
                        cont.resume("")
                    }
                }
            }
        }
    }

    /**
     * Handles the result of a porter read. It stores the tag data in the view model and inspects
     * only the first NDEF record for enterprise or Wi-Fi content. It then navigates to the porter
     * screen or to Wi-Fi setup and returns to idle reading. A read error shows a toast and returns
     * to the main screen.
     */
    private fun handleWifiRead(tag: Tag,phv: Int,pmi: Int,signature: ByteArray,t1Signature: ByteArray,exception: Exception?) {
        if (exception != null) {
            println("exception reading tag: " + exception.message)
            Toast.makeText(this, "Read error.  Please try again.", Toast.LENGTH_LONG).show()
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_utilityWriteFragment_to_mainFragment)
            return
        }
        getViewModelRef()?.nfcTag = tag
        getViewModelRef()?.phv = phv
        getViewModelRef()?.signature = signature
        getViewModelRef()?.t1Signature = t1Signature
        // The session is reset to an empty WifiNetwork, so a tag without a Wi-Fi record never
        // keeps the previous tag's network.
        getViewModelRef()?.session = WifiNetwork()
        var hasWifiRecord = false
        var hasEnterpriseRecord = false
        // read tag
        val myBundle = Bundle()
        val ndef = Ndef.get(tag)
        if (ndef != null) {
            if (ndef.cachedNdefMessage != null) {
                if (ndef.cachedNdefMessage.records.isNotEmpty()) {
                    val record = ndef.cachedNdefMessage.records.first()
                    // Both checks run on the same first record, so both flags can be set by one
                    // record.
                    if (getPorterHelperRef().isEnterpriseRecord(record)) {
                        myBundle.putString("id", getPorterHelperRef().enterpriseId(record))
                        hasEnterpriseRecord = true
                    }
                    if (getPorterHelperRef().isWifiRecord(record)) {
                        hasWifiRecord = true
                        getViewModelRef()?.session = getPorterHelperRef().parseWifiNetwork(record)
                        getViewModelRef()?.lockState =
                                getPorterHelperRef().readLockState(
                                        tag
                                )
                    }
                }
            }
        }

        // lockState is set only when a Wi-Fi record was found; otherwise it is cleared.
        if (!hasWifiRecord) {
            // porter does not have network info
            getViewModelRef()?.lockState = null
        }
        myBundle.putBoolean("hasEnterpriseRecord", hasEnterpriseRecord)
        myBundle.putBoolean("hasWifiRecord", hasWifiRecord)
        myBundle.putInt("phv", phv)
        myBundle.putInt("pmi", pmi)

        // phv 3 tags and tags with an enterprise or Wi-Fi record open the porter screen; all
        // others go to Wi-Fi network setup.
        if (phv == 3 || hasWifiRecord || hasEnterpriseRecord) {
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(
                R.id.action_utilityWriteFragment_to_porterFragment,
                myBundle)
        } else {
            Navigation.findNavController(this, R.id.my_nav_host_fragment)
                .navigate(R.id.action_utilityWriteFragment_to_wifiNetwork)
        }
        enableIdleReading()
    }

    /**
     * Measures the old NDEF length from the tag object passed in, before waiting for the next tap.
     * A null tag, or a tag without a cached message, is passed on as null or 0 to ndefLength.
     */
    override fun writeWifiNetwork(tag: Tag?, wifiNetwork: WifiNetwork, useMasterPasscode: Boolean, url: String, phv: Int) {
        val previousLength = if (tag == null) { 0 } else { porterHelper.ndefLength(Ndef.get(tag)?.cachedNdefMessage?.toByteArray()) }
        enableWifiWrite(wifiNetwork,previousLength,useMasterPasscode,url,phv) {
            if (it != null) {
                println(it)
                println(it.localizedMessage)
                // "Tag was lost." is shown as advice to hold the phone against the tag longer;
                // other errors show their own message.
                var localizedMessage = if (it.localizedMessage == "Tag was lost.") { "Please tap and hold for longer." } else { it.localizedMessage }
                Toast.makeText(this, "Unable to write data. $localizedMessage", Toast.LENGTH_LONG).show()
                return@enableWifiWrite
            }
            // Only a successful write navigates on, to the QR screen. Reader mode stays on the
            // Wi-Fi write handler, because enableIdleReading is not called here.
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_writeFragment_to_QRFragment)
        }
    }
}
