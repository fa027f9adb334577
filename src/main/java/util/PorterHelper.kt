package util

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.NfcA
import app.model.FactoryConfiguration
import app.model.WifiNetwork
import app.model.WifiNetworkSecurity
import nfc.WifiMessageBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.random.Random

/**
 * NTAG215 access through NfcA. User memory is pages 4..0x81: the NDEF TLV starts at page 4 and may
 * use pages 4..0x6E (428 bytes); page 0x6F holds 00 00 pmi phv and pages 0x70..0x81 the vendor
 * signature. CFG0 (0x83) holds the mirror settings and AUTH0, CFG1 (0x84) ACCESS, then PWD and PACK.
 */
class PorterHelper {
    companion object {
        private const val READ = 0x30.toByte()
        private const val FAST_READ = 0x3A.toByte()
        private const val WRITE = 0xA2.toByte()
        private const val PWD_AUTH = 0x1B.toByte()
        private const val READ_CNT = 0x39.toByte()
        private const val READ_SIG = 0x3C.toByte()
        private const val NDEF_PAGE = 4
        /**
         * Pages 4..0x6E: 107 pages of 4 bytes, 428 bytes.
         */
        private const val NDEF_AREA_SIZE = 428
        private const val CFG0_PAGE = 0x83
        private const val CFG1_PAGE = 0x84
        private const val PWD_PAGE = 0x85
        private const val PACK_PAGE = 0x86
        /**
         * A URI record counts as an enterprise record only when it starts with this exact prefix.
         */
        private const val ENTERPRISE_URL = "https://short.example/?p="
    }

    fun defaultPassword(): ByteArray {
        // The chip's factory password, four 0xFF bytes: an open tag accepts it, and unlocking puts
        // it back.
        return byteArrayOf(-1, -1, -1, -1)
    }

    fun readPages(tag: Tag, startPage: Int, count: Int): ByteArray {
        return connect(tag) { nfcA ->
            val data = ByteArrayOutputStream()
            var page = startPage
            while (page < startPage + count) {
                // Reads at most 16 pages per FAST_READ; start 4 with count 40 reads 4..19, 20..35,
                // then 36..43.
                val last = minOf(page + 15, startPage + count - 1)
                data.write(nfcA.transceive(byteArrayOf(FAST_READ, page.toByte(), last.toByte())))
                page = last + 1
            }
            data.toByteArray()
        }
    }

    fun writePages(tag: Tag, password: ByteArray, data: ByteArray, startPage: Int) {
        connect(tag) { nfcA ->
            authenticateIfProtected(nfcA, password)
            write(nfcA, data, startPage)
        }
    }

    fun wrapMessage(message: ByteArray): ByteArray {
        // TLV length: one byte below 0xFF, otherwise 0xFF and two big-endian bytes; 300 bytes give
        // FF 01 2C. An empty message becomes 03 00 FE.
        val length = if (message.size < 0xFF) {
            byteArrayOf(message.size.toByte())
        } else {
            byteArrayOf(-1, (message.size shr 8).toByte(), message.size.toByte())
        }
        return byteArrayOf(0x03) + length + message + byteArrayOf(0xFE.toByte())
    }

    fun factoryNdefBytes(config: FactoryConfiguration): ByteArray {
        return NdefMessage(NdefRecord.createUri("${config.urlBase}?phv=${config.phv}&pmi=${config.pmi}")).toByteArray()
    }

    fun emptyNdefBytes(): ByteArray {
        return NdefMessage(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)).toByteArray()
    }

    fun ndefLength(message: ByteArray?): Int {
        // A null message counts as 0 bytes, so writeNdef clears only what the new TLV does not
        // cover.
        return message?.size ?: 0
    }

    /** Writes the message as a TLV at page 4 and clears what is left of the previous, longer one. */
    fun writeNdef(tag: Tag, password: ByteArray, message: ByteArray, previousLength: Int) {
        val tlv = wrapMessage(message)
        // Checked before connecting, so an oversized message leaves the tag as it was.
        if (tlv.size > NDEF_AREA_SIZE) {
            throw IOException("The message is ${tlv.size} bytes, the tag holds $NDEF_AREA_SIZE.")
        }
        // The same overhead as wrapMessage: the 0x03 type, a 1- or 3-byte length and the 0xFE
        // terminator.
        val previousTlvSize = previousLength + if (previousLength < 0xFF) 3 else 5
        // Rounded up to whole pages and capped at the area; copyOf pads with zeros that overwrite
        // the old TLV. A 20-byte TLV after a 50-byte message writes 56 bytes.
        val size = minOf((maxOf(tlv.size, previousTlvSize) + 3) / 4 * 4, NDEF_AREA_SIZE)
        writePages(tag, password, tlv.copyOf(size), NDEF_PAGE)
    }

    /** Opens a locked tag with its lock bytes and puts the default password in place; an open tag stays as it is. */
    fun writeLockBytes(tag: Tag, lockBytes: ByteArray) {
        // An open tag is left alone and not connected to again.
        if (!readLockState(tag)) {
            return
        }
        connect(tag) { nfcA ->
            authenticateIfProtected(nfcA, lockBytes.copyOf(4))
            // Only PWD changes; AUTH0 still protects, but the default password now opens the tag,
            // so readLockState reports it unlocked.
            write(nfcA, defaultPassword(), PWD_PAGE)
        }
    }

    fun clearLock(tag: Tag, password: ByteArray) {
        connect(tag) { nfcA ->
            val config = authenticateIfProtected(nfcA, password)
            // AUTH0 0xFF is above every page, so isProtected is false afterwards.
            config[3] = 0xFF.toByte()
            // Bit 7 of ACCESS is PROT; cleared, reads need no password.
            config[4] = (config[4].toInt() and 0x7F).toByte()
            // 16 bytes in four pages from 0x83: CFG0, CFG1, the default PWD and a zero PACK.
            write(nfcA, config.copyOf(8) + defaultPassword() + ByteArray(4), CFG0_PAGE)
        }
    }

    /** Protects every page from page 4 on against writes; reads stay open. */
    fun lockTag(tag: Tag) {
        connect(tag) { nfcA ->
            val config = authenticateIfProtected(nfcA, defaultPassword())
            // CFG1 is written first: with no PWD_AUTH on an open tag, once AUTH0 protects page
            // 0x84 its write would be refused.
            config[4] = (config[4].toInt() and 0x7F).toByte()
            write(nfcA, config.copyOfRange(4, 8), CFG1_PAGE)
            // AUTH0 = 4 protects page 4 and every page after it with the password PWD holds.
            config[3] = NDEF_PAGE.toByte()
            write(nfcA, config.copyOf(4), CFG0_PAGE)
        }
    }

    fun storeLockBytes(tag: Tag, password: ByteArray, lockBytes: ByteArray) {
        connect(tag) { nfcA ->
            authenticateIfProtected(nfcA, password)
            // PWD gets bytes 0..3, PACK bytes 4..5 and two zero bytes; copyOfRange throws when
            // lockBytes has fewer than 6 bytes.
            write(nfcA, lockBytes.copyOf(4) + lockBytes.copyOfRange(4, 6) + ByteArray(2), PWD_PAGE)
        }
    }

    /** Locked when AUTH0 protects a page and the default password does not open the tag. */
    fun readLockState(tag: Tag): Boolean {
        // The default password is only tried on a protected tag; a refusal ends the connection,
        // which is why this is the last step.
        return connect(tag) { nfcA -> isProtected(readConfig(nfcA)) && !opensWith(nfcA, defaultPassword()) }
    }

    /** Mirrors the UID and the NFC counter ("UID x counter") from the given page and byte on, and counts reads. */
    fun enableCounterMirror(tag: Tag, mirrorPage: Int, mirrorByte: Int) {
        connect(tag) { nfcA ->
            val config = authenticateIfProtected(nfcA, defaultPassword())
            // Bits 7..6 set to 11 mirror UID and counter, bits 5..4 take mirrorByte (0..3), the
            // low nibble stays; mirrorByte 2 with 0x04 gives 0xE4.
            config[0] = (0xC0 or (mirrorByte shl 4) or (config[0].toInt() and 0x0F)).toByte()
            config[2] = mirrorPage.toByte()
            // Bit 4 of ACCESS, NFC_CNT_EN, turns on the NFC counter.
            config[4] = (config[4].toInt() or 0x10).toByte()
            write(nfcA, config.copyOf(8), CFG0_PAGE)
        }
    }

    fun readInteractionCounter(tag: Tag): Int {
        // Counter address 2 is the NFC counter that enableCounterMirror turns on.
        val counter = connect(tag) { nfcA -> nfcA.transceive(byteArrayOf(READ_CNT, 0x02)) }
        // The 24-bit counter comes least significant byte first; 07 01 00 is 263.
        return (counter[0].toInt() and 0xFF) or ((counter[1].toInt() and 0xFF) shl 8) or ((counter[2].toInt() and 0xFF) shl 16)
    }

    fun readSignature(tag: Tag): ByteArray {
        // READ_SIG with address 0 returns the chip's 32-byte signature.
        return connect(tag) { nfcA -> nfcA.transceive(byteArrayOf(READ_SIG, 0x00)) }
    }

    fun writeGarbage(tag: Tag, password: ByteArray) {
        // Fills the whole NDEF area, all 107 pages.
        writePages(tag, password, Random.nextBytes(NDEF_AREA_SIZE), NDEF_PAGE)
    }

    fun isWifiRecord(record: NdefRecord): Boolean {
        return record.toMimeType() == WifiMessageBuilder.WIFI_MIME_TYPE
    }

    fun isEnterpriseRecord(record: NdefRecord): Boolean {
        // A record with no URI gives false.
        return record.toUri()?.toString()?.startsWith(ENTERPRISE_URL) ?: false
    }

    fun enterpriseId(record: NdefRecord): String {
        // Call only on records isEnterpriseRecord accepted; a missing "p" parameter gives "".
        return record.toUri().getQueryParameter("p") ?: ""
    }

    /** Reads the credential that WifiMessageBuilder writes. */
    fun parseWifiNetwork(record: NdefRecord): WifiNetwork {
        val fields = HashMap<Int, ByteArray>()
        var buffer = ByteBuffer.wrap(record.payload)
        // Stops when less than a 4-byte header is left; a length beyond the remaining bytes throws
        // BufferUnderflowException.
        while (buffer.remaining() >= 4) {
            val type = buffer.short.toInt() and 0xFFFF
            val value = ByteArray(buffer.short.toInt() and 0xFFFF)
            buffer.get(value)
            if (type == WifiMessageBuilder.CREDENTIAL) {
                // Steps into the credential, so fields after the CREDENTIAL field in the outer
                // payload are never read.
                buffer = ByteBuffer.wrap(value)
            } else {
                // A repeated type keeps its last value.
                fields[type] = value
            }
        }
        // Two-byte big-endian values; a missing field counts as 0, and with both at 0 the network
        // reads back as WPA2.
        val authType = fields[WifiMessageBuilder.AUTH_TYPE]?.let { ByteBuffer.wrap(it).short.toInt() } ?: 0
        val encryptionType = fields[WifiMessageBuilder.ENCRYPTION_TYPE]?.let { ByteBuffer.wrap(it).short.toInt() } ?: 0
        // Encryption is checked first because the builder gives WEP Open authentication, which
        // would otherwise read as none.
        val security = when {
            encryptionType == 0x0002 -> WifiNetworkSecurity.wep
            authType == 0x0001 -> WifiNetworkSecurity.none
            else -> WifiNetworkSecurity.wpa2
        }
        // Kotlin's String(ByteArray) decodes UTF-8, matching toByteArray in the builder.
        val ssid = String(fields[WifiMessageBuilder.SSID] ?: ByteArray(0))
        val key = String(fields[WifiMessageBuilder.NETWORK_KEY] ?: ByteArray(0))
        // Hidden and the two strings are not in the record, so they come back as false and "".
        return WifiNetwork(ssid, key, false, security, "", "")
    }

    private fun <T> connect(tag: Tag, block: (NfcA) -> T): T {
        // use closes NfcA after the block, also when it throws.
        return NfcA.get(tag).use { nfcA ->
            nfcA.connect()
            block(nfcA)
        }
    }

    /** CFG0 and CFG1 (8 bytes); PWD_AUTH with the password first when AUTH0 protects a page. */
    private fun authenticateIfProtected(nfcA: NfcA, password: ByteArray): ByteArray {
        val config = readConfig(nfcA)
        if (isProtected(config)) {
            // A refused password makes transceive throw IOException, so nothing is written
            // afterwards.
            nfcA.transceive(byteArrayOf(PWD_AUTH) + password)
        }
        return config
    }

    /** PWD_AUTH; a refused password ends the connection on the chip, so the next call connects again. */
    private fun opensWith(nfcA: NfcA, password: ByteArray): Boolean {
        return try {
            nfcA.transceive(byteArrayOf(PWD_AUTH) + password)
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun readConfig(nfcA: NfcA): ByteArray {
        // READ returns four pages from 0x83; the first 8 bytes are CFG0 and CFG1.
        return nfcA.transceive(byteArrayOf(READ, CFG0_PAGE.toByte())).copyOf(8)
    }

    private fun isProtected(config: ByteArray): Boolean {
        // AUTH0 is byte 3 of CFG0; a value above 0x86, the last configuration page, protects no
        // page.
        return (config[3].toInt() and 0xFF) <= PACK_PAGE
    }

    private fun write(nfcA: NfcA, data: ByteArray, startPage: Int) {
        // Zero-padded to whole pages; one WRITE per 4-byte page, so 6 bytes take two writes.
        val pages = data.copyOf((data.size + 3) / 4 * 4)
        for (offset in pages.indices step 4) {
            nfcA.transceive(byteArrayOf(WRITE, (startPage + offset / 4).toByte()) + pages.copyOfRange(offset, offset + 4))
        }
    }
}
