package com.solvilix.porter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.AuthManager;
import app.model.Account;
import app.model.LoginProvider;

import com.solvilix.porter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: signing in (e-mail, API key), the account keys and their password, the account page. */
public class AccountScreensTest extends ScreenTest {

    /**
     * Read afresh each time, because signing in again can replace the active account.
     */
    private Account account() {
        return viewModel().getActiveAccount();
    }

    /** Signs out from the main menu and signs in again with the account's API key; ends on password entry. */
    private String signInWithApiKey(String key) throws Exception {
        // Sign out first; otherwise the enterprise menu goes straight to the locations screen
        // instead of the sign-in screen.
        go(R.id.mainFragment);
        phone.run("tap menu_button");
        phone.run("menu tag_options_sign_out");
        phone.run("tap menu_button");
        phone.run("menu tag_option_enterprise");
        phone.run("tap sign_in_button_api_key");
        phone.run("type sign_in_sign_in_api_key " + key);
        phone.run("tap sign_in_button_sign_in_api_key");
        // The result is the screen after the server answers, not the one shown when the button is
        // tapped.
        return phone.run("wait");
    }

    @Test
    public void j13OpenLocationsWhileSignedInAndRefreshTheToken() throws Exception {
        signUpWithLocation("j13@mail.example");
        go(R.id.mainFragment);
        phone.run("tap menu_button");
        // Signed in, the enterprise option opens the locations screen. Signed out, it opens the
        // info screen (see j41j42).
        assertAt("locationsFragment", phone.run("menu tag_option_enterprise"));
        // An expired token is renewed with the client's secret
        go(R.id.mainFragment);
        // An empty token forces a renewal before the locations screen can open; the renewed token
        // must then validate.
        account().setAuthToken("");
        phone.run("tap main_fragment_locations_button");
        assertAt("locationsFragment", phone.run("wait"));
        assertTrue(new AuthManager(phone.activity).isValidIdToken(account().getAuthToken(), "https://app.example"));
    }

    @Test
    public void j41j42SignUpWithEmail() throws Exception {
        phone.run("tap menu_button");
        assertAt("utilityInfo", phone.run("menu tag_option_enterprise"));
        assertAt("signInFragment", phone.run("tap continue_button18"));
        String screen = signUp("j42@mail.example");
        assertEquals("Sign in worked.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginProvider.password, account().getAuthenticationProvider());
        assertEquals("Lovelace", account().getFamilyName());
        // New keys were made and sent; the password shown unlocks them
        assertEquals(account().getPassword(), text(screen, "account_password_password_view"));
        // The new secret key is 64 characters long.
        assertEquals(64, account().getSecretKey().length());
    }

    @Test
    public void j42SignInWithGoogle() throws Exception {
        openSignIn();
        phone.run("tap sign_in_button_google");
        phone.run("google grace@mail.example");
        assertAt("accountPasswordFragment", phone.run("wait"));
        assertEquals(LoginProvider.google, account().getAuthenticationProvider());
        assertEquals("grace@mail.example", account().getEmail());
    }

    @Test
    public void j44CopyPasswordAndContinue() throws Exception {
        openSignIn();
        String password = text(signUp("j44@mail.example"), "account_password_password_view");
        assertTrue(phone.run("tap account_password_password_view").contains("clipboard: \"" + password + "\""));
        assertAt("locationsFragment", phone.run("tap account_password_continue"));
    }

    @Test
    public void j42j43SignInWithApiKeyAndUnlockTheKeys() throws Exception {
        signUpWithLocation("j43@mail.example");
        String key = account().getApiKey();
        String password = account().getPassword();
        String secret = account().getSecretKey();
        assertAt("accountPasswordEntryFragment", signInWithApiKey(key));
        assertEquals(LoginProvider.api_key, account().getAuthenticationProvider());
        // A wrong password keeps the entry screen open and shows the decrypt error; the keys stay
        // locked.
        phone.run("type account_password_entry_input wrong-password");
        String screen = phone.run("tap account_password_entry_continue");
        assertAt("accountPasswordEntryFragment", screen);
        assertTrue(screen, screen.contains("toast: \"" + phone.activity.getString(R.string.error_decrypt_account) + "\""));
        phone.run("type account_password_entry_input " + password);
        phone.run("tap account_password_entry_continue");
        assertAt("locationsFragment", phone.run("wait"));
        // The same secret comes back, along with the single location made at sign-up.
        assertEquals(secret, account().getSecretKey());
        assertEquals(1, viewModel().getLocations().size());
    }

    @Test
    public void j42SignInWithEmailChecksFieldsAndPassword() throws Exception {
        signUpWithLocation("ada@mail.example");
        go(R.id.mainFragment);
        phone.run("tap menu_button");
        phone.run("menu tag_options_sign_out");
        phone.run("tap menu_button");
        phone.run("menu tag_option_enterprise");
        phone.run("tap sign_in_button_email");
        // The fields are checked in order: email first, then password, and nothing reaches the
        // server until both are filled.
        assertTrue(phone.run("tap sign_in_button_sign_in_email").contains("toast: \"Email is required.\""));
        phone.run("type sign_in_sign_in_email ada@mail.example");
        assertTrue(phone.run("tap sign_in_button_sign_in_email").contains("toast: \"Password is required.\""));
        phone.run("type sign_in_sign_in_password wrong-one");
        // The failure toast can appear at the tap or only after the server answers, so both
        // outputs are joined.
        String screen = phone.run("tap sign_in_button_sign_in_email") + phone.run("wait");
        assertAt("signInFragment", screen);
        assertTrue(screen, screen.contains("toast: \"Sign in failed. The password is invalid"));
        // Keys on the server and their password on this phone: straight to the locations
        phone.run("type sign_in_sign_in_password secret12");
        phone.run("tap sign_in_button_sign_in_email");
        assertAt("locationsFragment", phone.run("wait"));
        assertEquals(1, viewModel().getLocations().size());
    }

    @Test
    public void j43ResetTheKeysAfterTwoConfirmations() throws Exception {
        signUpWithLocation("j43r@mail.example");
        String secret = account().getSecretKey();
        signInWithApiKey(account().getApiKey());
        phone.run("tap account_password_reset_password");
        // The reset needs two confirmations; one is not enough.
        phone.run("dialog Reset code");
        phone.run("dialog Reset code");
        assertAt("accountPasswordFragment", phone.run("wait"));
        String renewed = account().getSecretKey();
        assertTrue(!secret.equals(renewed));
        // The new keys are on the server, and the password kept here unlocks them at the next sign-in
        assertAt("locationsFragment", signInWithApiKey(account().getApiKey()));
        assertEquals(renewed, account().getSecretKey());
    }

    @Test
    public void serverRefusesUnknownApiKey() throws Exception {
        openSignIn();
        phone.run("tap sign_in_button_api_key");
        // An unknown key keeps the sign-in screen open. The message has two spaces after "Error:",
        // and the assert depends on that.
        phone.run("type sign_in_sign_in_api_key 00000000");
        phone.run("tap sign_in_button_sign_in_api_key");
        String screen = phone.run("wait");
        assertAt("signInFragment", screen);
        assertTrue(screen, screen.contains("snackbar: \"Error:  Failed to create auth token."));
    }

    @Test
    public void j45ChangePasswordKeepsTheKeys() throws Exception {
        signUpWithLocation("j45@mail.example");
        String key = account().getApiKey();
        String secret = account().getSecretKey();
        go(R.id.accountPasswordFragment);
        assertAt("accountPasswordChangeFragment", phone.run("tap account_password_change_button"));
        phone.run("type account_password_change_input my-own-pass");
        assertAt("accountPasswordFragment", phone.run("tap account_password_change_continue"));
        assertEquals("my-own-pass", account().getPassword());
        // Opened with no destination to go on to, Continue goes back
        assertAt("locationsFragment", phone.run("tap account_password_continue"));
        // Another phone unlocks the keys with the new password
        signInWithApiKey(key);
        phone.run("type account_password_entry_input my-own-pass");
        phone.run("tap account_password_entry_continue");
        assertAt("locationsFragment", phone.run("wait"));
        assertEquals(secret, account().getSecretKey());
    }

    @Test
    public void j46AccountPageSignsOut() throws Exception {
        signUpWithLocation("j46@mail.example");
        assertAt("accountWFragment", phone.run("tap locations_user"));
        // The account page signs out through a "signOut" message with an empty JSON body.
        phone.run("page signOut {}");
        assertAt("mainFragment", phone.run("wait"));
        assertEquals("", account().getAuthToken());
    }

    @Test
    public void j47NativeAccountPage() throws Exception {
        signUpWithLocation("j47@mail.example");
        String key = account().getApiKey();
        String screen = phone.run("go accountFragment");
        assertEquals("j47@mail.example", text(screen, "account_email"));
        phone.run("tap-icon account_api_key");
        // The toast may show when the dialog is confirmed or only after the answer, so both
        // outputs are searched.
        String shown = phone.run("dialog Reset Key");
        screen = phone.run("wait");
        assertTrue(shown + screen, (shown + screen).contains("toast: \"" + phone.activity.getString(R.string.success_new_api_key) + "\""));
        assertEquals(account().getApiKey(), text(screen, "account_api_key"));
        assertTrue(!key.equals(account().getApiKey()));
        assertAt("accountPasswordFragment", phone.run("tap account_show_password_button"));
        phone.run("back");
        phone.run("type account_given_name Grace");
        shown = phone.run("tap account_continue_button");
        screen = phone.run("wait");
        assertTrue(shown + screen, (shown + screen).contains("toast: \"" + phone.activity.getString(R.string.success_network_save) + "\""));
        assertAt("locationsFragment", screen);
        // The server keeps the new name: signing in again with the new key brings it back
        signInWithApiKey(account().getApiKey());
        assertEquals("Grace", account().getGivenName());
        phone.run("go accountFragment");
        assertAt("mainFragment", phone.run("tap account_sign_out"));
        assertEquals("", account().getAuthToken());
    }
}
