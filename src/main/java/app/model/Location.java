/*
 * Models a location record: an id, name, integer type, credential, nested LocationConfiguration,
 * display duration, createdAt and updatedAt integers, a list of EnterprisePorter entries and
 * CollectedData, and maps it to and from kotlinx.serialization formats.
 * LocationSerializer.deserialize reads the elements and records in a bit mask which of the ten
 * appeared. It hands that mask to the serialization constructor, where each missing element takes
 * its default. LocationSerializer.serialize calls write$Self$app_release, which skips elements
 * still equal to those same defaults. Both directions read the porters entry of the static
 * childSerializers table.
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Location {

    /**
     * Singleton that Kotlin code reaches as Location.Companion; its only job is to hand out
     * LocationSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Per-element serializer table indexed by element position. Only slot 8 holds a serializer;
     * the other slots stay null because those elements are read and written with fixed serializers
     * named in place.
     */
    private static final KSerializer[] childSerializers;

    private LocationConfiguration configuration;

    private CollectedData collectedData;

    private String credential;

    /**
     * Defaults to Integer.MAX_VALUE rather than 0 when absent or omitted, and
     * write$Self$app_release treats MAX_VALUE as the value to skip.
     */
    private int displayDuration;

    private int createdAt;

    private String id;

    private String name;

    private List<EnterprisePorter> porters;

    private int type;
    private int updatedAt;

    /**
     * Every reference argument is checked with checkNotNullParameter, which throws on null, so
     * equals and hashCode can call methods on the fields directly. The int fields accept any
     * value.
     */
    public Location(String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(porters, "porters");
        Intrinsics.checkNotNullParameter(collectedData, "collected_data");
        this.id = id;
        this.name = name;
        this.type = type;
        this.credential = credential;
        this.configuration = configuration;
        this.displayDuration = displayDuration;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.porters = porters;
        this.collectedData = collectedData;
    }

    // Used by the serializer: each bit of the mask marks a field that was present in the input.
    public Location(int mask, String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData, SerializationConstructorMarker marker) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, LocationSerializer.INSTANCE.getDescriptor());
        }
        // A cleared bit means the element was absent, so the decoded null or zero is replaced.
        // Example: input holding only name and type gives mask 2 | 4 = 6. Then id and credential
        // become empty, displayDuration becomes Integer.MAX_VALUE, porters a new empty ArrayList,
        // and configuration and collectedData fresh default instances.
        this.id = (mask & 1) == 0 ? "" : id;
        this.name = (mask & 2) == 0 ? "" : name;
        this.type = (mask & 4) == 0 ? 0 : type;
        this.credential = (mask & 8) == 0 ? "" : credential;
        this.configuration = (mask & 16) == 0 ? new LocationConfiguration(null, null, null, null, null, null, false, 127, null) : configuration;
        this.displayDuration = (mask & 32) == 0 ? Integer.MAX_VALUE : displayDuration;
        this.createdAt = (mask & 64) == 0 ? 0 : createdAt;
        this.updatedAt = (mask & 128) == 0 ? 0 : updatedAt;
        // Each default is a newly built object, so two decoded Locations do not share a default
        // list or configuration instance.
        this.porters = (mask & 256) == 0 ? new ArrayList() : porters;
        this.collectedData = (mask & 512) == 0 ? new CollectedData(new ArrayList()) : collectedData;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public Location(String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData, int mask, DefaultConstructorMarker marker) {
        // The defaults here are the same values as in the serialization constructor. A Location
        // built with default arguments therefore equals one decoded from input with no elements.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : type, (mask & 8) != 0 ? "" : credential, (mask & 16) != 0 ? new LocationConfiguration(null, null, null, null, null, null, false, 127, null) : configuration, (mask & 32) != 0 ? Integer.MAX_VALUE : displayDuration, (mask & 64) != 0 ? 0 : createdAt, (mask & 128) != 0 ? 0 : updatedAt, (mask & 256) != 0 ? new ArrayList() : porters, (mask & 512) != 0 ? new CollectedData(new ArrayList()) : collectedData);
    }

    public Location() {
        // Mask 1023 sets all ten bits, so every argument is replaced by its default. This includes
        // the 0 passed for displayDuration, which therefore ends up as Integer.MAX_VALUE.
        this(null, null, 0, null, null, 0, 0, 0, null, null, 1023, null);
    }

    // Every field already holds its value or its default from the constructors, so nothing is left to set.
    public final void initialize() {
    }

    // Kotlin callers write Location.serializer(): Kotlin resolves Location.Companion to the nested class, not the field
    public static final KSerializer<Location> serializer() {
        return Companion.serializer();
    }

    /**
     * Static accessor that lets the nested LocationSerializer read the private childSerializers
     * table.
     */
    public static final KSerializer[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults too.
    public static final void write$Self$app_release(Location self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        // shouldEncodeElementDefault lets the format force output of default values; otherwise an
        // element is written only when it differs from its default. Example: a Location with an
        // empty id and a set name emits name but not id. Decoding that output leaves bit 1 clear,
        // so the constructor restores the empty id.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.id, "")) {
            output.encodeStringElement(serialDesc, 0, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.name, "")) {
            output.encodeStringElement(serialDesc, 1, self.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.type != 0) {
            output.encodeIntElement(serialDesc, 2, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.credential, "")) {
            output.encodeStringElement(serialDesc, 3, self.credential);
        }
        LocationConfiguration locationConfiguration = self.configuration;
        // The configuration and collectedData checks build a fresh default instance on every call
        // and compare with equals. Whether they are skipped therefore depends on how those classes
        // define equality.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(locationConfiguration, new LocationConfiguration(null, null, null, null, null, null, false, 127, null))) {
            output.encodeSerializableElement(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, self.configuration);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.displayDuration != Integer.MAX_VALUE) {
            output.encodeIntElement(serialDesc, 5, self.displayDuration);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.createdAt != 0) {
            output.encodeIntElement(serialDesc, 6, self.createdAt);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.updatedAt != 0) {
            output.encodeIntElement(serialDesc, 7, self.updatedAt);
        }
        // Under List.equals, an empty porters list of any List type equals the new ArrayList, so
        // an empty list is skipped as well.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(self.porters, new ArrayList())) {
            // Slot 8 of childSerializers is the ArrayListSerializer over
            // EnterprisePorter.Serializer.INSTANCE set in the static block.
            output.encodeSerializableElement(serialDesc, 8, serializers[8], self.porters);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || !Intrinsics.areEqual(self.collectedData, new CollectedData(new ArrayList()))) {
            output.encodeSerializableElement(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, self.collectedData);
        }
    }

    public final CollectedData getCollectedData() {
        return this.collectedData;
    }

    public final LocationConfiguration getConfiguration() {
        return this.configuration;
    }

    public final String getCredential() {
        return this.credential;
    }

    public final int getDisplayDuration() {
        return this.displayDuration;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Compares all ten fields; strings and nested objects use areEqual, which compares by equals,
     * and ints compare by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        if (!Intrinsics.areEqual(this.id, location.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, location.name)) {
            return false;
        }
        if (this.type != location.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.credential, location.credential)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configuration, location.configuration)) {
            return false;
        }
        if (this.displayDuration != location.displayDuration) {
            return false;
        }
        if (this.createdAt != location.createdAt) {
            return false;
        }
        if (this.updatedAt != location.updatedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.porters, location.porters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.collectedData, location.collectedData)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final List<EnterprisePorter> getPorters() {
        return this.porters;
    }

    public final int getType() {
        return this.type;
    }

    public final void setConfiguration(LocationConfiguration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "<set-?>");
        this.configuration = configuration;
    }

    public final void setCredential(String credential) {
        Intrinsics.checkNotNullParameter(credential, "<set-?>");
        this.credential = credential;
    }

    public final void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPorters(List<EnterprisePorter> porters) {
        Intrinsics.checkNotNullParameter(porters, "<set-?>");
        this.porters = porters;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Combines all ten fields in declaration order with multiplier 31. The int fields enter
     * directly, and int overflow simply wraps, which keeps the result consistent with equals.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.type) * 31) + this.credential.hashCode()) * 31) + this.configuration.hashCode()) * 31) + this.displayDuration) * 31) + this.createdAt) * 31) + this.updatedAt) * 31) + this.porters.hashCode()) * 31) + this.collectedData.hashCode();
    }

    @Override
    public String toString() {
        String id = this.id;
        String name = this.name;
        int type = this.type;
        String credential = this.credential;
        LocationConfiguration locationConfiguration = this.configuration;
        int displayDuration = this.displayDuration;
        int createdAt = this.createdAt;
        int updatedAt = this.updatedAt;
        List porters = this.porters;
        CollectedData collectedData = this.collectedData;
        // The labels use the serial element names, such as display_duration, rather than the Java
        // field names.
        return "Location(id=" + id + ", name=" + name + ", type=" + type + ", credential=" + credential + ", configuration=" + locationConfiguration + ", display_duration=" + displayDuration + ", created_at=" + createdAt + ", updated_at=" + updatedAt + ", porters=" + porters + ", collected_data=" + collectedData + ")";
    }

    /**
     * Stateless singleton serializer. Its descriptor lists the ten elements in the same order as
     * the mask bits and as the indices used in encoding and decoding. Each element is marked
     * optional, which is why absent elements are accepted.
     */
    public static final class LocationSerializer implements GeneratedSerializer {

        public static final LocationSerializer INSTANCE;

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            LocationSerializer locationSerializer = new LocationSerializer();
            INSTANCE = locationSerializer;
            // The element count of 10 and the order of the addElement calls must stay in step with
            // the switch in deserialize, with write$Self$app_release and with the masks in the
            // constructors. Adding a field means updating all of them.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.Location", locationSerializer, 10);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("credential", true);
            generatedDescriptor.addElement("configuration", true);
            generatedDescriptor.addElement("display_duration", true);
            generatedDescriptor.addElement("created_at", true);
            generatedDescriptor.addElement("updated_at", true);
            generatedDescriptor.addElement("porters", true);
            generatedDescriptor.addElement("collected_data", true);
            descriptor = generatedDescriptor;
        }

        private LocationSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Bridge for the untyped GeneratedSerializer interface; a value that is not a Location
         * fails the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Location) value);
        }

        /**
         * Builds a new array on each call, filling the primitive slots with StringSerializer or
         * IntSerializer, naming the nested serializers directly, and taking only slot 8 from the
         * shared static table.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = Location.access$get$childSerializers$cp();
            KSerializer[] elementSerializers = new KSerializer[10];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            elementSerializers[2] = intSerializer;
            elementSerializers[3] = stringSerializer;
            elementSerializers[4] = LocationConfiguration.LocationConfigurationSerializer.INSTANCE;
            elementSerializers[5] = intSerializer;
            elementSerializers[6] = intSerializer;
            elementSerializers[7] = intSerializer;
            elementSerializers[8] = serializers[8];
            elementSerializers[9] = CollectedData.CollectedDataSerializer.INSTANCE;
            return elementSerializers;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Decodes into locals, tracks the elements it has seen in seenMask, and leaves default
         * substitution to the serialization constructor. Locals that were never read stay null or
         * 0.
         */
        @Override
        public Location deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = Location.access$get$childSerializers$cp();
            List porters = null;
            CollectedData collectedData = null;
            LocationConfiguration configuration = null;
            String id = null;
            String name = null;
            String credential = null;
            int updatedAt = 0;
            int createdAt = 0;
            int type = 0;
            int displayDuration = 0;
            int seenMask = 0;
            // When the decoder reports that all elements come in order, each is read once by
            // position. The mask is then set to 1023, marking all ten elements as present.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(serialDesc, 0);
                name = input.decodeStringElement(serialDesc, 1);
                type = input.decodeIntElement(serialDesc, 2);
                credential = input.decodeStringElement(serialDesc, 3);
                configuration = (LocationConfiguration) input.decodeSerializableElement(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, null);
                displayDuration = input.decodeIntElement(serialDesc, 5);
                createdAt = input.decodeIntElement(serialDesc, 6);
                updatedAt = input.decodeIntElement(serialDesc, 7);
                porters = (List) input.decodeSerializableElement(serialDesc, 8, serializers[8], null);
                collectedData = (CollectedData) input.decodeSerializableElement(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, null);
                seenMask = 1023;
            } else {
                boolean reading = true;
                while (reading) {
                    // decodeElementIndex returns the position of the next element in the input, or
                    // -1 once the structure ends, so elements may arrive in any order.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeStringElement(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            name = input.decodeStringElement(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            type = input.decodeIntElement(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            credential = input.decodeStringElement(serialDesc, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            // The value decoded so far is passed back in. A repeated element is
                            // then handled by the nested serializer with the earlier result rather
                            // than starting from null.
                            configuration = (LocationConfiguration) input.decodeSerializableElement(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, configuration);
                            seenMask |= 16;
                            break;
                        case 5:
                            displayDuration = input.decodeIntElement(serialDesc, 5);
                            seenMask |= 32;
                            break;
                        case 6:
                            createdAt = input.decodeIntElement(serialDesc, 6);
                            seenMask |= 64;
                            break;
                        case 7:
                            updatedAt = input.decodeIntElement(serialDesc, 7);
                            seenMask |= 128;
                            break;
                        case 8:
                            porters = (List) input.decodeSerializableElement(serialDesc, 8, serializers[8], porters);
                            seenMask |= 256;
                            break;
                        case 9:
                            collectedData = (CollectedData) input.decodeSerializableElement(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, collectedData);
                            seenMask |= 512;
                            break;
                        default:
                            // An index outside 0 to 9 raises UnknownFieldException instead of
                            // being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure has to follow the last element read, so the decoder can finish the
            // structure before the object is built.
            input.endStructure(serialDesc);
            return new Location(seenMask, id, name, type, credential, configuration, displayDuration, createdAt, updatedAt, porters, collectedData, null);
        }

        /**
         * Wraps write$Self$app_release between beginStructure and endStructure; the untyped bridge
         * above lands here after its cast.
         */
        public void serialize(Encoder encoder, Location value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Location.write$Self$app_release(value, output, serialDesc);
            output.endStructure(serialDesc);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton, so every caller gets the same serializer and descriptor.
         */
        public final KSerializer<Location> serializer() {
            return LocationSerializer.INSTANCE;
        }

        private Companion() {
        }
    }

    static {
        // Runs when Location is initialized, before any of its static methods are used. Slots
        // other than 8 stay null because childSerializers() and write$Self$app_release supply
        // fixed serializers for them.
        KSerializer[] serializers = new KSerializer[10];
        serializers[0] = null;
        serializers[1] = null;
        serializers[2] = null;
        serializers[3] = null;
        serializers[4] = null;
        serializers[5] = null;
        serializers[6] = null;
        serializers[7] = null;
        // Porters are decoded as a list of EnterprisePorter elements through its serializer.
        serializers[8] = new ArrayListSerializer(EnterprisePorter.Serializer.INSTANCE);
        serializers[9] = null;
        childSerializers = serializers;
    }
}
