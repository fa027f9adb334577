package com.solvilix.porter.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.model.Location;
import app.model.WifiNetwork;
import app.model.WifiNetworkSecurity;

import com.solvilix.porter.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;

import nfc.WifiMessageBuilder;

import porter.host.Ntag215;
import porter.host.VendorApi;

import util.PorterHelper;

/** Issue 11: cloud locations, their web forms, collected data and porters, registering a Porter. */
public class LocationsTest extends ScreenTest {

    /** Signs up, creates a location and opens it. */
    private String openLocation(String email) throws Exception {
        // Ends on the location's own screen, picked from the list that signUpWithLocation leaves
        // open.
        signUpWithLocation(email);
        return phone.run("pick locations_list 0");
    }

    /**
     * This is the first location in the view model's list, so callers must have created one first
     * or get(0) throws.
     */
    private Location location() {
        return viewModel().getLocations().get(0);
    }

    /** What the app last asked the web view to run (the page itself does not run here). */
    private static String script(WebView web) {
        // Only the last script is kept, so read it right after the step whose script matters.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** Calls the API as the signed-in account. */
    private JSONObject api(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://dashboard.example/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + viewModel().getActiveAccount().getAuthToken());
        if (body != null) {
            // HttpURLConnection refuses getOutputStream unless output is enabled first, so this
            // must come before writing; calls with no body skip it.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw, so a refused call fails the test here. The
        // \A delimiter reads the whole body as one token, and an empty body makes next() throw.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void j48ListCreateOpenAndAccount() throws Exception {
        String screen = signUpWithLocation("j48@mail.example");
        assertTrue(screen, screen.contains("toast: \"Location added.\""));
        assertEquals("New Location", text(screen, "utility_list_name"));
        String id = location().getId();
        // Porters of hardware version 100 and up are dropped when the list loads
        api("POST", "porters", new JSONObject().put("location", id).put("name", "A").put("uid", "04").put("phv", 3));
        api("POST", "porters", new JSONObject().put("location", id).put("name", "B").put("uid", "05").put("phv", 100));
        // Leaving and reopening the list makes the app load the locations again, so it sees the
        // two porters added through the API.
        phone.run("back");
        go(R.id.locationsFragment);
        assertEquals(1, location().getPorters().size());
        assertEquals("A", location().getPorters().get(0).getName());
        // The stored list is written after the filter, so the dropped porter B is absent there
        // too.
        String saved = phone.activity.getPreferences(Activity.MODE_PRIVATE).getString("locations", "");
        assertTrue(saved, saved.contains(id) && !saved.contains("\"B\""));
        assertAt("locationFragment", phone.run("pick locations_list 0"));
        phone.run("back");
        assertAt("accountWFragment", phone.run("tap locations_user"));
    }

    @Test
    public void j48SetupFlowLocationGoesToWrite() throws Exception {
        signUpWithLocation("j48s@mail.example");
        go(R.id.mainFragment);
        phone.run("tap main_fragment_continue_button");
        phone.run("tag new phv=3");
        phone.run("check radioButtonWifiCloud");
        phone.run("tap porter_continue_button");
        assertAt("writeFragment", phone.run("pick locations_list 0"));
    }

    @Test
    public void j49LocationRoutesPagesAndButtons() throws Exception {
        String screen = openLocation("j49@mail.example");
        String id = location().getId();
        assertEquals("Wi-Fi Network", text(screen, "location_button_content"));
        // Each of the four web views is sent to its own page of the opened location.
        assertTrue(script(viewModel().getDashboardWebView()).contains("navigateByUrl('locations/" + id + "/display')"));
        assertTrue(script(viewModel().getSetupWebView()).contains("navigateByUrl('locations/" + id + "/integrations')"));
        assertTrue(script(viewModel().getSettingsWebView()).contains("navigateByUrl('locations/" + id + "/credential')"));
        assertTrue(script(viewModel().getEmbeddedWebView()).contains("navigateByUrl('locations/" + id + "/settings')"));
        // Pairs of button id and the destination it opens; the loop goes back between taps, so
        // each tap starts from the location screen.
        String[][] buttons = {{"location_button_options", "locationSettings"}, {"location_button_content", "locationContent"},
                {"location_button_appearance", "locationConfigWFragment"}, {"location_button_porters", "portersFragment"},
                {"location_button_integrations", "locationIntegrations"}, {"location_button_data", "locationCollectedDataFragment"},
                {"location_button_add_porter", "writeFragment"}};
        for (String[] b : buttons) {
            assertAt(b[1], phone.run("tap " + b[0]));
            phone.run("back");
        }
    }

    @Test
    public void j50ContentSavedReturns() throws Exception {
        openLocation("j50@mail.example");
        phone.run("tap location_button_content");
        phone.run("tap location_content_continue_button");
        assertTrue(script(viewModel().getSettingsWebView()).contains("button[type=\"submit\"]"));
        assertAt("locationFragment", phone.run("page saved {}"));
        // A page that has stored no locations yet leaves the list as it is
        WebView web = viewModel().getSettingsWebView();
        // The page does not run here, so the callback is fed by hand. "null" is what
        // evaluateJavascript hands back when the script yields null or undefined.
        viewModel().syncLocationsFromWeb(web, phone.activity);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, viewModel().getLocations().size());
    }

    @Test
    public void j51AppearancePreview() throws Exception {
        openLocation("j51@mail.example");
        phone.run("tap location_button_appearance");
        phone.run("tap location_config_w_preview_button");
        WebView web = viewModel().getDashboardWebView();
        assertTrue(script(web).contains("ngComponent.currentLocation"));
        // The callback is delivered on the UI thread, as WebView delivers it.
        phone.activity.runOnUiThread(() -> shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"title\":\"Hi\"}"));
        String screen = phone.run("screen");
        assertAt("urlPreview", screen);
        // The nav host's primary navigation fragment is the destination now shown, and it holds
        // the preview arguments.
        Fragment shown = phone.activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("{\"title\":\"Hi\"}", shown.requireArguments().getString("previewFormString"));
    }

    @Test
    public void j52SettingsSavedAndDeleted() throws Exception {
        openLocation("j52@mail.example");
        phone.run("tap location_button_options");
        // The JSON stands for what the page reports as saved; its name and type are copied onto
        // the location.
        String screen = phone.run("page saved {\"id\":\"x\",\"name\":\"Lobby\",\"type\":1,\"display_duration\":9}");
        assertAt("locationFragment", screen);
        assertEquals("Lobby", location().getName());
        assertEquals(1, location().getType());
        phone.run("tap location_button_options");
        assertAt("locationsFragment", phone.run("page deleted {}"));
    }

    @Test
    public void j53IntegrationsSavedReturns() throws Exception {
        openLocation("j53@mail.example");
        phone.run("tap location_button_integrations");
        assertAt("locationFragment", phone.run("page saved {}"));
    }

    @Test
    public void j54ExportCollectedEmails() throws Exception {
        signUpWithLocation("j54@mail.example");
        // A "/" in the name stays in the file's name
        String id = api("POST", "locations", new JSONObject().put("name", "Bar/Lobby")).getString("id");
        // 86400 seconds after the epoch is 1970-01-02T00:00:00Z, the time the CSV line shows.
        VendorApi.INSTANCE.collect(id, "guest@mail.example", 86400);
        phone.run("back");
        go(R.id.locationsFragment);
        // This location was created after the first one, so it is second in the list.
        phone.run("pick locations_list 1");
        phone.run("tap location_button_data");
        String screen = phone.run("tap location_collected_data_csv_button");
        // The file is shared through a chooser as a content URI from the app's provider.
        assertTrue(screen, screen.contains("intent: android.intent.action.CHOOSER -> android.intent.action.SEND content://com.solvilix.porter.provider/"));
        assertTrue(screen, screen.contains(" text/csv"));
        // The slash is written as an underscore in the cache file's name, giving "Bar_Lobby emails
        // - ...".
        java.io.File[] csv = phone.activity.getCacheDir().listFiles((d, n) -> n.startsWith("Bar_Lobby emails - "));
        assertEquals("email,created_at\nguest@mail.example,1970-01-02T00:00:00Z\n",
                new String(java.nio.file.Files.readAllBytes(csv[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void j55PorterOfALocation() throws Exception {
        signUpWithLocation("j55@mail.example");
        api("POST", "porters", new JSONObject().put("location", location().getId()).put("name", "Desk").put("uid", "04").put("phv", 3));
        phone.run("back");
        go(R.id.locationsFragment);
        phone.run("pick locations_list 0");
        phone.run("tap location_button_porters");
        String screen = phone.run("pick porters_list 0");
        assertAt("porterFragment", screen);
    }

    @Test
    public void j56RegisterPorterToLocation() throws Exception {
        openLocation("j56@mail.example");
        phone.run("tap location_button_add_porter");
        String screen = phone.run("tag " + factoryPorter());
        assertAt("QRFragment", screen);
        String dump = phone.run("tag-dump");
        assertTrue(dump, dump.contains("&m=nfc&u=00000000000000x000000#"));
        assertEquals(1, location().getPorters().size());
        // Byte offsets are page times 4: page 0x83 starts at 524, 0x84 at 528 and 0x85 at 532.
        byte[] m = phone.tag.getMemory();
        // Counter mirror on, the lock stored, the lock logged
        assertTrue((m[0x83 * 4] & 0xC0) == 0xC0 && (m[0x84 * 4] & 0x10) != 0 && m[0x85 * 4] != (byte) 0xFF);
        String events = phone.activity.getPreferences(Activity.MODE_PRIVATE).getString("lockEvents", "");
        // The log is lower-cased before matching, because factoryPorter's UID is written in upper
        // case.
        assertTrue(events, events.toLowerCase().contains("04a1b2c34d5d80"));
        phone.run("tap continue_button5");
        phone.run("type utility_text_input_alert_edittext Front desk");
        phone.run("dialog Save");
        // The porter is re-read from the server, so the rename is checked there and not only in
        // the app.
        JSONObject porter = api("GET", "locations/" + location().getId(), null).getJSONArray("porters").getJSONObject(0);
        assertEquals("Front desk", porter.getString("name"));
    }

    @Test
    public void j56OtherHardwareVersionRefused() throws Exception {
        openLocation("j56r@mail.example");
        phone.run("tap location_button_add_porter");
        String screen = phone.run("tag new uid=041122334D5D80 phv=2");
        assertAt("writeFragment", screen);
        assertTrue(screen, screen.contains("toast: \"Unable to write data. This Wifi Porter is not compatible with cloud management.\""));
    }

    @Test
    public void j56RegisterWifiPorterLogsItsNewLock() throws Exception {
        openLocation("j56w@mail.example");
        phone.run("tap location_button_add_porter");
        // A Porter this phone wrote with a network takes the account's lock, and that lock is logged
        Ntag215 tag = new Ntag215(Ntag215.Companion.bytes("04A1B2C34D5D81"));
        // Byte 447 (page 0x6F times 4, plus 3) gets the value 3, as in porter().
        tag.getMemory()[0x6F * 4 + 3] = 3;
        WifiNetwork network = new WifiNetwork("Home", "secret12", false, WifiNetworkSecurity.wpa2, "", "");
        new PorterHelper().writeNdef(tag.tap(), new PorterHelper().defaultPassword(), WifiMessageBuilder.INSTANCE.build(network, "", 3).toByteArray(), 0);
        assertAt("QRFragment", phone.run("tag " + save(tag)));
        String events = phone.activity.getPreferences(Activity.MODE_PRIVATE).getString("lockEvents", "");
        // Six bytes from offset 532 to 538 are compared in lower case against the log.
        String stored = Ntag215.Companion.hex(Arrays.copyOfRange(phone.tag.getMemory(), 0x85 * 4, 0x85 * 4 + 6));
        assertTrue(events + " " + stored, events.contains(stored.toLowerCase()));
    }

    @Test
    public void j56RegistrationRequestFails() throws Exception {
        openLocation("j56f@mail.example");
        phone.run("tap location_button_add_porter");
        // The session has run out: the server refuses the registration, and the write screen says so
        viewModel().getActiveAccount().setAuthToken("expired");
        String screen = phone.run("tag " + factoryPorter());
        assertAt("writeFragment", screen);
        assertTrue(screen, screen.contains("toast: \"Unable to write data."));
        // A refused registration adds no porter to the location.
        assertEquals(0, location().getPorters().size());
    }

    @Test
    public void j60FileUploadFromDashboardForm() throws Exception {
        openLocation("j60@mail.example");
        phone.run("tap location_button_options");
        WebView web = viewModel().getEmbeddedWebView();
        // This is a one-slot holder, because the lambda can capture only effectively final locals.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // createIntent returns null here, so the chooser checked below must be one the app builds
        // itself.
        chrome.onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(phone.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri file = Uri.parse("content://files.example/logo.png");
        // The result goes to the activity, which must pass the picked URI on to the form's
        // callback.
        shadowOf(phone.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    @Test
    public void j62LocationWifiForm() throws Exception {
        go(R.id.locationWifiFragment);
        View portal = phone.view("location_wifi_captive_portal_layout");
        // A height of 0 keeps the captive portal fields collapsed until an open network is chosen.
        assertEquals(0, portal.getLayoutParams().height);
        phone.run("type location_wifi_network_name Lobby");
        // A name alone does not enable Continue under the default security, which needs a
        // password.
        assertFalse(phone.view("location_wifi_continue_button").isEnabled());
        // An open network needs no password and shows the captive portal fields
        phone.run("pick location_wifi_spinner_security 1");
        assertTrue(phone.view("location_wifi_continue_button").isEnabled());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, portal.getLayoutParams().height);
    }
}
