/*
 * Holds the state shared across the app's screens. This covers the accounts map and active key,
 * the location list, the wifi session, style and network settings, the signatures, and five
 * WebViews, each with its own JsBridge. Each WebView is built lazily on first access by
 * createWebView. It writes the active account into local storage at every page start and routes
 * file picking and page events back to the app. loadAccountFromWeb and syncLocationsFromWeb read
 * state back from a page through callback classes. loadUrlOnMainThread and reloadAllWebViews write
 * the active account into a page before loading a URL. buildPorterUrl and buildConfigUrl turn the
 * stored state into share links.
 */
package app.model;

import app.auth.AppUiUtils;
import app.auth.CredentialCrypto;
import app.auth.ApiClient;
import app.auth.WebViewHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.anko.AsyncKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class PorterViewModel extends AndroidViewModel {
    public PorterViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The application context is the fallback Context for createWebView, and the Context given
        // to runOnUiThread and ApiClient.
        this.appContext = application.getApplicationContext();

        // No WebView exists until its getter first runs. At that moment the suppliers read
        // dashboardBaseUrl, so a setDashboardBaseUrl call made earlier still affects where each
        // view starts.
        embeddedWebView = LazyKt.lazy(() -> createWebViewDefault(this, getEmbeddedInterface(), null, 2, null));
        settingsWebView = LazyKt.lazy(() -> createWebViewDefault(this, getSettingsInterface(), null, 2, null));
        dashboardWebView = LazyKt.lazy(() -> createWebViewDefault(this, getDashboardInterface(), null, 2, null));
        accountWebView = LazyKt.lazy(() -> createWebView(getAccountInterface(), dashboardBaseUrl + "account"));
        setupWebView = LazyKt.lazy(() -> createWebViewDefault(this, getSetupInterface(), null, 2, null));

    }

    private final Lazy accountWebView;

    private final JsBridge accountInterface = new JsBridge();

    /**
     * Seeded with one blank Account under the empty key, which matches the initial
     * activeAccountKey, so getActiveAccount has an entry before any setActiveAccount call.
     */
    private Map<String, Account> accounts = MapsKt.mutableMapOf(TuplesKt.to("", new Account(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 4194303, null)));

    private LayoutType mode = LayoutType.phv1;

    private FactoryConfiguration locationInfo = new FactoryConfiguration(null, 0, 0, 0, 0, 31, null);
    private final Lazy setupWebView;
    private final JsBridge setupInterface = new JsBridge();

    private String token;

    private PorterLocation networkInfo = new PorterLocation(null, null, null, null, null, false, 63, null);

    private PorterStyle porterStyle = new PorterStyle(null, null, null, 7, null);

    private final Lazy dashboardWebView;
    private final JsBridge dashboardInterface = new JsBridge();
    private final Lazy embeddedWebView;
    private final JsBridge embeddedInterface = new JsBridge();
    private final Lazy settingsWebView;
    private final JsBridge settingsInterface = new JsBridge();

    private List<Location> locations = new ArrayList<>();

    private LocalQRSettings userSettings = new LocalQRSettings(null, null, null, null, false, 31, null);

    private MutableLiveData<String> passcodeLiveData;
    private MutableLiveData<String> nt5Status;

    private WifiNetwork session = new WifiNetwork(null, null, false, null, null, null, 63, null);

    private boolean ready;


    /**
     * Empty until setSignature and setT1Signature are called.
     */
    private byte[] signature = new byte[0];
    private byte[] t1Signature = new byte[0];
    private int phv;
    private Context appContext;
    private GoogleSignInClient signInClient;
    private Boolean lockState;
    private WifiConfiguration wifiConfig;
    private String dashboardBaseUrl = "https://dashboard.example/dashboard/";
    private String apiBaseUrl = "https://dashboard.example/api/";

    private boolean firstLaunch = true;

    private Tag nfcTag;

    private String activeAccountKey = "";

    private String porterUrl = "";

    public final LocalQRSettings getUserSettings() {
        return this.userSettings;
    }

    public final List<Location> getLocations() {
        return this.locations;
    }

    public final PorterLocation getNetworkInfo() {
            return this.networkInfo;
    }

    public final PorterStyle getPorterStyle() {
                return this.porterStyle;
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

    public final Boolean getLockState() {
        return this.lockState;
    }

    public final WebView getEmbeddedWebView() {
        return ((WebView) this.embeddedWebView.getValue());
    }

    public final JsBridge getEmbeddedInterface() {
        return this.embeddedInterface;
    }

    public final byte[] getSignature() {
        return this.signature;
    }

    public final byte[] getT1Signature() {
        return this.t1Signature;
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

    public final Account getActiveAccount() {
        // Fails the not-null check when the active key has no entry. setActiveAccount and the
        // initial map keep one, but a map passed to setAccounts must also contain the current key.
        Account account = this.accounts.get(this.activeAccountKey);
        Intrinsics.checkNotNull(account);
        return account;
    }

    public final Map<String, Account> getAccounts() {
        return this.accounts;
    }

    public final String getDashboardBaseUrl() {
        return this.dashboardBaseUrl;
    }

    public final WifiConfiguration getWifiConfig() {
        return this.wifiConfig;
    }

    public final LiveData<String> getNt5Status() {
            // Each call builds a new LiveData already holding 'nt5', so observers of an earlier
            // instance receive no further values.
            this.nt5Status = new MutableLiveData<>();
            Intrinsics.checkNotNull(this.nt5Status);
            nt5Status.setValue("nt5");
            return this.nt5Status;
    }

    public final WifiNetwork getSession() {
        return this.session;
    }

    public final LiveData<List<WifiConfiguration>> getLocationsLiveData() {
        // A new LiveData per call, holding what getLocationList returns, which is an empty list.
        MutableLiveData<List<WifiConfiguration>> liveData = new MutableLiveData<>();
        liveData.setValue(getLocationList());
        return liveData;
    }


    public final NdefMessage createNdefMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        ArrayList arrayList = new ArrayList();
        arrayList.add(NdefRecord.createUri(str));
        // The message carries a single record built by createUri from the given URL.
        return new NdefMessage((NdefRecord[]) arrayList.toArray(new NdefRecord[0]));
    }

    public final List getLocationList() {
        return CollectionsKt.emptyList();
    }


    public final void setApiBaseUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.apiBaseUrl = str;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    public final void setActiveAccount(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // A key with no account gets a blank Account first, so a key chosen here is always found
        // by getActiveAccount; an existing account is kept unchanged.
        if (this.accounts.get(str) == null) {
            this.accounts.put(str, new Account(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, 4194303, null));
        }
        this.activeAccountKey = str;
    }

    public final void setSignInClient(GoogleSignInClient client) {
        this.signInClient = client;
    }

    public final void setPhv(int phv) {
        this.phv = phv;
    }

    public final void setLocations(List<Location> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.locations = list;
    }

    public final void setNetworkInfo(PorterLocation porterLocation) {
        Intrinsics.checkNotNullParameter(porterLocation, "<set-?>");
        this.networkInfo = porterLocation;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final void setMode(LayoutType layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "<set-?>");
        this.mode = layoutType;
    }

    public final void setLockState(Boolean lockState) {
        this.lockState = lockState;
    }

    /**
     * Only type 1 gets its subtitle and QR text. Any other value returns the defaults.
     */
    public final LocationConfiguration getDefaultConfiguration(int type) {
            // A new instance on every call, so a caller can change it without affecting other
            // callers.
            LocationConfiguration locationConfiguration = new LocationConfiguration(null, null, null, null, null, null, false, 127, null);
            if (type == 1) {
                locationConfiguration.setSubtitle("");
                locationConfiguration.setQrSubtitle("Tap or scan to begin");
                locationConfiguration.setQrShowLink(true);
            }

            return  locationConfiguration;

    }

    public final void setSignature(byte[] signature) {
        Intrinsics.checkNotNullParameter(signature, "<set-?>");
        this.signature = signature;
    }

    public final String buildShortIdHint(String shortId) {
        Intrinsics.checkNotNullParameter(shortId, "porterShortId");
        // For example, shortId ab12 gives "Or visit short.example/ab12".
        return "Or visit short.example/" + shortId;
    }
    public final void setT1Signature(byte[] t1Signature) {
        Intrinsics.checkNotNullParameter(t1Signature, "<set-?>");
        this.t1Signature = t1Signature;
    }

    public final String buildPorterUrl(Context context, String porterId, String locationId, ScanMethod shareMethod) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(porterId, "porterId");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(shareMethod, "method");

        CredentialCrypto credentialCrypto = new CredentialCrypto(context);
        // CredentialCrypto derives the key per location from this view model; it is appended to
        // the URL directly, with no parameter name in front.
        String encodedKey = credentialCrypto.deriveEncodedKey(this, locationId);
        // Drops the first seven characters, so abcdefgXYZ becomes XYZ; an id shorter than seven
        // characters throws StringIndexOutOfBoundsException.
        String porterIdSuffix = porterId.substring(7);

        // The enum name becomes the m value. For qr, porter XYZ gives "?p=XYZ&m=qr" followed by
        // the key. nfc adds the fixed u parameter, and the key follows that value.
        switch (shareMethod) {
            case nfc:
                return "https://short.example/?p=" + porterIdSuffix + "&m=" + shareMethod + "&u=00000000000000x000000" + encodedKey;
            case qr:
                return "https://short.example/?p=" + porterIdSuffix + "&m=" + shareMethod + encodedKey;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void setNfcTag(Tag tag) {
        this.nfcTag = tag;
    }

    /**
     * Calls back for every porter whose id matches porterId, passing the location's index and the
     * porter's index within that location. No match means no call, and repeated ids mean several
     * calls.
     */
    public final void forEachPorterWithId(String porterId, Function4<EnterprisePorter, Location, Integer, Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        int locationIndex = 0;
        for (Location location : this.locations) {
            int porterIndex = 0;
            for (EnterprisePorter enterprisePorter : location.getPorters()) {
                // An id matches whole or after its first seven characters, so a porter with id
                // abcdefgXYZ matches both abcdefgXYZ and XYZ.
                if (Intrinsics.areEqual(enterprisePorter.getId(), porterId) || Intrinsics.areEqual(enterprisePorter.getId().substring(7), porterId)) {
                    callback.invoke(enterprisePorter, location, Integer.valueOf(locationIndex), Integer.valueOf(porterIndex));
                }
                // Both counters advance for every porter and location, matched or not, so the
                // indices passed to the callback are true positions in locations and getPorters().
                porterIndex++;
            }
            locationIndex++;
        }
    }

        public final void setPorterUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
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
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.accounts = map;
    }

    public final String getApiBaseUrl() {
                return this.apiBaseUrl;
    }

        public final void setDashboardBaseUrl(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.dashboardBaseUrl = str;
        }

        /**
         * Each call replaces passcodeLiveData with a new instance.
         */
        public final LiveData<String> getFetchPasscode() {
            this.passcodeLiveData = new MutableLiveData<>();
            Context context = this.appContext;
            Intrinsics.checkNotNull(context);
            MutableLiveData<String> liveData = this.passcodeLiveData;
            Intrinsics.checkNotNull(liveData);
            // The security code bytes are encoded URL-safe without padding or line breaks, so the
            // text can go into a URL as is.
            liveData.setValue(Base64.encodeToString(new ApiClient(context).getSecurityCode(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

            return this.passcodeLiveData;
        }

        public final void setSession(WifiNetwork wifiNetwork) {
            Intrinsics.checkNotNullParameter(wifiNetwork, "<set-?>");
            this.session = wifiNetwork;
        }

    public final boolean isReady() {
        return this.ready;
    }

    public final void loadUrlOnMainThread(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(str, "startUrl");
        // Posting to the main looper lets any thread call this. The active account is written into
        // local storage first, then the page loads.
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

    public final void reloadAllWebViews() {
        // Accessing each getter builds any WebView not yet created. The account view reloads its
        // account page, and the other four go back to dashboardBaseUrl.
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
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Context context = this.appContext;
        Intrinsics.checkNotNull(context);
        // The Context only lets runOnUiThread reach the main thread; the script runs in the
        // webView passed in, which need not be any held here.
        AsyncKt.runOnUiThread(context, new LocationsSyncCallback(webView, this, activity));
    }

    public final GoogleSignInClient getSignInClient() {
        return this.signInClient;
    }

    public final void loadAccountFromWeb(WebView webView, Activity activity) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(activity, "activity");

        Context context = this.appContext;
        Intrinsics.checkNotNull(context);
        AsyncKt.runOnUiThread(context, new AccountLoadCallback(webView, this, activity));
    }

    public final int getPhv() {
        return this.phv;
    }

    // Falls back to the dashboard base URL when bit 2 of the mask marks the URL as omitted.
    public static void loadUrlOnMainThreadDefault(PorterViewModel porterViewModel, WebView webView, String str, int i, Object obj) {
        // For example, reloadAllWebViews passes null with mask 2, so the view loads the current
        // dashboardBaseUrl.
        if ((i & 2) != 0) {
            str = porterViewModel.dashboardBaseUrl;
        }
        porterViewModel.loadUrlOnMainThread(webView, str);
    }

    private static final void saveUserThenLoad(WebView webView, PorterViewModel porterViewModel, String str) {
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(porterViewModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$startUrl");
    Json.Default json = Json.Default;
        Account activeAccount = porterViewModel.getActiveAccount();
        json.getSerializersModule();
    // The account is serialized to JSON and embedded as a JavaScript literal, then stored under
    // 'user', the key AccountLoadCallback reads back.
    String value = "var user_input = " + json.encodeToString(Account.Companion.serializer(), activeAccount) + "; window.localStorage.setItem('user',JSON.stringify(user_input));";
        webView.evaluateJavascript(value, result -> {
            // The load waits for the storage script to finish, so the page starts only after
            // 'user' is written; the script's result itself is ignored.
            loadStartUrl(webView, str, result);
        });
    }
    private static final void loadStartUrl(WebView webView, String str, String str2) {
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(str, "$startUrl");
        webView.loadUrl(str);
    }

    public final String buildConfigUrl() {
        try {
            if (this.session == null) {
                return "";
            }
            JSONObject jSONObject = new JSONObject();
            WifiNetwork wifiNetwork = this.session;
            Intrinsics.checkNotNull(wifiNetwork);
            // The SSID and key travel only inside the encrypted c value, not as plain parameters.
            jSONObject.put("s", wifiNetwork.getSsid());
            WifiNetwork wifiNetwork2 = this.session;
            Intrinsics.checkNotNull(wifiNetwork2);
            jSONObject.put("p", wifiNetwork2.getKey());
            // Flags 11 give the same URL-safe, no-wrap, no-padding encoding used for the passcode,
            // so the ciphertext needs no escaping.
            String encoded = Base64.encodeToString(AppUiUtils.encrypt(jSONObject.toString(), "ENCRYPTION_KEY_PLACEHOLDER"), 11);
            StringBuilder sb = new StringBuilder();
            sb.append("c=" + encoded);
            WifiNetwork wifiNetwork3 = this.session;
            Intrinsics.checkNotNull(wifiNetwork3);
            // h and pv are always written as 1 or 0, and cb and ct always carry the style colours.
            // bt, bl, n and i appear only when non-empty. For example, a hidden network with the
            // password not visible and no name gives c=...&h=1&pv=0&cb=...&ct=....
            sb.append("&h=" + AppUiUtils.urlEncode(wifiNetwork3.isHidden() ? "1" : "0"));
            sb.append("&pv=" + AppUiUtils.urlEncode(!this.networkInfo.getPasswordVisible() ? "0" : "1"));
            sb.append("&cb=" + AppUiUtils.urlEncode(this.porterStyle.getBackgroundColor()));
            sb.append("&ct=" + AppUiUtils.urlEncode(this.porterStyle.getTextColor()));
            if (!Intrinsics.areEqual(this.networkInfo.getContinueButtonText(), "")) {
                sb.append("&bt=" + AppUiUtils.urlEncode(this.networkInfo.getContinueButtonText()));
            }
            if (!Intrinsics.areEqual(this.networkInfo.getContinueButtonURL(), "")) {
                sb.append("&bl=" + AppUiUtils.urlEncode(this.networkInfo.getContinueButtonURL()));
            }
            if (!Intrinsics.areEqual(this.networkInfo.getName(), "")) {
                sb.append("&n=" + AppUiUtils.urlEncode(this.networkInfo.getName()));
            }
            if (!Intrinsics.areEqual(this.networkInfo.getHeaderImageURL(), "")) {
                sb.append("&i=" + AppUiUtils.urlEncode(this.networkInfo.getHeaderImageURL()));
            }

            // The parameters sit after #, in the fragment, which browsers keep on the client and
            // do not send in the HTTP request.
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
        Intrinsics.checkNotNullParameter(jsBridge, "theInterface");
        Intrinsics.checkNotNullParameter(str, "startUrl");
        // Prefers the activity held by WebViewHolder, which is needed later to start the file
        // chooser; appContext is used only when no activity is held.
        Context currentContext = WebViewHolder.getActivity();
        if (currentContext == null) {
            currentContext = this.appContext;
        }
        WebView view = new WebView(currentContext);
        // A transparent background lets the app background show until the page paints.
        view.setBackgroundColor(Color.TRANSPARENT);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        // Remote debugging follows the app's debuggable flag; this static setting applies to every
        // WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled((currentContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
                Intrinsics.checkNotNullParameter(webView, "webView");
                Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
                Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
                // Only one pending chooser callback is kept. An unanswered one gets null, which
                // cancels it, before the new callback takes its place.
                if (WebViewHolder.filePathCallback() != null) {
                    ValueCallback valueCallback2 = WebViewHolder.filePathCallback();
                    Intrinsics.checkNotNull(valueCallback2);
                    valueCallback2.onReceiveValue(null);
                }
                WebViewHolder.setFilePathCallback(valueCallback);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent[] intentArr = new Intent[0];
                Intent intent2 = new Intent(Intent.ACTION_CHOOSER);
                intent2.putExtra(Intent.EXTRA_INTENT, intent);
                intent2.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                intent2.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intentArr);
                Activity activity = WebViewHolder.getActivity();
                Intrinsics.checkNotNull(activity);
                // The picked content returns to the activity's onActivityResult under request code
                // 789; returning true tells WebView that the app is handling the chooser.
                activity.startActivityForResult(intent2, 789);

                return true;
            }
        });
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                super.onPageFinished(webView, str);
                // The window.t1EventTypes guard attaches the listener once per page even if
                // onPageFinished fires again. Each t1.event is forwarded to the JsBridge
                // registered as androidInterface, with the event name and its data as JSON.
                view.evaluateJavascript(
                        "if (!window.t1EventTypes) {window.t1EventTypes = ['t1.event']; var handler = function(e) { console.log(e); window.androidInterface.event(e.detail.name, JSON.stringify(e.detail.data)); }; window.t1EventTypes.forEach(t=>{window.addEventListener(t, handler, false);});}",
                        null);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                Json.Default json = Json.Default;
                Account activeAccount = PorterViewModel.this.getActiveAccount();
                json.getSerializersModule();
                // Wipes the page's local storage at every page start, then writes the current
                // active account under 'user' and sets the 'embedded' item, so no page keeps an
                // earlier account.
                String value = "window.localStorage.clear(); var user_input = " + json.encodeToString(Account.Companion.serializer(), activeAccount) + "; window.localStorage.setItem('user',JSON.stringify(user_input)); window.localStorage.setItem('embedded','embedded');";
                view.evaluateJavascript(value, null);
            }
        });
        // Registered before loadUrl so the bridge is in place when the first page runs.
        view.addJavascriptInterface(jsBridge, "androidInterface");
        view.loadUrl(str);

        return view;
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
