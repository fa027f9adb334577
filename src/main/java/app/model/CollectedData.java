package app.model;

import f5.h_2;

import h5.e_2;

import i5.d_2;
import i5.f_2;

import j5.a0_2;
import j5.c_2;
import j5.u_2;

import java.util.ArrayList;

import q4.l_2;

public final class CollectedData {
    public static final CollectedDataCompanion Companion;
    private static final f5.b_2[] serializers;
    private ArrayList emails;

    // Used by the serializer; seenFields marks which properties were decoded
    public CollectedData(int seenFields, ArrayList list, a0_2 marker) {
        // Bit 0 stands for the emails property, which has no default; if it was not decoded, u_2.a
        // is handed the seen mask, the required mask 1 and this descriptor, and emails stays
        // unset.
        if (1 != (seenFields & 1)) {
            u_2.a(seenFields, 1, CollectedData.CollectedDataSerializer.INSTANCE.a());
        }
        this.emails = list;
    }

    public static final f5.b_2[] getSerializers() {
        return serializers;
    }

    public static final void writeSelf(app.model.CollectedData collectedData, d_2 output, e_2 descriptor) {
        f5.b_2[] serializerArray = serializers;
        // Property 0 is always written, since emails is required on decode.
        output.i(descriptor, 0, serializerArray[0], collectedData.emails);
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
        if (!l_2.a(this.emails, collectedData.emails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.emails.hashCode();
    }

    @Override
    public String toString() {
        String string = "CollectedData(emails=" + this.emails + ")";
        return string;
    }

    static {
        Companion = new CollectedDataCompanion(null);
        f5.b_2[] childSerializers = new f5.b_2[1];
        EmailItem.EmailItemSerializer emailItemSerializer = EmailItem.EmailItemSerializer.INSTANCE;
        // The list serializer wraps EmailItem's serializer, so emails is written and read as a
        // list of EmailItem objects.
        childSerializers[0] = new c_2(emailItemSerializer);
        serializers = childSerializers;
    }

    public CollectedData(ArrayList emails) {
        // Rejects a null list before it is stored; hashCode relies on emails being non-null.
        l_2.f(emails, "emails");
        this.emails = emails;
    }

    public static final class CollectedDataCompanion {
        public CollectedDataCompanion(q4.g_2 marker) {
            this();
        }

        private CollectedDataCompanion() {
        }

        public final f5.b_2 serializer() {
            return CollectedData.CollectedDataSerializer.INSTANCE;
        }
    }


    // Serializer for CollectedData; its letter-named methods implement the library interface
    public static final class CollectedDataSerializer
    implements j5.l_2 {
        public static final CollectedDataSerializer INSTANCE;
        private static final j5.v_2 descriptor;

        static {
            CollectedDataSerializer instance;
            INSTANCE = instance = new CollectedDataSerializer();
            j5.v_2 serialDescriptor = new j5.v_2("com.solvilix.porter.ui.main.CollectedData", instance, 1);
            serialDescriptor.m("emails", false);
            descriptor = serialDescriptor;
        }

        private CollectedDataSerializer() {
        }

        @Override
        public f5.b_2[] c() {
            f5.b_2[] childSerializers = new f5.b_2[1];
            // Reuses the shared list serializer so encoding and decoding see the same child
            // serializer.
            childSerializers[0] = CollectedData.getSerializers()[0];
            return childSerializers;
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public void b(f_2 encoder, Object value) {
            writeValue(encoder, (app.model.CollectedData) value);
        }

        @Override
        public f5.b_2[] d() {
            return j5.l_2.a_2.a(this);
        }

        @Override
        public app.model.CollectedData e(i5.e_2 decoder) {
            l_2.f(decoder, "decoder");
            e_2 serialDescriptor = this.a();
            i5.c_2 input = decoder.b(serialDescriptor);
            f5.b_2[] serializerArray = CollectedData.getSerializers();
            int reading = 1;
            ArrayList arrayList = null;
            boolean sequential = input.k();
            int seenFields = 0;
            if (!sequential) {
                seenFields = 0;
                // Fields may arrive in any order; index -1 ends the loop and any index other than
                // 0 is rejected with h_2.
                while (reading != 0) {
                    int index = input.m(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            // The previous list is passed back in so a repeated emails key goes
                            // through the list serializer with the value already read.
                            arrayList = (ArrayList) input.e(serialDescriptor, 0, serializerArray[0], arrayList);
                            seenFields |= 1;
                            continue;
                        }
                        throw new h_2(index);
                    }
                    reading = 0;
                }
            } else {
                // In sequential mode the single field is read by position, so the seen mask is set
                // to 1 without checking.
                arrayList = (ArrayList) input.e(serialDescriptor, 0, serializerArray[0], null);
                seenFields = reading;
            }
            // The structure must be closed before building the object so the decoder can finish
            // this element.
            input.a(serialDescriptor);
            return new app.model.CollectedData(seenFields, arrayList, (a0_2) null);
        }

        public void writeValue(f_2 encoder, app.model.CollectedData collectedData) {
            l_2.f(encoder, "encoder");
            l_2.f(collectedData, "value");
            e_2 serialDescriptor = this.a();
            d_2 output = encoder.b(serialDescriptor);
            CollectedData.writeSelf(collectedData, output, serialDescriptor);
            output.a(serialDescriptor);
        }
    }

}
