/*
 * Pulls the signed-in user out of a WebView's local storage and into the view model through two
 * chained JavaScript calls. loadUserData reads the stored 'user' JSON. storeAccount decodes it
 * into an Account, puts it under the active account key, then asks the page for the decrypted
 * password. decryptPassword sets that password on the same account and persists all accounts
 * through AppUiUtils.saveUsers. Each step runs inside the previous evaluateJavascript result
 * callback, so the save comes only after both scripts have answered.
 */
package app.model;

import app.auth.AppUiUtils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.Json;

/**
 * Handed to runOnUiThread by loadAccountFromWeb, which supplies the Context that invoke receives.
 */
final class AccountLoadCallback extends Lambda implements Function1 {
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
            Intrinsics.checkNotNullParameter(porterViewModel, "this$0");
            Intrinsics.checkNotNullParameter(webView, "$webView");
            Intrinsics.checkNotNullParameter(activity, "$activity");

                Map<String, Account> accounts = porterViewModel.getAccounts();
                String activeAccountKey = porterViewModel.getActiveAccountKey();
                Json json = AppUiUtils.getJson();
                Intrinsics.checkNotNull(str);
                json.getSerializersModule();
                // The decoded Account replaces the entry under the active key before the password
                // request is sent, so decryptPassword finds this new object when it looks the key
                // up.
                accounts.put(activeAccountKey, json.decodeFromString(Account.Companion.serializer(), str));
                webView.evaluateJavascript("window.ngShare.decryptedStoredAccountPassword();", (result) -> decryptPassword(porterViewModel, activity, result));
    }

    private static final void decryptPassword(PorterViewModel porterViewModel, Activity activity, String str) {
            Intrinsics.checkNotNullParameter(porterViewModel, "this$0");
            Intrinsics.checkNotNullParameter(activity, "$activity");

                Account account = porterViewModel.getAccounts().get(porterViewModel.getActiveAccountKey());
                // saveUsers is still called when no account is found, just without a
                // password set.
                if (account != null) {
                    Json json = AppUiUtils.getJson();
                    Intrinsics.checkNotNull(str);
                    json.getSerializersModule();
                    // The answer is decoded as a nullable string: a JSON null sets a null
                    // password, and a quoted answer such as "abc" becomes abc without the quotes.
                    account.setPassword((String) json.decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str));
                }
                AppUiUtils.saveUsers(activity, porterViewModel);
    }

    public final void loadUserData(Context context) {
                Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
                // JSON.parse turns the stored text into an object, which evaluateJavascript hands
                // back serialized as JSON text to storeAccount.
                this.webView.evaluateJavascript("JSON.parse(window.localStorage.getItem('user'));", (str) -> storeAccount(viewModel, webView, activity, str));
    }

    @Override
    public Object invoke(Object obj) {
            loadUserData((Context) obj);
            return Unit.INSTANCE;
    }
}
