package app.model;

import f5.h_2;

import h5.e_2;

import i5.c_2;
import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.b0_2;
import j5.k_2;
import j5.u_2;

import q4.l_2;

/**
 * Holds one Wi-Fi network entry with an optional captive-portal login; every string field is
 * non-null and defaults to empty, and security defaults to wpa2.
 */
public final class WifiNetwork {

    public static final Companion Companion = new Companion(null);

    /**
     * Only slot 3 (security) needs an explicit serializer; the null slots are primitives or
     * strings that the serializer fills in itself.
     */
    private static final f5.b_2[] childSerializers;

    private boolean hidden;

    private String key;

    private WifiNetworkSecurity security;

    private String ssid;

    private String captivePortalUsername;
    private String captivePortalPassword;

    /**
     * Every reference argument is checked for null on entry, so the fields below never hold null
     * after construction.
     */
    public WifiNetwork(String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword) {
        l_2.f(ssid, "ssid");
        l_2.f(key, "key");
        l_2.f(security, "security");
        l_2.f(captivePortalUsername, "captive_portal_username");
        l_2.f(captivePortalPassword, "captive_portal_password");
        this.ssid = ssid;
        this.key = key;
        this.hidden = hidden;
        this.security = security;
        this.captivePortalUsername = captivePortalUsername;
        this.captivePortalPassword = captivePortalPassword;
    }

    // Used by the serializer: each bit of the mask marks a field that was present in the input.
    public WifiNetwork(int mask, String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword, a0_2 marker) {
        // Masking with 0 always yields 0, so this check never fires and no field is treated as
        // required.
        if ((mask & 0) != 0) {
            u_2.a(mask, 0, WifiNetworkSerializer.INSTANCE.a());
        }
        // A field absent from the input falls back to the same default the writer omits, so a
        // write followed by a read gives back an equal object.
        this.ssid = (mask & 1) == 0 ? "" : ssid;
        this.key = (mask & 2) == 0 ? "" : key;
        this.hidden = (mask & 4) == 0 ? false : hidden;
        // Absent security becomes wpa2, matching the value that write$Self$app_release skips.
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
    public WifiNetwork(String ssid, String key, boolean hidden, WifiNetworkSecurity security, String captivePortalUsername, String captivePortalPassword, int mask, q4.g_2 marker) {
        // Bit values match the serializer mask: 1 ssid, 2 key, 4 hidden, 8 security, 16 username,
        // 32 password; for example a mask of 40 resets security and password.
        this((mask & 1) != 0 ? "" : ssid, (mask & 2) != 0 ? "" : key, (mask & 4) != 0 ? false : hidden, (mask & 8) != 0 ? WifiNetworkSecurity.wpa2 : security, (mask & 16) != 0 ? "" : captivePortalUsername, (mask & 32) != 0 ? "" : captivePortalPassword);
    }

    public static final f5.b_2[] access$get$childSerializers$cp() {
        return childSerializers;
    }

    // Writes only the fields that differ from their defaults, unless the format asks for defaults too.
    public static final void write$Self$app_release(WifiNetwork self, d_2 output, e_2 serialDesc) {
        f5.b_2[] serializers = childSerializers;
        // The first test lets a format force defaults out; otherwise an empty ssid is left out and
        // comes back as empty on read.
        if (output.l(serialDesc, 0) || !l_2.a(self.ssid, "")) {
            output.j(serialDesc, 0, self.ssid);
        }
        if (output.l(serialDesc, 1) || !l_2.a(self.key, "")) {
            output.j(serialDesc, 1, self.key);
        }
        if (output.l(serialDesc, 2) || self.hidden) {
            output.c(serialDesc, 2, self.hidden);
        }
        // Security goes through the enum serializer in slot 3, not a plain string writer, so it is
        // encoded by constant name.
        if (output.l(serialDesc, 3) || self.security != WifiNetworkSecurity.wpa2) {
            output.i(serialDesc, 3, serializers[3], self.security);
        }
        if (output.l(serialDesc, 4) || !l_2.a(self.captivePortalUsername, "")) {
            output.j(serialDesc, 4, self.captivePortalUsername);
        }
        if (output.l(serialDesc, 5) || !l_2.a(self.captivePortalPassword, "")) {
            output.j(serialDesc, 5, self.captivePortalPassword);
        }
    }

    public final boolean getHidden() {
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
        if (!l_2.a(this.ssid, wifiNetwork.ssid)) {
            return false;
        }
        if (!l_2.a(this.key, wifiNetwork.key)) {
            return false;
        }
        if (this.hidden != wifiNetwork.hidden) {
            return false;
        }
        if (this.security != wifiNetwork.security) {
            return false;
        }
        if (!l_2.a(this.captivePortalUsername, wifiNetwork.captivePortalUsername)) {
            return false;
        }
        if (!l_2.a(this.captivePortalPassword, wifiNetwork.captivePortalPassword)) {
            return false;
        }
        return true;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setKey(String key) {
        l_2.f(key, "<set-?>");
        this.key = key;
    }

    public final void setSecurity(WifiNetworkSecurity security) {
        l_2.f(security, "<set-?>");
        this.security = security;
    }

    public final void setSsid(String ssid) {
        l_2.f(ssid, "<set-?>");
        this.ssid = ssid;
    }

    @Override
    public int hashCode() {
        // The order of fields here has to match the order in equals so that equal objects give
        // equal hashes; hidden counts as 1 or 0.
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
        // This output includes the key and the captive-portal password as plain text.
        return "WifiNetwork(ssid=" + ssid + ", key=" + key + ", hidden=" + hidden + ", security=" + security + ", captive_portal_username=" + captivePortalUsername + ", captive_portal_password=" + captivePortalPassword + ")";
    }

    public static final class WifiNetworkSerializer implements j5.l_2 {

        public static final WifiNetworkSerializer INSTANCE;

        private static final j5.v_2 descriptor;

        static {
            WifiNetworkSerializer wifiNetworkSerializer = new WifiNetworkSerializer();
            INSTANCE = wifiNetworkSerializer;
            // The descriptor name and the element names below are the keys in the serialized form;
            // renaming any of them breaks reading data that was already stored.
            j5.v_2 generatedDescriptor = new j5.v_2("com.solvilix.porter.ui.main.WifiNetwork", wifiNetworkSerializer, 6);
            // Passing true marks every element optional, which is why a missing field gets its
            // default instead of an error.
            generatedDescriptor.m("ssid", true);
            generatedDescriptor.m("key", true);
            generatedDescriptor.m("hidden", true);
            generatedDescriptor.m("security", true);
            generatedDescriptor.m("captive_portal_username", true);
            generatedDescriptor.m("captive_portal_password", true);
            descriptor = generatedDescriptor;
        }

        private WifiNetworkSerializer() {
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public void b(f_2 encoder, Object value) {
            serialize(encoder, (WifiNetwork) value);
        }

        @Override
        public f5.b_2[] c() {
            f5.b_2[] serializers = WifiNetwork.access$get$childSerializers$cp();
            f5.b_2[] elementSerializers = new f5.b_2[6];
            b0_2 stringSerializer = b0_2.a;
            elementSerializers[0] = stringSerializer;
            elementSerializers[1] = stringSerializer;
            elementSerializers[2] = j5.d_2.a;
            // Reuses the enum serializer from childSerializers so that encoding and decoding share
            // one instance.
            elementSerializers[3] = serializers[3];
            elementSerializers[4] = stringSerializer;
            elementSerializers[5] = stringSerializer;
            return elementSerializers;
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public WifiNetwork e(i5.e_2 decoder) {
            String ssid;
            String captivePortalUsername;
            String key;
            String captivePortalPassword;
            WifiNetworkSecurity security;
            boolean hidden;
            int seenMask;
            l_2.f(decoder, "decoder");
            j5.v_2 serialDesc = descriptor;
            c_2 input = decoder.b(serialDesc);
            f5.b_2[] serializers = WifiNetwork.access$get$childSerializers$cp();
            // Sequential mode reads all six elements in order and sets every bit, so 63 is
            // 1+2+4+8+16+32.
            if (input.k()) {
                ssid = input.f(serialDesc, 0);
                key = input.f(serialDesc, 1);
                hidden = input.d(serialDesc, 2);
                // Passing null means there is no earlier value to merge into.
                security = (WifiNetworkSecurity) input.e(serialDesc, 3, serializers[3], null);
                captivePortalUsername = input.f(serialDesc, 4);
                captivePortalPassword = input.f(serialDesc, 5);
                seenMask = 63;
            } else {
                String readSsid = null;
                WifiNetworkSecurity readSecurity = null;
                String readKey = null;
                String readUsername = null;
                String readPassword = null;
                boolean readHidden = false;
                int readMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the object; any index outside 0 to 5 is rejected by the default
                    // case.
                    int index = input.m(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            readSsid = input.f(serialDesc, 0);
                            readMask |= 1;
                            continue;
                        case 1:
                            readKey = input.f(serialDesc, 1);
                            readMask |= 2;
                            continue;
                        case 2:
                            readHidden = input.d(serialDesc, 2);
                            readMask |= 4;
                            continue;
                        case 3:
                            // The value read so far is handed back so a repeated key can merge
                            // into it.
                            readSecurity = (WifiNetworkSecurity) input.e(serialDesc, 3, serializers[3], readSecurity);
                            readMask |= 8;
                            continue;
                        case 4:
                            readUsername = input.f(serialDesc, 4);
                            readMask |= 16;
                            continue;
                        case 5:
                            readPassword = input.f(serialDesc, 5);
                            readMask |= 32;
                            continue;
                        default:
                            throw new h_2(index);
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
            // The structure must be closed before the object is built, or the decoder is left
            // mid-object.
            input.a(serialDesc);
            // Nulls left for fields never seen are swapped for defaults by the mask constructor.
            return new WifiNetwork(seenMask, ssid, key, hidden, security, captivePortalUsername, captivePortalPassword, null);
        }

        public void serialize(f_2 encoder, WifiNetwork value) {
            l_2.f(encoder, "encoder");
            l_2.f(value, "value");
            e_2 serialDesc = descriptor;
            d_2 output = encoder.b(serialDesc);
            WifiNetwork.write$Self$app_release(value, output, serialDesc);
            output.a(serialDesc);
        }
    }

    public static final class Companion {
        public Companion(q4.g_2 marker) {
            this();
        }

        public final f5.b_2 serializer() {
            return WifiNetworkSerializer.INSTANCE;
        }

        private Companion() {
        }
    }

    static {
        // The enum serializer is keyed by this name and the constants of WifiNetworkSecurity, so
        // reordering or renaming constants changes what can be decoded.
        childSerializers = new f5.b_2[]{null, null, null, k_2.a("com.solvilix.porter.ui.main.WifiNetworkSecurity", WifiNetworkSecurity.values()), null, null};
    }
}
