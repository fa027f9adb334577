package com.solvilix.porter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import nfc.WifiMessageBuilder;

import org.json.JSONObject;
import org.junit.Test;

import porter.host.Ntag215;
import porter.host.Phone;
import util.PorterHelper;

/** Issue 6: the start. Each test drives MainActivity through the phone driver. */
public class StartTest extends PhoneTest {
    /**
     * Reset opens the write screen first, and the tag is only taken afterwards; menu() output
     * starts with "@ " and the screen's name.
     */
    @Test
    public void j4EraseTag() throws Exception {
        assertTrue(menu("tag_option_reset").startsWith("@ utilityWriteFragment"));
        // The reset runs on a locked tag, so the tag must be left with a single empty record
        // (tnf=0) and this block line.
        String done = phone.run("tag " + lockedTag());
        assertEquals("Done resetting tag.", text(done, "utility_success_message"));
        String dump = phone.run("tag-dump");
        // The dump is passed as the assertion message so a failure shows the whole tag.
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
        // This is a negative check: the garbage write must not leave this block 04 line.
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
        // The counter set here must come back unchanged in the message: 12 in, "12 times" out.
        tag.setCounter(12);
        menu("tag_option_show_interactions");
        String done = phone.run("tag " + save(tag));
        assertEquals("This device has been interacted with 12 times!", text(done, "utility_success_message"));
    }

    @Test
    public void j9ResetToFactoryData() throws Exception {
        Ntag215 tag = new Ntag215();
        WifiNetwork network = new WifiNetwork("Home", "secret", false, WifiNetworkSecurity.wpa2, "", "");
        // The tag first gets a Wi-Fi record under the helper's default password, so the factory
        // reset has existing data to replace.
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
        // Tapping the code copies exactly the string shown, with nothing added.
        assertTrue(phone.run("tap code_view").contains("clipboard: \"" + code + "\""));
        assertTrue(phone.run("tap continue_button7").startsWith("@ mainFragment"));
    }

    @Test
    public void j11UnlockWithCodeFromAnotherPhone() throws Exception {
        String code = text(menu("tag_option_show_code"), "code_view");
        // The locked tag is taken while the first phone is still running.
        String tag = lockedTag();
        // The first phone is torn down and its "security" preferences wiped, so the new phone can
        // only unlock with the typed code. commit() writes before the new Phone starts.
        phone.controller.pause().stop().destroy();
        phone.activity.getSharedPreferences("security", Context.MODE_PRIVATE).edit().clear().commit();
        phone = new Phone().start();
        menu("tag_option_unlock");
        phone.run("type code_input " + code);
        assertTrue(phone.run("tap continue_button8").startsWith("@ utilityWriteFragment"));
        String done = phone.run("tag " + tag);
        assertEquals("This Wifi Porter is now unlocked.", text(done, "utility_success_message"));
        // After unlocking, the dump must show this block 84 line.
        assertTrue(phone.run("tag-dump").contains("\n84: 00050000 FFFFFFFF"));
        // This phone now writes the Porter
        phone.run("tap continue_button9");
        menu("tag_option_clear");
        // Clearing the same tag again proves that the second phone can now write to it.
        phone.run("tag " + save(phone.tag));
        assertTrue(phone.run("tag-dump").contains("000000BD 040000FF\n"));
    }

    @Test
    public void malformedCodeIsRefused() throws Exception {
        menu("tag_option_unlock");
        // Five letters are refused on the unlock screen itself, before any tag is asked for.
        phone.run("type code_input abcde");
        String out = phone.run("tap continue_button8");
        assertTrue(out, out.startsWith("@ unlockFragment") && out.contains("toast: \"That code is not valid\""));
    }

    @Test
    public void tagLostDuringUnlock() throws Exception {
        menu("tag_option_unlock");
        // A well-formed code is entered, but the tag is lost while held, so the unlock screen
        // stays and shows the error.
        phone.run("type code_input AAAAAAAA");
        phone.run("tap continue_button8");
        String out = holdLost(new Ntag215());
        assertTrue(out, out.startsWith("@ unlockFragment") && out.contains("toast: \"Could not unlock device: Tag was lost.\""));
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
        // One value is written first, so an empty map afterwards proves the menu removed
        // something.
        phone.activity.getPreferences(Context.MODE_PRIVATE).edit().putString("currentUser", "someone").commit();
        menu("tag_options_clear_preferences");
        assertTrue(phone.activity.getPreferences(Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void j16SignOut() throws Exception {
        // This is an unsigned token: a payload with sub "ann" and an empty last part.
        String idToken = "e30." + Base64.getUrlEncoder().encodeToString("{\"sub\":\"ann\"}".getBytes()) + ".";
        JSONObject session = api("signin", new JSONObject().put("authentication_provider", "password").put("id_token", idToken));
        viewModel().getActiveAccount().setClientId(session.getString("client_id"));
        viewModel().getActiveAccount().setClientSecret(session.getString("client_secret"));
        viewModel().getActiveAccount().setAuthToken(session.getString("auth_token"));
        assertTrue(menu("tag_options_sign_out").contains("toast: \"Signed out successfully\""));
        assertEquals("", viewModel().getActiveAccount().getAuthToken());
        JSONObject client = new JSONObject().put("client_id", session.getString("client_id")).put("client_secret", session.getString("client_secret"));
        // The server may learn of the sign-out after the toast. Refresh is polled up to 50 times
        // with settle(100) between tries, and the loop stops as soon as refresh is refused.
        for (int i = 0; i < 50 && api("refresh", client) != null; i++) phone.settle(100);
        assertNull("the server still knows the client", api("refresh", client));
    }

    /** Posts to the stand-in API as another client would; null when it refuses. */
    private static JSONObject api(String path, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("https://dashboard.example/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 gives null, and the body is not read.
        if (http.getResponseCode() != 200) return null;
        return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void j17StagingMode() throws Exception {
        // A long press on the menu button switches to the staging endpoint and shows the debug
        // button.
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
        // "nfc none" gives a different message with no settings action.
        assertTrue(phone.run("nfc none").contains("snackbar: \"Please use a device that supports NFC.\""));
    }
}
