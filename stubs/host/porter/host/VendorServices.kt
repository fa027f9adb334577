// Stands in for the vendor's setup services the Wi-Fi flow calls besides the Porter API: the network
// profile store (https://service.example/networks/create/) that hands back the link written to the tag,
// and the instructions server (https://instructions.example/instructions.php) that draws a tag's QR sheet
// background, kept in memory by the stand-in server.
package porter.host

import org.json.JSONObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.awt.image.IndexColorModel
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.SecureRandom
import javax.imageio.ImageIO

object VendorServices {

    /** The network profiles posted by the app, by the id their link names. */
    val networks = HashMap<String, JSONObject>()

    /** The queries of the instructions images asked for, oldest first. */
    val instructions = ArrayList<String>()

    fun install() {
        VendorServer.route("POST", "service\\.example/networks/create/?") { call -> createNetwork(call) }
        VendorServer.route("GET", "instructions\\.example/instructions\\.php") { call -> instructionsImage(call) }
    }

    private fun createNetwork(call: VendorServer.Call): VendorServer.Reply {
        val body = call.json()
        val id = ByteArray(6).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        synchronized(this) { networks[id] = body }
        return VendorServer.json(200, JSONObject().put("url", "https://share.example/$id"))
    }

    /** A page-sized background (3060x3960, five times Letter) in a tint that tells the hardware versions apart. */
    private fun instructionsImage(call: VendorServer.Call): VendorServer.Reply {
        val query = (call.query ?: "").split("&").associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        synchronized(this) { instructions.add(call.query ?: "") }
        val uid = query["uid"] ?: ""
        if (!uid.matches(Regex("[0-9A-Fa-f]{14}"))) {
            return VendorServer.error(404, "No instructions for a tag without its UID")
        }
        val hv = query["hv"]?.toIntOrNull() ?: 0
        val tint = Color.getHSBColor(hv * 0.3f, 0.12f, 1f)
        val colors = IndexColorModel(1, 2, byteArrayOf(tint.red.toByte(), 0), byteArrayOf(tint.green.toByte(), 0),
            byteArrayOf(tint.blue.toByte(), 0))
        val image = BufferedImage(3060, 3960, BufferedImage.TYPE_BYTE_BINARY, colors)
        val png = ByteArrayOutputStream()
        ImageIO.write(image, "png", png)
        return VendorServer.Reply(200, png.toByteArray(), "image/png")
    }
}
