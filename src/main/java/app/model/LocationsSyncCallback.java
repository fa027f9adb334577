/*
 * Copies the location list from a WebView's local storage into the view model and fans it out to
 * the other pages. loadLocations evaluates a read of the stored 'locations' item. applyLocations
 * decodes the answer into Location objects and fills each one's wifi credential from the raw JSON.
 * It then persists the list through AppUiUtils.saveLocations and injects the same JSON text into
 * the dashboard, setup, settings and embedded WebViews through window.ngShare.pushLocations.
 */
package app.model;

import app.auth.AppUiUtils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.Json;

/**
 * Built by syncLocationsFromWeb and run through runOnUiThread, whose Context argument invoke casts
 * and passes on.
 */
final class LocationsSyncCallback extends Lambda implements Function1 {
    final WebView webView;

    final PorterViewModel viewModel;

    final Activity activity;

    LocationsSyncCallback(WebView webView, PorterViewModel porterViewModel, Activity activity) {
        super(1);
        this.webView = webView;
        this.viewModel = porterViewModel;
        this.activity = activity;
    }

    private static final void applyLocations(PorterViewModel porterViewModel, Activity activity, String str) {
        try {
            Intrinsics.checkNotNullParameter(porterViewModel, "this$0");
            Intrinsics.checkNotNullParameter(activity, "$activity");

            // A page that has stored no locations yet answers null: the current list stays
            if ("null".equals(str)) return;
            Json json = AppUiUtils.getJson();
            Intrinsics.checkNotNull(str);
            json.getSerializersModule();
            porterViewModel.setLocations((List<Location>) json.decodeFromString(new ArrayListSerializer(Location.Companion.serializer()), str));
            // The same text is parsed again as a raw JSONArray so each credential can be read by
            // its nested path configuration.wifi.credential.
            JSONArray locationsArray = new JSONArray(str);
            int index = 0;
            // The decoded list and the raw array come from the same text, so the counter pairs
            // location i with JSON object i.
            for (Location location : porterViewModel.getLocations()) {
                JSONObject locationJson = locationsArray.getJSONObject(index);
                try {
                        // A missing key anywhere along the path throws and is caught just below.
                        // For example, an element with no wifi object leaves that Location's
                        // credential as it was.
                        String credential = locationJson.getJSONObject("configuration").getJSONObject("wifi").getString("credential");
                        Intrinsics.checkNotNullExpressionValue(credential, "getString(...)");
                        location.setCredential(credential);
                } catch (Exception e) {
                    // a location without a wifi credential keeps its current one
                }

                index++;
            }
            // Runs after setLocations, so the new list is what gets saved. The account view is not
            // sent the locations.
            AppUiUtils.saveLocations(activity, porterViewModel);
            // str is pasted in as a JavaScript literal; being JSON text, it evaluates to the same
            // array the page stored. Each WebView getter builds its view through its Lazy if it
            // was not yet accessed.
            porterViewModel.getDashboardWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getSetupWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getSettingsWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
            porterViewModel.getEmbeddedWebView().evaluateJavascript("var locations_input = " + str + "; window.ngShare.pushLocations(locations_input);", null);
        } catch (JSONException e) {
            // Only new JSONArray or getJSONObject(index), which sit outside the inner catch, can
            // land here; the exception leaves the WebView callback unchecked.
            throw sneakyThrow(e);
        }
    }

    public final void loadLocations(Context context) {
            Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
            // The callback receives the parsed list re-serialized as JSON text, or the text null
            // when no 'locations' item is stored.
            this.webView.evaluateJavascript(
                    "JSON.parse(window.localStorage.getItem('locations'));",
                    (str) -> applyLocations(this.viewModel, this.activity, str)
            );
    }

    @Override
    public Object invoke(Object obj) {
            loadLocations((Context) obj);
            return Unit.INSTANCE;
        }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
