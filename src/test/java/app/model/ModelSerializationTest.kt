package app.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModelSerializationTest {
    // The settings of AppUiUtils.kt: lenientJson decodes, strictJson encodes
    private val lenientJson = Json {
        isLenient = true
        useAlternativeNames = true
        // Needed for "extra" in the porter and "wifi" in the configuration, which the model has no
        // field for.
        ignoreUnknownKeys = true
    }
    /**
     * Defaults are written too, so the saved file holds every field.
     */
    private val strictJson = Json { encodeDefaults = true }
    private val locations = ListSerializer(Location.serializer())

    @Test
    fun serverLocationListDecodesWithDefaults() {
        val json = """[
            {"id":"loc1","name":"Lobby","type":2,"credential":"c2VjcmV0","display_duration":30,
             "configuration":{"qr_theme":"inverted","qr_show_link":true,"wifi":{"credential":"x"}},
             "porters":[{"id":"p1","short_id":"AB12","phv":3,"pmi":1,"interaction_count":7,"extra":1}],
             "collected_data":{"emails":[{"email":"a@b.example","created_at":9}]}},
            {"id":"loc2"}
        ]"""
        val list = lenientJson.decodeFromString(locations, json)

        val first = list[0]
        assertEquals("Lobby", first.name)
        assertEquals(2, first.type)
        assertEquals(30, first.displayDuration)
        assertEquals("inverted", first.configuration.qrTheme)
        assertEquals(true, first.configuration.qrShowLink)
        // Not in the JSON, so the model's default.
        assertEquals("Welcome!", first.configuration.qrTitle)
        val porter = first.porters.single()
        assertEquals("AB12", porter.shortId)
        assertEquals(3, porter.phv)
        assertEquals(1, porter.pmi)
        assertEquals(7, porter.interactionCount)
        assertEquals("", porter.name)
        // The cast fails unless email entries decode as EmailItem.
        val email = first.collectedData.emails.single() as EmailItem
        assertEquals("a@b.example", email.email)
        assertEquals(9, email.createdAt)

        val second = list[1]
        assertEquals("loc2", second.id)
        assertEquals("", second.name)
        // A missing display_duration decodes as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, second.displayDuration)
        assertEquals("standard", second.configuration.qrTheme)
        assertEquals(0, second.porters.size)
        assertEquals(0, second.collectedData.emails.size)
        // What saveLocations writes, MainFragment reads back
        assertEquals(list, lenientJson.decodeFromString(locations, strictJson.encodeToString(locations, list)))
    }

    @Test
    fun missingRequiredFieldFails() {
        assertThrows(MissingFieldException::class.java) {
            // loc2 decoded without collected_data, so the failure comes from the empty object: it
            // lacks a field of its own that is required.
            lenientJson.decodeFromString(locations, """[{"id":"loc1","collected_data":{}}]""")
        }
    }

    @Test
    fun accountAndLockEventSurviveSaveAndLoad() {
        val account = Account()
        account.setId("u1")
        account.setEmail("a@b.example")
        account.setAuthenticationProvider(LoginProvider.api_key)
        account.updatePassword("salt")
        account.updateSecretSalt("00ff")
        account.setCreatedAt(12)
        // saveUsers writes, MainFragment reads back
        val saved = strictJson.encodeToString(MapSerializer(String.serializer(), Account.serializer()), mapOf("api_keyk" to account))
        assertEquals(mapOf("api_keyk" to account), lenientJson.decodeFromString<Map<String, Account>>(saved))

        val events = ListSerializer(NfcLockEvent.serializer())
        val event = NfcLockEvent(2, "0a0b", "04aabb", "01020304", 1700000000)
        // Decoded with the default Json, which rejects unknown keys, so every encoded key must be
        // a known field.
        assertEquals(listOf(event), Json.decodeFromString(events, strictJson.encodeToString(events, listOf(event))))
    }

    @Test
    fun wifiSecurityDecodesByConstantName() {
        // PorterFragment's form: the serializer is found through the model's Companion
        assertEquals(WifiNetworkSecurity.wep, lenientJson.decodeFromString<WifiNetwork>("""{"ssid":"Cafe","security":"wep"}""").security)
        assertEquals(WifiNetworkSecurity.none, lenientJson.decodeFromString<WifiNetwork>("""{"ssid":"Cafe","security":"none"}""").security)
        // With no "security" the default is WPA2.
        assertEquals(WifiNetworkSecurity.wpa2, lenientJson.decodeFromString<WifiNetwork>("""{"ssid":"Cafe","key":"pw"}""").security)
    }
}
