package app.model;

import app.auth.AppUiUtils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import j5.b0_2;

import java.util.Map;

import p4.l_2;

import q4.m_2;

/**
 * Loads the page's 'user' entry into the active account, then its decrypted password, and only
 * then signals that the account is loaded.
 */
final class AccountLoadCallback extends m_2 implements l_2 {
    final WebView webView;

    final PorterViewModel viewModel;

    final Activity activity;

    AccountLoadCallback(WebView webView, PorterViewModel porterViewModel, Activity activity) {
        super(1);
        this.webView = webView;
        this.viewModel = porterViewModel;
        this.activity = activity;
    }

    private static final void storeAccount(PorterViewModel porterViewModel, WebView webView, Activity activity, String str) {
            q4.l_2.f(porterViewModel, "this$0");
            q4.l_2.f(webView, "$webView");
            q4.l_2.f(activity, "$activity");

                Map map = porterViewModel.getAccounts();
                String activeAccountKey = porterViewModel.getActiveAccountKey();
                k5.a_2 json = AppUiUtils.getJson();
                q4.l_2.c(str);
                json.b();
                // Replaces the whole Account under the active key rather than merging into the
                // existing one.
                map.put(activeAccountKey, json.c(Account.Companion.serializer(), str));
                // The password is requested only after the account is stored, so decryptPassword
                // sets it on this new Account.
                webView.evaluateJavascript("window.ngShare.decryptedStoredAccountPassword();", (result) -> decryptPassword(porterViewModel, activity, result));
    }

    private static final void decryptPassword(PorterViewModel porterViewModel, Activity activity, String str) {
            q4.l_2.f(porterViewModel, "this$0");
            q4.l_2.f(activity, "$activity");

                Account account = (Account) porterViewModel.getAccounts().get(porterViewModel.getActiveAccountKey());
                // handleAccountLoaded is still called when no account is found, just without a
                // password set.
                if (account != null) {
                    k5.a_2 json = AppUiUtils.getJson();
                    q4.l_2.c(str);
                    json.b();
                    account.setPassword((String) json.c(g5.a_2.a(b0_2.a), str));
                }
                AppUiUtils.handleAccountLoaded(activity, porterViewModel);
    }

    public final void loadUserData(Context context) {
                q4.l_2.f(context, "$this$runOnUiThread");
                this.webView.evaluateJavascript("JSON.parse(window.localStorage.getItem('user'));", (str) -> storeAccount(viewModel, webView, activity, str));
    }

    @Override
    public Object l(Object obj) {
            loadUserData((Context) obj);
            return e4.w_2.a;
    }
}
