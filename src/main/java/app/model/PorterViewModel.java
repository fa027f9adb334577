package app.model;

import app.auth.AppUiUtils;
import app.auth.CredentialCrypto;
import app.auth.TokenProvider;
import app.auth.WebViewHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;

import e4.g_2;
import e4.h_2;
import e4.r_2;

import f4.e0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import n5.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import q4.l_2;

/**
 * Holds the shared state of the porter screens: the accounts, locations and network settings, and
 * five WebViews that each get their own JsBridge. The pages read the active account from local
 * storage, where it is written as a page loads.
 */
public final class PorterViewModel extends AndroidViewModel {
    public PorterViewModel(Application application) {
        super(application);
        l_2.f(application, "application");
        this.appContext = application.getApplicationContext();

        // Every view but the account view starts at dashboardBaseUrl. The account view starts at
        // its "account" page, which is the same URL reloadAllWebViews uses for it.
        embeddedWebView = h_2.b(() -> createWebViewDefault(this, getEmbeddedInterface(), null, 2, null));
        settingsWebView = h_2.b(() -> createWebViewDefault(this, getSettingsInterface(), null, 2, null));
        dashboardWebView = h_2.b(() -> createWebViewDefault(this, getDashboardInterface(), null, 2, null));
        accountWebView = h_2.b(() -> createWebView(getAccountInterface(), dashboardBaseUrl + "account"));
        setupWebView = h_2.b(() -> createWebViewDefault(this, getSetupInterface(), null, 2, null));

    }

    private final g_2 accountWebView;

    private final JsBridge accountInterface = new JsBridge();

    /**
     * Starts with one blank Account under the key "". That is also the initial activeAccountKey,
     * so getActiveAccount finds an entry before any account is chosen.
     */
    private Map accounts = e0_2.i(r_2.a("", new Account(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 4194303, null)));

    private LayoutType mode = LayoutType.phv1;

    private FactoryConfiguration locationInfo = new FactoryConfiguration(null, 0, 0, 0, 0, 31, null);
    private final g_2 setupWebView;
    private final JsBridge setupInterface = new JsBridge();

    private String token;

    private PorterLocation networkInfo = new PorterLocation(null, null, null, null, null, false, 63, null);

    private PorterStyle connectionInfo = new PorterStyle(null, null, null, 7, null);

    private final g_2 dashboardWebView;
    private final JsBridge dashboardInterface = new JsBridge();
    private final g_2 embeddedWebView;
    private final JsBridge embeddedInterface = new JsBridge();
    private final g_2 settingsWebView;
    private final JsBridge settingsInterface = new JsBridge();

    private List<Location> locations = new ArrayList<>();

    private LocalQrSettings userSettings = new LocalQrSettings(null, null, null, null, false, 31, null);

    private s_2 qrLiveData;
    private s_2 nt5Status;

    private WifiNetwork session = new WifiNetwork(null, null, false, null, null, null, 63, null);

    private boolean ready;


    /**
     * Empty until setKeyBytes and setIvBytes are called.
     */
    private byte[] keyBytes = new byte[0];
    private byte[] ivBytes = new byte[0];
    private int selectedIndex;
    private Context appContext;
    private com.google.android.gms.auth.api.signin.b_2 signInClient;
    private Boolean pendingFlag;
    private WifiConfiguration wifiConfig;
    private String dashboardBaseUrl = "https://dashboard.example/dashboard/";
    private String apiBaseUrl = "https://dashboard.example/api/";

    private boolean firstLaunch = true;

    private Tag nfcTag;

    private String activeAccountKey = "";

    private String porterUrl = "";

    public final LocalQrSettings getUserSettings() {
        return this.userSettings;
    }

    public final List<Location> getLocations() {
        return this.locations;
    }

    public final PorterLocation getNetworkInfo() {
            return this.networkInfo;
    }

    public final PorterStyle getConnectionInfo() {
                return this.connectionInfo;
    }

    public final String getToken() {
        return this.token;
    }

    public final LayoutType getMode() {
        return this.mode;
    }

    public final FactoryConfiguration getLocationInfo() {
        return this.locationInfo;
    }

    public final Boolean getPendingFlag() {
        return this.pendingFlag;
    }

    public final WebView getEmbeddedWebView() {
        return ((WebView) this.embeddedWebView.getValue());
    }

    public final JsBridge getEmbeddedInterface() {
        return this.embeddedInterface;
    }

    public final byte[] getKeyBytes() {
        return this.keyBytes;
    }

    public final byte[] getIvBytes() {
        return this.ivBytes;
    }

    public final Tag getNfcTag() {
        return this.nfcTag;
    }

    public final String getPorterUrl() {
        return this.porterUrl;
    }

    public final boolean isFirstLaunch() {
        return this.firstLaunch;
    }

    /**
     * Relies on accounts holding an entry for activeAccountKey. setActiveAccount adds one, but
     * setAccounts can swap in a map without it.
     */
    public final Account getActiveAccount() {
        Object obj = this.accounts.get(this.activeAccountKey);
        l_2.c(obj);
        return (Account) obj;
    }

    public final Map getAccounts() {
        return this.accounts;
    }

    public final String getDashboardBaseUrl() {
        return this.dashboardBaseUrl;
    }

    public final WifiConfiguration getWifiConfig() {
        return this.wifiConfig;
    }

    /**
     * Each call replaces nt5Status with a new LiveData holding "nt5", so observers of an earlier
     * call keep the old instance.
     */
    public final LiveData<String> getNt5Status() {
            this.nt5Status = new s_2();
            l_2.c(this.nt5Status);
            nt5Status.n("nt5");
            return this.nt5Status;
    }

    public final WifiNetwork getSession() {
        return this.session;
    }

    public final LiveData getLocationsLiveData() {
        s_2 liveData = new s_2();
        liveData.n(getLocationList());
        return liveData;
    }


    /**
     * Wraps the URL as a single URI record.
     */
    public final NdefMessage createNdefMessage(String str) {
        l_2.f(str, "url");
        ArrayList arrayList = new ArrayList();
        arrayList.add(NdefRecord.createUri(str));
        return new NdefMessage((NdefRecord[]) arrayList.toArray(new NdefRecord[0]));
    }

    public final List getLocationList() {
        return f4.l_2.e();
    }


    public final void setApiBaseUrl(String str) {
        l_2.f(str, "<set-?>");
        this.apiBaseUrl = str;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    /**
     * An unknown key gets a blank Account first, so getActiveAccount always finds an entry for the
     * key set here.
     */
    public final void setActiveAccount(String str) {
        l_2.f(str, "value");
        if (this.accounts.get(str) == null) {
            this.accounts.put(str, new Account(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 4194303, null));
        }
        this.activeAccountKey = str;
    }

    public final void setSignInClient(com.google.android.gms.auth.api.signin.b_2 client) {
        this.signInClient = client;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setLocations(List<Location> list) {
        l_2.f(list, "<set-?>");
        this.locations = list;
    }

    public final void setNetworkInfo(PorterLocation porterLocation) {
        l_2.f(porterLocation, "<set-?>");
        this.networkInfo = porterLocation;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final void setMode(LayoutType layoutType) {
        l_2.f(layoutType, "<set-?>");
        this.mode = layoutType;
    }

    public final void setPendingFlag(Boolean bool) {
        this.pendingFlag = bool;
    }

    /**
     * Only screen 1 gets its subtitle and QR text. Any other value returns the defaults.
     */
    public final LocationConfiguration buildStatusScreen(int i) {
            LocationConfiguration locationConfiguration = new LocationConfiguration(null, null, null, null, null, null, false, 127, null);
            if (i == 1) {
                locationConfiguration.setSubtitle("");
                locationConfiguration.setQrSubtitle("Tap or scan to begin");
                locationConfiguration.setQrShowLink(true);
            }

            return  locationConfiguration;

    }

    public final void setKeyBytes(byte[] bArr) {
        l_2.f(bArr, "<set-?>");
        this.keyBytes = bArr;
    }

    public final String buildShortIdHint(String shortId) {
        l_2.f(shortId, "porterShortId");
        return "Or visit short.example/" + shortId;
    }
    public final void setIvBytes(byte[] bArr) {
        l_2.f(bArr, "<set-?>");
        this.ivBytes = bArr;
    }

    /**
     * porterId must be at least 7 characters, and the first 7 are dropped, so "abcdefgXYZ" yields
     * p=XYZ. The method is written by its enum name. The NFC link carries a fixed u parameter
     * ahead of the encoded key, while the QR link appends the key directly after the method name.
     * Any other method throws.
     */
    public final String buildPorterUrl(Context context, String porterId, String locationId, ShareMethod shareMethod) {
        l_2.f(context, "context");
        l_2.f(porterId, "porterId");
        l_2.f(locationId, "locationId");
        l_2.f(shareMethod, "method");

        CredentialCrypto credentialCrypto = new CredentialCrypto(context);
        String encodedKey = credentialCrypto.deriveEncodedKey(this, locationId);
        String porterIdSuffix = porterId.substring(7);

        switch (shareMethod) {
            case nfc:
                return "https://short.example/?p=" + porterIdSuffix + "&m=" + shareMethod + "&u=00000000000000x000000" + encodedKey;
            case qr:
                return "https://short.example/?p=" + porterIdSuffix + "&m=" + shareMethod + encodedKey;
            default:
                throw new e4.l_2();
        }
    }

    public final void setNfcTag(Tag tag) {
        this.nfcTag = tag;
    }

    /**
     * Calls back for every porter whose id matches str, passing the location's index and the
     * porter's index within that location. No match means no call, and repeated ids mean several
     * calls.
     */
    public final void forEachWifiMatch(String str, p4.r_2 callback) {
        l_2.f(callback, "callback");
        int i3 = 0;
        for (Location location : this.locations) {
            int i4 = 0;
            for (EnterprisePorter enterprisePorter : location.getPorters()) {
                if (l_2.a(enterprisePorter.getId(), str)) {
                    callback.p(enterprisePorter, location, Integer.valueOf(i3), Integer.valueOf(i4));
                }
                i4++;
            }
            i3++;
        }
    }

        public final void setPorterUrl(String str) {
        l_2.f(str, "<set-?>");
        this.porterUrl = str;
    }

        public final WebView getAccountWebView() {
                return ((WebView) this.accountWebView.getValue());
        }

        public final void setFirstLaunch(boolean z) {
        this.firstLaunch = z;
    }

    public final JsBridge getAccountInterface() {
            return this.accountInterface;
    }

    public final void setAccounts(Map<String, Account> map) {
        l_2.f(map, "<set-?>");
        this.accounts = map;
    }

    public final String getApiBaseUrl() {
                return this.apiBaseUrl;
    }

        public final void setDashboardBaseUrl(String str) {
            l_2.f(str, "<set-?>");
            this.dashboardBaseUrl = str;
        }

        /**
         * Each call replaces qrLiveData with a new instance.
         */
        public final LiveData<String> getQrLiveData() {
            this.qrLiveData = new s_2();
            Context context = this.appContext;
            l_2.c(context);
            s_2 liveData = this.qrLiveData;
            l_2.c(liveData);
            // Flag 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), so the token fits in a URL
            // with no '+', '/', '=' or line breaks.
            liveData.n(Base64.encodeToString(new TokenProvider(context).getTokenBytes(), 11));

            return this.qrLiveData;
        }

        public final void setSession(WifiNetwork wifiNetwork) {
            l_2.f(wifiNetwork, "<set-?>");
            this.session = wifiNetwork;
        }

    public final boolean isReady() {
        return this.ready;
    }

    /**
     * WebView methods must run on the UI thread, so the work is posted to the main looper and this
     * may be called from any thread.
     */
    public final void loadUrlOnMainThread(WebView webView, String str) {
        l_2.f(webView, "webView");
        l_2.f(str, "startUrl");
        new Handler(Looper.getMainLooper()).post(() -> saveUserThenLoad(webView, this, str));
    }

    public final WebView getSettingsWebView() {
        return ((WebView) this.settingsWebView.getValue());
    }

    public final JsBridge getSettingsInterface() {
        return this.settingsInterface;
    }

    public final String getActiveAccountKey() {
        return this.activeAccountKey;
    }

    public final WebView getDashboardWebView() {
        return ((WebView) this.dashboardWebView.getValue());
    }

    /**
     * Mirrors the start URLs from the constructor: the account view goes back to its "account"
     * page, and the others go to dashboardBaseUrl.
     */
    public final void reloadAllWebViews() {
        loadUrlOnMainThreadDefault(this, getDashboardWebView(), null, 2, null);
        loadUrlOnMainThreadDefault(this, getSetupWebView(), null, 2, null);
        loadUrlOnMainThread(getAccountWebView(), (this.dashboardBaseUrl + "account"));
        loadUrlOnMainThreadDefault(this, getSettingsWebView(), null, 2, null);
        loadUrlOnMainThreadDefault(this, getEmbeddedWebView(), null, 2, null);

    }

    public final JsBridge getDashboardInterface() {
        return this.dashboardInterface;
    }

    public final void syncLocationsFromWeb(WebView webView, Activity activity) {
        l_2.f(webView, "webView");
        l_2.f(activity, "activity");
        Context context = this.appContext;
        l_2.c(context);
        c_2.c(context, new LocationsSyncCallback(webView, this, activity));
    }

    public final com.google.android.gms.auth.api.signin.b_2 getSignInClient() {
        return this.signInClient;
    }

    public final void loadAccountFromWeb(WebView webView, Activity activity) {
        l_2.f(webView, "webView");
        l_2.f(activity, "activity");

        Context context = this.appContext;
        l_2.c(context);
        c_2.c(context, new AccountLoadCallback(webView, this, activity));
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    // Falls back to the dashboard base URL when bit 2 of the mask marks the URL as omitted.
    public static void loadUrlOnMainThreadDefault(PorterViewModel porterViewModel, WebView webView, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = porterViewModel.dashboardBaseUrl;
        }
        porterViewModel.loadUrlOnMainThread(webView, str);
    }

    /**
     * The page must find the current 'user' in local storage as it loads. For that reason the URL
     * is loaded from the script's result callback, after the write has run.
     */
    private static final void saveUserThenLoad(WebView webView, PorterViewModel porterViewModel, String str) {
        l_2.f(webView, "$webView");
        l_2.f(porterViewModel, "this$0");
        l_2.f(str, "$startUrl");
    k5.a_2.a_3 json = k5.a_2.d;
        Account activeAccount = porterViewModel.getActiveAccount();
        json.b();
    String value = "var user_input = " + json.a(Account.Companion.serializer(), activeAccount) + "; window.localStorage.setItem('user',JSON.stringify(user_input));";
        webView.evaluateJavascript(value, result -> {
            loadStartUrl(webView, str, result);
        });
    }
    private static final void loadStartUrl(WebView webView, String str, String str2) {
        l_2.f(webView, "$webView");
        l_2.f(str, "$startUrl");
        webView.loadUrl(str);
    }

    /**
     * Returns "" when there is no session. Otherwise it builds a fragment after '#'. In it, c
     * holds the SSID and key as encrypted JSON in URL-safe Base64 without padding, h and pv are
     * "1" or "0", and cb and ct are the colours. bt, bl, n and i appear only when non-empty. A
     * hidden network with a hidden password gives "&h=1&pv=0".
     */
    public final String buildConfigUrl() {
        try {
            if (this.session == null) {
                return "";
            }
            JSONObject jSONObject = new JSONObject();
            WifiNetwork wifiNetwork = this.session;
            l_2.c(wifiNetwork);
            jSONObject.put("s", wifiNetwork.getSsid());
            WifiNetwork wifiNetwork2 = this.session;
            l_2.c(wifiNetwork2);
            jSONObject.put("p", wifiNetwork2.getKey());
            String encoded = Base64.encodeToString(AppUiUtils.encrypt(jSONObject.toString(), "ENCRYPTION_KEY_PLACEHOLDER"), 11);
            StringBuilder sb = new StringBuilder();
            sb.append("c=" + encoded);
            WifiNetwork wifiNetwork3 = this.session;
            l_2.c(wifiNetwork3);
            sb.append("&h=" + AppUiUtils.urlEncode(wifiNetwork3.isHidden() ? "1" : "0"));
            sb.append("&pv=" + AppUiUtils.urlEncode(!this.networkInfo.getPasswordVisible() ? "0" : "1"));
            sb.append("&cb=" + AppUiUtils.urlEncode(this.connectionInfo.getBackgroundColor()));
            sb.append("&ct=" + AppUiUtils.urlEncode(this.connectionInfo.getTextColor()));
            if (!l_2.a(this.networkInfo.getContinueButtonText(), "")) {
                sb.append("&bt=" + AppUiUtils.urlEncode(this.networkInfo.getContinueButtonText()));
            }
            if (!l_2.a(this.networkInfo.getContinueButtonURL(), "")) {
                sb.append("&bl=" + AppUiUtils.urlEncode(this.networkInfo.getContinueButtonURL()));
            }
            if (!l_2.a(this.networkInfo.getName(), "")) {
                sb.append("&n=" + AppUiUtils.urlEncode(this.networkInfo.getName()));
            }
            if (!l_2.a(this.networkInfo.getHeaderImageURL(), "")) {
                sb.append("&i=" + AppUiUtils.urlEncode(this.networkInfo.getHeaderImageURL()));
            }

            return "https://share.example/%F0%9F%94%91/#" + sb;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }
    public final WebView getSetupWebView() {
        return (WebView) this.setupWebView.getValue();
    }

    public final JsBridge getSetupInterface() {
        return this.setupInterface;
    }

    public final WebView createWebView(JsBridge jsBridge, String str) {
        l_2.f(jsBridge, "theInterface");
        l_2.f(str, "startUrl");
        // Prefers the current activity as the context and falls back to the application context.
        Context currentContext = WebViewHolder.getActivity();
        if (currentContext == null) {
            currentContext = this.appContext;
        }
        WebView WebView2 = new WebView(currentContext);
        // Colour 0 is fully transparent, so the app background shows until the page paints.
        WebView2.setBackgroundColor(0);
        WebView2.getSettings().setJavaScriptEnabled(true);
        WebView2.getSettings().setDomStorageEnabled(true);
        // This setting is global to every WebView in the process, and it is on only for debuggable
        // builds.
        WebView.setWebContentsDebuggingEnabled((currentContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
                l_2.f(webView, "webView");
                l_2.f(valueCallback, "filePathCallback");
                l_2.f(fileChooserParams, "fileChooserParams");
                // A chooser callback still pending from an earlier request is answered with null
                // before the new one takes its place.
                if (((ValueCallback) WebViewHolder.getUploadMessage()) != null) {
                    ValueCallback valueCallback2 = (ValueCallback) WebViewHolder.getUploadMessage();
                    l_2.c(valueCallback2);
                    valueCallback2.onReceiveValue(null);
                }
                WebViewHolder.setUploadMessage(valueCallback);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                Intent[] intentArr = new Intent[0];
                Intent intent2 = new Intent("android.intent.action.CHOOSER");
                intent2.putExtra("android.intent.extra.INTENT", intent);
                intent2.putExtra("android.intent.extra.TITLE", "Image Chooser");
                intent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentArr);
                // Needs a current activity here, unlike the context fallback above. The picked
                // file returns to that activity under request code 789, and returning true tells
                // the WebView the chooser is handled.
                Activity activity = WebViewHolder.getActivity();
                l_2.c(activity);
                activity.startActivityForResult(intent2, 789);

                return true;
            }
        });
        WebView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                l_2.f(webView, "view");
                l_2.f(str, "url");
                super.onPageFinished(webView, str);
                // The window.t1EventTypes guard keeps a second onPageFinished for the same
                // document from adding the handler again. Events go to "androidInterface", the
                // name the bridge is registered under below, so rename both together.
                WebView2.evaluateJavascript(
                        "if (!window.t1EventTypes) {window.t1EventTypes = ['t1.event']; var handler = function(e) { console.log(e); window.androidInterface.event(e.detail.name, JSON.stringify(e.detail.data)); }; window.t1EventTypes.forEach(t=>{window.addEventListener(t, handler, false);});}",
                        null);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                // Local storage is cleared on every page start, then refilled with the active
                // account under 'user' and with the 'embedded' marker. As a result, no stored
                // value from an earlier page or account carries over.
                k5.a_2.a_3 json = k5.a_2.d;
                Account activeAccount = PorterViewModel.this.getActiveAccount();
                json.b();
                String value = "window.localStorage.clear(); var user_input = " + json.a(Account.Companion.serializer(), activeAccount) + "; window.localStorage.setItem('user',JSON.stringify(user_input)); window.localStorage.setItem('embedded','embedded');";
                WebView2.evaluateJavascript(value, null);
            }
        });
        // Registered before loadUrl so the first page can already reach the bridge.
        WebView2.addJavascriptInterface(jsBridge, "androidInterface");
        WebView2.loadUrl(str);

        return WebView2;
    }

    // Falls back to the dashboard base URL when bit 2 of the mask marks the URL as omitted.
    public static WebView createWebViewDefault(PorterViewModel porterViewModel, JsBridge jsBridge, String str, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            str = porterViewModel.dashboardBaseUrl;
        }
        return porterViewModel.createWebView(jsBridge, str);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
