// Stands in for an NTAG215 NFC tag (a Wifi Porter) held to the phone: 135 pages of memory, a 7-byte
// UID, the NFC counter and a 32-byte originality signature, answering NfcA commands as the chip does.
// It signs nothing: the signature and the vendor signature pages hold what was put there.
package porter.host

import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Bundle
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap
import kotlin.random.Random
import org.robolectric.Shadows

class Ntag215(val uid: ByteArray = byteArrayOf(0x04) + Random.nextBytes(6)) {
    val memory = ByteArray(PAGES * 4)
    var signature = ByteArray(32)
    var counter = 0
    private var authenticated = false
    private var halted = false
    private var counted = false

    init {
        uid.copyInto(memory, 0, 0, 3)
        memory[3] = (0x88 xor uid[0].toInt() xor uid[1].toInt() xor uid[2].toInt()).toByte()
        uid.copyInto(memory, 4, 3, 7)
        memory[8] = (uid[3].toInt() xor uid[4].toInt() xor uid[5].toInt() xor uid[6].toInt()).toByte()
        memory[9] = 0x48
        bytes("E1103E00").copyInto(memory, 3 * 4)
        bytes("0300FE00").copyInto(memory, 4 * 4)
        bytes("000000BD040000FF00050000FFFFFFFF00000000").copyInto(memory, 0x82 * 4)
    }

    /** The tag enters the phone's field: the phone reads its NDEF message and gets a Tag. */
    fun tap(): Tag {
        halted = false
        authenticated = false
        counted = false
        val nfcA = Bundle()
        nfcA.putShort(NfcA.EXTRA_SAK, 0)
        nfcA.putByteArray(NfcA.EXTRA_ATQA, byteArrayOf(0x44, 0x00))
        val ultralight = Bundle()
        ultralight.putBoolean(MifareUltralight.EXTRA_IS_UL_C, false)
        val ndef = Bundle()
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, readNdefMessage())
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, (memory[14].toInt() and 0xFF) * 8)
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (memory[15].toInt() == 0) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
        val tag = Tag.createMockTag(uid.copyOf(), intArrayOf(TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT, TagTechnology.NDEF),
            arrayOf(nfcA, ultralight, ndef), Random.nextLong())
        devices[tag] = this
        return tag
    }

    /** Holds the tag to the phone: the app's reader-mode callback gets it. */
    fun holdTo(adapter: NfcAdapter) {
        Shadows.shadowOf(adapter).dispatchTagDiscovered(tap())
    }

    /** The phone selects the tag again (NfcA.connect). */
    fun select() {
        halted = false
        authenticated = false
    }

    fun transceive(command: ByteArray): ByteArray {
        if (halted) {
            throw TagLostException("Tag was lost.")
        }
        val page = if (command.size > 1) command[1].toInt() and 0xFF else 0
        val auth0 = memory[0x83 * 4 + 3].toInt() and 0xFF
        val access = memory[0x84 * 4].toInt()
        val readLocked = access and 0x80 != 0 && !authenticated
        return when (command[0].toInt() and 0xFF) {
            0x60 -> bytes("0004040201001103")
            0x30 -> {
                check(page < PAGES && !(readLocked && minOf(page + 3, PAGES - 1) >= auth0))
                read(page, 4)
            }
            0x3A -> {
                val last = command[2].toInt() and 0xFF
                check(page <= last && last < PAGES && !(readLocked && last >= auth0))
                read(page, last - page + 1)
            }
            0xA2 -> {
                // Lock bits are not checked here. A page the chip has locked still takes a write,
                // where the chip answers NAK.
                check(command.size == 6 && page in 2 until PAGES && (page < auth0 || authenticated))
                for (i in 0 until 4) {
                    val address = page * 4 + i
                    when {
                        page == 2 && i < 2 -> {}
                        // Pages 2 and 3 are ORed in as on the chip. The dynamic lock page 0x82 is
                        // overwritten here, while the chip ORs its lock bits in.
                        page < 4 -> memory[address] = (memory[address].toInt() or command[2 + i].toInt()).toByte()
                        else -> memory[address] = command[2 + i]
                    }
                }
                byteArrayOf(ACK)
            }
            // No AUTHLIM count of failed attempts is kept, unlike the chip.
            0x1B -> {
                check(command.copyOfRange(1, command.size).contentEquals(memory.copyOfRange(0x85 * 4, 0x86 * 4)))
                authenticated = true
                memory.copyOfRange(0x86 * 4, 0x86 * 4 + 2)
            }
            0x39 -> {
                check(page == 2 && (access and 0x08 == 0 || authenticated))
                byteArrayOf(counter.toByte(), (counter shr 8).toByte(), (counter shr 16).toByte())
            }
            0x3C -> signature.copyOf()
            else -> {
                check(false)
                ByteArray(0)
            }
        }
    }

    /** A NAK: the tag drops back to idle and the phone sees the transceive fail. */
    private fun check(ok: Boolean) {
        if (!ok) {
            authenticated = false
            halted = true
            throw IOException("Transceive failed")
        }
    }

    /** Pages as a reader sees them: PWD and PACK read as zeros, the mirror laid over memory. */
    private fun read(first: Int, count: Int): ByteArray {
        if (!counted && memory[0x84 * 4].toInt() and 0x10 != 0) {
            counter = (counter + 1) and 0xFFFFFF
        }
        counted = true
        val shown = memory.copyOf()
        shown.fill(0, 0x85 * 4)
        val mirror = memory[0x83 * 4].toInt() shr 6 and 3
        val mirrorPage = memory[0x83 * 4 + 2].toInt() and 0xFF
        if (mirror != 0 && mirrorPage >= 4) {
            val text = when (mirror) {
                1 -> hex(uid)
                2 -> "%06X".format(counter)
                else -> hex(uid) + "x" + "%06X".format(counter)
            }.toByteArray()
            val start = mirrorPage * 4 + (memory[0x83 * 4].toInt() shr 4 and 3)
            text.copyInto(shown, start, 0, minOf(text.size, 0x82 * 4 - start))
        }
        return ByteArray(count * 4) { shown[(first * 4 + it) % shown.size] }
    }

    /** The phone's NDEF detection: the NDEF TLV in user memory, null when it is empty or unreadable. */
    private fun readNdefMessage(): NdefMessage? {
        val data = read(4, 0x82 - 4)
        var i = 0
        while (i < data.size && data[i] != 0xFE.toByte()) {
            if (data[i].toInt() == 0) {
                i++
                continue
            }
            val long = data[i + 1] == 0xFF.toByte()
            val length = if (long) (data[i + 2].toInt() and 0xFF shl 8) or (data[i + 3].toInt() and 0xFF) else data[i + 1].toInt() and 0xFF
            val start = i + if (long) 4 else 2
            if (data[i].toInt() == 0x03) {
                return try {
                    if (length == 0) null else NdefMessage(data.copyOfRange(start, start + length))
                } catch (e: FormatException) {
                    null
                } catch (e: IndexOutOfBoundsException) {
                    null
                }
            }
            i = start + length
        }
        return null
    }

    fun save(file: File) {
        val text = StringBuilder("uid ${hex(uid)}\ncounter $counter\nsignature ${hex(signature)}\n")
        for (page in 0 until PAGES) {
            text.append("page %02X %s\n".format(page, hex(memory.copyOfRange(page * 4, page * 4 + 4))))
        }
        file.writeText(text.toString())
    }

    companion object {
        const val PAGES = 0x87
        private const val ACK: Byte = 0x0A
        private val devices = Collections.synchronizedMap(WeakHashMap<Tag, Ntag215>())

        /** The device behind a Tag that tap() made. */
        fun of(tag: Tag): Ntag215 {
            return devices[tag] ?: throw TagLostException("Tag was lost.")
        }

        fun load(file: File): Ntag215 {
            val lines = file.readLines().map { it.trim().split(" ") }.filter { it.size >= 2 }
            val tag = Ntag215(bytes(lines.first { it[0] == "uid" }[1]))
            for (line in lines) {
                when (line[0]) {
                    "counter" -> tag.counter = line[1].toInt()
                    "signature" -> tag.signature = bytes(line[1])
                    "page" -> bytes(line[2]).copyInto(tag.memory, line[1].toInt(16) * 4)
                }
            }
            return tag
        }

        fun hex(data: ByteArray): String {
            return data.joinToString("") { "%02X".format(it) }
        }

        fun bytes(hex: String): ByteArray {
            return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        }
    }
}
