package app.model

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayInputStream
import java.util.zip.InflaterInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WifiPdfGeneratorTest {
    @Test
    fun sheetIsOnePageWhoseQrCodeJoinsTheHiddenNetwork() {
        val generator = WifiPdfGenerator(RuntimeEnvironment.getApplication())
        // ';' and ':' are special in the WIFI: format and must come out backslash-escaped.
        generator.setSsid("Cafe;Guest")
        generator.setPassword("pass:word")
        generator.setSecurityType("WPA")
        generator.setHidden(true)
        generator.setBackground(Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888))
        val pdf = generator.generatePdf()

        val text = String(pdf, Charsets.ISO_8859_1)
        // \b keeps "/Type /Pages" from being counted.
        assertEquals(1, Regex("/Type /Page\\b").findAll(text).count())
        // Hidden adds "H:true".
        assertEquals("WIFI:S:Cafe\\;Guest;T:WPA;P:pass\\:word;H:true;;", decodeQrCode(text, pdf))

        // A short network on a hospitality sheet: its 25-module code fills the 800-pixel square to the edge
        generator.setSsid("Cafe")
        generator.setPassword("pass1234")
        generator.setHidden(false)
        generator.setTemplate(LayoutType.hospitalityTitleSubtitle)
        val sheet = generator.generatePdf()
        // Not hidden, so no H field.
        assertEquals("WIFI:S:Cafe;T:WPA;P:pass1234;;", decodeQrCode(String(sheet, Charsets.ISO_8859_1), sheet))
    }

    /** Reads the page image of the PDF (8-bit RGB, deflated) and decodes the QR code on it. */
    private fun decodeQrCode(text: String, pdf: ByteArray): String {
        // The first image dictionary with Width and Height; its data starts right after
        // "stream\n".
        val image = Regex("/Width (\\d+) /Height (\\d+) [^\n]*\nstream\n").find(text)!!
        val (width, height) = image.destructured.toList().map { it.toInt() }
        // Reads from the stream start to the end of the file; inflating stops where the deflate
        // data ends.
        val rgb = InflaterInputStream(ByteArrayInputStream(pdf, image.range.last + 1, pdf.size)).readBytes()
        // Three bytes per pixel packed as 0xRRGGBB.
        val pixels = IntArray(width * height) { i ->
            (rgb[3 * i].toInt() and 255 shl 16) or (rgb[3 * i + 1].toInt() and 255 shl 8) or (rgb[3 * i + 2].toInt() and 255)
        }
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        // TRY_HARDER, for a code that fills the image to its edge with no margin.
        return QRCodeReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }
}
