package com.solvilix.porter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.CredentialCrypto;
import app.model.PorterViewModel;
import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import nfc.WifiMessageBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import porter.host.Ntag215;
import porter.host.Phone;
import porter.host.ShadowPdfDocument;
import porter.host.ShadowTagTechnology;
import util.PorterHelper;

/** Issue 6: the start. Each test drives MainActivity through the phone driver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTagTechnology.class, ShadowPdfDocument.class})
public class StartTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone().start();
    }

    /** The text the screen shows for a view id, or null when it is not on screen. */
    static String text(String screen, String id) {
        for (String line : screen.split("\n")) {
            if (line.startsWith("  " + id + ": ")) {
                int q = line.indexOf('"');
                return q < 0 ? "" : line.substring(q + 1, line.lastIndexOf('"'));
            }
        }
        return null;
    }

    private String menu(String item) throws Exception {
        phone.run("tap menu_button");
        return phone.run("menu " + item);
    }

    /** A tag this phone locked: its password is the key the phone derives from the UID. */
    private String lockedTag() throws Exception {
        Ntag215 tag = new Ntag215();
        byte[] key = new CredentialCrypto(phone.activity).deriveEncodedKey(tag.getUid());
        System.arraycopy(key, 0, tag.getMemory(), 0x85 * 4, 4);
        tag.getMemory()[0x83 * 4 + 3] = 4;
        return save(tag);
    }

    private String save(Ntag215 tag) {
        java.io.File file = new java.io.File(folder.getRoot(), "tag" + System.nanoTime());
        tag.save(file);
        return file.getPath();
    }

    private PorterViewModel viewModel() {
        return new ViewModelProvider(phone.activity).get(PorterViewModel.class);
    }

    @Test
    public void j4EraseTag() throws Exception {
        assertTrue(menu("tag_option_reset").startsWith("@ utilityWriteFragment"));
        String done = phone.run("tag " + lockedTag());
        assertEquals("Done resetting tag.", text(done, "utility_success_message"));
        String dump = phone.run("tag-dump");
        assertTrue(dump, dump.contains("record tnf=0"));
        assertTrue(dump, dump.contains("000000BD 040000FF\n"));
    }

    @Test
    public void j5ClearTagMemory() throws Exception {
        menu("tag_option_clear");
        String done = phone.run("tag " + lockedTag());
        assertEquals("Done clearing tag memory.", text(done, "utility_success_message"));
        assertTrue(phone.run("tag-dump").contains("000000BD 040000FF\n"));
    }

    @Test
    public void j6WriteGarbage() throws Exception {
        menu("tag_option_garbage");
        String done = phone.run("tag new");
        assertEquals("Done writing garbage.", text(done, "utility_success_message"));
        assertFalse(phone.run("tag-dump").contains("\n04: 0300FE00 00000000"));
    }

    @Test
    public void j7WriteAppRecord() throws Exception {
        menu("tag_options_app_id");
        String done = phone.run("tag new");
        assertEquals("Done writing app id", text(done, "utility_success_message"));
        assertTrue(phone.run("tag-dump").contains("type=android.com:pkg \"com.solvilix.porter\""));
    }

    @Test
    public void j8ReadInteractionCounter() throws Exception {
        Ntag215 tag = new Ntag215();
        tag.setCounter(12);
        menu("tag_option_show_interactions");
        String done = phone.run("tag " + save(tag));
        assertEquals("This device has been interacted with 12 times!", text(done, "utility_success_message"));
    }

    @Test
    public void j9ResetToFactoryData() throws Exception {
        Ntag215 tag = new Ntag215();
        WifiNetwork network = new WifiNetwork("Home", "secret", false, WifiNetworkSecurity.wpa2, "", "");
        new PorterHelper().writeNdef(tag.tap(), new PorterHelper().defaultPassword(),
                WifiMessageBuilder.INSTANCE.build(network, "", 1).toByteArray(), 0);
        menu("tag_option_reset_factory");
        phone.run("tag " + save(tag));
        String dump = phone.run("tag-dump");
        assertTrue(dump, dump.contains("provisioning.example/base/?phv=1&pmi=0\""));
    }

    @Test
    public void j10ShowAndCopyCode() throws Exception {
        String code = text(menu("tag_option_show_code"), "code_view");
        assertFalse(code.isEmpty());
        assertTrue(phone.run("tap code_view").contains("clipboard: \"" + code + "\""));
        assertTrue(phone.run("tap continue_button7").startsWith("@ mainFragment"));
    }

    @Test
    public void j11UnlockWithCode() throws Exception {
        String code = text(menu("tag_option_show_code"), "code_view");
        phone.run("back");
        menu("tag_option_unlock");
        phone.run("type code_input " + code);
        assertTrue(phone.run("tap continue_button8").startsWith("@ utilityWriteFragment"));
        String done = phone.run("tag " + lockedTag());
        assertEquals(done, "This Wifi Porter is now unlocked.", text(done, "utility_success_message"));
        assertTrue(phone.run("tag-dump").contains("\n84: 00050000 FFFFFFFF"));
    }

    @Test
    public void j12ContactVendor() throws Exception {
        assertTrue(menu("tag_option_contact").contains(
                "intent: android.intent.action.SENDTO mailto:info@vendor.example?cc=&subject=Regarding%20Porter&body="));
    }

    @Test
    public void j14ForgetPassword() throws Exception {
        viewModel().getActiveAccount().setPassword("secret");
        menu("tag_options_remove_password");
        assertNull(viewModel().getActiveAccount().getPassword());
    }

    @Test
    public void j15ClearPreferences() throws Exception {
        phone.activity.getPreferences(Context.MODE_PRIVATE).edit().putString("currentUser", "someone").commit();
        menu("tag_options_clear_preferences");
        assertTrue(phone.activity.getPreferences(Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void j16SignOut() throws Exception {
        viewModel().getActiveAccount().setAuthToken("token");
        String out = menu("tag_options_sign_out");
        assertTrue(out, out.contains("toast: "));
        assertEquals("", viewModel().getActiveAccount().getAuthToken());
    }

    @Test
    public void j17StagingMode() throws Exception {
        String out = phone.run("hold menu_button");
        assertTrue(out.contains("toast: \"Staging endpoint\""));
        assertTrue(out.contains("  debug_button: "));
        assertEquals("https://staging.example/api/", viewModel().getApiBaseUrl());
    }

    @Test
    public void j57TapScreenGoesBack() throws Exception {
        assertTrue(phone.run("tap main_fragment_continue_button").startsWith("@ utilityWriteFragment"));
        assertTrue(phone.run("tap continue_button6").startsWith("@ mainFragment"));
    }

    @Test
    public void j58SuccessScreenGoesBack() throws Exception {
        menu("tag_options_app_id");
        phone.run("tag new");
        assertTrue(phone.run("tap continue_button9").startsWith("@ mainFragment"));
    }

    @Test
    public void j59NfcPrompt() throws Exception {
        assertTrue(phone.run("nfc off").contains("snackbar: \"Please enable NFC.\" [Open Settings]"));
        assertTrue(phone.run("tap snackbar_action").contains("intent: android.settings.NFC_SETTINGS"));
        assertTrue(phone.run("nfc none").contains("snackbar: \"Please use a device that supports NFC.\""));
    }
}
