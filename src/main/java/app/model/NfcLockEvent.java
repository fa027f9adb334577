package app.model;

import f5.h_2;

import h5.e_2;

import i5.c_2;
import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.b0_2;
import j5.m_2;
import j5.u_2;

import q4.l_2;

/**
 * Serializable record of an NFC lock event; every field is optional in the wire format and falls
 * back to 0 or the empty string.
 */
public final class NfcLockEvent {
    public static final Companion Companion = new Companion(null);
    private int phv;
    private String securityCodeBytes;
    private String tagId;
    private String tagPasswordBytes;
    private int createdAt;

    /**
     * Deserialization constructor: seen1 has one bit per field in descriptor order (1=phv,
     * 2=security_code_bytes, 4=tag_id, 8=tag_password_bytes, 16=created_at); a clear bit means the
     * field was absent and its default is used.
     */
    public NfcLockEvent(int seen1, int phv, String security_code_bytes, String tag_id, String tag_password_bytes, int created_at, a0_2 serializationConstructorMarker) {
        // no field is required, so this check never fires
        if ((seen1 & 0) != 0) {
            u_2.a(seen1, 0, NfcLockEventSerializer.INSTANCE.a());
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

    public static final class NfcLockEventSerializer implements j5.l_2 {
        public static final NfcLockEventSerializer INSTANCE;
        private static final j5.v_2 descriptor;

        @Override
        public f5.b_2[] c() {
            // Element serializers in descriptor order: two ints around three strings; this order
            // must match the indices used in decoding and write.
            return new f5.b_2[]{m_2.a, b0_2.a, b0_2.a, b0_2.a, m_2.a};
        }

        private NfcLockEventSerializer() {
        }

        static {
            NfcLockEventSerializer serializer = new NfcLockEventSerializer();
            INSTANCE = serializer;
            // The serial name and the element names below are the wire contract; changing them
            // stops older data from decoding. The true flag marks each element optional.
            j5.v_2 desc = new j5.v_2("com.solvilix.porter.ui.main.NFCLockEvent", serializer, 5);
            desc.m("phv", true);
            desc.m("security_code_bytes", true);
            desc.m("tag_id", true);
            desc.m("tag_password_bytes", true);
            desc.m("created_at", true);
            descriptor = desc;
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public NfcLockEvent e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 desc = a();
            c_2 input = decoder.b(desc);
            int phv;
            String securityCodeBytes;
            String tagId;
            String tagPasswordBytes;
            int createdAt;
            int seen;
            // Sequential mode decodes all five elements in order without index lookup, so every
            // field counts as present (31 = all five bits).
            if (input.k()) {
                phv = input.q(desc, 0);
                securityCodeBytes = input.f(desc, 1);
                tagId = input.f(desc, 2);
                tagPasswordBytes = input.f(desc, 3);
                createdAt = input.q(desc, 4);
                seen = 31;
            } else {
                phv = 0;
                // Nulls here are placeholders only; any field left unseen is replaced with its
                // default by the constructor, so the object never holds null strings.
                securityCodeBytes = null;
                tagId = null;
                tagPasswordBytes = null;
                createdAt = 0;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    int index = input.m(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            phv = input.q(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            securityCodeBytes = input.f(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            tagId = input.f(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            tagPasswordBytes = input.f(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            createdAt = input.q(desc, 4);
                            seen |= 16;
                            break;
                        default:
                            // An element index outside 0..4 is rejected instead of skipped.
                            throw new h_2(index);
                    }
                }
            }

            // Ends the structure before building the object so the decoder can check that the
            // input was fully consumed.
            input.a(desc);
            return new NfcLockEvent(seen, phv, securityCodeBytes, tagId, tagPasswordBytes, createdAt, null);
        }

        @Override
        public void b(f_2 encoder, Object obj) {
            serialize(encoder, (NfcLockEvent) obj);
        }

        public void serialize(f_2 encoder, NfcLockEvent obj) {
            l_2.f(encoder, "encoder");
            l_2.f(obj, "value");
            e_2 desc = this.a();
            d_2 output = encoder.b(desc);
            NfcLockEvent.write(obj, output, desc);
            output.a(desc);
        }
    }

    // A field is written when the format asks for it or when it differs from its default
    public static final void write(final NfcLockEvent self, final d_2 output, final e_2 serialDesc) {
        // Skipping default-valued fields keeps output short; a reader gets the same values back
        // because absent fields decode to these same defaults.
        if (output.l(serialDesc, 0) || self.phv != 0) {
            output.g(serialDesc, 0, self.phv);
        }

        if (output.l(serialDesc, 1) || !l_2.a(self.securityCodeBytes, "")) {
            output.j(serialDesc, 1, self.securityCodeBytes);
        }

        if (output.l(serialDesc, 2) || !l_2.a(self.tagId, "")) {
            output.j(serialDesc, 2, self.tagId);
        }

        if (output.l(serialDesc, 3) || !l_2.a(self.tagPasswordBytes, "")) {
            output.j(serialDesc, 3, self.tagPasswordBytes);
        }

        if (output.l(serialDesc, 4) || self.createdAt != 0) {
            output.g(serialDesc, 4, self.createdAt);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NfcLockEvent)) {
            return false;
        } else {
            NfcLockEvent event = (NfcLockEvent) other;
            if (this.phv != event.phv) {
                return false;
            } else if (!l_2.a(this.securityCodeBytes, event.securityCodeBytes)) {
                return false;
            } else if (!l_2.a(this.tagId, event.tagId)) {
                return false;
            } else if (!l_2.a(this.tagPasswordBytes, event.tagPasswordBytes)) {
                return false;
            } else {
                return this.createdAt == event.createdAt;
            }
        }
    }

    /**
     * Standard 31-multiplier combination over all five fields, consistent with equals.
     */
    public int hashCode() {
        int phvHash = this.phv;
        int securityCodeHash = this.securityCodeBytes.hashCode();
        int tagIdHash = this.tagId.hashCode();
        int tagPasswordHash = this.tagPasswordBytes.hashCode();
        int createdAtHash = this.createdAt;
        return (((phvHash * 31 + securityCodeHash) * 31 + tagIdHash) * 31 + tagPasswordHash) * 31 + createdAtHash;
    }

    public String toString() {
        return "NFCLockEvent(phv=" + this.phv + ", security_code_bytes=" + this.securityCodeBytes + ", tag_id=" + this.tagId + ", tag_password_bytes=" + this.tagPasswordBytes + ", created_at=" + this.createdAt + ')';
    }

    /**
     * Public constructor; the three strings must be non-null.
     */
    public NfcLockEvent(int phv, String security_code_bytes, String tag_id, String tag_password_bytes, int created_at) {
        l_2.f(security_code_bytes, "security_code_bytes");
        l_2.f(tag_id, "tag_id");
        l_2.f(tag_password_bytes, "tag_password_bytes");
        this.phv = phv;
        this.securityCodeBytes = security_code_bytes;
        this.tagId = tag_id;
        this.tagPasswordBytes = tag_password_bytes;
        this.createdAt = created_at;
    }

    public static final class Companion {
        private Companion() {
        }

        public final f5.b_2 serializer() {
            return NfcLockEvent.NfcLockEventSerializer.INSTANCE;
        }

        public Companion(q4.g_2 $constructor_marker) {
            this();
        }
    }
}
