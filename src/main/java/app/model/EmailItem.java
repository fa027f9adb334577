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

public final class EmailItem {
    public static final EmailItemCompanion Companion = new EmailItemCompanion(null);
    private String email;
    private int createdAt;

    // Used by the serializer; seenFields marks which properties were decoded
    public EmailItem(int seenFields, String email, int createdAt, a0_2 marker) {
        // Both properties are required: bit 0 is email and bit 1 is created_at, so the mask must
        // contain 3; a missing field is passed to u_2.a with the seen mask.
        if (3 != (seenFields & 3)) {
            u_2.a(seenFields, 3, EmailItemSerializer.INSTANCE.a());
        }
        this.email = email;
        this.createdAt = createdAt;
    }

    public static final void writeSelf(EmailItem emailItem, d_2 output, e_2 descriptor) {
        output.j(descriptor, 0, emailItem.email);
        // Written as an int, so created_at values are limited to the int range.
        output.g(descriptor, 1, emailItem.createdAt);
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
        if (!l_2.a(this.email, emailItem.email)) {
            return false;
        }
        return this.createdAt == emailItem.createdAt;
    }

    @Override
    public int hashCode() {
        // Hash is email's hash times 31 plus createdAt, for example 0 for an empty email with
        // createdAt 0.
        int emailHash = this.email.hashCode() * 31;
        return emailHash + this.createdAt;
    }

    @Override
    public String toString() {
        return "EmailItem(email=" + this.email + ", created_at=" + this.createdAt + ")";
    }

    public static final class EmailItemCompanion {
        public EmailItemCompanion(q4.g_2 marker) {
            this();
        }

        private EmailItemCompanion() {
        }

        public final f5.b_2 serializer() {
            return EmailItem.EmailItemSerializer.INSTANCE;
        }
    }


    // Serializer for EmailItem; its letter-named methods implement the library interface
    public static final class EmailItemSerializer
    implements j5.l_2 {
        public static final EmailItemSerializer INSTANCE;
        private static final j5.v_2 descriptor;

        static {
            EmailItemSerializer instance;
            INSTANCE = instance = new EmailItemSerializer();
            j5.v_2 serialDescriptor = new j5.v_2("com.solvilix.porter.ui.main.EmailItem", instance, 2);
            serialDescriptor.m("email", false);
            // The serial name created_at differs from the Java field name createdAt; the
            // descriptor indexes 0 and 1 must match those used in writeSelf and the decoder.
            serialDescriptor.m("created_at", false);
            descriptor = serialDescriptor;
        }

        private EmailItemSerializer() {
        }

        @Override
        public f5.b_2[] c() {
            b0_2 stringSerializer = b0_2.a;
            return new f5.b_2[]{stringSerializer, m_2.a};
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public void b(f_2 encoder, Object value) {
            writeValue(encoder, (EmailItem) value);
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public EmailItem e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 serialDescriptor = this.a();
            c_2 input = decoder.b(serialDescriptor);
            String email = null;
            int reading = 1;
            boolean sequential = input.k();
            int seenFields = 0;
            int decodedMask = 0;
            int createdAt = 0;
            if (!sequential) {
                while (reading != 0) {
                    int index = input.m(serialDescriptor);
                    if (index != -1) {
                        // Index 1 reads created_at and index 0 reads email; any other index is
                        // rejected with h_2.
                        if (index != 0) {
                            if (index == 1) {
                                createdAt = input.q(serialDescriptor, 1);
                                decodedMask |= 2;
                                continue;
                            }
                            throw new h_2(index);
                        }
                        email = input.f(serialDescriptor, 0);
                        decodedMask |= 1;
                        continue;
                    }
                    reading = 0;
                }
                // Only the fields actually seen are reported, so a missing one is caught by the
                // constructor check.
                seenFields = decodedMask;
            } else {
                email = input.f(serialDescriptor, 0);
                createdAt = input.q(serialDescriptor, 1);
                // Sequential mode reads both fields in index order, so both bits are set.
                seenFields = 3;
            }
            input.a(serialDescriptor);
            return new EmailItem(seenFields, email, createdAt, (a0_2) null);
        }

        public void writeValue(f_2 encoder, EmailItem emailItem) {
            l_2.f(encoder, "encoder");
            l_2.f(emailItem, "value");
            e_2 serialDescriptor = this.a();
            d_2 output = encoder.b(serialDescriptor);
            EmailItem.writeSelf(emailItem, output, serialDescriptor);
            output.a(serialDescriptor);
        }
    }

}
