/*
 * Provides the app's cryptography: password-sealed key material, verification and decryption of
 * signed network credentials, per-tag lock bytes and account key generation. Password sealing runs
 * PBKDF2 and then HKDF to get separate AES-CTR and HMAC keys, and encryptWithPassword writes
 * exactly the byte layout that decryptWithPassword reads. Signed payloads end in a raw 64-byte
 * ECDSA signature, which encodeDerSignature turns into DER before it is checked against a key
 * rebuilt by toX509PublicKey. decryptNetworkCredential and deriveEncodedKey read the secretKey and
 * publicKey hex strings of PorterViewModel.activeAccount, so those must be set before either is
 * called.
 */
package app.auth

import android.content.Context
import android.util.Base64
import app.auth.AppUiUtils.toHexString
import app.model.PorterViewModel
import com.solvilix.porter.R
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.HKDFBytesGenerator
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.HKDFParameters
import org.spongycastle.crypto.params.KeyParameter

class CredentialCrypto(private val context: Context) {
    /**
     * Takes a 65-byte uncompressed point, skips byte 0 and keeps the 32-byte X, giving 33 bytes in
     * all; X keeps the extractPublicKey output, so extractPublicKey output fits here.
     */
    fun compressPublicKey(publicKey: ByteArray): ByteArray {
        val x = publicKey.sliceArray(1..32)
        val y = publicKey.sliceArray(33 until publicKey.size)
        // The prefix records only whether Y is odd, taken from Y's last byte: a last byte of 0x3A
        // gives 0x02, and 0x3B gives 0x03.
        val identifier = if ((y.last().toInt() and 0x01) == 0) 0x02 else 0x03
        return byteArrayOf(identifier.toByte()) + x
    }

    /**
     * HMAC-SHA256 from the "SC" provider always returns 32 bytes; verifyHmac and encodeWithKey use
     * it, and encryptWithPassword uses it to make the tag.
     */
    private fun createHmac(data: ByteArray, key: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(key, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256", "SC")
        mac.init(secretKey)
        return mac.doFinal(data)
    }

    /**
     * Recomputes the tag over data and compares the two tags as hex strings, so it returns true
     * only when every byte matches.
     */
    private fun verifyHmac(
        hmacKey: ByteArray,
        data: ByteArray,
        hmacReceived: ByteArray
    ): Boolean {
        val hmacCalculated = createHmac(data, hmacKey)
        val a = toHexString(hmacCalculated)
        val b = toHexString(hmacReceived)
        return a == b
    }

    /**
     * Reads the layout written by encryptWithPassword: bytes 0-3 are skipped, 4-35 hold the salt,
     * 36-51 the IV, then the ciphertext, and the last 32 bytes hold the HMAC over everything
     * before them. For a 100-byte input, the ciphertext is bytes 52-67, which is 16 bytes.
     */
    fun decryptWithPassword(input: ByteArray, password: String): ByteArray {
        val data = input.sliceArray(0 until input.size - 32)
        val salt = input.sliceArray(4 until 36)
        val iv = input.sliceArray(36 until 52)
        val hmacReceived = input.sliceArray(input.size - 32 until input.size)
        val ciphertext = input.sliceArray(52 until input.size - 32)

        val digest = SHA256Digest()
        val generator = PKCS5S2ParametersGenerator(digest)
        // The iteration count, salt length and both HKDF info strings must match
        // encryptWithPassword byte for byte, or the HMAC check below fails.
        generator.init(password.toByteArray(), salt, 100_000)
        val derivedKey = (generator.generateDerivedParameters(256) as KeyParameter).key
        val secretKey = ByteArray(32)
        val infoBytes = "T1Crypto||KeyForEncryption".toByteArray(Charsets.UTF_8)
        // One PBKDF2 output feeds two HKDF runs with different info strings, so the AES key and
        // the HMAC key are different.
        val hkdfParams = HKDFParameters(derivedKey, salt, infoBytes)
        val gen = HKDFBytesGenerator(SHA256Digest())
        gen.init(hkdfParams)
        gen.generateBytes(secretKey, 0, 32)

        val hmacKey = ByteArray(32)
        val hkdfParamsMac = HKDFParameters(derivedKey, salt, "T1Crypto||KeyForAuthentication".toByteArray(Charsets.UTF_8))
        val genMac = HKDFBytesGenerator(SHA256Digest())
        genMac.init(hkdfParamsMac)
        genMac.generateBytes(hmacKey, 0, 32)

        // The tag is checked before any decryption, so a wrong password or altered bytes throw
        // here and no plaintext is returned.
        val isValid = verifyHmac(hmacKey, data, hmacReceived)
        if (!isValid) {
            throw Exception("signature failed")
        }

        val keySpec = SecretKeySpec(secretKey, "AES")
        val ivParameterSpec = IvParameterSpec(iv)
        // CTR mode with no padding gives plaintext exactly as long as the ciphertext.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding", "SC")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        return cipher.doFinal(ciphertext)
    }

    /**
     * Builds an X.509 SubjectPublicKeyInfo by putting the first 23 bytes of a fixed DER-encoded
     * key in front of the given raw key; those bytes mirror the 23 that extractPublicKey removes.
     */
    fun toX509PublicKey(publicKey65: ByteArray): ByteArray {
        val PUBLIC_KEY_HEX =
            "3056301006072a8648ce3d020106052b8104000a034200048d088f0961a2b2197fa49de58d020492593bf97a1ad820ca1c65a0f41f6837bc866ae959add8c0adccdfa517d79a076d34f70efc6690a9068f0d394144bc831f"
        val publicKeyBytes: ByteArray =
            PUBLIC_KEY_HEX.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        val X509_HEADER_RAW_PUBLIC_KEY_SECP256k1 = publicKeyBytes.sliceArray(0 until 23)
        return X509_HEADER_RAW_PUBLIC_KEY_SECP256k1 + publicKey65
    }

    /**
     * Expects bytes 0-3 as a version, which is read but never used, 4-19 as the IV, then the
     * ciphertext, and the last 64 bytes as a raw r||s signature over all the bytes before it. A
     * 120-byte input gives 36 bytes of ciphertext, at 20-55.
     */
    fun verifyAndDecrypt(
        input: ByteArray,
        key: ByteArray,
        publicKey: ByteArray
    ): ByteArray {
        val data = input.sliceArray(0 until input.size - 64)
        val version = input.sliceArray(0 until 4)
        val iv = input.sliceArray(4 until 20)
        val signatureRaw = input.sliceArray(input.size - 64 until input.size)
        // java.security Signature verifies DER-encoded ECDSA signatures, so the raw form is
        // converted first.
        val signature = encodeDerSignature(signatureRaw)
        val ciphertext = input.sliceArray(20 until input.size - 64)

        val x509PublicKey = X509EncodedKeySpec(toX509PublicKey(publicKey))
        val kf = KeyFactory.getInstance("ECDSA", "SC")
        val pk = kf.generatePublic(x509PublicKey)

        // Decryption runs only after the signature checks out, and a failed check throws.
        val verifier = Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(pk)
        verifier.update(data)
        if (verifier.verify(signature)) {
            val keySpec = SecretKeySpec(key, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CTR/NoPadding", "SC")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            return cipher.doFinal(ciphertext)
        } else {
            throw Exception("signature verification failed when decrypting bytes")
        }
    }

    /**
     * Returns null instead of throwing on any failure: bad Base64, a null secretKey, bad hex, a
     * failed signature or a cipher error.
     */
    fun decryptNetworkCredential(
        inputBase64: String,
        viewModel: PorterViewModel,
        locationId: String,
    ): String? {
        try {
            val inputBytes = Base64.decode(inputBase64, Base64.NO_WRAP)

            val secretKeyHex = viewModel.activeAccount.secretKey!!
            val secretKey = secretKeyHex.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
            // The HKDF info is the locationId, so each location decrypts with its own key, derived
            // from one account secret.
            val derivedSecretKey = deriveKey(secretKey, locationId)

            val publicKeyHex = viewModel.activeAccount.publicKey
            val publicKey = publicKeyHex.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()

            val plaintext = verifyAndDecrypt(inputBytes, derivedSecretKey, publicKey)

            return String(plaintext, Charsets.UTF_8)
        } catch (exception: Exception) {
            val msg = "exception decrypting network credential: ${exception.localizedMessage}"
            println(msg)
            return null
        }
    }

    /**
     * Hex string in, hex string out: the decrypted bytes are hex-encoded, not read as text.
     */
    fun decryptHexString(input: String, password: String): String {
        val hexBytes: ByteArray =
            input.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        return toHexString(decryptWithPassword(hexBytes, password))
    }

    /**
     * Needs an even-length r||s input, with each half having at least one nonzero byte, because
     * r[0] and s[0] are read after the zeros are stripped.
     */
    fun encodeDerSignature(signature: ByteArray): ByteArray {
        // DER integers are minimal: leading zero bytes are dropped, and one is put back below where needed
        val r = signature.sliceArray(0 until signature.size / 2).dropWhile { it == 0.toByte() }.toByteArray()
        val s = signature.sliceArray(signature.size / 2 until signature.size).dropWhile { it == 0.toByte() }.toByteArray()

        // Each length starts as the stripped size and grows by one when the top byte has its high
        // bit set, which would otherwise make the DER integer negative.
        var rLength = r.size
        var sLength = s.size

        // A set high bit needs a leading zero byte in DER
        if ((r[0].toInt() and 0x7f.inv()) != 0) rLength++
        if ((s[0].toInt() and 0x7f.inv()) != 0) sLength++

        val derSignatureLength = 6 + rLength + sLength
        // For example, take a 32-byte r that starts with 0x8F and an s that starts with 0x00 0x12,
        // which strips to 31 bytes. Then rLength is 33 and sLength is 31, the total is 70, and the
        // output starts 30 44 02 21 00, followed by r, then 02 1F and s.
        val derSignature = ByteArray(derSignatureLength)

        derSignature[0] = 0x30
        derSignature[1] = (4 + rLength + sLength).toByte()
        derSignature[2] = 0x02
        derSignature[3] = rLength.toByte()
        derSignature[4 + rLength] = 0x02
        derSignature[5 + rLength] = sLength.toByte()

        // These zeros are the padding bytes; when no pad is needed, the copies below write over
        // them.
        derSignature[4] = 0x00
        derSignature[6 + rLength] = 0x00
        System.arraycopy(r, 0, derSignature, 4 + rLength - r.size, r.size)
        System.arraycopy(s, 0, derSignature, 6 + rLength + sLength - s.size, s.size)

        return derSignature
    }

    /**
     * HKDF-SHA256 with no salt gives 32 bytes that depend only on key and info, so the same inputs
     * always give the same key.
     */
    fun deriveKey(key: ByteArray, info: String): ByteArray {
        val secretKey = ByteArray(32)
        val infoBytes = info.toByteArray(Charsets.UTF_8)
        val hkdfParams = HKDFParameters(key, null, infoBytes)

        val gen = HKDFBytesGenerator(SHA256Digest())
        gen.init(hkdfParams)
        gen.generateBytes(secretKey, 0, 32)

        return secretKey
    }

    /**
     * A fresh random salt and IV are made on each call, so encrypting the same input twice gives
     * different bytes. The output is 84 bytes longer than the input: 4 zero bytes, a 32-byte salt,
     * a 16-byte IV, the ciphertext and a 32-byte HMAC.
     */
    fun encryptWithPassword(input: ByteArray, password: String): ByteArray {
        val salt = ByteArray(32).also {
            SecureRandom().nextBytes(it)
        }
        val iv = ByteArray(16).also {
            SecureRandom().nextBytes(it)
        }
        val digest = SHA256Digest()
        val generator = PKCS5S2ParametersGenerator(digest)
        generator.init(password.toByteArray(), salt, 100_000)
        val derivedKey = (generator.generateDerivedParameters(256) as KeyParameter).key
        val secretKey = ByteArray(32)
        val infoBytes = "T1Crypto||KeyForEncryption".toByteArray(Charsets.UTF_8)
        val hkdfParams = HKDFParameters(derivedKey, salt, infoBytes)
        val gen = HKDFBytesGenerator(SHA256Digest())
        gen.init(hkdfParams)
        gen.generateBytes(secretKey, 0, 32)

        val hmacKey = ByteArray(32)
        val hkdfParamsMac = HKDFParameters(derivedKey, salt, "T1Crypto||KeyForAuthentication".toByteArray(Charsets.UTF_8))
        val genMac = HKDFBytesGenerator(SHA256Digest())
        genMac.init(hkdfParamsMac)
        genMac.generateBytes(hmacKey, 0, 32)

        val keySpec = SecretKeySpec(secretKey, "AES")
        val ivParameterSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding", "SC")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)

        val ciphertext = cipher.doFinal(input)
        // The HMAC covers the header as well as the ciphertext, so changing the salt or IV also
        // fails the check in decryptWithPassword.
        val data = byteArrayOf(0, 0, 0, 0) + salt + iv
        val dataCiphertext = data + ciphertext

        val hmac = createHmac(dataCiphertext, hmacKey)
        return dataCiphertext + hmac
    }

    /**
     * The input is read as hex, not as text, so a plain string here fails to parse.
     */
    fun encryptToHexString(input: String, password: String): String {
        val inputBytes: ByteArray =
            input.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        return toHexString(encryptWithPassword(inputBytes, password))
    }

    /**
     * The random 12-character string is stored through updatePassword and also used as the
     * password that seals both the private key and the secret salt. The account therefore gets
     * both raw and encrypted copies of each.
     */
    fun generateKeys(viewModel: PorterViewModel) {
        // Generate salt
        val salt = randomString(12)
        viewModel.activeAccount.updatePassword(salt)

        // Generate keypair
        val ecSpec = ECGenParameterSpec("secp256k1")
        val keyPairGenerator = KeyPairGenerator.getInstance("EC")
        keyPairGenerator.initialize(ecSpec, SecureRandom())
        val keyPair = keyPairGenerator.genKeyPair()

        //- Private Key
        val pkcs8PrivateKey = keyPair.private.encoded
        // Takes a fixed 32-byte slice of the PKCS#8 encoding.
        val rawPrivateKeyBytes = extractPrivateKey(pkcs8PrivateKey)
        val privateKeyHex = toHexString(rawPrivateKeyBytes)
        viewModel.activeAccount.updatePrivateKey(privateKeyHex)

        //- Public Key
        val pkcs8PublicKey = keyPair.public.encoded
        // Dropping the first 23 bytes leaves the raw point, which toX509PublicKey and
        // compressPublicKey expect.
        val rawPublicKeyBytes = extractPublicKey(pkcs8PublicKey)
        val publicKeyHex = toHexString(rawPublicKeyBytes)
        viewModel.activeAccount.updatePublicKey(publicKeyHex)

        //- Secret HIGH Entropy Salt
        val secretSaltBytes = ByteArray(32).also {
            SecureRandom().nextBytes(it)
        }
        val secretSaltHex = toHexString(secretSaltBytes)
        viewModel.activeAccount.updateSecretSalt(secretSaltHex)

        //- Encrypted Private Key
        val encryptedPrivateKeyBytes: ByteArray = encryptWithPassword(rawPrivateKeyBytes, salt)
        val encryptedPrivateKeyHex = toHexString(encryptedPrivateKeyBytes)
        viewModel.activeAccount.updateEncryptedPrivateKey(encryptedPrivateKeyHex)

        //- Encrypted Secret HIGH Entropy Salt
        val encryptedSecretSaltBytes: ByteArray = encryptWithPassword(secretSaltBytes, salt)
        val encryptedSecretSaltHex = toHexString(encryptedSecretSaltBytes)
        viewModel.activeAccount.updateEncryptedSecretSalt(encryptedSecretSaltHex)
    }

    /**
     * Returns "#" followed by unpadded URL-safe Base64 of 65 bytes: the 32-byte derived key and
     * the 33-byte compressed public key. That comes to 88 characters in all.
     */
    fun deriveEncodedKey(viewModel: PorterViewModel, derivedKeyInfo: String): String {
        val secretKeyHex = viewModel.activeAccount.secretKey!!
        val secretKey = secretKeyHex.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        val derivedSecretKey = deriveKey(secretKey, derivedKeyInfo)
        val sealablePublicKeyHex = viewModel.activeAccount.publicKey
        val sealablePublicKey = sealablePublicKeyHex.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        val compressedPublicKey = compressPublicKey(sealablePublicKey)
        val combinedKeys = derivedSecretKey + compressedPublicKey
        val encodedKey = Base64.encodeToString(combinedKeys, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return "#$encodedKey"
    }

    /**
     * The lock bytes this phone writes to a tag (4 bytes PWD, then 2 bytes PACK): the tag's
     * key under this phone's security code.
     */
    fun deriveEncodedKey(uid: ByteArray): ByteArray {
        return encodeWithKey(uid, writerId())
    }

    /**
     * The lock bytes for a tag under a security code. They depend on the UID and the code only,
     * so a code shown on one phone and typed into another unlocks the same tag.
     */
    fun encodeWithKey(uid: ByteArray, key: ByteArray): ByteArray {
        return createHmac(uid, key).sliceArray(0 until 6)
    }

    /**
     * This phone's security code: 6 random bytes made on first use and kept in the app's
     * preferences from then on.
     */
    fun writerId(): ByteArray {
        // The first call creates the code and commits it at once, so later calls read the same six
        // bytes from hex.
        val preferences = context.getSharedPreferences("security", Context.MODE_PRIVATE)
        val stored = preferences.getString("security_code", null)
        if (stored != null) {
            return stored.chunked(2).map { it.uppercase().toInt(16).toByte() }.toByteArray()
        }
        val code = ByteArray(6).also {
            SecureRandom().nextBytes(it)
        }
        preferences.edit().putString("security_code", toHexString(code)).commit()
        return code
    }

    /**
     * Returns bytes 33-64 of the encoding, which is 32 bytes; the input must be at least 65 bytes
     * long.
     */
    fun extractPrivateKey(pkcs8: ByteArray): ByteArray {
        return pkcs8.sliceArray(33 until 65)
    }

    fun extractPublicKey(pkcs8: ByteArray): ByteArray {
        return pkcs8.sliceArray(23 until pkcs8.size)
    }

    fun randomString(length: Int): String {
        return randomStringFrom(
            length,
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!\$%&/=@#"
        )
    }

    /**
     * Each character is picked on its own using SecureRandom.nextInt; a length of 0 gives an empty
     * string, and an empty characters string makes nextInt throw.
     */
    fun randomStringFrom(length: Int, characters: String): String {
        val rnd = SecureRandom()
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            sb.append(characters[rnd.nextInt(characters.length)])
        }
        return sb.toString()
    }

    /**
     * Reads byte 2 and then byte 1 as a signed big-endian number, then takes its absolute value.
     * For example, 0x12 and 0x34 give 0x1234, which is 4660, while 0x80 and 0x00 give -32768,
     * which becomes 32768.
     */
    fun uidToInt(uid: ByteArray): Int {
        return abs(BigInteger(uid.sliceArray(2 until 3) + uid.sliceArray(1 until 2)).toInt())
    }

    /**
     * Compares only bytes 4 and 5 of the UID.
     */
    fun isWithinPhv1Range(uid: ByteArray): Boolean {
        return uid.sliceArray(4 until 6).contentEquals(byteArrayOf(0x4D, 0x5D))
    }

    /**
     * The signature must already be DER-encoded, because this path does not call
     * encodeDerSignature.
     */
    fun isSignatureValid(id: ByteArray, signature: ByteArray): Boolean {
        if (isWithinPhv1Range(id)) {
            print("uidWithinPHV1Range")
            return true
        }
        return try {
            // The verifying key is an X.509 key stored as Base64 in a string resource; any parse
            // or verify error is printed and gives false.
            val encoded = context.getString(R.string.porter_public_key)
            val keyBytes = Base64.decode(encoded, Base64.DEFAULT)
            val x509EncodedKeySpec = X509EncodedKeySpec(keyBytes)
            val type = "ECDSA"
            val kf = KeyFactory.getInstance(type, "SC")
            val pk = kf.generatePublic(x509EncodedKeySpec)
            val verifier = Signature.getInstance("SHA256withECDSA")
            verifier.initVerify(pk)
            verifier.update(id)
            verifier.verify(signature)
        } catch (exception: Exception) {
            val msg = "Error validating t1Signature: $exception"
            println(msg)
            false
        }
    }
}
