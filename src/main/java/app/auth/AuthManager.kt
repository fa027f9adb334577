/*
 * Runs the account session against the backend: it builds sign-in, token-refresh and sign-out
 * requests as JSON objects, sends them through ApiClient and passes results back through
 * callbacks. Tokens are checked locally by reading the issuer and expiry from their middle
 * segment. Sign-in attaches device details and the client ids already stored through AppUiUtils,
 * so context must be an Activity for that path. Sign-out clears the active account's token, secret
 * and provider in the view model and saves accounts with saveUsers without waiting for the server.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.Toast
import app.auth.AppUiUtils.getKnownUserIds
import app.auth.AppUiUtils.saveUsers
import app.model.LoginProvider
import app.model.PorterViewModel
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * context is used for ApiClient and toasts, and buildClientInfo casts it to Activity to read
 * stored users.
 */
class AuthManager(val context: Context) {

    /**
     * Decodes the middle of the three dot-separated parts as unpadded URL-safe Base64 JSON. It
     * accepts the token when iss equals clientId and exp lies more than 30 seconds ahead, e.g. exp
     * 1000 passes at now 969 but not at 970. Missing iss or exp, or malformed Base64 or JSON,
     * throws rather than returning false.
     */
    fun isValidIdToken(idToken: String?, clientId: String?): Boolean {
        val body = idToken?.split(".")
        if (body != null) {
            if (body.size == 3) {
                val payloadBytes = Base64.decode(body[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                val payloadString = String(payloadBytes, Charset.forName("UTF-8"))
                val payload = JSONObject(payloadString)
                val iss = payload.getString("iss")
                val exp = payload.getInt("exp")
                val validExpiration = exp > System.currentTimeMillis() / 1000 + 30
                return (iss == clientId) && validExpiration
            }
        }
        return false
    }

    fun isValidAuthToken(authToken: String): Boolean {
        return isValidIdToken(authToken, "https://auth.example")
    }

    /**
     * Device description sent with sign-in; known_ids lists the client ids already stored on this
     * device, and app_build is a fixed value.
     */
    fun buildClientInfo(clientId: String): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "id" to clientId,
            "known_ids" to getKnownUserIds(context as Activity),
            "os" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "app_build" to 53
        )
    }

    /**
     * Exchanges the client id and secret for a new auth token with an empty bearer token. On
     * success, data must be non-null and contain auth_token, or the callback lambda throws.
     */
    fun refreshToken(
        view: View,
        clientId: String,
        clientSecret: String,
        callback: (authToken: String?, error: Exception?) -> Unit
    ) {
        val params = hashMapOf<String, String>(
            "client_id" to clientId,
            "client_secret" to clientSecret
        )

        val request = JSONObject(params)
        val api = ApiClient(context)

        api.postWithView(
            view,
            "refresh",
            request,
            "",
            { data, error ->
                if (error != null) {
                    callback.invoke(
                        null,
                        error
                    )
                } else {
                    callback.invoke(data!!.getString("auth_token"), null)
                }
            })
    }

    /**
     * On success, the callback gets the token, client id, secret and the user object parsed from
     * the string in the user field. When data is null or lacks auth_token, every argument, error
     * included, is null, so callers must handle that as a separate outcome.
     */
    fun signIn(
        idToken: String,
        clientId: String,
        authenticationProvider: String,
        userInfo: HashMap<String, Any?>,
        authToken: String?,
        callback: (authToken: String?, clientId: String?, clientSecret: String?, user: JSONObject?, error: Exception?) -> Unit
    ) {
        val clientInfo = buildClientInfo(clientId)
        // userInfo is changed in place, so the caller's map also gains org_id.
        userInfo["org_id"] = "porter"
        val params = hashMapOf<String, Any?>(
            "authentication_provider" to authenticationProvider,
            "id_token" to idToken,
            "user_info" to userInfo,
            "client_info" to clientInfo
        )

        val request = JSONObject(params)

        ApiClient(
            context
        ).post(
            "signin",
            request,
            authToken ?: "",
            { data, error ->
                if (error != null) {
                    callback.invoke(
                        null,
                        null,
                        null,
                        null,
                        error
                    )
                } else if (data != null && data.has("auth_token")) {
                    callback.invoke(
                        data.getString("auth_token"),
                        data.getString("client_id"),
                        data.getString("client_secret"),
                        JSONObject(data.getString("user")),
                        null
                    )
                } else {
                    callback.invoke(null, null, null, null, null)
                }
            }
        )
    }

    /**
     * Signs out and shows a toast with the outcome.
     */
    fun signOut(
        activity: Activity?, viewModel: PorterViewModel
    ) {
        performSignOut(activity, viewModel) { isSuccess ->
            Toast.makeText(
                context,
                if (isSuccess) "Signed out successfully" else "Unable to sign out",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The request is sent without waiting for its answer and local state is cleared straight away,
     * so callback always receives true.
     */
    fun performSignOut(
        activity: Activity?, viewModel: PorterViewModel, callback: (isSuccess: Boolean) -> Unit
    ) {
        val params = hashMapOf<String, Any?>(
            "client_id" to viewModel.activeAccount.clientId,
            "client_secret" to viewModel.activeAccount.clientSecret
        )

        val json = JSONObject(params)
        val api = ApiClient(context)
        // The server's answer is not needed to sign out locally
        api.post("signout", json, "", { _, _ -> })
        viewModel.activeAccount.authToken = ""
        viewModel.activeAccount.clientSecret = ""

        when (viewModel.activeAccount.authenticationProvider) {
            // Only google sign-ins hold a provider client session that must also be ended here.
            LoginProvider.google -> {
                (viewModel.signInClient)?.signOut()
            }
            else -> {}
        }
        System.out.println("sign out of whatever")

        // The provider is reset before saveUsers, so the stored account no longer records how it
        // signed in.
        viewModel.activeAccount.authenticationProvider = LoginProvider.none
        saveUsers(activity, viewModel)

        callback(true)
    }
}
