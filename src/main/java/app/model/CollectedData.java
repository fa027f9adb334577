/*
 * Holds a list of EmailItem records under the emails property and converts it to and from
 * kotlinx.serialization formats. Encoding goes from CollectedDataSerializer.serialize through
 * writeValue, which opens a structure, lets writeSelf emit element 0 with the shared list
 * serializer, and closes the structure. Decoding reads element 0 either in one sequential step or
 * through an index loop. It then passes a bit mask of the fields it saw to the mask-checking
 * constructor. The static serializers array is built once in the class initializer and is shared
 * by writeSelf, deserialize and childSerializers.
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectedData {
    /**
     * Single instance created in the static block; its serializer() returns the shared serializer
     * object.
     */
    public static final CollectedDataCompanion Companion;
    /**
     * One entry, at index 0, holding a list serializer wrapped around EmailItemSerializer; the
     * index matches the emails element in the descriptor.
     */
    private static final KSerializer[] serializers;
    /**
     * The public constructor checks this list for null; the decoding constructor assigns whatever
     * list was decoded.
     */
    private ArrayList emails;

    // Used by the serializer; seenFields marks which properties were decoded
    public CollectedData(int seenFields, ArrayList list, SerializationConstructorMarker marker) {
        // Bit 0 stands for the emails property, which has no default; if it was not decoded, throwMissingFieldException
        // is handed the seen mask, the required mask 1 and this descriptor, and emails stays
        // unset.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, CollectedData.CollectedDataSerializer.INSTANCE.getDescriptor());
        }
        this.emails = list;
    }

    public static final KSerializer[] getSerializers() {
        return serializers;
    }

    /**
     * Writes only element 0 using serializers[0], so the list and each EmailItem in it go through
     * EmailItemSerializer. The caller must already have opened the structure for descriptor and
     * closes it afterwards.
     */
    public static final void writeSelf(app.model.CollectedData collectedData, CompositeEncoder output, SerialDescriptor descriptor) {
        KSerializer[] serializerArray = serializers;
        output.encodeSerializableElement(descriptor, 0, serializerArray[0], collectedData.emails);
    }

    public final ArrayList getEmails() {
        return this.emails;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CollectedData)) {
            return false;
        }
        CollectedData collectedData = (CollectedData) object;
        // Delegates to list equality, so two instances match when their lists hold equal EmailItem
        // values in the same order.
        if (!Intrinsics.areEqual(this.emails, collectedData.emails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the list's hash, which combines the EmailItem hashes in order and so stays
        // consistent with equals.
        return this.emails.hashCode();
    }

    @Override
    public String toString() {
        String string = "CollectedData(emails=" + this.emails + ")";
        return string;
    }

    static {
        Companion = new CollectedDataCompanion(null);
        KSerializer[] childSerializers = new KSerializer[1];
        // Reading EmailItemSerializer.INSTANCE here initializes that class first, so its
        // descriptor exists before the list serializer wraps it.
        EmailItem.EmailItemSerializer emailItemSerializer = EmailItem.EmailItemSerializer.INSTANCE;
        childSerializers[0] = new ArrayListSerializer(emailItemSerializer);
        serializers = childSerializers;
    }

    public CollectedData(ArrayList emails) {
        // Rejecting null here lets hashCode call methods on emails without a check for objects
        // built through this constructor.
        Intrinsics.checkNotNullParameter(emails, "emails");
        this.emails = emails;
    }

    public static final class CollectedDataCompanion {
        public CollectedDataCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private CollectedDataCompanion() {
        }

        /**
         * Returns the same object on each call, so all callers share one serializer and one
         * descriptor.
         */
        public final KSerializer<CollectedData> serializer() {
            return CollectedData.CollectedDataSerializer.INSTANCE;
        }
    }


    // Serializer for CollectedData; its methods implement the library interface
    public static final class CollectedDataSerializer
    implements GeneratedSerializer {
        public static final CollectedDataSerializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CollectedDataSerializer instance;
            INSTANCE = instance = new CollectedDataSerializer();
            // The descriptor has one element; the serial name given here is carried by the
            // descriptor independently of this Java class's package.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.CollectedData", instance, 1);
            // false marks emails as required, which matches the bit 0 check in the decoding
            // constructor.
            serialDescriptor.addElement("emails", false);
            descriptor = serialDescriptor;
        }

        private CollectedDataSerializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] childSerializers = new KSerializer[1];
            // Copies the shared entry into a new array on each call, so changes to the returned
            // array leave serializers untouched.
            childSerializers[0] = CollectedData.getSerializers()[0];
            return childSerializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException for any value that is not a CollectedData.
            writeValue(encoder, (app.model.CollectedData) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public app.model.CollectedData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            // Every read below happens between beginStructure and the endStructure call, which
            // must come after the last element has been read.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializerArray = CollectedData.getSerializers();
            int reading = 1;
            ArrayList arrayList = null;
            // When the format reports sequential decoding, element 0 is read directly without
            // asking for indices.
            boolean sequential = input.decodeSequentially();
            int seenFields = 0;
            if (!sequential) {
                seenFields = 0;
                // Fields may arrive in any order; index -1 ends the loop and any index other than
                // 0 is rejected with UnknownFieldException.
                while (reading != 0) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            // The list decoded so far is passed back in as the previous value, and
                            // seenFields gains bit 0. Example: one emails entry followed by the
                            // end marker -1 leaves seenFields at 1, and the loop exits.
                            arrayList = (ArrayList) input.decodeSerializableElement(serialDescriptor, 0, serializerArray[0], arrayList);
                            seenFields |= 1;
                            continue;
                        }
                        throw new UnknownFieldException(index);
                    }
                    reading = 0;
                }
            } else {
                arrayList = (ArrayList) input.decodeSerializableElement(serialDescriptor, 0, serializerArray[0], null);
                // reading still holds 1 here, so seenFields becomes 1, the mask for emails, and
                // the constructor check passes.
                seenFields = reading;
            }
            input.endStructure(serialDescriptor);
            // If no emails element arrived, seenFields is 0 and the constructor passes that mask
            // to throwMissingFieldException.
            return new app.model.CollectedData(seenFields, arrayList, (SerializationConstructorMarker) null);
        }

        public void writeValue(Encoder encoder, app.model.CollectedData collectedData) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(collectedData, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            CollectedData.writeSelf(collectedData, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }
    }

}
