/*
 * Holds one account record of 22 properties and converts it to and from any kotlinx.serialization
 * format. AccountSerializer's descriptor fixes a name and an index for each property, and every
 * other path here keys off those indexes. Decoding collects values plus a bitmask of the indexes
 * it saw, then the mask constructor fills every unseen property with its default. writeSelf writes
 * the same elements back in index order, skipping any that still hold its default unless the
 * encoder asks for defaults. Getters and setters give mutable access; equals, hashCode and
 * toString cover all 22 fields.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every property has a default (null, LoginProvider.none, "", 0 or a fresh User), so the
 * no-argument constructor and any decoded input that lacks elements still yield a fully populated
 * object.
 */
public final class Account {
    /**
     * Singleton holder exposing serializer(); built through the public marker constructor because
     * the no-argument one is private.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Indexed like the descriptor elements; only slot 3 is filled, see the static initializer
     * below.
     */
    private static final KSerializer[] childSerializers;
    private String apiKey;
    private String authToken;
    /**
     * Non-null; defaults to LoginProvider.none and is omitted on encode while it equals that
     * value.
     */
    private LoginProvider authenticationProvider;
    private String clientId;
    private String clientSecret;
    /**
     * Plain int with default 0; a value of 0 is treated as "unset" by writeSelf and is not written
     * unless the encoder asks for defaults.
     */
    private int createdAt;
    /**
     * One of the four nullable String properties (with password, decryptedPrivateKey and idToken);
     * the other fifteen Strings are non-null and default to "".
     */
    private String decryptedEncryptionKey;
    private String decryptedPrivateKey;
    private String email;
    private String encryptionKey;
    private String familyName;
    private String givenName;
    private String hardwareLockBytes;
    private String id;
    private String idToken;
    private String locale;
    private String password;
    private String privateKey;
    private String publicKey;
    private String timezone;
    private int updatedAt;
    /**
     * Never null after construction; when absent it defaults to a new User built with its first
     * constructor argument defaulted.
     */
    private User user;

    /**
     * Stateless singleton that reads and writes Account through the element indexes declared in
     * its descriptor; write logic lives in Account.writeSelf, read logic in deserialize.
     */
    public static final class AccountSerializer implements GeneratedSerializer {
        public static final AccountSerializer INSTANCE = new AccountSerializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Declares 22 elements whose position is the index used everywhere else, index 0 for
            // "password" through index 21 for "user". Every element is flagged optional, so no
            // input key is ever required. Inserting or reordering a line here shifts every index
            // and must be mirrored in childSerializers(), deserialize, the mask constructor and
            // writeSelf.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.solvilix.porter.ui.main.Account", INSTANCE, 22);
            pluginGeneratedSerialDescriptor.addElement("password", true);
            pluginGeneratedSerialDescriptor.addElement("decrypted_encryption_key", true);
            pluginGeneratedSerialDescriptor.addElement("decrypted_private_key", true);
            pluginGeneratedSerialDescriptor.addElement("authentication_provider", true);
            pluginGeneratedSerialDescriptor.addElement("id_token", true);
            pluginGeneratedSerialDescriptor.addElement("auth_token", true);
            pluginGeneratedSerialDescriptor.addElement("client_id", true);
            pluginGeneratedSerialDescriptor.addElement("client_secret", true);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("api_key", true);
            pluginGeneratedSerialDescriptor.addElement("private_key", true);
            pluginGeneratedSerialDescriptor.addElement("public_key", true);
            pluginGeneratedSerialDescriptor.addElement("encryption_key", true);
            pluginGeneratedSerialDescriptor.addElement("hardware_lock_bytes", true);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            pluginGeneratedSerialDescriptor.addElement("family_name", true);
            pluginGeneratedSerialDescriptor.addElement("given_name", true);
            pluginGeneratedSerialDescriptor.addElement("locale", true);
            pluginGeneratedSerialDescriptor.addElement("timezone", true);
            pluginGeneratedSerialDescriptor.addElement("created_at", true);
            pluginGeneratedSerialDescriptor.addElement("updated_at", true);
            pluginGeneratedSerialDescriptor.addElement("user", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private AccountSerializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload; a value that is not an
            // Account fails the cast with ClassCastException.
            serialize(encoder, (Account) value);
        }

        public void serialize(Encoder encoder, Account value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // beginStructure and endStructure must bracket writeSelf so the encoder can open and
            // close the object in its format.
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            Account.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Returns one serializer per element index so formats can inspect nested structure.
            // Indexes 0, 1, 2 and 4 are nullable strings, 3 is the cached LoginProvider enum
            // serializer, 5 to 18 are plain strings, 19 and 20 are ints, and 21 is User's
            // serializer.
            KSerializer[] childSerializers = Account.getChildSerializers();
            KSerializer nullable = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{nullable, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), childSerializers[3], BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, IntSerializer.INSTANCE, User.UserSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public Account deserialize(Decoder decoder) {
            // Reads into local variables first, then builds the object once; this lets missing
            // elements be detected by bit rather than by inspecting null fields.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // Only slot 3 of this array is read here; the other elements use StringSerializer,
            // IntSerializer or User's serializer directly.
            KSerializer[] childSerializers = Account.getChildSerializers();
            // Bit n is set once element n has been read, e.g. an input holding only "id" (8) and
            // "email" (14) ends with 256 | 16384 = 16640.
            int seenMask;
            String password;
            String decryptedEncryptionKey;
            String decryptedPrivateKey;
            LoginProvider authenticationProvider;
            String idToken;
            String authToken;
            String clientId;
            String clientSecret;
            String id;
            String apiKey;
            String privateKey;
            String publicKey;
            String encryptionKey;
            String hardwareLockBytes;
            String email;
            String familyName;
            String givenName;
            String locale;
            String timezone;
            int createdAt;
            int updatedAt;
            User user;
            // When the decoder states it will deliver every element in index order, all 22 are
            // read straight through without consulting element indexes.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                password = (String) input.decodeNullableSerializableElement(desc, 0, stringSerializer, (Object) null);
                decryptedEncryptionKey = (String) input.decodeNullableSerializableElement(desc, 1, stringSerializer, (Object) null);
                decryptedPrivateKey = (String) input.decodeNullableSerializableElement(desc, 2, stringSerializer, (Object) null);
                authenticationProvider = (LoginProvider) input.decodeSerializableElement(desc, 3, childSerializers[3], (Object) null);
                idToken = (String) input.decodeNullableSerializableElement(desc, 4, stringSerializer, (Object) null);
                authToken = input.decodeStringElement(desc, 5);
                clientId = input.decodeStringElement(desc, 6);
                clientSecret = input.decodeStringElement(desc, 7);
                id = input.decodeStringElement(desc, 8);
                apiKey = input.decodeStringElement(desc, 9);
                privateKey = input.decodeStringElement(desc, 10);
                publicKey = input.decodeStringElement(desc, 11);
                encryptionKey = input.decodeStringElement(desc, 12);
                hardwareLockBytes = input.decodeStringElement(desc, 13);
                email = input.decodeStringElement(desc, 14);
                familyName = input.decodeStringElement(desc, 15);
                givenName = input.decodeStringElement(desc, 16);
                locale = input.decodeStringElement(desc, 17);
                timezone = input.decodeStringElement(desc, 18);
                createdAt = input.decodeIntElement(desc, 19);
                updatedAt = input.decodeIntElement(desc, 20);
                user = (User) input.decodeSerializableElement(desc, 21, User.UserSerializer.INSTANCE, (Object) null);
                // 4194303 is 2^22 - 1, bits 0 through 21 all set, so the constructor keeps every
                // value just read and applies no defaults.
                seenMask = 4194303;
            } else {
                // Starting values are placeholders only; the constructor ignores any local whose
                // bit is still clear and substitutes that property's default.
                seenMask = 0;
                password = null;
                decryptedEncryptionKey = null;
                decryptedPrivateKey = null;
                authenticationProvider = null;
                idToken = null;
                authToken = null;
                clientId = null;
                clientSecret = null;
                id = null;
                apiKey = null;
                privateKey = null;
                publicKey = null;
                encryptionKey = null;
                hardwareLockBytes = null;
                email = null;
                familyName = null;
                givenName = null;
                locale = null;
                timezone = null;
                createdAt = 0;
                updatedAt = 0;
                user = null;
                boolean reading = true;
                while (reading) {
                    // Asks the format which element comes next; keys can arrive in any order, and
                    // -1 signals the end of the structure.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The current value is passed as the previous value; for a string a
                            // repeated key just leaves the last value read.
                            password = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, password);
                            seenMask |= 1;
                            break;
                        case 1:
                            decryptedEncryptionKey = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, decryptedEncryptionKey);
                            seenMask |= 2;
                            break;
                        case 2:
                            decryptedPrivateKey = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, decryptedPrivateKey);
                            seenMask |= 4;
                            break;
                        case 3:
                            // Uses the enum serializer, so the input must name a LoginProvider
                            // constant; an unknown name fails inside that serializer.
                            authenticationProvider = (LoginProvider) input.decodeSerializableElement(desc, 3, childSerializers[3], authenticationProvider);
                            seenMask |= 8;
                            break;
                        case 4:
                            idToken = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, idToken);
                            seenMask |= 16;
                            break;
                        case 5:
                            authToken = input.decodeStringElement(desc, 5);
                            seenMask |= 32;
                            break;
                        case 6:
                            clientId = input.decodeStringElement(desc, 6);
                            seenMask |= 64;
                            break;
                        case 7:
                            clientSecret = input.decodeStringElement(desc, 7);
                            seenMask |= 128;
                            break;
                        case 8:
                            id = input.decodeStringElement(desc, 8);
                            seenMask |= 256;
                            break;
                        case 9:
                            apiKey = input.decodeStringElement(desc, 9);
                            seenMask |= 512;
                            break;
                        case 10:
                            privateKey = input.decodeStringElement(desc, 10);
                            seenMask |= 1024;
                            break;
                        case 11:
                            publicKey = input.decodeStringElement(desc, 11);
                            seenMask |= 2048;
                            break;
                        case 12:
                            encryptionKey = input.decodeStringElement(desc, 12);
                            seenMask |= 4096;
                            break;
                        case 13:
                            hardwareLockBytes = input.decodeStringElement(desc, 13);
                            seenMask |= 8192;
                            break;
                        case 14:
                            email = input.decodeStringElement(desc, 14);
                            seenMask |= 16384;
                            break;
                        case 15:
                            familyName = input.decodeStringElement(desc, 15);
                            seenMask |= 32768;
                            break;
                        case 16:
                            givenName = input.decodeStringElement(desc, 16);
                            seenMask |= 65536;
                            break;
                        case 17:
                            locale = input.decodeStringElement(desc, 17);
                            seenMask |= 131072;
                            break;
                        case 18:
                            timezone = input.decodeStringElement(desc, 18);
                            seenMask |= 262144;
                            break;
                        case 19:
                            createdAt = input.decodeIntElement(desc, 19);
                            seenMask |= 524288;
                            break;
                        case 20:
                            updatedAt = input.decodeIntElement(desc, 20);
                            seenMask |= 1048576;
                            break;
                        case 21:
                            // The previous User is handed to the User serializer, which is where
                            // any merge of a repeated "user" element would be decided.
                            user = (User) input.decodeSerializableElement(desc, 21, User.UserSerializer.INSTANCE, user);
                            seenMask |= 2097152;
                            break;
                        default:
                            // Any index outside 0 to 21 aborts decoding; whether unknown input
                            // keys reach this point at all depends on the format's own settings.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure runs on both paths, after all elements are consumed, letting the format
            // check the object was closed.
            input.endStructure(desc);
            // The mask constructor applies defaults for unseen elements; the marker argument only
            // selects this overload.
            return new Account(seenMask, password, decryptedEncryptionKey, decryptedPrivateKey, authenticationProvider, idToken, authToken, clientId, clientSecret, id, apiKey, privateKey, publicKey, encryptionKey, hardwareLockBytes, email, familyName, givenName, locale, timezone, createdAt, updatedAt, user, (SerializationConstructorMarker) null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public entry used by the static field initializer; the marker is unused.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<Account> serializer() {
            // Always the same shared serializer instance.
            return AccountSerializer.INSTANCE;
        }
    }

    /**
     * Constructor used only by deserialize: for each property, bit n of seenMask chooses between
     * the decoded value and the default. Example: with seenMask 32 only authToken is taken from
     * input; email becomes "", createdAt 0, authenticationProvider none.
     */
    public Account(int seenMask, String password, String decryptedEncryptionKey, String decryptedPrivateKey, LoginProvider authenticationProvider, String idToken, String authToken, String clientId, String clientSecret, String id, String apiKey, String privateKey, String publicKey, String encryptionKey, String hardwareLockBytes, String email, String familyName, String givenName, String locale, String timezone, int createdAt, int updatedAt, User user, SerializationConstructorMarker serializationConstructorMarker) {
        // The required-element mask is 0, since every element is optional, so this check never
        // throws.
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, AccountSerializer.INSTANCE.getDescriptor());
        }
        if ((seenMask & 1) == 0) {
            this.password = null;
        } else {
            this.password = password;
        }
        if ((seenMask & 2) == 0) {
            this.decryptedEncryptionKey = null;
        } else {
            this.decryptedEncryptionKey = decryptedEncryptionKey;
        }
        if ((seenMask & 4) == 0) {
            this.decryptedPrivateKey = null;
        } else {
            this.decryptedPrivateKey = decryptedPrivateKey;
        }
        // Replaces the parameter itself before the single assignment below, so the field ends up
        // either the decoded constant or LoginProvider.none.
        if ((seenMask & 8) == 0) {
            authenticationProvider = LoginProvider.none;
        }
        this.authenticationProvider = authenticationProvider;
        if ((seenMask & 16) == 0) {
            this.idToken = null;
        } else {
            this.idToken = idToken;
        }
        if ((seenMask & 32) == 0) {
            this.authToken = "";
        } else {
            this.authToken = authToken;
        }
        if ((seenMask & 64) == 0) {
            this.clientId = "";
        } else {
            this.clientId = clientId;
        }
        if ((seenMask & 128) == 0) {
            this.clientSecret = "";
        } else {
            this.clientSecret = clientSecret;
        }
        if ((seenMask & 256) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seenMask & 512) == 0) {
            this.apiKey = "";
        } else {
            this.apiKey = apiKey;
        }
        if ((seenMask & 1024) == 0) {
            this.privateKey = "";
        } else {
            this.privateKey = privateKey;
        }
        if ((seenMask & 2048) == 0) {
            this.publicKey = "";
        } else {
            this.publicKey = publicKey;
        }
        if ((seenMask & 4096) == 0) {
            this.encryptionKey = "";
        } else {
            this.encryptionKey = encryptionKey;
        }
        if ((seenMask & 8192) == 0) {
            this.hardwareLockBytes = "";
        } else {
            this.hardwareLockBytes = hardwareLockBytes;
        }
        if ((seenMask & 16384) == 0) {
            this.email = "";
        } else {
            this.email = email;
        }
        if ((32768 & seenMask) == 0) {
            this.familyName = "";
        } else {
            this.familyName = familyName;
        }
        if ((65536 & seenMask) == 0) {
            this.givenName = "";
        } else {
            this.givenName = givenName;
        }
        if ((131072 & seenMask) == 0) {
            this.locale = "";
        } else {
            this.locale = locale;
        }
        if ((262144 & seenMask) == 0) {
            this.timezone = "";
        } else {
            this.timezone = timezone;
        }
        if ((524288 & seenMask) == 0) {
            this.createdAt = 0;
        } else {
            this.createdAt = createdAt;
        }
        if ((1048576 & seenMask) == 0) {
            this.updatedAt = 0;
        } else {
            this.updatedAt = updatedAt;
        }
        // Builds a fresh default User per object, so two defaulted Accounts do not share one User
        // instance.
        this.user = (seenMask & 2097152) == 0 ? new User((String) null, 1, (DefaultConstructorMarker) null) : user;
    }

    static {
        KSerializer kSerializer = null;
        // The enum serializer is built once from LoginProvider.values(), so it accepts exactly
        // that enum's constants; it sits at index 3 to line up with the descriptor. The remaining
        // slots stay null because every other element's serializer is referenced directly.
        childSerializers = new KSerializer[]{null, null, null, EnumsKt.createSimpleEnumSerializer("com.solvilix.porter.ui.main.AuthenticationProvider", LoginProvider.values()), kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer, kSerializer};
    }

    // Kotlin callers write Account.serializer(): Kotlin resolves Account.Companion to the nested class, not the field
    public static final KSerializer<Account> serializer() {
        // Shares the Companion's singleton, so Java and Kotlin callers get the same instance.
        return Companion.serializer();
    }

    public static final KSerializer[] getChildSerializers() {
        // Returns the shared static array itself, not a copy; writes into it change what every
        // serializer call sees.
        return childSerializers;
    }

    public Account() {
        // Passes a defaults mask of 4194303 (all 22 bits) to the defaults constructor, so every
        // argument is replaced: four null Strings, LoginProvider.none, fifteen "" Strings, two
        // zeros and a new default User.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 4194303, null);
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final LoginProvider getAuthenticationProvider() {
        return this.authenticationProvider;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

    public final String getDecryptedEncryptionKey() {
        return this.decryptedEncryptionKey;
    }

    /**
     * Reads the same field as getDecryptedEncryptionKey; both names return the identical value.
     */
    public final String getSecretKey() {
        return this.decryptedEncryptionKey;
    }

    public final String getDecryptedPrivateKey() {
        return this.decryptedPrivateKey;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getEncryptionKey() {
        return this.encryptionKey;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final String getHardwareLockBytes() {
        return this.hardwareLockBytes;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPrivateKey() {
        return this.privateKey;
    }

    public final String getPublicKey() {
        return this.publicKey;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final void setApiKey(String apiKey) {
        // Non-nullable property: a null argument throws here instead of being stored; the
        // parameter label is what appears in that error.
        Intrinsics.checkNotNullParameter(apiKey, "<set-?>");
        this.apiKey = apiKey;
    }

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setAuthenticationProvider(LoginProvider authenticationProvider) {
        Intrinsics.checkNotNullParameter(authenticationProvider, "<set-?>");
        this.authenticationProvider = authenticationProvider;
    }

    public final void setClientId(String clientId) {
        Intrinsics.checkNotNullParameter(clientId, "<set-?>");
        this.clientId = clientId;
    }

    public final void setClientSecret(String clientSecret) {
        Intrinsics.checkNotNullParameter(clientSecret, "<set-?>");
        this.clientSecret = clientSecret;
    }

    /**
     * No range check, any int is stored; 0 is the value writeSelf treats as the default.
     */
    public final void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public final int getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Nullable property, so null is accepted and simply clears the value; the same holds for
     * setDecryptedPrivateKey, setIdToken and setPassword.
     */
    public final void setDecryptedEncryptionKey(String decryptedEncryptionKey) {
        this.decryptedEncryptionKey = decryptedEncryptionKey;
    }

    public final void setDecryptedPrivateKey(String decryptedPrivateKey) {
        this.decryptedPrivateKey = decryptedPrivateKey;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setEncryptionKey(String encryptionKey) {
        Intrinsics.checkNotNullParameter(encryptionKey, "<set-?>");
        this.encryptionKey = encryptionKey;
    }

    public final void setFamilyName(String familyName) {
        Intrinsics.checkNotNullParameter(familyName, "<set-?>");
        this.familyName = familyName;
    }

    public final void setGivenName(String givenName) {
        Intrinsics.checkNotNullParameter(givenName, "<set-?>");
        this.givenName = givenName;
    }

    public final void setHardwareLockBytes(String hardwareLockBytes) {
        Intrinsics.checkNotNullParameter(hardwareLockBytes, "<set-?>");
        this.hardwareLockBytes = hardwareLockBytes;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public final void setLocale(String locale) {
        Intrinsics.checkNotNullParameter(locale, "<set-?>");
        this.locale = locale;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPrivateKey(String privateKey) {
        Intrinsics.checkNotNullParameter(privateKey, "<set-?>");
        this.privateKey = privateKey;
    }

    public final void setPublicKey(String publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "<set-?>");
        this.publicKey = publicKey;
    }

    public final void setTimezone(String timezone) {
        Intrinsics.checkNotNullParameter(timezone, "<set-?>");
        this.timezone = timezone;
    }

    public final void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final int getUpdatedAt() {
        return this.updatedAt;
    }

    public final void updatePassword(String password) {
        // Thin wrappers delegate to the setters, so they inherit each setter's null rule; this one
        // accepts null.
        setPassword(password);
    }

    public final void updatePrivateKey(String decryptedPrivateKey) {
        // Writes decryptedPrivateKey, not privateKey; updateEncryptedPrivateKey is the one that
        // writes privateKey.
        setDecryptedPrivateKey(decryptedPrivateKey);
    }

    public final void updatePublicKey(String publicKey) {
        // Goes through setPublicKey, so a null argument throws.
        setPublicKey(publicKey);
    }

    public final void updateSecretSalt(String decryptedEncryptionKey) {
        // Stores into decryptedEncryptionKey, the field getSecretKey and getDecryptedEncryptionKey
        // both return.
        setDecryptedEncryptionKey(decryptedEncryptionKey);
    }

    public final void updateEncryptedPrivateKey(String privateKey) {
        // Writes the non-null privateKey field, so unlike updatePrivateKey it rejects null.
        setPrivateKey(privateKey);
    }

    public final void updateEncryptedSecretSalt(String encryptionKey) {
        // Writes encryptionKey, the non-null counterpart of the field updateSecretSalt sets.
        setEncryptionKey(encryptionKey);
    }

    /**
     * Direct constructor with every value supplied; only the four nullable Strings may be null.
     */
    public Account(String password, String decryptedEncryptionKey, String decryptedPrivateKey, LoginProvider authenticationProvider, String idToken, String authToken, String clientId, String clientSecret, String id, String apiKey, String privateKey, String publicKey, String encryptionKey, String hardwareLockBytes, String email, String familyName, String givenName, String locale, String timezone, int createdAt, int updatedAt, User user) {
        // Each non-nullable argument is checked before any field is assigned, so a null leaves no
        // half-built object; the labels are the snake_case element names.
        Intrinsics.checkNotNullParameter(authenticationProvider, "authentication_provider");
        Intrinsics.checkNotNullParameter(authToken, "auth_token");
        Intrinsics.checkNotNullParameter(clientId, "client_id");
        Intrinsics.checkNotNullParameter(clientSecret, "client_secret");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(apiKey, "api_key");
        Intrinsics.checkNotNullParameter(privateKey, "private_key");
        Intrinsics.checkNotNullParameter(publicKey, "public_key");
        Intrinsics.checkNotNullParameter(encryptionKey, "encryption_key");
        Intrinsics.checkNotNullParameter(hardwareLockBytes, "hardware_lock_bytes");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(familyName, "family_name");
        Intrinsics.checkNotNullParameter(givenName, "given_name");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(user, "user");
        this.password = password;
        this.decryptedEncryptionKey = decryptedEncryptionKey;
        this.decryptedPrivateKey = decryptedPrivateKey;
        this.authenticationProvider = authenticationProvider;
        this.idToken = idToken;
        this.authToken = authToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.id = id;
        this.apiKey = apiKey;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.encryptionKey = encryptionKey;
        this.hardwareLockBytes = hardwareLockBytes;
        this.email = email;
        this.familyName = familyName;
        this.givenName = givenName;
        this.locale = locale;
        this.timezone = timezone;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.user = user;
    }

    public Account(String password, String decryptedEncryptionKey, String decryptedPrivateKey, LoginProvider authenticationProvider, String idToken, String authToken, String clientId, String clientSecret, String id, String apiKey, String privateKey, String publicKey, String encryptionKey, String hardwareLockBytes, String email, String familyName, String givenName, String locale, String timezone, int createdAt, int updatedAt, User user, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of defaultsMask, using the same layout as the decode mask, replaces argument n
        // with its default before delegating. Example: defaultsMask 8 | 32 = 40 turns
        // authenticationProvider into none and authToken into "", keeping the rest.
        this((defaultsMask & 1) != 0 ? null : password, (defaultsMask & 2) != 0 ? null : decryptedEncryptionKey, (defaultsMask & 4) != 0 ? null : decryptedPrivateKey, (defaultsMask & 8) != 0 ? LoginProvider.none : authenticationProvider, (defaultsMask & 16) != 0 ? null : idToken, (defaultsMask & 32) != 0 ? "" : authToken, (defaultsMask & 64) != 0 ? "" : clientId, (defaultsMask & 128) != 0 ? "" : clientSecret, (defaultsMask & 256) != 0 ? "" : id, (defaultsMask & 512) != 0 ? "" : apiKey, (defaultsMask & 1024) != 0 ? "" : privateKey, (defaultsMask & 2048) != 0 ? "" : publicKey, (defaultsMask & 4096) != 0 ? "" : encryptionKey, (defaultsMask & 8192) != 0 ? "" : hardwareLockBytes, (defaultsMask & 16384) != 0 ? "" : email, (defaultsMask & 32768) != 0 ? "" : familyName, (defaultsMask & 65536) != 0 ? "" : givenName, (defaultsMask & 131072) != 0 ? "" : locale, (defaultsMask & 262144) != 0 ? "" : timezone, (defaultsMask & 524288) != 0 ? 0 : createdAt, (defaultsMask & 1048576) == 0 ? updatedAt : 0, (defaultsMask & 2097152) != 0 ? new User((String) null, 1, (DefaultConstructorMarker) null) : user);
    }

    /**
     * Writes elements in index order, each guarded by the same test: write it if the encoder wants
     * defaults for that index or the value differs from the default. With default settings a
     * brand-new Account therefore encodes as an empty structure.
     */
    public static final void writeSelf(Account account, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Only index 3 is taken from this array; the other elements name their serializer inline.
        KSerializer[] serializers = childSerializers;
        boolean encodeUser = false;
        // Null is the default for the nullable Strings, so a null value is skipped unless defaults
        // are requested, in which case an explicit null is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || account.password != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, account.password);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || account.decryptedEncryptionKey != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, account.decryptedEncryptionKey);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || account.decryptedPrivateKey != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, account.decryptedPrivateKey);
        }
        // Enum constants are singletons, so identity comparison against none is enough.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || account.authenticationProvider != LoginProvider.none) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 3, serializers[3], account.authenticationProvider);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || account.idToken != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, account.idToken);
        }
        // Equality with "" rather than a null test, since these fields are non-null and default to
        // the empty string.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual((Object) account.authToken, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 5, account.authToken);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual((Object) account.clientId, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 6, account.clientId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || !Intrinsics.areEqual((Object) account.clientSecret, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 7, account.clientSecret);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || !Intrinsics.areEqual((Object) account.id, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 8, account.id);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual((Object) account.apiKey, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 9, account.apiKey);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual((Object) account.privateKey, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 10, account.privateKey);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || !Intrinsics.areEqual((Object) account.publicKey, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 11, account.publicKey);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || !Intrinsics.areEqual((Object) account.encryptionKey, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 12, account.encryptionKey);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || !Intrinsics.areEqual((Object) account.hardwareLockBytes, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 13, account.hardwareLockBytes);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || !Intrinsics.areEqual((Object) account.email, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 14, account.email);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || !Intrinsics.areEqual((Object) account.familyName, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 15, account.familyName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || !Intrinsics.areEqual((Object) account.givenName, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 16, account.givenName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 17) || !Intrinsics.areEqual((Object) account.locale, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 17, account.locale);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 18) || !Intrinsics.areEqual((Object) account.timezone, (Object) "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 18, account.timezone);
        }
        // A timestamp of exactly 0 is indistinguishable from unset and is omitted, then restored
        // as 0 on decode.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 19) || account.createdAt != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 19, account.createdAt);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 20) || account.updatedAt != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 20, account.updatedAt);
        }
        // Compares against a freshly built default User through User's own equals, so whether
        // "user" is written depends on how User defines equality.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 21) || !Intrinsics.areEqual((Object) account.user, (Object) new User((String) null, 1, (DefaultConstructorMarker) null))) {
            encodeUser = true;
        }
        if (encodeUser) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 21, User.UserSerializer.INSTANCE, account.user);
        }
    }

    /**
     * Field-by-field comparison over all 22 properties in descriptor order, with null-tolerant
     * checks for the nullable Strings.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account account = (Account) obj;
        // The enum is compared by identity and the ints by value; every other field goes through a
        // null-safe equals, so two objects with the same nulls compare equal.
        if (!Intrinsics.areEqual((Object) this.password, (Object) account.password) || !Intrinsics.areEqual((Object) this.decryptedEncryptionKey, (Object) account.decryptedEncryptionKey) || !Intrinsics.areEqual((Object) this.decryptedPrivateKey, (Object) account.decryptedPrivateKey) || this.authenticationProvider != account.authenticationProvider || !Intrinsics.areEqual((Object) this.idToken, (Object) account.idToken) || !Intrinsics.areEqual((Object) this.authToken, (Object) account.authToken) || !Intrinsics.areEqual((Object) this.clientId, (Object) account.clientId) || !Intrinsics.areEqual((Object) this.clientSecret, (Object) account.clientSecret) || !Intrinsics.areEqual((Object) this.id, (Object) account.id) || !Intrinsics.areEqual((Object) this.apiKey, (Object) account.apiKey) || !Intrinsics.areEqual((Object) this.privateKey, (Object) account.privateKey) || !Intrinsics.areEqual((Object) this.publicKey, (Object) account.publicKey) || !Intrinsics.areEqual((Object) this.encryptionKey, (Object) account.encryptionKey) || !Intrinsics.areEqual((Object) this.hardwareLockBytes, (Object) account.hardwareLockBytes) || !Intrinsics.areEqual((Object) this.email, (Object) account.email) || !Intrinsics.areEqual((Object) this.familyName, (Object) account.familyName) || !Intrinsics.areEqual((Object) this.givenName, (Object) account.givenName) || !Intrinsics.areEqual((Object) this.locale, (Object) account.locale) || !Intrinsics.areEqual((Object) this.timezone, (Object) account.timezone) || this.createdAt != account.createdAt || this.updatedAt != account.updatedAt || !Intrinsics.areEqual((Object) this.user, (Object) account.user)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the same 22 fields in the same order as equals using hash = hash * 31 + field, so
        // equal Accounts always hash alike.
        String password = this.password;
        int idTokenHash = 0;
        // Null nullable Strings contribute 0, e.g. password null and decryptedEncryptionKey ""
        // give (0 * 31 + 0) * 31 = 0 before the next field is added.
        int afterPassword = (password == null ? 0 : password.hashCode()) * 31;
        String decryptedEncryptionKey = this.decryptedEncryptionKey;
        int afterEncryptionKey = (afterPassword + (decryptedEncryptionKey == null ? 0 : decryptedEncryptionKey.hashCode())) * 31;
        String decryptedPrivateKey = this.decryptedPrivateKey;
        int afterProvider = (((afterEncryptionKey + (decryptedPrivateKey == null ? 0 : decryptedPrivateKey.hashCode())) * 31) + this.authenticationProvider.hashCode()) * 31;
        String idToken = this.idToken;
        if (idToken != null) {
            idTokenHash = idToken.hashCode();
        }
        // The ints are added as their own values; the arithmetic wraps on overflow as all Java int
        // math does, which is harmless for a hash.
        return ((((((((((((((((((((((((((((((((((afterProvider + idTokenHash) * 31) + this.authToken.hashCode()) * 31) + this.clientId.hashCode()) * 31) + this.clientSecret.hashCode()) * 31) + this.id.hashCode()) * 31) + this.apiKey.hashCode()) * 31) + this.privateKey.hashCode()) * 31) + this.publicKey.hashCode()) * 31) + this.encryptionKey.hashCode()) * 31) + this.hardwareLockBytes.hashCode()) * 31) + this.email.hashCode()) * 31) + this.familyName.hashCode()) * 31) + this.givenName.hashCode()) * 31) + this.locale.hashCode()) * 31) + this.timezone.hashCode()) * 31) + this.createdAt) * 31) + this.updatedAt) * 31) + this.user.hashCode();
    }

    public String toString() {
        // Prints all 22 fields with their snake_case element names in descriptor order; null
        // fields appear as the text "null".
        return "Account(password=" + this.password + ", decrypted_encryption_key=" + this.decryptedEncryptionKey + ", decrypted_private_key=" + this.decryptedPrivateKey + ", authentication_provider=" + this.authenticationProvider + ", id_token=" + this.idToken + ", auth_token=" + this.authToken + ", client_id=" + this.clientId + ", client_secret=" + this.clientSecret + ", id=" + this.id + ", api_key=" + this.apiKey + ", private_key=" + this.privateKey + ", public_key=" + this.publicKey + ", encryption_key=" + this.encryptionKey + ", hardware_lock_bytes=" + this.hardwareLockBytes + ", email=" + this.email + ", family_name=" + this.familyName + ", given_name=" + this.givenName + ", locale=" + this.locale + ", timezone=" + this.timezone + ", created_at=" + this.createdAt + ", updated_at=" + this.updatedAt + ", user=" + this.user + ")";
    }
}
