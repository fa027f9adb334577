/*
 * Android print adapter that prints a one-page PDF already held in memory. setPdfBytes must be
 * called before printing starts. onLayout reports a single-page document under a fixed file name.
 * onWrite then copies the stored bytes into the destination file descriptor and reports page 0 as
 * written.
 */
package app.model;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    private byte[] pdfBytes;

    public PdfPrintAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Stores the array reference as given; its contents at onWrite time are what gets printed.
     */
    public final void setPdfBytes(byte[] pdfBytes) {
        this.pdfBytes = pdfBytes;
    }

    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String fileName = "Porter QR code.pdf";
        // Page count is always 1, whatever the new attributes request.
        PrintDocumentInfo info = (new PrintDocumentInfo.Builder(fileName)).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build();
        // true tells the framework the layout changed, so it proceeds to onWrite.
        callback.onLayoutFinished(info, true);
    }

    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try {
            FileDescriptor fileDescriptor;
            if (destination != null) {
                fileDescriptor = destination.getFileDescriptor();
            } else {
                fileDescriptor = null;
            }

            // A missing destination or unset pdfBytes raises NullPointerException here, and the
            // IOException handler below does not catch it.
            Intrinsics.checkNotNull(fileDescriptor);
            FileOutputStream stream = (new FileOutputStream(fileDescriptor));
            byte[] bytes = this.pdfBytes;
            Intrinsics.checkNotNull(bytes);
            stream.write(bytes);
            // Page 0 only, matching the page count of 1 declared in onLayout.
            PageRange[] writtenPages = new PageRange[]{new PageRange(0, 0)};
            if (callback != null) {
                callback.onWriteFinished(writtenPages);
            }

        } catch (IOException e) {
            // Write errors are reported as the exception's string through onWriteFailed.
            if (callback != null) {
                callback.onWriteFailed(e.toString());
            }
        }
    }
}
