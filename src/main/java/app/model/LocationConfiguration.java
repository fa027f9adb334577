/*
 * Holds seven display settings for a location (a title, a subtitle, a QR theme, a QR title, a QR
 * subtitle, a QR message and a show-link flag), each with a default, and connects them to
 * kotlinx.serialization. Deserializing reads the elements into locals and records which ones
 * arrived in a bitmask. It then calls the mask-taking constructor, which keeps decoded values and
 * fills in defaults for the rest. Serializing goes through the static write method between
 * beginStructure and endStructure, and the Companion hands out the one serializer instance. Only
 * subtitle, qrSubtitle and qrShowLink have setters; the other fields change only through the
 * constructors.
 */
package app.model;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationConfiguration {
    /**
     * Static companion instance that Java code reaches as LocationConfiguration.Companion; it is
     * built through the marker-taking Companion constructor.
     */
    public static final Companion Companion = new Companion(null);
    private String title;
    private String subtitle;
    private String qrTheme;
    private String qrTitle;
    private String qrSubtitle;
    private String qrMessage;
    private boolean qrShowLink;

    /**
     * Used by the deserializer: bit 1 of seen1 stands for title, 2 for subtitle, 4 for qr_theme, 8
     * for qr_title, 16 for qr_subtitle, 32 for qr_message and 64 for qr_show_link. A cleared bit
     * takes the default and ignores the argument, so the null placeholders from deserialize are
     * never stored. Example: seen1 = 5 (1 + 4) keeps the decoded title and qr_theme, and the other
     * five fields get their defaults.
     */
    public LocationConfiguration(int seen1, String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link, SerializationConstructorMarker serializationConstructorMarker) {
        // no field is required, so this check never fires
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, LocationConfigurationSerializer.INSTANCE.getDescriptor());
        }
        if ((seen1 & 1) == 0) {
            this.title = "Welcome!";
        } else {
            this.title = title;
        }
        if ((seen1 & 2) == 0) {
            this.subtitle = "Let’s connect to Wi-Fi";
        } else {
            this.subtitle = subtitle;
        }
        if ((seen1 & 4) == 0) {
            this.qrTheme = "standard";
        } else {
            this.qrTheme = qr_theme;
        }
        if ((seen1 & 8) == 0) {
            this.qrTitle = "Welcome!";
        } else {
            this.qrTitle = qr_title;
        }
        if ((seen1 & 16) == 0) {
            this.qrSubtitle = "Let’s connect to Wi-Fi";
        } else {
            this.qrSubtitle = qr_subtitle;
        }
        if ((seen1 & 32) == 0) {
            // The message defaults to an empty string rather than null, which keeps every string
            // field non-null for hashCode.
            this.qrMessage = "";
        } else {
            this.qrMessage = qr_message;
        }
        if ((seen1 & 64) == 0) {
            this.qrShowLink = false;
        } else {
            this.qrShowLink = qr_show_link;
        }
    }

    // Kotlin callers write LocationConfiguration.serializer(): Kotlin resolves LocationConfiguration.Companion to the nested class, not the field
    public static final KSerializer<LocationConfiguration> serializer() {
        return Companion.serializer();
    }

    /**
     * Singleton serializer; the element order in the descriptor (0 to 6) must match the indexes
     * and bit positions used in deserialize, write and the mask-taking constructor.
     */
    public static final class LocationConfigurationSerializer implements GeneratedSerializer {
        public static final LocationConfigurationSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element in index order: six strings followed by the boolean for
            // qr_show_link.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE};
        }

        private LocationConfigurationSerializer() {
        }

        static {
            LocationConfigurationSerializer serializer = new LocationConfigurationSerializer();
            INSTANCE = serializer;
            // The descriptor declares seven elements, and every addElement call passes true to
            // mark that element optional, so formats accept input where any key is absent.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.LocationConfiguration", serializer, 7);
            // Element names are the snake_case keys seen in the encoded data, not the camelCase
            // Java field names.
            desc.addElement("title", true);
            desc.addElement("subtitle", true);
            desc.addElement("qr_theme", true);
            desc.addElement("qr_title", true);
            desc.addElement("qr_subtitle", true);
            desc.addElement("qr_message", true);
            desc.addElement("qr_show_link", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the library's default implementation is enough.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public LocationConfiguration deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String title;
            String subtitle;
            String qrTheme;
            String qrTitle;
            String qrSubtitle;
            String qrMessage;
            boolean qrShowLink;
            int seen;
            // In sequential mode the format supplies every element in index order, so all seven
            // are read and seen becomes 127, the sum of bits 1 through 64.
            if (input.decodeSequentially()) {
                title = input.decodeStringElement(desc, 0);
                subtitle = input.decodeStringElement(desc, 1);
                qrTheme = input.decodeStringElement(desc, 2);
                qrTitle = input.decodeStringElement(desc, 3);
                qrSubtitle = input.decodeStringElement(desc, 4);
                qrMessage = input.decodeStringElement(desc, 5);
                qrShowLink = input.decodeBooleanElement(desc, 6);
                seen = 127;
            } else {
                // Placeholders only; a field whose bit stays clear is replaced by its default in
                // the constructor.
                title = null;
                subtitle = null;
                qrTheme = null;
                qrTitle = null;
                qrSubtitle = null;
                qrMessage = null;
                qrShowLink = false;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    // -1 is the decoder's signal that the structure has no more elements, and it
                    // ends the loop.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            title = input.decodeStringElement(desc, 0);
                            // A duplicate key overwrites the earlier value, and setting the bit
                            // again changes nothing.
                            seen |= 1;
                            break;
                        case 1:
                            subtitle = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            qrTheme = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            qrTitle = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            qrSubtitle = input.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            qrMessage = input.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            qrShowLink = input.decodeBooleanElement(desc, 6);
                            seen |= 64;
                            break;
                        // Any index outside 0 to 6 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure runs before the object is built, so a decoding failure above leaves the
            // structure unclosed and no object is returned.
            input.endStructure(desc);
            return new LocationConfiguration(seen, title, subtitle, qrTheme, qrTitle, qrSubtitle, qrMessage, qrShowLink, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; an argument of another type fails the cast
            // with ClassCastException.
            serialize(encoder, (LocationConfiguration) obj);
        }

        public void serialize(Encoder encoder, LocationConfiguration obj) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // Field writing is done by the static method so that it sits between this
            // beginStructure and endStructure pair.
            LocationConfiguration.write(obj, output, desc);
            output.endStructure(desc);
        }
    }

    // A field is written when the format asks for it or when it differs from its default
    public static final void write(final LocationConfiguration self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        // Example: with a format that does not encode defaults, a title of "Welcome!" is omitted
        // and "Hi" is written; on decoding, the omitted key comes back as "Welcome!" through the
        // mask constructor.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.title, "Welcome!")) {
            output.encodeStringElement(serialDesc, 0, self.title);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.subtitle, "Let’s connect to Wi-Fi")) {
            output.encodeStringElement(serialDesc, 1, self.subtitle);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.qrTheme, "standard")) {
            output.encodeStringElement(serialDesc, 2, self.qrTheme);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.qrTitle, "Welcome!")) {
            output.encodeStringElement(serialDesc, 3, self.qrTitle);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.qrSubtitle, "Let’s connect to Wi-Fi")) {
            output.encodeStringElement(serialDesc, 4, self.qrSubtitle);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.qrMessage, "")) {
            output.encodeStringElement(serialDesc, 5, self.qrMessage);
        }

        // The default is false, so without a request from the format the flag is written only when
        // it is true.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.qrShowLink) {
            output.encodeBooleanElement(serialDesc, 6, self.qrShowLink);
        }
    }

    /**
     * Plain accessors with no copying; there are no getters for title or subtitle in this class.
     */
    public final String getQrMessage() {
        return this.qrMessage;
    }

    public final boolean getQrShowLink() {
        return this.qrShowLink;
    }

    public final String getQrSubtitle() {
        return this.qrSubtitle;
    }

    public final String getQrTheme() {
        return this.qrTheme;
    }

    public final String getQrTitle() {
        return this.qrTitle;
    }

    /**
     * Compares all seven fields in declaration order and stops at the first difference; areEqual
     * also treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationConfiguration)) {
            return false;
        } else {
            LocationConfiguration config = (LocationConfiguration) other;
            if (!Intrinsics.areEqual(this.title, config.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtitle, config.subtitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.qrTheme, config.qrTheme)) {
                return false;
            } else if (!Intrinsics.areEqual(this.qrTitle, config.qrTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.qrSubtitle, config.qrSubtitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.qrMessage, config.qrMessage)) {
                return false;
            } else {
                return this.qrShowLink == config.qrShowLink;
            }
        }
    }

    public final void setQrShowLink(boolean qrShowLink) {
        this.qrShowLink = qrShowLink;
    }

    public final void setQrSubtitle(String qrSubtitle) {
        // Setters reject null, which keeps the non-null rule that hashCode relies on when it calls
        // hashCode on each string.
        Intrinsics.checkNotNullParameter(qrSubtitle, "<set-?>");
        this.qrSubtitle = qrSubtitle;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public int hashCode() {
        // Combines the seven field hashes in declaration order with the usual multiply-by-31
        // chain; the boolean counts as 1 when true and 0 when false, so equal objects give equal
        // hashes.
        int titleHash = this.title.hashCode();
        int subtitleHash = this.subtitle.hashCode();
        int qrThemeHash = this.qrTheme.hashCode();
        int qrTitleHash = this.qrTitle.hashCode();
        int qrSubtitleHash = this.qrSubtitle.hashCode();
        int qrMessageHash = this.qrMessage.hashCode();
        int qrShowLinkHash = this.qrShowLink ? 1 : 0;
        return ((((((titleHash * 31 + subtitleHash) * 31 + qrThemeHash) * 31 + qrTitleHash) * 31 + qrSubtitleHash) * 31 + qrMessageHash) * 31 + qrShowLinkHash);
    }

    public String toString() {
        // Labels use the serial key names such as qr_theme rather than the Java field names.
        return "LocationConfiguration(title=" + this.title + ", subtitle=" + this.subtitle + ", qr_theme=" + this.qrTheme + ", qr_title=" + this.qrTitle + ", qr_subtitle=" + this.qrSubtitle + ", qr_message=" + this.qrMessage + ", qr_show_link=" + this.qrShowLink + ')';
    }

    /**
     * Main constructor; the six strings are checked for null, and the boolean needs no check.
     */
    public LocationConfiguration(String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(qr_theme, "qr_theme");
        Intrinsics.checkNotNullParameter(qr_title, "qr_title");
        Intrinsics.checkNotNullParameter(qr_subtitle, "qr_subtitle");
        Intrinsics.checkNotNullParameter(qr_message, "qr_message");
        this.title = title;
        this.subtitle = subtitle;
        this.qrTheme = qr_theme;
        this.qrTitle = qr_title;
        this.qrSubtitle = qr_subtitle;
        this.qrMessage = qr_message;
        this.qrShowLink = qr_show_link;
    }

    // Bits set in defaultsMask select the default value for the matching parameter
    public LocationConfiguration(String title, String subtitle, String qr_theme, String qr_title, String qr_subtitle, String qr_message, boolean qr_show_link, int defaultsMask, DefaultConstructorMarker $constructor_marker) {
        // Example: defaultsMask = 96 (32 + 64) gives an empty message and a false flag whatever
        // was passed for those two, and keeps the other five arguments.
        this((defaultsMask & 1) != 0 ? "Welcome!" : title,
                (defaultsMask & 2) != 0 ? "Let’s connect to Wi-Fi" : subtitle,
                (defaultsMask & 4) != 0 ? "standard" : qr_theme,
                (defaultsMask & 8) != 0 ? "Welcome!" : qr_title,
                (defaultsMask & 16) != 0 ? "Let’s connect to Wi-Fi" : qr_subtitle,
                (defaultsMask & 32) != 0 ? "" : qr_message,
                (defaultsMask & 64) != 0 ? false : qr_show_link);
    }

    /**
     * Holder for the serializer accessor; its private constructor makes the static field the usual
     * way to reach it.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<LocationConfiguration> serializer() {
            return LocationConfiguration.LocationConfigurationSerializer.INSTANCE;
        }

        /**
         * Overload with a marker argument that only delegates to the private constructor, so the
         * static field initializer can create the instance from outside the class.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
