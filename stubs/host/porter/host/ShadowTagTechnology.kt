// Stands in for the phone's NFC service behind NfcA, MifareUltralight and Ndef (Robolectric has none):
// connect, close and transceive reach the Ntag215 whose tap() made the Tag.
package porter.host

import android.nfc.tech.TagTechnology
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
class ShadowTagTechnology {
    @RealObject
    private lateinit var technology: TagTechnology
    private var connected = false

    @Implementation
    protected fun connect() {
        Ntag215.of(technology.tag).select()
        connected = true
    }

    @Implementation
    protected fun reconnect() {
        connect()
    }

    @Implementation
    protected fun close() {
        connected = false
    }

    @Implementation
    protected fun isConnected(): Boolean {
        return connected
    }

    @Implementation
    protected fun transceive(data: ByteArray, raw: Boolean): ByteArray {
        check(connected) { "Call connect() first!" }
        return Ntag215.of(technology.tag).transceive(data)
    }
}
