package app.model;

import f5.h_2;

import h5.e_2;

import i5.c_2;
import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.b0_2;
import j5.u_2;

import q4.l_2;

public final class User {
    public static final UserCompanion Companion = new UserCompanion(null);
    private String id;

    // Used by the serializer; seenFields marks which properties were decoded
    public User(int seenFields, String id, a0_2 marker) {
        // Masking with 0 is always 0, so this check never fires: id is optional.
        if ((seenFields & 0) != 0) {
            u_2.a(seenFields, 0, UserSerializer.INSTANCE.a());
        }
        // When id was absent from the input it falls back to "default", matching the default
        // constructor.
        if ((seenFields & 1) == 0) {
            this.id = "default";
        } else {
            this.id = id;
        }
    }

    public static final void writeSelf(User user, d_2 output, e_2 descriptor) {
        boolean skipDefault = false;
        // The id is left out only when it equals "default" and output.l reports that defaults need
        // not be encoded; decoding then restores "default".
        if (!output.l(descriptor, 0) && l_2.a(user.id, "default")) {
            skipDefault = true;
        }
        if (!skipDefault) {
            output.j(descriptor, 0, user.id);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof User)) {
            return false;
        }
        User user = (User) object;
        if (!l_2.a(this.id, user.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "User(id=" + this.id + ")";
    }

    public User(String id) {
        l_2.f(id, "id");
        this.id = id;
    }

    // defaultsMask marks which arguments take their default values
    public User(String id, int defaultsMask, q4.g_2 marker) {
        // Bit 1 of the mask replaces id with "default", the same value the decoder uses when id is
        // absent.
        this((defaultsMask & 1) != 0 ? "default" : id);
    }

    public static final class UserCompanion {
        public UserCompanion(q4.g_2 marker) {
            this();
        }

        private UserCompanion() {
        }

        public final f5.b_2 serializer() {
            return User.UserSerializer.INSTANCE;
        }
    }


    // Serializer for User; its letter-named methods implement the library interface
    public static final class UserSerializer
    implements j5.l_2 {
        public static final UserSerializer INSTANCE;
        private static final j5.v_2 descriptor;

        static {
            UserSerializer instance;
            INSTANCE = instance = new UserSerializer();
            j5.v_2 serialDescriptor = new j5.v_2("com.solvilix.porter.ui.main.User", instance, 1);
            // The second argument true marks id as optional, which is what lets the encoder skip
            // it.
            serialDescriptor.m("id", true);
            descriptor = serialDescriptor;
        }

        private UserSerializer() {
        }

        @Override
        public f5.b_2[] c() {
            return new f5.b_2[]{b0_2.a};
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public void b(f_2 encoder, Object value) {
            writeValue(encoder, (User) value);
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public User e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 serialDescriptor = this.a();
            c_2 input = decoder.b(serialDescriptor);
            int reading = 1;
            String id = null;
            boolean sequential = input.k();
            int seenFields = 0;
            if (!sequential) {
                while (reading != 0) {
                    int index = input.m(serialDescriptor);
                    if (index != -1) {
                        if (index != 0) {
                            throw new h_2(index);
                        }
                        id = input.f(serialDescriptor, 0);
                        seenFields |= 1;
                        continue;
                    }
                    reading = 0;
                }
            } else {
                id = input.f(serialDescriptor, 0);
                // Sequential mode reads the one field by position, so the seen mask becomes 1.
                seenFields = reading;
            }
            input.a(serialDescriptor);
            return new User(seenFields, id, (a0_2) null);
        }

        public void writeValue(f_2 encoder, User user) {
            l_2.f(encoder, "encoder");
            l_2.f(user, "value");
            e_2 serialDescriptor = this.a();
            d_2 output = encoder.b(serialDescriptor);
            User.writeSelf(user, output, serialDescriptor);
            output.a(serialDescriptor);
        }
    }

}
