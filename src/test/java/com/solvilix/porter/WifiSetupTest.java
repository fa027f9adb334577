package com.solvilix.porter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import app.model.LayoutType;
import app.model.PdfPrintAdapter;
import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;

import porter.host.Ntag215;
import porter.host.VendorServices;

/** Issue 7: the local Wi-Fi flow. Each test opens its job's screen and drives it through the phone driver. */
public class WifiSetupTest extends PhoneTest {
    /** A first-generation Porter: the app accepts its UID without a vendor signature. */
    private static final String FIRST_GEN = "041122334D5D66";

    private void network() {
        // A fixed WPA2 network that is not hidden; tests that call this skip the entry screens.
        viewModel().setSession(new WifiNetwork("HomeNet", "secret123", false, WifiNetworkSecurity.wpa2, "", ""));
    }

    @Test
    public void j1EmptyTagAsksForNetwork() throws Exception {
        phone.run("tap main_fragment_continue_button");
        assertAt("wifiNetwork", phone.run("tag new"));
    }

    @Test
    public void j2SetUpWifi() throws Exception {
        phone.run("hold menu_button");
        assertAt("wifiNetwork", phone.run("tap main_fragment_button"));
    }

    @Test
    public void j3QrCodeOnly() throws Exception {
        assertAt("wifiNetwork", menu("tag_option_qr"));
        // Coming from the QR-only option, the network screen gets skippedWrite=1 as its argument.
        assertEquals(1, Navigation.findNavController(phone.activity, R.id.my_nav_host_fragment)
                .getCurrentBackStackEntry().getArguments().getInt("skippedWrite"));
    }

    @Test
    public void j23PickSavedNetwork() throws Exception {
        // Continue stays disabled until a saved network is picked.
        assertTrue(go(R.id.wifiPickerFragment).contains("continue_button: MaterialButton \"Continue\" [off]"));
        assertAt("wifiNetwork", phone.run("tap addNewNetwork"));
    }

    @Test
    public void j24WepWarning() throws Exception {
        go(R.id.wifiWarning);
        assertAt("wifiPassword", phone.run("tap continue_button14"));
    }

    @Test
    public void j25EnterNetwork() throws Exception {
        go(R.id.wifiNetwork);
        phone.run("type wifi_network_name HomeNet");
        // Index 1 of each spinner gives security none and hidden true, as the asserts below
        // expect.
        phone.run("pick spinner_security 1");
        phone.run("pick spinner_hidden 1");
        assertAt("reviewFragment", phone.run("tap continue_button12"));
        WifiNetwork session = viewModel().getSession();
        assertEquals("HomeNet", session.getSsid());
        assertEquals(WifiNetworkSecurity.none, session.getSecurity());
        assertTrue(session.getHidden());
    }

    @Test
    public void j26PasswordForKnownNetwork() throws Exception {
        network();
        go(R.id.wifiPassword);
        phone.run("type password_text n3wpass");
        // The typed password replaces the session's own password ("secret123") on the review
        // screen.
        assertEquals("n3wpass", text(phone.run("tap continue_button2"), "review_password"));
    }

    @Test
    public void j27Review() throws Exception {
        network();
        String review = go(R.id.reviewFragment);
        assertEquals("HomeNet", text(review, "review_name"));
        assertEquals("secret123", text(review, "review_password"));
        assertAt("lockFragment", phone.run("tap continue_button17"));
    }

    @Test
    public void j28ChooseToLock() throws Exception {
        // Continue stays disabled until yes or no is checked.
        assertTrue(go(R.id.lockFragment).contains("continue_button4: MaterialButton \"Continue\" [off]"));
        TextView yes = (TextView) phone.view("radioButtonYes");
        int normal = yes.getCurrentTextColor();
        phone.run("check radioButtonYes");
        phone.run("check radioButtonNo");
        // The option left goes back to its normal colour
        assertEquals(normal, yes.getCurrentTextColor());
        phone.run("check radioButtonYes");
        // Choosing to lock shows a non-empty code and sets the lock state.
        assertFalse(text(phone.run("tap continue_button4"), "code_view").isEmpty());
        assertTrue(viewModel().getLockState());
        assertAt("urlConfig", phone.run("tap continue_button7"));
    }

    @Test
    public void j29ConfigureLink() throws Exception {
        network();
        go(R.id.urlConfig);
        assertAt("writeFragment", phone.run("tap continue_button11"));
        // In the default mode the link written is exactly the one built from the session.
        assertEquals(viewModel().buildConfigUrl(), viewModel().getPorterUrl());
    }

    @Test
    public void j29ProfileModePostsNetwork() throws Exception {
        network();
        go(R.id.urlConfig);
        phone.run("tap url_config_to_url_enable_button");
        phone.run("check radioButtonYesProfile");
        // Profile mode keeps the app on the link screen. The write screen only follows after the
        // network has been posted and answered.
        assertAt("urlConfig", phone.run("tap continue_button10"));
        phone.run("tap continue_button11");
        assertAt("writeFragment", phone.run("wait"));
        String url = viewModel().getPorterUrl();
        assertTrue(url, url.startsWith("https://share.example/"));
        JSONObject posted = VendorServices.INSTANCE.getNetworks().get(url.substring(22));
        assertEquals("HomeNet", posted.getJSONObject("network").getString("ssid"));
        assertEquals("WPA2", posted.getJSONObject("network").getString("encryptionType"));
        // Back before the answer comes: it finds the screen gone and is dropped
        phone.run("back");
        phone.view("continue_button11").performClick();
        phone.activity.onBackPressed();
        assertAt("mainFragment", phone.run("wait"));
    }

    @Test
    public void j30ChooseUrlMode() throws Exception {
        network();
        go(R.id.urlConfig);
        assertAt("urlEnable", phone.run("tap url_config_to_url_enable_button"));
        phone.run("check radioButtonNo");
        assertAt("writeFragment", phone.run("tap continue_button10"));
        // Picking a URL mode also clears the first-launch flag.
        assertFalse(viewModel().isFirstLaunch());
    }

    @Test
    public void j31PreviewPage() throws Exception {
        network();
        go(R.id.urlConfig);
        assertAt("urlPreview", phone.run("tap preview_button"));
        WebView web = (WebView) phone.view("preview_view");
        assertEquals(viewModel().buildConfigUrl(), shadowOf(web).getLastLoadedUrl());
        assertAt("urlConfig", phone.run("tap preview_close_button"));
    }

    /** From the link screen with a locked Porter chosen, to the write screen. */
    private void toWrite() throws Exception {
        network();
        // The lock state is set before reaching the link screen, so the write locks the tag.
        viewModel().setLockState(true);
        go(R.id.urlConfig);
        assertAt("writeFragment", phone.run("tap continue_button11"));
    }

    @Test
    public void j32WriteWifi() throws Exception {
        toWrite();
        // Only a first-generation UID passes without a signature. The write must then add the
        // Wi-Fi record, lock the tag and log a lock event keyed by the lower-case UID.
        assertAt("QRFragment", phone.run("tag new uid=" + FIRST_GEN));
        String dump = phone.run("tag-dump");
        assertTrue(dump, dump.contains("type=application/vnd.wfa.wsc") && dump.contains("HomeNet"));
        assertTrue(dump, dump.contains("\n80: 00000000 00000000 000000BD 04000004"));
        String events = phone.activity.getPreferences(Context.MODE_PRIVATE).getString("lockEvents", "");
        assertTrue(events, events.contains("\"tag_id\":\"" + FIRST_GEN.toLowerCase() + "\""));
    }

    @Test
    public void writeRefusesTagWithoutVendorSignature() throws Exception {
        toWrite();
        // A tag with no UID given has no accepted signature, so the screen stays and the write is
        // refused.
        String out = phone.run("tag new");
        assertAt("writeFragment", out);
        assertTrue(out, out.contains("toast: \"Unable to write data. Error verifying this Wifi Porter."));
    }

    @Test
    public void writeAsksToHoldLongerWhenTagIsLost() throws Exception {
        toWrite();
        // Here the UID is accepted but the tag is lost mid-write, which gives a different message.
        String out = holdLost(new Ntag215(Ntag215.Companion.bytes(FIRST_GEN)));
        assertTrue(out, out.contains("toast: \"Unable to write data. Please tap and hold for longer.\""));
    }

    @Test
    public void j33QrSheet() throws Exception {
        network();
        // The tag is set so that the instructions query carries its UID in lower case after the
        // phv value.
        viewModel().setNfcTag(new Ntag215(Ntag215.Companion.bytes(FIRST_GEN)).tap());
        go(R.id.QRFragment);
        assertTrue(phone.run("wait").contains("share_button: MaterialButton \"Share\"\n"));
        List<String> asked = VendorServices.INSTANCE.getInstructions();
        // Only the latest request counts; earlier tests may have left others in the list.
        String query = asked.get(asked.size() - 1);
        assertTrue(query, query.startsWith("hv=" + viewModel().getPhv() + "&uid=" + FIRST_GEN.toLowerCase() + "&"));
        String out = phone.run("tap share_button");
        assertTrue(out, out.contains("-> android.intent.action.SEND content://com.solvilix.porter.provider/cache/Porter_QR_Code.pdf application/pdf"));
        byte[] pdf = Files.readAllBytes(new File(phone.activity.getCacheDir(), "Porter_QR_Code.pdf").toPath());
        // A PDF file starts with "%PDF-".
        assertTrue(new String(pdf, 0, 5).equals("%PDF-"));
        // Printed as the print service asks for it: the one page is written
        PdfPrintAdapter printed = new PdfPrintAdapter(phone.activity);
        printed.setPdfBytes(pdf);
        // A one-slot array is used because the anonymous callback can only capture effectively
        // final locals.
        PageRange[][] written = new PageRange[1][];
        // The descriptor is closed when onWrite returns, so the callback has to have run by then
        // for the assert below to see it.
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(folder.newFile(), ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            printed.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, null, new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    written[0] = pages;
                }
            });
        }
        // Page ranges count from zero, so (0, 0) is the single first page.
        assertArrayEquals(new PageRange[] {new PageRange(0, 0)}, written[0]);
    }

    @Test
    public void qrSheetFallsBackToBuiltInBackground() throws Exception {
        // No tag is set, so the sheet must still be built, from the built-in background.
        network();
        go(R.id.QRFragment);
        assertTrue(phone.run("wait").contains("share_button: MaterialButton \"Share\"\n"));
    }

    @Test
    public void j34EditQrTexts() throws Exception {
        network();
        // phv 3 starts with the black hospitality layout. Theme index 1 switches it to white, and
        // the credential toggle turns showCredentials off.
        viewModel().setPhv(3);
        go(R.id.QRFragment);
        phone.run("wait");
        assertEquals(LayoutType.hospitalityTitleSubtitleIconsBlack, viewModel().getMode());
        assertAt("QRConfig", phone.run("tap edit_pdf_button"));
        phone.run("check qr_options_credential_toggle");
        phone.run("type qr_config_message Ask at the counter");
        phone.run("pick qr_config_theme_spinner 1");
        assertFalse(viewModel().getUserSettings().getShowCredentials());
        assertAt("QRFragment", phone.run("tap continue_button13"));
        // The sheet is built again from the edited settings
        assertTrue(phone.run("wait").contains("share_button: MaterialButton \"Share\"\n"));
        assertEquals(LayoutType.hospitalityTitleSubtitleIconsWhite, viewModel().getMode());
    }

    @Test
    public void j35TestPorter() throws Exception {
        go(R.id.testFragment);
        // The Wi-Fi settings button only fires an intent; it does not leave the screen.
        assertTrue(phone.run("tap continue_button16").contains("intent: android.settings.WIFI_SETTINGS"));
        assertAt("doneFragment", phone.run("tap continue_button15"));
    }

    @Test
    public void j36Done() throws Exception {
        network();
        go(R.id.writeFragment);
        go(R.id.doneFragment);
        // "Write another" goes back to the write screen with the same session, so the next tag
        // gets the same network.
        assertAt("writeFragment", phone.run("tap done_duplicate_button"));
        // Write another: the write screen writes the network onto the next tag
        assertAt("QRFragment", phone.run("tag new uid=" + FIRST_GEN));
        go(R.id.doneFragment);
        assertAt("mainFragment", phone.run("tap continue_button21"));
    }
}
