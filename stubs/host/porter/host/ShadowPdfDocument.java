// Stands in for the native PDF writer behind android.graphics.pdf.PdfDocument, which Robolectric
// lacks: each page is drawn on a bitmap canvas and the document is written as a plain PDF holding
// one image per page.
package porter.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** Pixels per PDF point (216 dpi), so small print such as a QR code stays legible. */
    private static final int SCALE = 3;

    @RealObject private PdfDocument realObject;
    private final List<Bitmap> images = new ArrayList<>();
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private Bitmap current;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        current = Bitmap.createBitmap(info.getPageWidth() * SCALE, info.getPageHeight() * SCALE, Bitmap.Config.ARGB_8888);
        current.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(current);
        canvas.scale(SCALE, SCALE);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(realObject, "mCurrentPage", page);
        infos.add(info);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        images.add(current);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        Writer pdf = new Writer();
        int pages = images.size();
        pdf.text("%PDF-1.4\n");
        pdf.object(1, "<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        pdf.object(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            int page = 3 + 3 * i;
            int width = infos.get(i).getPageWidth();
            int height = infos.get(i).getPageHeight();
            pdf.object(page, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im0 "
                    + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            pdf.stream(page + 1, "", ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            Bitmap image = images.get(i);
            pdf.stream(page + 2, "/Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height " + image.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb(image));
        }
        pdf.finish(2 + 3 * pages);
        pdf.bytes.writeTo(out);
    }

    /**
     * The real close frees the native document; here it does nothing.
     */
    @Implementation
    protected void nativeClose(long document) {
    }

    private static byte[] rgb(Bitmap image) throws IOException {
        int width = image.getWidth();
        int[] row = new int[width];
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
            byte[] line = new byte[width * 3];
            for (int y = 0; y < image.getHeight(); y++) {
                image.getPixels(row, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x++) {
                    line[3 * x] = (byte) (row[x] >> 16);
                    line[3 * x + 1] = (byte) (row[x] >> 8);
                    line[3 * x + 2] = (byte) row[x];
                }
                deflater.write(line);
            }
        }
        return packed.toByteArray();
    }

    /** Numbered objects with their offsets, then the cross-reference table and trailer. */
    private static final class Writer {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final List<Integer> offsets = new ArrayList<>();

        void text(String s) {
            byte[] b = s.getBytes(StandardCharsets.US_ASCII);
            bytes.write(b, 0, b.length);
        }

        void object(int number, String body) {
            offsets.add(bytes.size());
            text(number + " 0 obj\n" + body + "\nendobj\n");
        }

        void stream(int number, String dictionary, byte[] data) {
            offsets.add(bytes.size());
            text(number + " 0 obj\n<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
            bytes.write(data, 0, data.length);
            text("\nendstream\nendobj\n");
        }

        void finish(int count) {
            int xref = bytes.size();
            StringBuilder table = new StringBuilder("xref\n0 " + (count + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            text(table + "trailer\n<< /Size " + (count + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        }
    }
}
