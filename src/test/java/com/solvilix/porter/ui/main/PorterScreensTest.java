package com.solvilix.porter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.auth.CredentialCrypto;
import app.model.Account;
import app.model.LayoutType;
import app.model.Location;
import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.porter.R;

import org.junit.Test;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.spec.ECPrivateKeySpec;
import org.spongycastle.util.Arrays;
import org.spongycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import porter.host.Ntag215;

/** Issue 8: reading a Porter, the porter screen in its modes, detect and the QR style picker. */
public class PorterScreensTest extends ScreenTest {

    /**
     * pmi 0 reads as a Wi-Fi Porter, and 1 reads as a link porter that offers link and rating
     * modes.
     */
    private String readNewPorter(int pmi) throws Exception {
        phone.run("tap main_fragment_continue_button");
        return phone.run("tag new phv=3 pmi=" + pmi);
    }

    /** A first-generation Porter (phv 3) that this phone wrote open with the network "Home". */
    private String openPorter() throws Exception {
        // The write screen puts this session on the tag. Lock off leaves the tag open, which the
        // porter screen reports as "Porter is unlocked".
        viewModel().setSession(new WifiNetwork("Home", "secret12", false, WifiNetworkSecurity.wpa2, "", ""));
        viewModel().setLockState(false);
        go(R.id.writeFragment);
        assertAt("QRFragment", phone.run("tag new uid=04E5E6E74D5D70 phv=3"));
        // This ends on the main screen so callers start their read from there; the saved tag is
        // the one just written.
        go(R.id.mainFragment);
        return save(phone.tag);
    }

    /** Reads a local Porter that shares the network "Home". */
    private String readWifiPorter() throws Exception {
        String file = openPorter();
        phone.run("tap main_fragment_continue_button");
        return phone.run("tag " + file);
    }

    /** A tag that lets nobody read it without its password. */
    private String protectedTag() throws Exception {
        // Three bytes in the config pages are set. Reading this tag fails, and so does a reset
        // written onto it.
        Ntag215 tag = new Ntag215();
        tag.getMemory()[0x83 * 4 + 3] = 4;
        tag.getMemory()[0x84 * 4] = (byte) 0x80;
        tag.getMemory()[0x85 * 4] = 0x55;
        return save(tag);
    }

    @Test
    public void j1ReadNewPorterShowsManagementChoice() throws Exception {
        String screen = readNewPorter(0);
        assertAt("porterFragment", screen);
        assertEquals("New Wifi Porter", text(screen, "porter_title"));
        assertEquals("Cloud-managed mode", text(screen, "radioButtonWifiCloud"));
        // A Wi-Fi Porter offers no link or rating modes, and Continue waits for a choice
        assertNull(text(screen, "radioButtonLink"));
        // "(?s)" lets .* span lines. The driver marks a disabled view with [off], so Continue must
        // stay off until a mode is checked.
        assertTrue(screen, screen.matches("(?s).*\n  porter_continue_button: [^\n]*\\[off\\]\n.*"));
    }

    @Test
    public void j1ReadWifiPorterShowsItsNetwork() throws Exception {
        String screen = readWifiPorter();
        assertAt("porterFragment", screen);
        assertEquals("Local Wifi Porter", text(screen, "porter_title"));
        assertEquals("Home", text(screen, "porter_ssid"));
        assertEquals("Porter is unlocked", text(screen, "porter_lock_label"));
    }

    @Test
    public void j1ReadCloudPorterOpensItsPorter() throws Exception {
        String file = cloudPorter("j1@mail.example");
        phone.run("tap main_fragment_continue_button");
        String screen = phone.run("tag " + file);
        assertAt("porterFragment", screen);
        assertEquals("Lobby", text(screen, "porter_title"));
        assertEquals("New Location", text(screen, "porter_location_name"));
    }

    @Test
    public void j1ReadErrorReturnsToMain() throws Exception {
        phone.run("tap main_fragment_continue_button");
        String screen = phone.run("tag " + protectedTag());
        assertAt("mainFragment", screen);
        assertTrue(screen, screen.contains("toast: \"Read error.  Please try again.\""));
    }

    @Test
    public void j37CloudModeWhenSignedInGoesToLocations() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        // Signed out, the setup asks to sign in first
        assertAt("signInFragment", phone.run("tap porter_continue_button"));
        signUp("j37@mail.example");
        phone.run("tap account_password_continue");
        go(R.id.mainFragment);
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        assertAt("locationsFragment", phone.run("tap porter_continue_button"));
        // No location has been made for this account, so the list opens empty.
        assertEquals(0, viewModel().getLocations().size());
    }

    @Test
    public void j37LocalModeGoesToPasswordEntry() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiLocal");
        assertAt("wifiPassword", phone.run("tap porter_continue_button"));
    }

    @Test
    public void j37LinkPorterOffersLinkAndRating() throws Exception {
        String screen = readNewPorter(1);
        assertEquals("New Porter", text(screen, "porter_title"));
        assertTrue(screen, text(screen, "radioButtonLink") != null && text(screen, "radioButtonRating") != null);
    }

    @Test
    public void j38EditAndPrintLocalPorter() throws Exception {
        readWifiPorter();
        assertAt("wifiPassword", phone.run("tap porter_edit_configuration_button"));
        phone.run("back");
        String screen = phone.run("tap porter_print_qr_button");
        assertTrue(screen, screen.contains("\"Is your network hidden?\""));
        assertAt("QRFragment", phone.run("dialog Hidden"));
        // Answering "Hidden" sets the session's hidden flag and keeps the SSID read from the tag.
        assertTrue(viewModel().getSession().getHidden());
        assertEquals("Home", viewModel().getSession().getSsid());
        // Back on the porter screen, a reset still reaches the tag
        assertAt("porterFragment", phone.run("back"));
        phone.run("tap porter_factory_reset_button");
        assertAt("utilitySuccess", phone.run("tag " + save(phone.tag)));
    }

    @Test
    public void j38WriteOpenPorterAgain() throws Exception {
        readWifiPorter();
        phone.run("tap porter_edit_configuration_button");
        phone.run("type password_text n3wpass");
        phone.run("tap continue_button2");
        phone.run("tap continue_button17");
        phone.run("check radioButtonNo");
        phone.run("tap continue_button4");
        phone.run("tap continue_button11");
        assertAt("QRFragment", phone.run("tag " + save(phone.tag)));
        // The new password appearing in the dump shows the rewrite reached the saved tag.
        assertTrue(phone.run("tag-dump").contains("n3wpass"));
    }

    @Test
    public void j38ResetLocalPorter() throws Exception {
        readWifiPorter();
        assertAt("utilityWriteFragment", phone.run("tap porter_factory_reset_button"));
        String screen = phone.run("tag " + save(phone.tag));
        assertAt("utilitySuccess", screen);
        // After the reset only the factory record remains.
        assertTrue(phone.run("tag-dump"), phone.run("tag-dump").contains("?phv=3&pmi=0\""));
    }

    @Test
    public void resetFailureShowsToast() throws Exception {
        readWifiPorter();
        phone.run("tap porter_factory_reset_button");
        String screen = phone.run("tag " + protectedTag());
        assertAt("utilityWriteFragment", screen);
        assertTrue(screen, screen.contains("toast: \"" + phone.activity.getString(R.string.error_reset_porter) + "\""));
    }

    /** What the dashboard stores as a location's network: version, IV, AES-CTR text, and the account's r||s, here one
     * whose r or s starts with a zero byte that DER leaves out (about one signature in 256). */
    private String credential(String json, String locationId) throws Exception {
        Account account = viewModel().getActiveAccount();
        byte[] key = new CredentialCrypto(phone.activity).deriveKey(Ntag215.Companion.bytes(account.getSecretKey()), locationId);
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding", "SC");
        // CTR with NoPadding keeps the ciphertext the same length as the JSON bytes.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // The 20-byte header comes first, and the signature covers header and ciphertext together.
        byte[] data = Arrays.concatenate(new byte[20], aes.doFinal(json.getBytes("UTF-8")));
        Signature signer = Signature.getInstance("SHA256withECDSA", "SC");
        signer.initSign(KeyFactory.getInstance("ECDSA", "SC").generatePrivate(new ECPrivateKeySpec(
                new BigInteger(account.getDecryptedPrivateKey(), 16), ECNamedCurveTable.getParameterSpec("secp256k1"))));
        byte[] r, s;
        do {
            // sign() resets the Signature, so the data must be fed again on each pass.
            signer.update(data);
            ASN1Sequence rs = ASN1Sequence.getInstance(signer.sign());
            // asUnsignedByteArray pads each value to 32 bytes, so r||s is always 64 bytes even
            // when DER dropped a leading zero.
            r = BigIntegers.asUnsignedByteArray(32, ((ASN1Integer) rs.getObjectAt(0)).getValue());
            s = BigIntegers.asUnsignedByteArray(32, ((ASN1Integer) rs.getObjectAt(1)).getValue());
        } while (!(r[0] == 0 && r[1] >= 0) && !(s[0] == 0 && s[1] >= 0));
        // The total is 20 + JSON length + 64 bytes before Base64; a 35-byte JSON gives 119 bytes.
        return Base64.getEncoder().encodeToString(Arrays.concatenate(data, r, s));
    }

    @Test
    public void j39ManageCloudPorter() throws Exception {
        String file = cloudPorter("j39@mail.example");
        phone.run("tap main_fragment_locations_button");
        phone.run("pick locations_list 0");
        phone.run("tap location_button_porters");
        Location location = viewModel().getLocations().get(0);
        // The credential is set before the porter is picked, so the porter screen can show the
        // network "Guests".
        location.setCredential(credential("{\"ssid\":\"Guests\",\"key\":\"welcome1\"}", location.getId()));
        String screen = phone.run("pick porters_list 0");
        assertEquals("Lobby", text(screen, "porter_title"));
        assertEquals("New Location", text(screen, "porter_location_name"));
        assertEquals("0", text(screen, "porter_interaction_count"));
        assertEquals("Guests", text(screen, "porter_ssid"));
        assertAt("locationFragment", phone.run("tap porter_edit_configuration_button"));
        phone.run("back");
        assertAt("QRFragment", phone.run("tap porter_print_qr_button"));
        assertAt("porterFragment", phone.run("back"));
        phone.run("tap porter_edit_name_button");
        phone.run("type utility_text_input_alert_edittext Hall");
        assertTrue(phone.run("dialog Save").contains("toast: \"Saved.\""));
        assertEquals("Hall", location.getPorters().get(0).getName());
        phone.run("tap porter_factory_reset_button");
        phone.run("dialog Reset Porter");
        // The reset goes onto the same tag that was registered, so the account can drop that
        // porter.
        assertAt("utilitySuccess", phone.run("tag " + file));
        assertTrue(phone.run("tag-dump").contains("?phv=3&pmi=0\""));
        // The account no longer holds it
        phone.run("tap continue_button9");
        phone.run("tap main_fragment_locations_button");
        phone.run("pick locations_list 0");
        assertEquals("The Porters of this location.", text(phone.run("tap location_button_porters"), "porters_subtitle"));
        assertEquals(0, viewModel().getLocations().get(0).getPorters().size());
    }

    @Test
    public void j40ResetUnknownCloudPorter() throws Exception {
        signUpWithLocation("j40@mail.example");
        go(R.id.mainFragment);
        // The URL carries a p value this account never registered.
        String file = porter(viewModel().createNdefMessage("https://short.example/?p=0123456789&m=nfc"));
        phone.run("tap main_fragment_continue_button");
        String screen = phone.run("tag " + file);
        assertEquals("Porter Hospitality", text(screen, "porter_title"));
        phone.run("tap porter_factory_reset_button");
        // The account does not know it: the reset still goes ahead
        screen = phone.run("dialog Reset Porter");
        assertTrue(screen, screen.contains("toast: \"Porter not found in account. You may still attempt to reset it.\""));
        assertAt("utilityWriteFragment", screen);
        assertAt("utilitySuccess", phone.run("tag " + file));
    }

    @Test
    public void j61DetectStoresHardwareVersionAndMovesOn() throws Exception {
        go(R.id.detectFragment);
        String screen = phone.run("tag new phv=2");
        // Detect records the hardware version before moving on.
        assertEquals(2, viewModel().getPhv());
        assertAt("wifiNetwork", screen);
        // Back on the detect screen, the next tag is read too
        assertAt("detectFragment", phone.run("back"));
        assertAt("wifiNetwork", phone.run("tag new phv=1"));
        assertEquals(1, viewModel().getPhv());
    }

    @Test
    public void j63StylePickerSelectsTheCentredStyle() throws Exception {
        String screen = go(R.id.qrConfigPicker);
        assertEquals("Style 1", text(screen, "qr_style_title_label"));
        assertEquals(LayoutType.hospitalityTitleSubtitle, viewModel().getMode());
        // Back on the picker, its view made again, it still lists the four styles
        go(R.id.mainFragment);
        // Coming back from main remakes the picker's view, so its adapter must be filled again.
        phone.run("back");
        assertEquals(4, ((RecyclerView) phone.view("styleRecyclerView")).getAdapter().getItemCount());
    }
}
