package com.solvilix.porter.ui.main;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.solvilix.porter.PhoneTest;

import java.io.File;

import porter.host.Ntag215;
import util.PorterHelper;

/** The porter, account and location screens, driven through MainActivity with the phone driver. */
public abstract class ScreenTest extends PhoneTest {
    /** A Porter (phv 3) holding the message, saved for the driver's `tag FILE`. */
    String porter(NdefMessage message) throws Exception {
        Ntag215 tag = new Ntag215();
        // Byte 447 (page 0x6F times 4, plus 3) gets the value 3, matching the phv 3 above.
        tag.getMemory()[0x6F * 4 + 3] = 3;
        // A null message leaves the tag without any NDEF write.
        if (message != null) {
            new PorterHelper().writeNdef(tag.tap(), new PorterHelper().defaultPassword(), message.toByteArray(), 0);
        }
        return save(tag);
    }

    /** A factory-fresh first-generation Porter (phv 3) with its factory record. */
    String factoryPorter() throws Exception {
        // The UID is fixed so tests can look for it, lower-cased, in the lock log.
        Ntag215 tag = new Ntag215(Ntag215.Companion.bytes("04A1B2C34D5D80"));
        tag.getMemory()[0x6F * 4 + 3] = 3;
        new PorterHelper().writeNdef(tag.tap(), new PorterHelper().defaultPassword(),
                new NdefMessage(NdefRecord.createUri("https://factory.example/?phv=3&pmi=0")).toByteArray(), 0);
        return save(tag);
    }

    /** Signs up a new e-mail account from the sign-in screen; ends on the account password screen. */
    String signUp(String email) throws Exception {
        phone.run("tap sign_in_button_operation_sign_in");
        phone.run("tap sign_in_button_email");
        phone.run("type sign_in_given_name Ada");
        phone.run("type sign_in_family_name Lovelace");
        phone.run("type sign_in_sign_up_email " + email);
        phone.run("type sign_in_sign_up_password secret12");
        phone.run("tap sign_in_button_sign_up_email");
        // This waits until sign-up has finished before the screen is checked.
        String screen = phone.run("wait");
        assertAt("accountPasswordFragment", screen);
        return screen;
    }

    /** Signed out, from the main screen: the menu's locations item, then on from the info screen to sign-in. */
    String openSignIn() throws Exception {
        phone.run("tap menu_button");
        phone.run("menu tag_option_enterprise");
        return phone.run("tap continue_button18");
    }

    /** From the main screen: signs up and creates a location; ends on the locations screen. */
    String signUpWithLocation(String email) throws Exception {
        openSignIn();
        signUp(email);
        phone.run("tap account_password_continue");
        return phone.run("tap locations_new");
    }

    /** From the main screen: a new account and location, and a Porter named Lobby registered to it (J56); ends
     * on the main screen and returns the Porter's tag. */
    String cloudPorter(String email) throws Exception {
        signUpWithLocation(email);
        phone.run("pick locations_list 0");
        phone.run("tap location_button_add_porter");
        assertAt("QRFragment", phone.run("tag " + factoryPorter()));
        phone.run("tap continue_button5");
        phone.run("type utility_text_input_alert_edittext Lobby");
        assertAt("doneFragment", phone.run("dialog Save"));
        // deleteOnExit removes the file when the JVM ends.
        File file = File.createTempFile("tag", ".txt");
        file.deleteOnExit();
        // The tag is saved after registration and naming, so the file holds the registered Porter.
        phone.run("tag-save " + file);
        phone.run("tap continue_button21");
        return file.getPath();
    }
}
