package com.solvilix.porter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.model.LayoutType;
import app.model.PorterViewModel;

import com.solvilix.porter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import porter.host.Phone;
import porter.host.ShadowPdfDocument;
import porter.host.ShadowTagTechnology;

/** Issue 8: the porter screen, detect and the QR style picker, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTagTechnology.class, ShadowPdfDocument.class})
public class PorterScreensTest {
    private Phone phone;

    @Before
    public void start() {
        // The tap animation plays on the NFC screens
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        phone = new Phone().start();
    }

    /** The text the screen shows for a view id, or null when it is not on screen. */
    private static String text(String screen, String id) {
        for (String line : screen.split("\n")) {
            if (line.startsWith("  " + id + ": ")) {
                int q = line.indexOf('"');
                return q < 0 ? "" : line.substring(q + 1, line.lastIndexOf('"'));
            }
        }
        return null;
    }

    private PorterViewModel viewModel() {
        return new ViewModelProvider(phone.activity).get(PorterViewModel.class);
    }

    private String readNewPorter(int pmi) throws Exception {
        phone.run("tap main_fragment_continue_button");
        return phone.run("tag new phv=3 pmi=" + pmi);
    }

    @Test
    public void j1ReadNewPorterShowsManagementChoice() throws Exception {
        String screen = readNewPorter(0);
        assertTrue(screen, screen.startsWith("@ porterFragment"));
        assertEquals("New Wifi Porter", text(screen, "porter_title"));
        assertEquals("Cloud-managed mode", text(screen, "radioButtonWifiCloud"));
        // A Wi-Fi Porter offers no link or rating modes, and Continue waits for a choice
        assertNull(text(screen, "radioButtonLink"));
        assertTrue(screen, screen.matches("(?s).*\n  porter_continue_button: [^\n]*\\[off\\]\n.*"));
    }

    @Test
    public void j37CloudModeAsksToSignInFirst() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiCloud");
        String screen = phone.run("tap porter_continue_button");
        assertTrue(screen, screen.startsWith("@ signInFragment"));
    }

    @Test
    public void j37LocalModeGoesToPasswordEntry() throws Exception {
        readNewPorter(0);
        phone.run("check radioButtonWifiLocal");
        String screen = phone.run("tap porter_continue_button");
        assertTrue(screen, screen.startsWith("@ wifiPassword"));
    }

    @Test
    public void j37LinkPorterOffersLinkAndRating() throws Exception {
        String screen = readNewPorter(1);
        assertEquals("New Porter", text(screen, "porter_title"));
        assertTrue(screen, text(screen, "radioButtonLink") != null && text(screen, "radioButtonRating") != null);
    }

    @Test
    public void j61DetectStoresHardwareVersionAndMovesOn() throws Exception {
        phone.activity.runOnUiThread(() -> Navigation.findNavController(phone.activity, R.id.my_nav_host_fragment).navigate(R.id.detectFragment));
        phone.run("screen");
        String screen = phone.run("tag new phv=2");
        assertEquals(2, viewModel().getSelectedIndex());
        assertTrue(screen, screen.startsWith("@ wifiNetwork"));
    }

    @Test
    public void j63StylePickerSelectsTheCentredStyle() throws Exception {
        phone.activity.runOnUiThread(() -> Navigation.findNavController(phone.activity, R.id.my_nav_host_fragment).navigate(R.id.qrConfigPicker));
        String screen = phone.run("screen");
        assertEquals("Style 1", text(screen, "qr_style_title_label"));
        assertEquals(LayoutType.hospitalityTitleSubtitle, viewModel().getMode());
    }
}
