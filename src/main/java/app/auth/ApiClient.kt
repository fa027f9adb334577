package app.auth

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.model.PorterViewModel
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

/**
 * JSON requests to the Porter API at PorterViewModel.apiBaseUrl + path, sent with Volley and
 * authenticated with the account's auth_token as a bearer token. Each answer reaches the callback
 * on the main thread: the response, or on failure the error body (when it is JSON) together with
 * the VolleyError. The view arguments are the caller's; the callers show errors themselves.
 */
class ApiClient(private val context: Context) {

    /**
     * Base URL comes from the activity's PorterViewModel; the token is the caller's, and an empty
     * one sends no Authorization header.
     */
    fun post(path: String, body: JSONObject, authToken: String, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.POST, baseUrl() + path, authToken, "", body, "", callback)
    }

    fun postWithView(view: View, path: String, body: JSONObject, authToken: String, callback: (JSONObject?, Exception?) -> Unit) {
        post(path, body, authToken, callback)
    }

    fun put(path: String, body: JSONObject, authToken: String, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.PUT, baseUrl() + path, authToken, "", body, "", callback)
    }

    /**
     * Base URL and token are read from vm on each call, so an account switch applies to the next
     * request.
     */
    fun put(view: View, path: String, body: JSONObject, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.PUT, vm.apiBaseUrl + path, vm.activeAccount.authToken, "", body, "", callback)
    }

    /**
     * A JSONObject third argument makes this overload a PUT; the String overload below sends a
     * GET.
     */
    fun request(view: View, path: String, body: JSONObject, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        put(view, path, body, vm, callback)
    }

    fun sendRequest(view: View, path: String, body: JSONObject, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        put(view, path, body, vm, callback)
    }

    fun updateResource(v: View, endpoint: String, jsonObject: JSONObject, model: PorterViewModel, onComplete: (JSONObject?, Exception?) -> Unit) {
        put(v, endpoint, jsonObject, model, onComplete)
    }

    fun request(view: View, path: String, query: String, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        get(view, path, query, vm, callback)
    }

    fun getRequest(view: View, path: String, query: String, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        get(view, path, query, vm, callback)
    }

    fun get(view: View, path: String, query: String, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.GET, vm.apiBaseUrl + path, vm.activeAccount.authToken, query, null, "", callback)
    }

    fun postRequest(view: View, path: String, body: JSONObject, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        post(view, path, body, vm, callback)
    }

    fun post(view: View, path: String, body: JSONObject, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.POST, vm.apiBaseUrl + path, vm.activeAccount.authToken, "", body, "", callback)
    }

    fun deleteResource(view: View, path: String, vm: PorterViewModel, callback: (JSONObject?, Exception?) -> Unit) {
        request(Request.Method.DELETE, vm.apiBaseUrl + path, vm.activeAccount.authToken, "", null, "", callback)
    }

    /**
     * A request to an absolute URL with a Volley method (Request.Method). An empty authToken sends
     * no Authorization header, a non-empty query is appended after "?", and the last string is
     * not used.
     */
    fun request(
        method: Int, url: String, authToken: String, query: String, body: JSONObject?, unused: String,
        callback: (JSONObject?, Exception?) -> Unit
    ) {
        // The query is appended unencoded: ".../tags" with "page=2" gives ".../tags?page=2"; an
        // empty query adds no "?".
        val fullUrl = if (query == "") url else "$url?$query"
        val jsonRequest = object : JsonObjectRequest(method, fullUrl, body,
            { response -> callback(response, null) },
            { error -> callback(errorBody(error), error) }) {
            override fun getHeaders(): Map<String, String> {
                // With a token the map holds only Authorization; the superclass headers are
                // dropped.
                return if (authToken == "") super.getHeaders() else mapOf("Authorization" to "Bearer $authToken")
            }
        }
        Volley.newRequestQueue(context).add(jsonRequest)
    }

    /**
     * The message the server gave in an error body, or "" when there is none.
     */
    fun getErrorMessage(response: JSONObject?): String {
        // A null response or one without "message" gives "", as optString returns "" for a missing
        // key.
        return response?.optString("message") ?: ""
    }

    /**
     * This phone's security code, shown to the user to unlock its tags on another phone.
     */
    fun getSecurityCode(): ByteArray {
        return CredentialCrypto(context).writerId()
    }

    private fun errorBody(error: VolleyError): JSONObject? {
        // A timeout or lost connection has no response body, so the callback gets null with the
        // error.
        val data = error.networkResponse?.data ?: return null
        return try {
            // A body that is not JSON, such as an HTML page, also gives null.
            JSONObject(String(data, Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    /** The API base URL of the activity's PorterViewModel (which the staging switch changes). */
    private fun baseUrl(): String {
        // The context must be a ViewModelStoreOwner such as an activity, or this cast throws.
        return ViewModelProvider(context as ViewModelStoreOwner).get(PorterViewModel::class.java).apiBaseUrl
    }
}
