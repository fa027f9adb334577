package util

import android.content.Context
import app.auth.CredentialCrypto

/** Checks a Porter's vendor signature and names it, through CredentialCrypto. */
class PorterVerifier(context: Context) {
    private val crypto = CredentialCrypto(context)

    fun verifySignature(uid: ByteArray, signature: ByteArray): Boolean {
        return crypto.isSignatureValid(uid, signature)
    }

    fun displayName(uid: ByteArray): String {
        // The name is the decimal form of what uidToInt returns.
        return crypto.uidToInt(uid).toString()
    }
}
