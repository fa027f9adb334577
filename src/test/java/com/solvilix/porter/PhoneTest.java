package com.solvilix.porter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.os.Parcel;

import androidx.lifecycle.ViewModelProvider;

import app.auth.CredentialCrypto;
import app.model.PorterViewModel;

import java.io.File;
import java.security.Security;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import porter.host.Ntag215;
import porter.host.Phone;
import porter.host.ShadowPdfDocument;
import porter.host.ShadowTagTechnology;

/** What the job tests share: a started phone and the driver's commands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTagTechnology.class, ShadowPdfDocument.class})
public abstract class PhoneTest {
    // Tag files live here and are removed after each test.
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    protected Phone phone;

    @Before
    public void start() throws Exception {
        // Robolectric puts its own provider first before each test; the app's, once added, would stay behind it
        Security.removeProvider("SC");
        phone = new Phone().start();
    }

    /** The text the screen shows for a view id, or null when it is not on screen. */
    protected static String text(String screen, String id) {
        for (String line : screen.split("\n")) {
            if (line.startsWith("  " + id + ": ")) {
                // The text is between the first and last quote; a line with no quote gives "".
                int q = line.indexOf('"');
                return q < 0 ? "" : line.substring(q + 1, line.lastIndexOf('"'));
            }
        }
        return null;
    }

    protected static void assertAt(String destination, String screen) {
        // The trailing space keeps one destination from matching another that starts with its
        // name.
        assertTrue(screen, screen.startsWith("@ " + destination + " "));
    }

    String menu(String item) throws Exception {
        phone.run("tap menu_button");
        return phone.run("menu " + item);
    }

    /** Opens a destination of the app's navigation graph as the previous screen would. */
    protected String go(int destination) throws Exception {
        // The "go" command takes the resource entry name, not the int id.
        return phone.run("go " + phone.activity.getResources().getResourceEntryName(destination));
    }

    protected PorterViewModel viewModel() {
        // Keyed to the activity, so this is the instance the app's screens use.
        return new ViewModelProvider(phone.activity).get(PorterViewModel.class);
    }

    protected String save(Ntag215 tag) {
        // nanoTime keeps file names apart when a test saves several tags.
        File file = new File(folder.getRoot(), "tag" + System.nanoTime());
        tag.save(file);
        return file.getPath();
    }

    /** A tag this phone locked: its password is the key the phone derives from the UID. */
    String lockedTag() {
        Ntag215 tag = new Ntag215();
        byte[] key = new CredentialCrypto(phone.activity).deriveEncodedKey(tag.getUid());
        // The key's first four bytes become PWD at page 0x85, and AUTH0 = 4 protects pages from 4
        // on.
        System.arraycopy(key, 0, tag.getMemory(), 0x85 * 4, 4);
        tag.getMemory()[0x83 * 4 + 3] = 4;
        return save(tag);
    }

    /** The phone sees the tag, which is gone before the app can talk to it. */
    String holdLost(Ntag215 tag) throws Exception {
        Parcel parcel = Parcel.obtain();
        // A parcel round trip gives a fresh Tag, as the system would deliver one.
        tag.tap().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Tag seen = Tag.CREATOR.createFromParcel(parcel);
        // Dispatched from another thread so the main looper can be idled while it runs; join(10)
        // polls until it ends.
        Thread reader = new Thread(() -> shadowOf(NfcAdapter.getDefaultAdapter(phone.activity)).dispatchTagDiscovered(seen));
        reader.start();
        while (reader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            reader.join(10);
        }
        return phone.run("screen");
    }
}
