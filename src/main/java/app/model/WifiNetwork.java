/*
 * Describes a Wi-Fi network as an SSID, key, hidden flag, security mode, and captive-portal user
 * name and password, and maps it to and from kotlinx.serialization formats.
 * WifiNetworkSerializer.deserialize reads whichever of the six elements are present and records
 * them in a bit mask. It passes that mask to the serialization constructor, which fills absent
 * elements with empty strings, false or WifiNetworkSecurity.wpa2. Serialization goes through
 * write$Self$app_release, which omits elements still at those defaults unless the format asks for
 * them. The static childSerializers table supplies the enum serializer for the security element in
 * both directions.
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
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WifiNetwork {

    public static final Companion Companion = new Companion(null);

    /**
     * Only slot 3, the serializer for the security enum, holds a value; the other elements use
     * fixed serializers named in place.
     */
    private static final KSerializer[] childSerializers;

    private boolean hidden;

    private String key;

    private WifiNetworkSecurity security;

    private String ssid;

    /**
     * The two captive-portal fields are read only inside this class: by equals, hashCode, toString
     * and write$Self$app_release.
     */
    private String captivePortalUsername;
    private String captivePortalPassword;

    public WifiNetwork(String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(security, "security");
        Intrinsics.checkNotNullParameter(captivePortalUsername, "captive_portal_username");
        Intrinsics.checkNotNullParameter(captivePortalPassword, "captive_portal_password");
        this.ssid = ssid;
        this.key = key;
        this.hidden = hidden;
        this.security = security;
        this.captivePortalUsername = captivePortalUsername;
        this.captivePortalPassword = captivePortalPassword;
    }

    // Used by the serializer: each bit of the mask marks a field that was present in the input.
    public WifiNetwork(int mask, String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword, SerializationConstructorMarker marker) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, WifiNetworkSerializer.INSTANCE.getDescriptor());
        }
        this.ssid = (mask & 1) == 0 ? "" : ssid;
        this.key = (mask & 2) == 0 ? "" : key;
        this.hidden = (mask & 4) == 0 ? false : hidden;
        // An absent security element falls back to wpa2, not none, which is the same default the
        // default-argument constructor uses.
        this.security = (mask & 8) == 0 ? WifiNetworkSecurity.wpa2 : security;
        if ((mask & 16) == 0) {
            this.captivePortalUsername = "";
        } else {
            this.captivePortalUsername = captivePortalUsername;
        }
        if ((32 & mask) == 0) {
            this.captivePortalPassword = "";
        } else {
            this.captivePortalPassword = captivePortalPassword;
        }
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public WifiNetwork(String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword, int mask, DefaultConstructorMarker marker) {
        // Example: mask 60 = 4 | 8 | 16 | 32 keeps ssid and key but sets hidden to false, security
        // to wpa2 and both captive-portal strings to empty.
        this((mask & 1) != 0 ? "" : ssid, (mask & 2) != 0 ? "" : key, (mask & 4) != 0 ? false : hidden, (mask & 8) != 0 ? WifiNetworkSecurity.wpa2 : security, (mask & 16) != 0 ? "" : captivePortalUsername, (mask & 32) != 0 ? "" : captivePortalPassword);
    }

    public WifiNetwork(String ssid, String key) {
        // Passes nulls for the defaulted slots. Mask 60 replaces them before the primary
        // constructor's null checks run, so this call does not throw.
        this(ssid, key, false, null, null, null, 60, null);
    }

    public WifiNetwork() {
        // Mask 63 sets all six bits, giving an empty SSID and key, a visible network, wpa2
        // security and empty captive-portal strings.
        this(null, null, false, null, null, null, 63, null);
    }

    public static final KSerializer[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults too.
    public static final void write$Self$app_release(WifiNetwork self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Each element is written only if the format asks for defaults or the value differs from
        // the serialization constructor's default. Example: a network with ssid set, an empty key,
        // hidden false and security wep emits only ssid and security.
        KSerializer[] serializers = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.ssid, "")) {
            output.encodeStringElement(serialDesc, 0, self.ssid);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.key, "")) {
            output.encodeStringElement(serialDesc, 1, self.key);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.hidden) {
            output.encodeBooleanElement(serialDesc, 2, self.hidden);
        }
        // Enum constants are single instances, so comparing by identity matches comparing by
        // value.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.security != WifiNetworkSecurity.wpa2) {
            // Slot 3 of childSerializers holds the enum serializer built in the static block.
            output.encodeSerializableElement(serialDesc, 3, serializers[3], self.security);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.captivePortalUsername, "")) {
            output.encodeStringElement(serialDesc, 4, self.captivePortalUsername);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.captivePortalPassword, "")) {
            output.encodeStringElement(serialDesc, 5, self.captivePortalPassword);
        }
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    /**
     * Reads the same field as getHidden, so both accessors always agree.
     */
    public final boolean isHidden() {
        return this.hidden;
    }

    public final String getKey() {
        return this.key;
    }

    public final WifiNetworkSecurity getSecurity() {
        return this.security;
    }

    public final String getSsid() {
        return this.ssid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiNetwork)) {
            return false;
        }
        WifiNetwork wifiNetwork = (WifiNetwork) obj;
        if (!Intrinsics.areEqual(this.ssid, wifiNetwork.ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, wifiNetwork.key)) {
            return false;
        }
        if (this.hidden != wifiNetwork.hidden) {
            return false;
        }
        // Security is compared by identity, which is exact for enum constants.
        if (this.security != wifiNetwork.security) {
            return false;
        }
        if (!Intrinsics.areEqual(this.captivePortalUsername, wifiNetwork.captivePortalUsername)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.captivePortalPassword, wifiNetwork.captivePortalPassword)) {
            return false;
        }
        return true;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setSecurity(WifiNetworkSecurity security) {
        Intrinsics.checkNotNullParameter(security, "<set-?>");
        this.security = security;
    }

    public final void setSsid(String ssid) {
        Intrinsics.checkNotNullParameter(ssid, "<set-?>");
        this.ssid = ssid;
    }

    @Override
    public int hashCode() {
        // Chains the fields with multiplier 31 and adds 1 or 0 for hidden. security.hashCode is
        // the enum constant's identity hash, so hash values can change between JVM runs but stay
        // consistent within one run.
        int hash = ((this.ssid.hashCode() * 31) + this.key.hashCode()) * 31;
        int hiddenHash = this.hidden ? 1 : 0;
        return ((((((hash + hiddenHash) * 31) + this.security.hashCode()) * 31) + this.captivePortalUsername.hashCode()) * 31) + this.captivePortalPassword.hashCode();
    }

    @Override
    public String toString() {
        String ssid = this.ssid;
        String key = this.key;
        boolean hidden = this.hidden;
        WifiNetworkSecurity security = this.security;
        String captivePortalUsername = this.captivePortalUsername;
        String captivePortalPassword = this.captivePortalPassword;
        // The labels follow the serial element names, such as captive_portal_username.
        return "WifiNetwork(ssid=" + ssid + ", key=" + key + ", hidden=" + hidden + ", security=" + security + ", captive_portal_username=" + captivePortalUsername + ", captive_portal_password=" + captivePortalPassword + ")";
    }

    /**
     * Stateless singleton. Its descriptor's six optional elements are in the same order as the
     * mask bits, the switch in deserialize and the indices in write$Self$app_release.
     */
    public static final class WifiNetworkSerializer implements GeneratedSerializer {

        public static final WifiNetworkSerializer INSTANCE;

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            WifiNetworkSerializer wifiNetworkSerializer = new WifiNetworkSerializer();
            INSTANCE = wifiNetworkSerializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.WifiNetwork", wifiNetworkSerializer, 6);
            generatedDescriptor.addElement("ssid", true);
            generatedDescriptor.addElement("key", true);
            generatedDescriptor.addElement("hidden", true);
            generatedDescriptor.addElement("security", true);
            generatedDescriptor.addElement("captive_portal_username", true);
            generatedDescriptor.addElement("captive_portal_password", true);
            descriptor = generatedDescriptor;
        }

        private WifiNetworkSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WifiNetwork) value);
        }

        /**
         * Builds a new array on each call: StringSerializer for the four strings,
         * BooleanSerializer for hidden, and the enum serializer from the shared static table for
         * security.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = WifiNetwork.access$get$childSerializers$cp();
            KSerializer[] elementSerializers = new KSerializer[6];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            elementSerializers[2] = BooleanSerializer.INSTANCE;
            elementSerializers[3] = serializers[3];
            elementSerializers[4] = stringSerializer;
            elementSerializers[5] = stringSerializer;
            return elementSerializers;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public WifiNetwork deserialize(Decoder decoder) {
            String ssid;
            String captivePortalUsername;
            String key;
            String captivePortalPassword;
            WifiNetworkSecurity security;
            boolean hidden;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = WifiNetwork.access$get$childSerializers$cp();
            // When the decoder promises all elements in order, each is read once by position and
            // the mask becomes 63, marking all six as present.
            if (input.decodeSequentially()) {
                ssid = input.decodeStringElement(serialDesc, 0);
                key = input.decodeStringElement(serialDesc, 1);
                hidden = input.decodeBooleanElement(serialDesc, 2);
                security = (WifiNetworkSecurity) input.decodeSerializableElement(serialDesc, 3, serializers[3], null);
                captivePortalUsername = input.decodeStringElement(serialDesc, 4);
                captivePortalPassword = input.decodeStringElement(serialDesc, 5);
                seenMask = 63;
            } else {
                // The loop reads into separate locals and copies them out afterwards, so both
                // branches leave the same variables set before the object is built.
                String readSsid = null;
                WifiNetworkSecurity readSecurity = null;
                String readKey = null;
                String readUsername = null;
                String readPassword = null;
                boolean readHidden = false;
                int readMask = 0;
                boolean reading = true;
                while (reading) {
                    // A return of -1 ends the structure; any other value is the position of the
                    // next element, in any order.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            readSsid = input.decodeStringElement(serialDesc, 0);
                            readMask |= 1;
                            continue;
                        case 1:
                            readKey = input.decodeStringElement(serialDesc, 1);
                            readMask |= 2;
                            continue;
                        case 2:
                            readHidden = input.decodeBooleanElement(serialDesc, 2);
                            readMask |= 4;
                            continue;
                        case 3:
                            // The value decoded so far is passed back, so a repeated security
                            // element is handled with the earlier result rather than from null.
                            readSecurity = (WifiNetworkSecurity) input.decodeSerializableElement(serialDesc, 3, serializers[3], readSecurity);
                            readMask |= 8;
                            continue;
                        case 4:
                            readUsername = input.decodeStringElement(serialDesc, 4);
                            readMask |= 16;
                            continue;
                        case 5:
                            readPassword = input.decodeStringElement(serialDesc, 5);
                            readMask |= 32;
                            continue;
                        default:
                            // An index outside 0 to 5 raises UnknownFieldException instead of
                            // being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
                ssid = readSsid;
                captivePortalUsername = readUsername;
                key = readKey;
                captivePortalPassword = readPassword;
                security = readSecurity;
                hidden = readHidden;
                seenMask = readMask;
            }
            input.endStructure(serialDesc);
            // A null left by an absent element does not reach a field: its mask bit is clear, so
            // the constructor substitutes the default.
            return new WifiNetwork(seenMask, ssid, key, hidden, security, captivePortalUsername, captivePortalPassword, null);
        }

        public void serialize(Encoder encoder, WifiNetwork value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            WifiNetwork.write$Self$app_release(value, output, serialDesc);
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
        public final KSerializer<WifiNetwork> serializer() {
            return WifiNetworkSerializer.INSTANCE;
        }

        private Companion() {
        }
    }

    static {
        // Builds the enum serializer from WifiNetworkSecurity.values(), so its constants follow
        // the enum's declaration order.
        childSerializers = new KSerializer[]{null, null, null, EnumsKt.createSimpleEnumSerializer("com.solvilix.porter.ui.main.WifiNetworkSecurity", WifiNetworkSecurity.values()), null, null};
    }
}
