/*
 * Serializable record of an NFC lock event: a phv int, security-code bytes, a tag id and
 * tag-password bytes as strings, and a created_at int. Every field defaults to 0 or to an empty
 * string. Deserializing collects the elements and a seen bitmask, then the mask-taking constructor
 * fills in defaults for anything missing. Serializing delegates to the static write, which skips
 * default values unless the format asks for them. The class has no getters or setters, so after
 * construction the values are reached through equals, hashCode, toString and serialization.
 */
package app.model;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NfcLockEvent {
    /**
     * Static companion instance that hands out the singleton serializer.
     */
    public static final Companion Companion = new Companion(null);
    private int phv;
    private String securityCodeBytes;
    private String tagId;
    private String tagPasswordBytes;
    private int createdAt;

    /**
     * Bit 1 of seen1 stands for phv, 2 for security_code_bytes, 4 for tag_id, 8 for
     * tag_password_bytes and 16 for created_at; a cleared bit selects 0 or an empty string.
     * Example: seen1 = 20 (4 + 16) keeps the decoded tag_id and created_at and defaults the other
     * three.
     */
    public NfcLockEvent(int seen1, int phv, String security_code_bytes, String tag_id, String tag_password_bytes, int created_at, SerializationConstructorMarker serializationConstructorMarker) {
        // no field is required, so this check never fires
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, NfcLockEventSerializer.INSTANCE.getDescriptor());
        }
        if ((seen1 & 1) == 0) {
            this.phv = 0;
        } else {
            this.phv = phv;
        }
        if ((seen1 & 2) == 0) {
            this.securityCodeBytes = "";
        } else {
            this.securityCodeBytes = security_code_bytes;
        }
        if ((seen1 & 4) == 0) {
            this.tagId = "";
        } else {
            this.tagId = tag_id;
        }
        if ((seen1 & 8) == 0) {
            this.tagPasswordBytes = "";
        } else {
            this.tagPasswordBytes = tag_password_bytes;
        }
        if ((seen1 & 16) == 0) {
            this.createdAt = 0;
        } else {
            this.createdAt = created_at;
        }
    }

    // Kotlin callers write NfcLockEvent.serializer(): Kotlin resolves NfcLockEvent.Companion to the nested class, not the field
    public static final KSerializer<NfcLockEvent> serializer() {
        return Companion.serializer();
    }

    /**
     * Singleton serializer; its element indexes 0 to 4 match the bit positions in the constructor
     * and the order used by write.
     */
    public static final class NfcLockEventSerializer implements GeneratedSerializer {
        public static final NfcLockEventSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            // Serializers in element order: int, three strings, int.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        private NfcLockEventSerializer() {
        }

        static {
            NfcLockEventSerializer serializer = new NfcLockEventSerializer();
            INSTANCE = serializer;
            // Five elements, each passed true, so each may be absent in the input.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.NFCLockEvent", serializer, 5);
            desc.addElement("phv", true);
            desc.addElement("security_code_bytes", true);
            desc.addElement("tag_id", true);
            desc.addElement("tag_password_bytes", true);
            desc.addElement("created_at", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public NfcLockEvent deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            int phv;
            String securityCodeBytes;
            String tagId;
            String tagPasswordBytes;
            int createdAt;
            int seen;
            // Sequential mode reads all five elements in order, so seen is set to 31 (1 + 2 + 4 +
            // 8 + 16).
            if (input.decodeSequentially()) {
                phv = input.decodeIntElement(desc, 0);
                securityCodeBytes = input.decodeStringElement(desc, 1);
                tagId = input.decodeStringElement(desc, 2);
                tagPasswordBytes = input.decodeStringElement(desc, 3);
                createdAt = input.decodeIntElement(desc, 4);
                seen = 31;
            } else {
                // Placeholders; unset bits make the constructor discard these values.
                phv = 0;
                securityCodeBytes = null;
                tagId = null;
                tagPasswordBytes = null;
                createdAt = 0;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    // -1 ends the structure; otherwise the index picks which element to read, and
                    // a repeated key overwrites the earlier value.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            phv = input.decodeIntElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            securityCodeBytes = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            tagId = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            tagPasswordBytes = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            createdAt = input.decodeIntElement(desc, 4);
                            seen |= 16;
                            break;
                        // Indexes outside 0 to 4 abort with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the event is built from the collected values and
            // mask.
            input.endStructure(desc);
            return new NfcLockEvent(seen, phv, securityCodeBytes, tagId, tagPasswordBytes, createdAt, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge from the untyped interface method; a non-NfcLockEvent argument fails the
            // cast.
            serialize(encoder, (NfcLockEvent) obj);
        }

        public void serialize(Encoder encoder, NfcLockEvent obj) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            NfcLockEvent.write(obj, output, desc);
            output.endStructure(desc);
        }
    }

    // A field is written when the format asks for it or when it differs from its default
    public static final void write(final NfcLockEvent self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        // Example: with a format that omits defaults, an event with phv 0 and created_at 0 writes
        // neither int, and decoding restores both as 0.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.phv != 0) {
            output.encodeIntElement(serialDesc, 0, self.phv);
        }

        // Empty strings count as defaults, so empty byte strings and tag ids are left out unless
        // the format requests defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.securityCodeBytes, "")) {
            output.encodeStringElement(serialDesc, 1, self.securityCodeBytes);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.tagId, "")) {
            output.encodeStringElement(serialDesc, 2, self.tagId);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.tagPasswordBytes, "")) {
            output.encodeStringElement(serialDesc, 3, self.tagPasswordBytes);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.createdAt != 0) {
            output.encodeIntElement(serialDesc, 4, self.createdAt);
        }
    }

    /**
     * Compares the two ints directly and the three strings with areEqual, stopping at the first
     * difference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NfcLockEvent)) {
            return false;
        } else {
            NfcLockEvent event = (NfcLockEvent) other;
            if (this.phv != event.phv) {
                return false;
            } else if (!Intrinsics.areEqual(this.securityCodeBytes, event.securityCodeBytes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tagId, event.tagId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tagPasswordBytes, event.tagPasswordBytes)) {
                return false;
            } else {
                return this.createdAt == event.createdAt;
            }
        }
    }

    public int hashCode() {
        // Each int contributes its own value, and the strings contribute their hashCode, in field
        // order with the factor 31.
        int phvHash = this.phv;
        int securityCodeHash = this.securityCodeBytes.hashCode();
        int tagIdHash = this.tagId.hashCode();
        int tagPasswordHash = this.tagPasswordBytes.hashCode();
        int createdAtHash = this.createdAt;
        return (((phvHash * 31 + securityCodeHash) * 31 + tagIdHash) * 31 + tagPasswordHash) * 31 + createdAtHash;
    }

    public String toString() {
        // Labels use the serial key names.
        return "NFCLockEvent(phv=" + this.phv + ", security_code_bytes=" + this.securityCodeBytes + ", tag_id=" + this.tagId + ", tag_password_bytes=" + this.tagPasswordBytes + ", created_at=" + this.createdAt + ')';
    }

    /**
     * Only the three strings are null-checked; the ints have no range check, so any int is
     * accepted.
     */
    public NfcLockEvent(int phv, String security_code_bytes, String tag_id, String tag_password_bytes, int created_at) {
        Intrinsics.checkNotNullParameter(security_code_bytes, "security_code_bytes");
        Intrinsics.checkNotNullParameter(tag_id, "tag_id");
        Intrinsics.checkNotNullParameter(tag_password_bytes, "tag_password_bytes");
        this.phv = phv;
        this.securityCodeBytes = security_code_bytes;
        this.tagId = tag_id;
        this.tagPasswordBytes = tag_password_bytes;
        this.createdAt = created_at;
    }

    /**
     * Holder for the serializer accessor, built once for the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<NfcLockEvent> serializer() {
            return NfcLockEvent.NfcLockEventSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
