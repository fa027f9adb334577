package util

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.tech.Ndef
import app.model.FactoryConfiguration
import app.model.WifiNetwork
import app.model.WifiNetworkSecurity
import java.io.IOException
import nfc.WifiMessageBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import porter.host.Ntag215
import porter.host.ShadowTagTechnology

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTagTechnology::class])
class PorterHelperTest {
    private val helper = PorterHelper()
    /**
     * A fixed UID, so the mirrored URL can be checked against its hex text.
     */
    private val device = Ntag215(Ntag215.bytes("04A1B2C34D5D80"))

    private fun wifiMessage(ssid: String, key: String, security: WifiNetworkSecurity, url: String, phv: Int): ByteArray {
        return WifiMessageBuilder.build(WifiNetwork(ssid, key, false, security, "", ""), url, phv).toByteArray()
    }

    @Test
    fun wifiMessageReadsBackAndAShorterOneClearsTheRest() {
        val long = wifiMessage("Guest Network", "a fairly long passphrase here", WifiNetworkSecurity.wpa2, "https://links.example/wifi/", 2)
        helper.writeNdef(device.tap(), helper.defaultPassword(), long, 0)
        val short = wifiMessage("Cafe", "secret99", WifiNetworkSecurity.wep, "", 3)
        val tag = device.tap()
        // The length passed is that of the long message still on the tag. The zero check below
        // covers the bytes it held beyond the short one.
        helper.writeNdef(tag, helper.defaultPassword(), short, helper.ndefLength(Ndef.get(tag).cachedNdefMessage.toByteArray()))

        val records = Ndef.get(device.tap()).cachedNdefMessage.records
        assertTrue(helper.isWifiRecord(records[0]))
        val network = helper.parseWifiNetwork(records[0])
        assertEquals("Cafe", network.ssid)
        assertEquals("secret99", network.key)
        assertEquals(WifiNetworkSecurity.wep, network.security)
        assertEquals(2, records.size)
        assertEquals("phv=3", String(records[1].payload))
        // User memory starts at byte 16 (page 4). The range ends where the long message's TLV
        // ended: two header bytes and the terminator add 3.
        val end = 16 + helper.wrapMessage(short).size
        assertTrue(device.memory.copyOfRange(end, 16 + long.size + 3).all { it.toInt() == 0 })
    }

    @Test
    fun aMessageOverTheNdefAreaIsRefused() {
        // Page 0x6F starts at byte 444. From byte 16, the 430-byte payload plus 16 header bytes
        // would run past it, so the refused write must leave this page, and the empty TLV at byte
        // 16, unchanged.
        val pageSixF = byteArrayOf(0, 0, 1, 3)
        pageSixF.copyInto(device.memory, 0x6F * 4)
        val record = NdefRecord.createMime("text/plain", ByteArray(430))
        try {
            helper.writeNdef(device.tap(), helper.defaultPassword(), NdefMessage(record).toByteArray(), 0)
            fail()
        } catch (e: IOException) {
        }
        assertArrayEquals(pageSixF, helper.readPages(device.tap(), 0x6F, 1))
        assertEquals(0x03, device.memory[16].toInt())
        assertEquals(0, device.memory[17].toInt())
    }

    @Test
    fun lockedTagNeedsItsLockBytes() {
        val lockBytes = Ntag215.bytes("010203040506")
        val message = helper.emptyNdefBytes()
        helper.lockTag(device.tap())
        helper.storeLockBytes(device.tap(), helper.defaultPassword(), lockBytes)
        assertTrue(helper.readLockState(device.tap()))
        try {
            helper.writeNdef(device.tap(), helper.defaultPassword(), message, 0)
            fail()
        } catch (e: IOException) {
        }
        val tag = device.tap()
        // The same Tag is used for both calls, because a new tap resets the tag's authentication.
        helper.writeLockBytes(tag, lockBytes)
        helper.writeNdef(tag, helper.defaultPassword(), message, 0)
        assertArrayEquals(message, Ndef.get(device.tap()).cachedNdefMessage.toByteArray())

        helper.clearLock(tag, helper.defaultPassword())
        assertFalse(helper.readLockState(device.tap()))
        helper.writeNdef(device.tap(), lockBytes.copyOf(4), message, 0)
    }

    @Test
    fun counterMirrorPutsUidAndCountIntoTheUrl() {
        val url = "https://short.example/?p=abc123&m=nfc&u=00000000000000x000000#key"
        val tag = device.tap()
        helper.writeNdef(tag, helper.defaultPassword(), NdefMessage(NdefRecord.createUri(url)).toByteArray(), 0)
        // This is the offset of the six counter digits: the 14 UID digits and the x come first.
        // Here 40 + 15 = 55, which is page 13, byte 3.
        val counterPosition = url.indexOf("00000000000000x000000") + 15
        helper.enableCounterMirror(tag, counterPosition / 4, counterPosition % 4)

        val record = Ndef.get(device.tap()).cachedNdefMessage.records[0]
        assertEquals(url.replace("00000000000000x000000", "04Q5Z1F17G9L06j566929"), record.toUri().toString())
        assertTrue(helper.isEnterpriseRecord(record))
        assertEquals("abc123", helper.enterpriseId(record))
        // This is still 1 on the same Tag, whose session was already counted. A new tap counts
        // again.
        assertEquals(1, helper.readInteractionCounter(tag))
        assertEquals(2, helper.readInteractionCounter(device.tap()))
    }

    @Test
    fun factoryBytesRoundTrip() {
        val config = FactoryConfiguration("https://provisioning.example/base/", 2, 3, 2, 1)
        // 504 bytes are pages 4 to 0x81, the whole user memory.
        val data = ByteArray(504)
        helper.wrapMessage(helper.factoryNdefBytes(config)).copyInto(data)
        // Offset 428 is page 4 + 107, that is page 0x6F.
        byteArrayOf(0, 0, 1, 2).copyInto(data, 428)
        helper.writePages(device.tap(), helper.defaultPassword(), data, 4)
        val tag = device.tap()
        assertArrayEquals(helper.factoryNdefBytes(config), Ndef.get(tag).cachedNdefMessage.toByteArray())
        assertEquals("https://provisioning.example/base/?phv=2&pmi=1", Ndef.get(tag).cachedNdefMessage.records[0].toUri().toString())
        assertArrayEquals(byteArrayOf(0, 0, 1, 2), helper.readPages(tag, 0x6F, 1))
    }
}
