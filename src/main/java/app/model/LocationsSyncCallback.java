package app.model;

import app.auth.AppUiUtils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import j5.c_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p4.l_2;

import q4.m_2;

/**
 * Reads the 'locations' JSON from a page's local storage, stores it on the view model and pushes
 * the same JSON to the other WebViews.
 */
final class LocationsSyncCallback extends m_2 implements l_2 {
    final WebView webView;

    final PorterViewModel viewModel;

    final Activity activity;

    LocationsSyncCallback(WebView webView, PorterViewModel porterViewModel, Activity activity) {
        super(1);
        this.webView = webView;
        this.viewModel = porterViewModel;
        this.activity = activity;
    }

    /**
     * The JSON is read twice: once into typed Locations and once as a raw array to copy
     * configuration.wifi.credential. The nth Location is paired with the nth array element, so
     * both must keep the same order and count.
     */
    private static final void applyLocations(PorterViewModel porterViewModel, Activity activity, String str) {
        try {
            q4.l_2.f(porterViewModel, "this$0");
            q4.l_2.f(activity, "$activity");

            k5.a_2 json = AppUiUtils.getJson();
            q4.l_2.c(str);
            json.b();
            porterViewModel.setLocations((List<Location>) json.c(new c_2(Location.Companion.serializer()), str));
            JSONArray jSONArray = new JSONArray(str);
            int i2 = 0;
            for (Location location : porterViewModel.getLocations()) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                try {
                        String string = jSONObject.getJSONObject("configuration").getJSONObject("wifi").getString("credential");
                        q4.l_2.e(string, "getString(...)");
                        location.setCredential(string);
                } catch (Exception e) {
                    // a location without a wifi credential keeps its current one
                }

                i2++;
            }
            // Runs after setLocations, so the handler sees the new list. The account view is not
            // sent the locations.
            AppUiUtils.handleLocationsLoaded(activity, porterViewModel);
            porterViewModel.getDashboardWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getSetupWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getSettingsWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getEmbeddedWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * evaluateJavascript hands back the expression's value JSON-encoded, so str is the text of the
     * locations array.
     */
    public final void loadLocations(Context context) {
            q4.l_2.f(context, "$this$runOnUiThread");
            this.webView.evaluateJavascript(
                    "JSON.parse(window.localStorage.getItem('locations'));",
                    (str) -> applyLocations(this.viewModel, this.activity, str)
            );
    }

    @Override
    public Object l(Object obj) {
            loadLocations((Context) obj);
            return e4.w_2.a;
        }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
