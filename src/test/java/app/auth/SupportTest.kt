package app.auth

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.model.PorterViewModel
import com.android.volley.VolleyError
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.spongycastle.jce.provider.BouncyCastleProvider
import porter.host.VendorServer
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class SupportTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // As MainActivity does on start
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }

    /** A phone of its own: the app with a separate preference store. */
    private fun phone(name: String): Context = object : ContextWrapper(app) {
        // Prefixing each file name gives each phone its own preferences, so keys made on A are not
        // seen by B.
        override fun getSharedPreferences(file: String, mode: Int): SharedPreferences =
            super.getSharedPreferences("$name-$file", mode)
    }

    private fun waitFor(done: () -> Boolean) {
        // Idling the main looper lets callbacks posted to the main thread run; after 10 s the
        // assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }

    @Test
    fun securityCodeShownOnOnePhoneUnlocksTheSameTagOnAnother() {
        val uid = byteArrayOf(0x04, 0x51, 0x22, 0x3A, 0x6B, 0x10, 0x80.toByte())
        val lockA = CredentialCrypto(phone("A")).deriveEncodedKey(uid)
        // ShowCodeFragment shows the code this way; UnlockFragment decodes what is typed the same way
        val code = Base64.encodeToString(ApiClient(phone("A")).getSecurityCode(), 11)
        // Six lock bytes: four for PWD and two for PACK, as storeLockBytes writes them.
        assertEquals(6, lockA.size)

        val phoneB = CredentialCrypto(phone("B"))
        // B's own key differs, so only the code from phone A can give A's lock bytes.
        assertFalse(lockA.contentEquals(phoneB.deriveEncodedKey(uid)))
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING together (8 + 2 + 1).
        assertArrayEquals(lockA, phoneB.encodeWithKey(uid, Base64.decode(code, 11)))
    }

    @Test
    fun accountKeysDecryptWithTheirPasswordOnly() {
        val viewModel = PorterViewModel(app)
        val crypto = CredentialCrypto(app)
        crypto.generateKeys(viewModel)
        val account = viewModel.activeAccount

        assertEquals(account.decryptedPrivateKey, crypto.decryptHexString(account.privateKey!!, account.password!!))
        // Any exception counts, whatever the wrong password makes decryption throw.
        assertThrows(Exception::class.java) { crypto.decryptHexString(account.privateKey!!, account.password + "x") }
    }

    @Test
    fun tagSignatureCheckAcceptsFirstGenerationUidsOnly() {
        val crypto = CredentialCrypto(app)
        // A DER signature from the bytes 1..64 as r and s, well-formed but not the vendor's.
        val madeUp = crypto.encodeDerSignature(ByteArray(64) { (it + 1).toByte() })

        // This UID passes with no signature at all; the next, which differs only in its sixth
        // byte, is checked and fails.
        assertTrue(crypto.isSignatureValid(byteArrayOf(0x04, 0x12, 0x34, 0x56, 0x4D, 0x5D, 0x01), ByteArray(0)))
        assertFalse(crypto.isSignatureValid(byteArrayOf(0x04, 0x12, 0x34, 0x56, 0x4D, 0x5E, 0x01), madeUp))
    }

    @Test
    fun signInAnswerReachesTheCallbackAndItsTokenAuthorizesRequests() {
        VendorServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // JWT parts are base64url with no padding and no line breaks; the token ends with an empty
        // signature part.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val idToken = "e30." + Base64.encodeToString("{\"sub\":\"g-1\",\"email\":\"ada@mail.example\"}".toByteArray(), flags) + "."
        var token: String? = null
        var user: JSONObject? = null
        AuthManager(activity).signIn(idToken, "", "google", hashMapOf<String, Any?>("given_name" to "Ada"), null) { authToken, _, _, u, _ ->
            token = authToken
            user = u
        }
        // The callback sets token, which waits for the sign-in answer.
        waitFor { token != null }
        assertTrue(AuthManager(activity).isValidIdToken(token, "https://app.example"))
        assertEquals("Ada", user!!.getString("given_name"))

        val viewModel = ViewModelProvider(activity).get(PorterViewModel::class.java)
        // Requests carry the active account's token, so the token from sign-in must be set here.
        viewModel.activeAccount.authToken = token
        var saved: JSONObject? = null
        ApiClient(activity).put(View(activity), "users/" + user!!.getString("id"), JSONObject().put("family_name", "Lovelace"), viewModel) { data, _ ->
            saved = data
        }
        waitFor { saved != null }
        assertEquals("Lovelace", saved!!.getString("family_name"))
    }

    @Test
    fun errorStatusArrivesAsVolleyErrorWithTheServersMessage() {
        VendorServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(PorterViewModel::class.java)
        // A token the server does not know, to get a 401.
        viewModel.activeAccount.authToken = "expired"
        val client = ApiClient(activity)
        var body: JSONObject? = null
        var error: Exception? = null
        client.put(View(activity), "users/someone", JSONObject(), viewModel) { data, e ->
            body = data
            error = e
        }
        waitFor { error != null }
        assertEquals(401, (error as VolleyError).networkResponse.statusCode)
        // The error answer's body still reaches the callback and carries the server's message.
        assertEquals("Not signed in", client.getErrorMessage(body))
    }
}
