/*
 * Holds one email address with an integer created_at value and converts it to and from
 * kotlinx.serialization formats. EmailItemSerializer.serialize calls writeValue, which opens a
 * structure, lets writeSelf write the string at index 0 and the int at index 1, and then closes
 * it. deserialize collects both elements, in any order, into a bit mask. The mask-checking
 * constructor then requires both bits to be set. CollectedData uses this serializer for each
 * element of its list.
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

public final class EmailItem {
    /**
     * Created eagerly; its serializer() returns the shared EmailItemSerializer.
     */
    public static final EmailItemCompanion Companion = new EmailItemCompanion(null);
    private String email;
    /**
     * Serialized under the name created_at; as an int it holds 0 until it is assigned.
     */
    private int createdAt;

    // Used by the serializer; seenFields marks which properties were decoded
    public EmailItem(int seenFields, String email, int createdAt, SerializationConstructorMarker marker) {
        // Both properties are required: bit 0 is email and bit 1 is created_at, so the mask must
        // contain 3; a missing field is passed to throwMissingFieldException with the seen mask.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, EmailItemSerializer.INSTANCE.getDescriptor());
        }
        this.email = email;
        this.createdAt = createdAt;
    }

    /**
     * Writes email and then created_at with primitive element calls, in descriptor order; both are
     * always written because neither has a default.
     */
    public static final void writeSelf(EmailItem emailItem, CompositeEncoder output, SerialDescriptor descriptor) {
        output.encodeStringElement(descriptor, 0, emailItem.email);
        output.encodeIntElement(descriptor, 1, emailItem.createdAt);
    }

    public final int getCreatedAt() {
        return this.createdAt;
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmailItem)) {
            return false;
        }
        EmailItem emailItem = (EmailItem) object;
        if (!Intrinsics.areEqual(this.email, emailItem.email)) {
            return false;
        }
        // Compared last, by value, once the email strings match.
        return this.createdAt == emailItem.createdAt;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the email hash plus createdAt, wrapping on int overflow; for example,
        // an email hash of 2 and a createdAt of 5 give 67.
        int emailHash = this.email.hashCode() * 31;
        return emailHash + this.createdAt;
    }

    @Override
    public String toString() {
        // Prints the serial name created_at rather than the field name.
        return "EmailItem(email=" + this.email + ", created_at=" + this.createdAt + ")";
    }

    public static final class EmailItemCompanion {
        public EmailItemCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private EmailItemCompanion() {
        }

        public final KSerializer<EmailItem> serializer() {
            return EmailItem.EmailItemSerializer.INSTANCE;
        }
    }


    // Serializer for EmailItem; its methods implement the library interface
    public static final class EmailItemSerializer
    implements GeneratedSerializer {
        public static final EmailItemSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            EmailItemSerializer instance;
            INSTANCE = instance = new EmailItemSerializer();
            // Two elements: index 0 is email and index 1 is created_at, which is the order that
            // writeSelf and the sequential branch rely on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.EmailItem", instance, 2);
            // false on both elements marks them required, which matches the mask 3 checked by the
            // decoding constructor.
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("created_at", false);
            descriptor = serialDescriptor;
        }

        private EmailItemSerializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the element indices: the string serializer for email, then the
            // int serializer for created_at.
            return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            writeValue(encoder, (EmailItem) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public EmailItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String email = null;
            int reading = 1;
            boolean sequential = input.decodeSequentially();
            int seenFields = 0;
            // Collects bits during the index loop and is copied into seenFields once the loop
            // ends.
            int decodedMask = 0;
            // Starts at 0 so the constructor receives a value even when created_at is absent; the
            // mask check then reports that field.
            int createdAt = 0;
            if (!sequential) {
                while (reading != 0) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        // Index 1 reads created_at and index 0 reads email; any other index is
                        // rejected with UnknownFieldException.
                        if (index != 0) {
                            if (index == 1) {
                                createdAt = input.decodeIntElement(serialDescriptor, 1);
                                decodedMask |= 2;
                                continue;
                            }
                            throw new UnknownFieldException(index);
                        }
                        email = input.decodeStringElement(serialDescriptor, 0);
                        decodedMask |= 1;
                        continue;
                    }
                    // Index -1 means there are no more elements. Example: an input holding only
                    // email leaves decodedMask at 1, so the constructor sees 1 instead of 3 and
                    // reports created_at as missing.
                    reading = 0;
                }
                seenFields = decodedMask;
            } else {
                // Sequential formats supply both elements in index order, so they are read
                // directly and the mask is set to 3 without further checks.
                email = input.decodeStringElement(serialDescriptor, 0);
                createdAt = input.decodeIntElement(serialDescriptor, 1);
                seenFields = 3;
            }
            // Closes the structure only after both elements have been handled.
            input.endStructure(serialDescriptor);
            return new EmailItem(seenFields, email, createdAt, (SerializationConstructorMarker) null);
        }

        public void writeValue(Encoder encoder, EmailItem emailItem) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(emailItem, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            EmailItem.writeSelf(emailItem, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }
    }

}
