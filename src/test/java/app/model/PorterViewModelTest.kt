package app.model

import app.auth.CredentialCrypto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PorterViewModelTest {
    @Test
    fun porterUrlsCarryTheShortIdTheMethodAndTheLocationKey() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = PorterViewModel(app)
        // A 32-byte key as 64 hex digits.
        viewModel.activeAccount.setDecryptedEncryptionKey("11".repeat(32))
        // the secp256k1 generator point, uncompressed
        viewModel.activeAccount.setPublicKey("0479BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798" +
                "483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8")
        val key = CredentialCrypto(app).deriveEncodedKey(viewModel, "loc-1")

        // "porter_" is dropped from the id; only the nfc form carries "u=" before the key.
        assertEquals("https://short.example/?p=XYZ&m=nfc&u=00000000000000x000000$key",
                viewModel.buildPorterUrl(app, "porter_XYZ", "loc-1", ScanMethod.nfc))
        assertEquals("https://short.example/?p=XYZ&m=qr$key",
                viewModel.buildPorterUrl(app, "porter_XYZ", "loc-1", ScanMethod.qr))
    }
}
