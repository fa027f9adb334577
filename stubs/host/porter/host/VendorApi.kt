// Stands in for the vendor's Porter API (https://dashboard.example/api/ and its staging twin): the
// accounts, sign-in sessions and users, kept in memory by the stand-in server.
package porter.host

import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64

object VendorApi {

    /** Users by id, in the shape the app reads (SignInFragment.saveUserProfile). */
    private val users = HashMap<String, JSONObject>()

    /** User ids by "<provider>:<subject of the id token>". */
    private val identities = HashMap<String, String>()

    /** User ids by the auth tokens handed out at sign-in. */
    private val sessions = HashMap<String, String>()

    fun install() {
        VendorServer.route("POST", "[^/]+/api/signin") { call -> synchronized(this) { signIn(call) } }
        VendorServer.route("PUT", "[^/]+/api/users/([^/]+)") { call -> synchronized(this) { updateUser(call) } }
    }

    private fun signIn(call: VendorServer.Call): VendorServer.Reply {
        val body = call.json()
        val provider = body.optString("authentication_provider")
        val userId = if (provider == "api_key") {
            // The api key arrives as the bearer token
            users.values.firstOrNull { call.bearer != "" && it.getString("api_key") == call.bearer }?.getString("id")
                ?: return VendorServer.error(401, "Unknown API key")
        } else {
            val claims = tokenClaims(body.optString("id_token"))
                ?: return VendorServer.error(401, "The id token can't be read")
            identities.getOrPut(provider + ":" + claims.optString("sub")) {
                newUser(claims.optString("email"), body.optJSONObject("user_info") ?: JSONObject())
            }
        }
        val token = newAuthToken(userId)
        sessions[token] = userId
        return VendorServer.json(200, JSONObject()
            .put("auth_token", token)
            .put("client_id", randomHex(8))
            .put("client_secret", randomHex(16))
            .put("user", users.getValue(userId).toString()))
    }

    private fun updateUser(call: VendorServer.Call): VendorServer.Reply {
        val user = sessions[call.bearer]?.let { users[it] } ?: return VendorServer.error(401, "Not signed in")
        if (user.getString("id") != call.groups[1]) {
            return VendorServer.error(403, "Not your account")
        }
        val changes = call.json()
        for (key in changes.keys()) {
            if (key != "id" && user.has(key)) {
                user.put(key, changes.get(key))
            }
        }
        // Any value asks for a new api key
        if (changes.has("api_key")) {
            user.put("api_key", randomHex(16))
        }
        user.put("updated_at", now())
        return VendorServer.json(200, user)
    }

    private fun newUser(email: String, info: JSONObject): String {
        val id = randomHex(8)
        users[id] = JSONObject()
            .put("id", id)
            .put("api_key", randomHex(16))
            .put("created_at", now())
            .put("updated_at", now())
            .put("email", email)
            .put("given_name", info.optString("given_name"))
            .put("family_name", info.optString("family_name"))
            .put("locale", info.optString("locale"))
            .put("timezone", info.optString("timezone"))
            .put("encryption_key", "")
            .put("private_key", "")
            .put("public_key", "")
            .put("hardware_lock_bytes", randomHex(16))
        return id
    }

    /** A JWT-shaped token the app reads iss and exp from (AuthManager.isValidIdToken). */
    private fun newAuthToken(userId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = JSONObject().put("iss", "https://app.example").put("sub", userId)
            .put("exp", now() + 3600).put("jti", randomHex(8))
        return encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString(payload.toString().toByteArray()) + "."
    }

    /** The payload of a JWT-shaped id token, or null; like the app, the stand-in checks no signature. */
    private fun tokenClaims(token: String): JSONObject? {
        return try {
            JSONObject(String(Base64.getUrlDecoder().decode(token.split(".")[1]), Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    private fun now() = (System.currentTimeMillis() / 1000).toInt()

    private fun randomHex(bytes: Int): String {
        val data = ByteArray(bytes).also { SecureRandom().nextBytes(it) }
        return data.joinToString("") { "%02x".format(it) }
    }
}
