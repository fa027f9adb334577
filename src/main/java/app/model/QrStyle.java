/*
 * Immutable value pairing an image's bytes with a title and a LayoutType identifier. It provides
 * equals, hashCode and toString over all three fields so it can be compared and logged as a single
 * value.
 */
package app.model;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class QrStyle {
    private final byte[] imageBytes;
    private final String title;
    private final LayoutType identifier;

    public QrStyle(byte[] imageBytes, String title, LayoutType identifier) {
        Intrinsics.checkNotNullParameter(imageBytes, "imageBytes");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The array is stored without copying, and getImageBytes returns the same array, so
        // changes to it by a caller are seen here.
        this.imageBytes = imageBytes;
        this.title = title;
        this.identifier = identifier;
    }

    public final LayoutType getIdentifier() {
        return this.identifier;
    }

    public final byte[] getImageBytes() {
        return this.imageBytes;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QrStyle)) {
            return false;
        } else {
            QrStyle style = (QrStyle) other;
            if (!Intrinsics.areEqual(this.imageBytes, style.imageBytes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, style.title)) {
                return false;
            } else {
                return this.identifier == style.identifier;
            }
        }
    }

    public int hashCode() {
        // The hash comes from the array contents, then from title and identifier, chained with the
        // factor 31.
        int imageHash = Arrays.hashCode(this.imageBytes);
        int titleHash = this.title.hashCode();
        int identifierHash = this.identifier.hashCode();
        return (imageHash * 31 + titleHash) * 31 + identifierHash;
    }

    public String toString() {
        // Prints every byte of the image, so the string grows with the image size.
        return "QRStyle(imageBytes=" + Arrays.toString(this.imageBytes) + ", title=" + this.title + ", identifier=" + this.identifier + ')';
    }
}
