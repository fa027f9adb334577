package com.solvilix.porter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.LayoutType;
import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import com.solvilix.porter.R;

import nfc.WifiMessageBuilder;

import org.junit.Test;

import porter.host.Ntag215;

/** Issue 8: reading a Porter, the porter screen in its modes, detect and the QR style picker. */
public class PorterScreensTest extends ScreenTest {

    private String readNewPorter(int pmi) throws Exception {
        phone.run("tap main_fragment_continue_button");
        return phone.run("tag new phv=3 pmi=" + pmi);
    }

    /** Reads a local Porter that shares the network "Home". */
    private String readWifiPorter() throws Exception {
        WifiNetwork home = new WifiNetwork("Home", "secret12", false, WifiNetworkSecurity.wpa2, "", "");
        phone.run("tap main_fragment_continue_button");
        return phone.run("tag " + porter(WifiMessageBuilder.INSTANCE.build(home, "", 3)));
    }

    /** A tag that lets nobody read it without its password. */
    private static String protectedTag() throws Exception {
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
    public void j1ReadErrorReturnsToMain() throws Exception {
        phone.run("tap main_fragment_continue_button");
        String screen = phone.run("tag " + protectedTag());
        assertAt("mainFragment", screen);
        assertTrue(screen, screen.contains("toast: \"Read error.  Please try again.\""));
    }

    @Test
    public void j37CloudModeAsksToSignInFirst() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        assertAt("signInFragment", phone.run("tap porter_continue_button"));
    }

    @Test
    public void j37CloudModeWhenSignedInGoesToLocations() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        phone.run("tap porter_continue_button");
        signUp("j37@mail.example");
        phone.run("tap account_password_continue");
        go(R.id.mainFragment);
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        assertAt("locationsFragment", phone.run("tap porter_continue_button"));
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
    public void j38EditLocalPorter() throws Exception {
        readWifiPorter();
        assertAt("wifiPassword", phone.run("tap porter_edit_configuration_button"));
    }

    @Test
    public void j38ResetLocalPorter() throws Exception {
        String file = porter(WifiMessageBuilder.INSTANCE.build(new WifiNetwork("Home", "secret12", false, WifiNetworkSecurity.wpa2, "", ""), "", 3));
        phone.run("tap main_fragment_continue_button");
        phone.run("tag " + file);
        assertAt("utilityWriteFragment", phone.run("tap porter_factory_reset_button"));
        String screen = phone.run("tag " + file);
        assertAt("utilitySuccess", screen);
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

    @Test
    public void j40ResetUnknownCloudPorter() throws Exception {
        signUpWithLocation("j40@mail.example");
        go(R.id.mainFragment);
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
        assertEquals(2, viewModel().getSelectedIndex());
        assertAt("wifiNetwork", screen);
    }

    @Test
    public void j63StylePickerSelectsTheCentredStyle() throws Exception {
        String screen = go(R.id.qrConfigPicker);
        assertEquals("Style 1", text(screen, "qr_style_title_label"));
        assertEquals(LayoutType.hospitalityTitleSubtitle, viewModel().getMode());
    }
}
