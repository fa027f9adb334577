/*
 * Models an entity with five text fields and six integer fields and makes it readable and writable
 * through kotlinx.serialization. Decoding runs through Serializer.deserialize, which collects
 * element values and a bitmask of the elements it saw. It hands both to the marker constructor,
 * which substitutes an empty string or zero for every element whose bit is clear. Encoding runs
 * through Serializer.serialize, which opens a structure and delegates to writeSelf, so the
 * defaults writeSelf omits and the defaults the constructor fills in agree. Element indexes 0 to
 * 10 come from the descriptor built in Serializer's static block and are shared by writeSelf,
 * deserialize and childSerializers.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * name is the only field with a setter; location, createdAt and updatedAt have no getter and
 * surface only through serialization, equals, hashCode and toString.
 */
public final class EnterprisePorter {
    /**
     * Built through the marker constructor, which simply delegates to the private one and ignores
     * its null argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Field order matches serial element indexes: id is 0, shortId 1, name 2, location 3, timezone
     * 4, then phv 5 through updatedAt 10.
     */
    private String id;
    private String shortId;
    private String name;
    private String location;
    private String timezone;
    private int phv;
    private int pmi;
    private int interactionCount;
    private int interactedAt;
    private int createdAt;
    private int updatedAt;

    // Used by the generated serializer: bit n of seen1 is set when element n was read.
    public EnterprisePorter(int seen1, String id, String shortId, String name, String location, String timezone,
            int phv, int pmi, int interactionCount, int interactedAt, int createdAt, int updatedAt,
            SerializationConstructorMarker marker) {
        // No element is required, so this mask never matches.
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, Serializer.INSTANCE.getDescriptor());
        }
        // Bit 1 stands for id, 2 for shortId and so on up to 0x400 for updatedAt, matching the
        // element indexes. A clear bit means the element was absent, so the argument is discarded
        // and the field gets "" or 0. For example, seen1 = 0x21 keeps only id and phv, and the
        // null locals deserialize passes for unread strings never reach a field.
        if ((seen1 & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seen1 & 2) == 0) {
            this.shortId = "";
        } else {
            this.shortId = shortId;
        }
        if ((seen1 & 4) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen1 & 8) == 0) {
            this.location = "";
        } else {
            this.location = location;
        }
        if ((seen1 & 0x10) == 0) {
            this.timezone = "";
        } else {
            this.timezone = timezone;
        }
        if ((seen1 & 0x20) == 0) {
            this.phv = 0;
        } else {
            this.phv = phv;
        }
        if ((seen1 & 0x40) == 0) {
            this.pmi = 0;
        } else {
            this.pmi = pmi;
        }
        if ((seen1 & 0x80) == 0) {
            this.interactionCount = 0;
        } else {
            this.interactionCount = interactionCount;
        }
        if ((seen1 & 0x100) == 0) {
            this.interactedAt = 0;
        } else {
            this.interactedAt = interactedAt;
        }
        if ((seen1 & 0x200) == 0) {
            this.createdAt = 0;
        } else {
            this.createdAt = createdAt;
        }
        if ((seen1 & 0x400) == 0) {
            this.updatedAt = 0;
        } else {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Holds the static entry point for obtaining the serializer; its only instance is the
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared Serializer singleton rather than building a serializer on each call.
         */
        public final KSerializer<EnterprisePorter> serializer() {
            return EnterprisePorter.Serializer.INSTANCE;
        }
    }

    @org.jetbrains.annotations.NotNull
    public final String getId() {
        return this.id;
    }

    @org.jetbrains.annotations.NotNull
    public final String getShortId() {
        return this.shortId;
    }

    @org.jetbrains.annotations.NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * Since equals and hashCode include name, changing it on an object stored in a hash-based
     * collection leaves it filed under its old hash.
     */
    public final void setName(@org.jetbrains.annotations.NotNull
    String name) {
        this.name = name;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTimezone() {
        return this.timezone;
    }

    public final int getPhv() {
        return this.phv;
    }

    /**
     * Reads the phv field, so it always returns the same value as getPhv.
     */
    public final int getConfig() {
        return this.phv;
    }

    public final int getPmi() {
        return this.pmi;
    }

    public final int getInteractionCount() {
        return this.interactionCount;
    }

    public final int getInteractedAt() {
        return this.interactedAt;
    }

    // Elements still holding their default value are skipped unless the format asks for defaults.
    public static final void writeSelf(@org.jetbrains.annotations.NotNull
    EnterprisePorter self, @org.jetbrains.annotations.NotNull
    CompositeEncoder output, @org.jetbrains.annotations.NotNull
    SerialDescriptor serialDesc) {
        // Each check compares against the same default the constructor fills in, so an element
        // skipped here decodes back to an equal value: an id of "" is omitted, comes back with bit
        // 1 clear, and the constructor restores "".
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.id, "")) {
            output.encodeStringElement(serialDesc, 0, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.shortId, "")) {
            output.encodeStringElement(serialDesc, 1, self.shortId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.name, "")) {
            output.encodeStringElement(serialDesc, 2, self.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.location, "")) {
            output.encodeStringElement(serialDesc, 3, self.location);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.timezone, "")) {
            output.encodeStringElement(serialDesc, 4, self.timezone);
        }
        // The six int elements use 0 as their default in the same way, so phv = 0 is omitted
        // unless the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.phv != 0) {
            output.encodeIntElement(serialDesc, 5, self.phv);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.pmi != 0) {
            output.encodeIntElement(serialDesc, 6, self.pmi);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.interactionCount != 0) {
            output.encodeIntElement(serialDesc, 7, self.interactionCount);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.interactedAt != 0) {
            output.encodeIntElement(serialDesc, 8, self.interactedAt);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.createdAt != 0) {
            output.encodeIntElement(serialDesc, 9, self.createdAt);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.updatedAt != 0) {
            output.encodeIntElement(serialDesc, 10, self.updatedAt);
        }
    }

    /**
     * Implements the kotlinx.serialization generated-serializer contract for EnterprisePorter as a
     * stateless singleton.
     */
    public static final class Serializer implements GeneratedSerializer {
        /**
         * INSTANCE is initialised before the static block below runs, so the descriptor receives a
         * non-null serializer reference.
         */
        public static final EnterprisePorter.Serializer INSTANCE = new EnterprisePorter.Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count of 11 must equal the number of addElement calls and the length of
            // the childSerializers array.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "com.solvilix.porter.ui.main.EnterprisePorter", INSTANCE, 11);
            // Passing true marks each element optional, which lets a decoder accept input lacking
            // any of them. The snake_case names are the keys formats read and write, so renaming a
            // Java field does not change the serialized name.
            serialDesc.addElement("id", true);
            serialDesc.addElement("short_id", true);
            serialDesc.addElement("name", true);
            serialDesc.addElement("location", true);
            serialDesc.addElement("timezone", true);
            serialDesc.addElement("phv", true);
            serialDesc.addElement("pmi", true);
            serialDesc.addElement("interaction_count", true);
            serialDesc.addElement("interacted_at", true);
            serialDesc.addElement("created_at", true);
            serialDesc.addElement("updated_at", true);
            descriptor = serialDesc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload; a value of another type
            // fails the cast with ClassCastException.
            serialize(encoder, (EnterprisePorter) value);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Entries are indexed by element: 0 to 4 are strings and 5 to 10 ints, matching the
            // decode and encode calls for the same indexes.
            KSerializer[] serializers = new KSerializer[11];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[5] = intSerializer;
            serializers[6] = intSerializer;
            serializers[7] = intSerializer;
            serializers[8] = intSerializer;
            serializers[9] = intSerializer;
            serializers[10] = intSerializer;
            return serializers;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the interface's default result is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public EnterprisePorter deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // When the format promises every element in declaration order, the values are read
            // straight through without consulting element indexes.
            boolean sequential = input.decodeSequentially();
            int seen = 0;
            String id;
            int updatedAt;
            int createdAt;
            int interactionCount;
            int pmi;
            int phv;
            String location;
            int interactedAt;
            String timezone;
            String name;
            String shortId;
            if (sequential) {
                id = input.decodeStringElement(desc, 0);
                shortId = input.decodeStringElement(desc, 1);
                name = input.decodeStringElement(desc, 2);
                location = input.decodeStringElement(desc, 3);
                timezone = input.decodeStringElement(desc, 4);
                phv = input.decodeIntElement(desc, 5);
                pmi = input.decodeIntElement(desc, 6);
                interactionCount = input.decodeIntElement(desc, 7);
                interactedAt = input.decodeIntElement(desc, 8);
                createdAt = input.decodeIntElement(desc, 9);
                updatedAt = input.decodeIntElement(desc, 10);
                // 2047 is 0x7FF, the low eleven bits all set, telling the constructor every
                // element was read.
                seen = 2047;
            } else {
                // These placeholders only satisfy Java's definite-assignment rule; the constructor
                // ignores any value whose bit stays clear.
                id = null;
                location = null;
                timezone = null;
                name = null;
                shortId = null;
                updatedAt = 0;
                createdAt = 0;
                interactionCount = 0;
                pmi = 0;
                phv = 0;
                interactedAt = 0;
                boolean reading = true;
                while (reading) {
                    // Indexes arrive in whatever order the input holds them, and -1 signals the
                    // end of the structure. A repeated element overwrites the earlier value and
                    // sets the same bit again.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            id = input.decodeStringElement(desc, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            shortId = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            name = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            location = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            timezone = input.decodeStringElement(desc, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            phv = input.decodeIntElement(desc, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            pmi = input.decodeIntElement(desc, 6);
                            seen |= 0x40;
                            continue;
                        case 7:
                            interactionCount = input.decodeIntElement(desc, 7);
                            seen |= 0x80;
                            continue;
                        case 8:
                            interactedAt = input.decodeIntElement(desc, 8);
                            seen |= 0x100;
                            continue;
                        case 9:
                            createdAt = input.decodeIntElement(desc, 9);
                            seen |= 0x200;
                            continue;
                        case 10:
                            updatedAt = input.decodeIntElement(desc, 10);
                            seen |= 0x400;
                            continue;
                        // An index outside 0 to 10 stops decoding with an exception rather than
                        // being skipped.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so an exception from
            // endStructure leaves no object constructed.
            input.endStructure(desc);
            // For input holding only name and pmi, seen is 4 | 0x40 = 0x44, so the result has
            // those two values and "" or 0 everywhere else.
            return new EnterprisePorter(seen, id, shortId, name, location, timezone, phv, pmi, interactionCount,
                    interactedAt, createdAt, updatedAt, null);
        }

        /**
         * Opens a composite structure, lets writeSelf emit the elements, then closes it; the begin
         * and end calls must pair up for the encoder.
         */
        public void serialize(Encoder encoder, EnterprisePorter value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            EnterprisePorter.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        private Serializer() {
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares all eleven fields in declaration order, returning false at the first
        // difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterprisePorter)) {
            return false;
        }
        EnterprisePorter that = (EnterprisePorter) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(shortId, that.shortId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(location, that.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(timezone, that.timezone)) {
            return false;
        }
        if (phv != that.phv) {
            return false;
        }
        if (pmi != that.pmi) {
            return false;
        }
        if (interactionCount != that.interactionCount) {
            return false;
        }
        if (interactedAt != that.interactedAt) {
            return false;
        }
        if (createdAt != that.createdAt) {
            return false;
        }
        return updatedAt == that.updatedAt;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31, so objects that
        // equals treats as equal share a hash.
        return (((((((((id.hashCode() * 31 + shortId.hashCode()) * 31 + name.hashCode()) * 31 + location.hashCode())
                * 31 + timezone.hashCode()) * 31 + phv) * 31 + pmi) * 31 + interactionCount) * 31 + interactedAt)
                * 31 + createdAt) * 31 + updatedAt;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        // Labels use the serial element names rather than the Java field names.
        return "EnterprisePorter(id=" + id + ", short_id=" + shortId + ", name=" + name + ", location=" + location
                + ", timezone=" + timezone + ", phv=" + phv + ", pmi=" + pmi + ", interaction_count="
                + interactionCount + ", interacted_at=" + interactedAt + ", created_at=" + createdAt
                + ", updated_at=" + updatedAt + ")";
    }
}
