/*
 * Holds a single string id that falls back to "default" when it is not given, and converts it to
 * and from kotlinx.serialization formats. The id element is marked optional in the descriptor, so
 * deserialize may finish without it, and the decoding constructor then assigns "default". When
 * encoding, writeSelf may omit an id equal to "default" if the encoder allows defaults to be
 * skipped, so a round trip still yields the same value. UserSerializer.serialize goes through
 * writeValue, which brackets writeSelf with beginStructure and endStructure.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User {
    public static final UserCompanion Companion = new UserCompanion(null);
    /**
     * The public constructor checks this for null, and the decoding constructor substitutes
     * "default" when the element was absent.
     */
    private String id;

    // Used by the serializer; seenFields marks which properties were decoded
    public User(int seenFields, String id, SerializationConstructorMarker marker) {
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, UserSerializer.INSTANCE.getDescriptor());
        }
        // A clear bit 0 means the id element never arrived. Example: an input with no id gives
        // seenFields 0 and sets id to "default".
        if ((seenFields & 1) == 0) {
            this.id = "default";
        } else {
            this.id = id;
        }
    }

    public static final void writeSelf(User user, CompositeEncoder output, SerialDescriptor descriptor) {
        boolean skipDefault = false;
        // The id is left out only when it equals "default" and shouldEncodeElementDefault reports that defaults need
        // not be encoded; decoding then restores "default".
        if (!output.shouldEncodeElementDefault(descriptor, 0) && Intrinsics.areEqual(user.id, "default")) {
            skipDefault = true;
        }
        if (!skipDefault) {
            output.encodeStringElement(descriptor, 0, user.id);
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
        // Both equality and hashCode depend only on id.
        if (!Intrinsics.areEqual(this.id, user.id)) {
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
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    // defaultsMask marks which arguments take their default values
    public User(String id, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 of defaultsMask replaces the argument with "default", the same fallback that
        // decoding uses.
        this((defaultsMask & 1) != 0 ? "default" : id);
    }

    public static final class UserCompanion {
        public UserCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private UserCompanion() {
        }

        public final KSerializer<User> serializer() {
            return User.UserSerializer.INSTANCE;
        }
    }


    // Serializer for User; its methods implement the library interface
    public static final class UserSerializer
    implements GeneratedSerializer {
        public static final UserSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            UserSerializer instance;
            INSTANCE = instance = new UserSerializer();
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.User", instance, 1);
            // true marks id as optional, so decoding does not require it.
            serialDescriptor.addElement("id", true);
            descriptor = serialDescriptor;
        }

        private UserSerializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // One string serializer, for element 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            writeValue(encoder, (User) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public User deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            String id = null;
            boolean sequential = input.decodeSequentially();
            int seenFields = 0;
            if (!sequential) {
                while (reading != 0) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index != 0) {
                            // Any index other than 0 or -1 is rejected.
                            throw new UnknownFieldException(index);
                        }
                        id = input.decodeStringElement(serialDescriptor, 0);
                        // Records that id was present, so the constructor keeps the decoded value
                        // instead of the fallback.
                        seenFields |= 1;
                        continue;
                    }
                    reading = 0;
                }
            } else {
                // Sequential formats supply the element, so reading's value of 1 becomes the mask.
                id = input.decodeStringElement(serialDescriptor, 0);
                seenFields = reading;
            }
            input.endStructure(serialDescriptor);
            // The mask, not whether id is null, decides whether "default" is used.
            return new User(seenFields, id, (SerializationConstructorMarker) null);
        }

        public void writeValue(Encoder encoder, User user) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(user, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            User.writeSelf(user, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }
    }

}
