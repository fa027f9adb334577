// Stands in for the vendor's Porter API (https://dashboard.example/api/ and its staging twin): the
// accounts, sign-in sessions, users, locations and porters, kept in memory by the stand-in server.
package porter.host

import org.json.JSONArray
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

    /** The clients signed in: user id and client secret by client id. */
    private val clients = HashMap<String, Pair<String, String>>()

    /** Each user's locations, with their porters and collected data. */
    private val locations = HashMap<String, MutableList<JSONObject>>()

    fun install() {
        VendorServer.route("POST", "[^/]+/api/signin") { call -> synchronized(this) { signIn(call) } }
        VendorServer.route("PUT", "[^/]+/api/users/([^/]+)") { call -> synchronized(this) { updateUser(call) } }
        VendorServer.route("POST", "[^/]+/api/refresh") { call -> synchronized(this) { refresh(call) } }
        VendorServer.route("POST", "[^/]+/api/signout") { call -> synchronized(this) { signOut(call) } }
        VendorServer.route("GET", "[^/]+/api/locations") { call -> signedIn(call) { JSONObject().put("locations", JSONArray(it)) } }
        VendorServer.route("POST", "[^/]+/api/locations") { call -> signedIn(call) { newLocation(it, call.json()) } }
        VendorServer.route("GET", "[^/]+/api/locations/([^/]+)") { call -> signedIn(call) { it.firstOrNull { l -> l.getString("id") == call.groups[1] } } }
        VendorServer.route("POST", "[^/]+/api/porters") { call -> signedIn(call) { newPorter(it, call.json()) } }
        VendorServer.route("PUT", "[^/]+/api/porters/([^/]+)") { call -> signedIn(call) { updatePorter(it, call.groups[1], call.json()) } }
        VendorServer.route("DELETE", "[^/]+/api/porters/([^/]+)") { call -> signedIn(call) { deletePorter(it, call.groups[1]) } }
        VendorServer.route("GET", "[^/]+/api/porter-lock-bytes/([^/]+)") { call -> signedIn(call) { lockBytes(it, call) } }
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
        val clientId = randomHex(8)
        val clientSecret = randomHex(16)
        clients[clientId] = userId to clientSecret
        return VendorServer.json(200, JSONObject()
            .put("auth_token", token)
            .put("client_id", clientId)
            .put("client_secret", clientSecret)
            .put("user", users.getValue(userId).toString()))
    }

    /** A new auth token for a client that signed in before. */
    private fun refresh(call: VendorServer.Call): VendorServer.Reply {
        val body = call.json()
        val client = clients[body.optString("client_id")]
        if (client == null || client.second != body.optString("client_secret")) {
            return VendorServer.error(401, "Unknown client")
        }
        val token = newAuthToken(client.first)
        sessions[token] = client.first
        return VendorServer.json(200, JSONObject().put("auth_token", token))
    }

    /** Forgets the client and every session of its user. */
    private fun signOut(call: VendorServer.Call): VendorServer.Reply {
        val client = clients.remove(call.json().optString("client_id")) ?: return VendorServer.error(401, "Unknown client")
        sessions.values.removeAll { it == client.first }
        return VendorServer.json(200, JSONObject())
    }

    /** Answers with what block makes of the signed-in user's locations, or 404 when it makes nothing. */
    private fun signedIn(call: VendorServer.Call, block: (MutableList<JSONObject>) -> JSONObject?): VendorServer.Reply {
        synchronized(this) {
            val userId = sessions[call.bearer] ?: return VendorServer.error(401, "Not signed in")
            val answer = block(locations.getOrPut(userId) { ArrayList() })
                ?: return VendorServer.error(404, "No such resource: ${call.path}")
            return VendorServer.json(200, answer)
        }
    }

    private fun newLocation(list: MutableList<JSONObject>, body: JSONObject): JSONObject {
        val location = JSONObject(body.toString())
            .put("id", randomHex(6))
            .put("created_at", now())
            .put("updated_at", now())
            .put("porters", JSONArray())
            .put("collected_data", JSONObject().put("emails", JSONArray()))
        list.add(location)
        return location
    }

    /** A guest leaves an e-mail address on a location's page (createdAt in seconds after the epoch). */
    fun collect(locationId: String, email: String, createdAt: Int) {
        synchronized(this) {
            locations.values.flatten().first { it.getString("id") == locationId }.getJSONObject("collected_data")
                .getJSONArray("emails").put(JSONObject().put("email", email).put("created_at", createdAt))
        }
    }

    private fun newPorter(list: MutableList<JSONObject>, body: JSONObject): JSONObject? {
        val location = list.firstOrNull { it.getString("id") == body.optString("location") } ?: return null
        val id = randomHex(8)
        val porter = JSONObject()
            .put("id", id)
            .put("short_id", id.takeLast(5))
            .put("name", body.optString("name"))
            .put("location", location.getString("id"))
            .put("uid", body.optString("uid"))
            .put("phv", body.optInt("phv"))
            .put("pmi", body.optInt("pmi"))
            .put("interaction_count", 0)
            .put("created_at", now())
            .put("updated_at", now())
        location.getJSONArray("porters").put(porter)
        return porter
    }

    /** The porter with that id among the locations and its index in its location's list. */
    private fun findPorter(list: List<JSONObject>, test: (JSONObject) -> Boolean): Pair<JSONArray, Int>? {
        for (location in list) {
            val porters = location.getJSONArray("porters")
            for (i in 0 until porters.length()) {
                if (test(porters.getJSONObject(i))) return porters to i
            }
        }
        return null
    }

    private fun updatePorter(list: List<JSONObject>, id: String, changes: JSONObject): JSONObject? {
        val (porters, i) = findPorter(list) { it.getString("id") == id } ?: return null
        val porter = porters.getJSONObject(i)
        for (key in listOf("name", "timezone")) {
            if (changes.has(key)) porter.put(key, changes.get(key))
        }
        return porter.put("updated_at", now())
    }

    private fun deletePorter(list: List<JSONObject>, id: String): JSONObject? {
        val (porters, i) = findPorter(list) { it.getString("id") == id } ?: return null
        return porters.remove(i) as JSONObject
    }

    /** The account's hardware lock bytes, for a tag registered to one of its locations. */
    private fun lockBytes(list: List<JSONObject>, call: VendorServer.Call): JSONObject? {
        findPorter(list) { it.optString("uid").equals(call.groups[1], ignoreCase = true) } ?: return null
        return JSONObject().put("lock_bytes", users.getValue(sessions.getValue(call.bearer)).getString("hardware_lock_bytes"))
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
