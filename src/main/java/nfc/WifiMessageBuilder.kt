package nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import app.model.WifiNetwork
import app.model.WifiNetworkSecurity
import java.io.ByteArrayOutputStream

/**
 * The NDEF message written to a Wifi Porter: the Wi-Fi Simple Configuration credential first, then
 * the link when there is one, then the "phv=" record that tells the hardware version.
 */
object WifiMessageBuilder {
    const val WIFI_MIME_TYPE = "application/vnd.wfa.wsc"
    const val CREDENTIAL = 0x100E
    const val NETWORK_INDEX = 0x1026
    const val SSID = 0x1045
    const val AUTH_TYPE = 0x1003
    const val ENCRYPTION_TYPE = 0x100F
    const val NETWORK_KEY = 0x1027
    const val MAC_ADDRESS = 0x1020

    fun build(network: WifiNetwork, url: String, phv: Int): NdefMessage {
        // Anything other than WPA2, WEP included, gets Open authentication; the encryption type
        // alone tells WEP from no security.
        val authType = if (network.security == WifiNetworkSecurity.wpa2) 0x0020 else 0x0001
        val encryptionType = when (network.security) {
            WifiNetworkSecurity.wpa2 -> 0x0008
            WifiNetworkSecurity.wep -> 0x0002
            WifiNetworkSecurity.none -> 0x0001
        }
        val credential = ByteArrayOutputStream()
        // Each field is a 2-byte type, a 2-byte length and the value, both big-endian, in the
        // order parseWifiNetwork expects.
        field(credential, NETWORK_INDEX, byteArrayOf(1))
        field(credential, SSID, network.ssid.toByteArray())
        field(credential, AUTH_TYPE, byteArrayOf(0, authType.toByte()))
        field(credential, ENCRYPTION_TYPE, byteArrayOf(0, encryptionType.toByte()))
        field(credential, NETWORK_KEY, network.key.toByteArray())
        // Six 0xFF bytes, the broadcast MAC address.
        field(credential, MAC_ADDRESS, ByteArray(6) { -1 })
        val payload = ByteArrayOutputStream()
        // All credential fields sit inside one CREDENTIAL field, and parseWifiNetwork steps into
        // it.
        field(payload, CREDENTIAL, credential.toByteArray())

        val records = ArrayList<NdefRecord>()
        records.add(NdefRecord.createMime(WIFI_MIME_TYPE, payload.toByteArray()))
        // An empty url adds no URI record, so the message has two or three records and the "phv="
        // record is always last.
        if (url.isNotEmpty()) {
            records.add(NdefRecord.createUri(url))
        }
        records.add(NdefRecord.createMime("text/plain", "phv=$phv".toByteArray()))
        return NdefMessage(records.toTypedArray())
    }

    private fun field(out: ByteArrayOutputStream, type: Int, value: ByteArray) {
        // Only the low 16 bits of type and length are written; a 300-byte value gets the length
        // bytes 01 2C.
        out.write(byteArrayOf((type shr 8).toByte(), type.toByte(), (value.size shr 8).toByte(), value.size.toByte()))
        out.write(value)
    }
}
