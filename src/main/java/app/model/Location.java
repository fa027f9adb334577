package app.model;

import f5.h_2;

import h5.e_2;

import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.b0_2;
import j5.c_2;
import j5.m_2;
import j5.u_2;

import java.util.ArrayList;
import java.util.List;

import q4.l_2;

/**
 * A location record with its configuration, porters and collected data; each field is optional in
 * the serialized form and has a default.
 */
public final class Location {

    public static final Companion Companion = new Companion(null);

    /**
     * Only slot 8, the porters list, needs a prebuilt serializer.
     */
    private static final f5.b_2[] childSerializers;

    private LocationConfiguration configuration;

    private CollectedData collectedData;

    private String credential;

    private int displayDuration;

    private int createdAt;

    private String id;

    private String name;

    private List porters;

    private int type;
    private int updatedAt;

    public Location(String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData) {
        l_2.f(id, "id");
        l_2.f(name, "name");
        l_2.f(credential, "credential");
        l_2.f(configuration, "configuration");
        l_2.f(porters, "porters");
        l_2.f(collectedData, "collected_data");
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
    public Location(int mask, String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData, a0_2 marker) {
        // This check is always false because the mask is ANDed with 0, so no field is required.
        if ((mask & 0) != 0) {
            u_2.a(mask, 0, LocationSerializer.INSTANCE.a());
        }
        this.id = (mask & 1) == 0 ? "" : id;
        this.name = (mask & 2) == 0 ? "" : name;
        this.type = (mask & 4) == 0 ? 0 : type;
        this.credential = (mask & 8) == 0 ? "" : credential;
        // Absent configuration becomes a LocationConfiguration built from its own defaults, the
        // same object write$Self$app_release compares against.
        this.configuration = (mask & 16) == 0 ? new LocationConfiguration(null, null, null, null, null, null, false, 127, null) : configuration;
        // Absent displayDuration becomes Integer.MAX_VALUE, not 0.
        this.displayDuration = (mask & 32) == 0 ? Integer.MAX_VALUE : displayDuration;
        this.createdAt = (mask & 64) == 0 ? 0 : createdAt;
        this.updatedAt = (mask & 128) == 0 ? 0 : updatedAt;
        // Each instance gets its own new list, so defaulted locations never share one mutable
        // list.
        this.porters = (mask & 256) == 0 ? new ArrayList() : porters;
        this.collectedData = (mask & 512) == 0 ? new CollectedData(new ArrayList()) : collectedData;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public Location(String id, String name, int type, String credential, LocationConfiguration configuration, int displayDuration, int createdAt, int updatedAt, List porters, CollectedData collectedData, int mask, q4.g_2 marker) {
        // Bits 1 through 512 cover the ten fields in declaration order; for example 32 resets
        // displayDuration to Integer.MAX_VALUE.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : type, (mask & 8) != 0 ? "" : credential, (mask & 16) != 0 ? new LocationConfiguration(null, null, null, null, null, null, false, 127, null) : configuration, (mask & 32) != 0 ? Integer.MAX_VALUE : displayDuration, (mask & 64) != 0 ? 0 : createdAt, (mask & 128) != 0 ? 0 : updatedAt, (mask & 256) != 0 ? new ArrayList() : porters, (mask & 512) != 0 ? new CollectedData(new ArrayList()) : collectedData);
    }

    public static final f5.b_2[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults too.
    public static final void write$Self$app_release(Location self, d_2 output, e_2 serialDesc) {
        f5.b_2[] serializers = childSerializers;
        if (output.l(serialDesc, 0) || !l_2.a(self.id, "")) {
            output.j(serialDesc, 0, self.id);
        }
        if (output.l(serialDesc, 1) || !l_2.a(self.name, "")) {
            output.j(serialDesc, 1, self.name);
        }
        if (output.l(serialDesc, 2) || self.type != 0) {
            output.g(serialDesc, 2, self.type);
        }
        if (output.l(serialDesc, 3) || !l_2.a(self.credential, "")) {
            output.j(serialDesc, 3, self.credential);
        }
        LocationConfiguration locationConfiguration = self.configuration;
        // A fresh default configuration is built for each comparison, so this relies on
        // LocationConfiguration's equals; one equal to the default is left out.
        if (output.l(serialDesc, 4) || !l_2.a(locationConfiguration, new LocationConfiguration(null, null, null, null, null, null, false, 127, null))) {
            output.i(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, self.configuration);
        }
        // The skip is based on Integer.MAX_VALUE, so an explicit 0 is still written.
        if (output.l(serialDesc, 5) || self.displayDuration != Integer.MAX_VALUE) {
            output.g(serialDesc, 5, self.displayDuration);
        }
        if (output.l(serialDesc, 6) || self.createdAt != 0) {
            output.g(serialDesc, 6, self.createdAt);
        }
        if (output.l(serialDesc, 7) || self.updatedAt != 0) {
            output.g(serialDesc, 7, self.updatedAt);
        }
        // A non-empty porters list is written with the list serializer in slot 8; an empty one is
        // left out unless defaults are forced.
        if (output.l(serialDesc, 8) || !l_2.a(self.porters, new ArrayList())) {
            output.i(serialDesc, 8, serializers[8], self.porters);
        }
        if (output.l(serialDesc, 9) || !l_2.a(self.collectedData, new CollectedData(new ArrayList()))) {
            output.i(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, self.collectedData);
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        if (!l_2.a(this.id, location.id)) {
            return false;
        }
        if (!l_2.a(this.name, location.name)) {
            return false;
        }
        if (this.type != location.type) {
            return false;
        }
        if (!l_2.a(this.credential, location.credential)) {
            return false;
        }
        if (!l_2.a(this.configuration, location.configuration)) {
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
        if (!l_2.a(this.porters, location.porters)) {
            return false;
        }
        if (!l_2.a(this.collectedData, location.collectedData)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final List getPorters() {
        return this.porters;
    }

    public final int getType() {
        return this.type;
    }

    public final void setConfiguration(LocationConfiguration configuration) {
        l_2.f(configuration, "<set-?>");
        this.configuration = configuration;
    }

    public final void setCredential(String credential) {
        l_2.f(credential, "<set-?>");
        this.credential = credential;
    }

    public final void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    public final void setName(String name) {
        l_2.f(name, "<set-?>");
        this.name = name;
    }

    public final void setPorters(List porters) {
        l_2.f(porters, "<set-?>");
        this.porters = porters;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // The fields are mixed in the same order equals compares them; ints are added directly.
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
        return "Location(id=" + id + ", name=" + name + ", type=" + type + ", credential=" + credential + ", configuration=" + locationConfiguration + ", display_duration=" + displayDuration + ", created_at=" + createdAt + ", updated_at=" + updatedAt + ", porters=" + porters + ", collected_data=" + collectedData + ")";
    }

    public static final class LocationSerializer implements j5.l_2 {

        public static final LocationSerializer INSTANCE;

        private static final j5.v_2 descriptor;

        static {
            LocationSerializer locationSerializer = new LocationSerializer();
            INSTANCE = locationSerializer;
            // The descriptor name and the snake_case element names below form the wire format;
            // changing them breaks existing data.
            j5.v_2 generatedDescriptor = new j5.v_2("com.solvilix.porter.ui.main.Location", locationSerializer, 10);
            generatedDescriptor.m("id", true);
            generatedDescriptor.m("name", true);
            generatedDescriptor.m("type", true);
            generatedDescriptor.m("credential", true);
            generatedDescriptor.m("configuration", true);
            generatedDescriptor.m("display_duration", true);
            generatedDescriptor.m("created_at", true);
            generatedDescriptor.m("updated_at", true);
            generatedDescriptor.m("porters", true);
            generatedDescriptor.m("collected_data", true);
            descriptor = generatedDescriptor;
        }

        private LocationSerializer() {
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public void b(f_2 encoder, Object value) {
            serialize(encoder, (Location) value);
        }

        @Override
        public f5.b_2[] c() {
            f5.b_2[] serializers = Location.access$get$childSerializers$cp();
            f5.b_2[] elementSerializers = new f5.b_2[10];
            b0_2 stringSerializer = b0_2.a;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            m_2 intSerializer = m_2.a;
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
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public Location e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 serialDesc = descriptor;
            i5.c_2 input = decoder.b(serialDesc);
            f5.b_2[] serializers = Location.access$get$childSerializers$cp();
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
            // Sequential mode reads all ten elements, so the mask is 1023, all ten low bits set.
            if (input.k()) {
                id = input.f(serialDesc, 0);
                name = input.f(serialDesc, 1);
                type = input.q(serialDesc, 2);
                credential = input.f(serialDesc, 3);
                // Null means there is no earlier configuration to merge into.
                configuration = (LocationConfiguration) input.e(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, null);
                displayDuration = input.q(serialDesc, 5);
                createdAt = input.q(serialDesc, 6);
                updatedAt = input.q(serialDesc, 7);
                porters = (List) input.e(serialDesc, 8, serializers[8], null);
                collectedData = (CollectedData) input.e(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, null);
                seenMask = 1023;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = input.m(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.f(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            name = input.f(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            type = input.q(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            credential = input.f(serialDesc, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            // The partial configuration is passed back so a repeated key merges
                            // into it.
                            configuration = (LocationConfiguration) input.e(serialDesc, 4, LocationConfiguration.LocationConfigurationSerializer.INSTANCE, configuration);
                            seenMask |= 16;
                            break;
                        case 5:
                            displayDuration = input.q(serialDesc, 5);
                            seenMask |= 32;
                            break;
                        case 6:
                            createdAt = input.q(serialDesc, 6);
                            seenMask |= 64;
                            break;
                        case 7:
                            updatedAt = input.q(serialDesc, 7);
                            seenMask |= 128;
                            break;
                        case 8:
                            porters = (List) input.e(serialDesc, 8, serializers[8], porters);
                            seenMask |= 256;
                            break;
                        case 9:
                            collectedData = (CollectedData) input.e(serialDesc, 9, CollectedData.CollectedDataSerializer.INSTANCE, collectedData);
                            seenMask |= 512;
                            break;
                        default:
                            // Any index other than 0 to 9 or -1 is rejected.
                            throw new h_2(index);
                    }
                }
            }
            input.a(serialDesc);
            // Fields that were not seen still hold null or 0 here; the mask constructor replaces
            // them with defaults.
            return new Location(seenMask, id, name, type, credential, configuration, displayDuration, createdAt, updatedAt, porters, collectedData, null);
        }

        public void serialize(f_2 encoder, Location value) {
            l_2.f(encoder, "encoder");
            l_2.f(value, "value");
            e_2 serialDesc = descriptor;
            d_2 output = encoder.b(serialDesc);
            Location.write$Self$app_release(value, output, serialDesc);
            output.a(serialDesc);
        }
    }

    public static final class Companion {
        public Companion(q4.g_2 marker) {
            this();
        }

        public final f5.b_2 serializer() {
            return LocationSerializer.INSTANCE;
        }

        private Companion() {
        }
    }

    static {
        f5.b_2[] serializers = new f5.b_2[10];
        serializers[0] = null;
        serializers[1] = null;
        serializers[2] = null;
        serializers[3] = null;
        serializers[4] = null;
        serializers[5] = null;
        serializers[6] = null;
        serializers[7] = null;
        // Porters are decoded as a list of Porter elements through the Porter serializer.
        serializers[8] = new c_2(Porter.PorterSerializer.INSTANCE);
        serializers[9] = null;
        childSerializers = serializers;
    }
}
