// Stands in for the vendor's servers (the Porter API under apiBaseUrl and the other *.example hosts
// the app calls): one small in-memory HTTP server on 127.0.0.1. The host maps the app's *.example
// URLs (http and https) to it as plain http, so the app's URLs stay as written.
package porter.host

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.concurrent.Executors

/**
 * Start it with VendorServer.start() (once is enough; later calls do nothing). Routes are added with
 * route(method, pattern) { call -> reply }: the pattern is a regular expression matched against
 * "host/path" of the URL the app used, e.g. "[^/]+/api/users/([^/]+)", and its groups are in
 * call.groups. The Porter API's routes are in VendorApi.
 */
object VendorServer {

    class Call(
        val method: String,
        val host: String,
        val path: String,
        val query: String?,
        val headers: Map<String, String>,
        val body: ByteArray,
        val groups: List<String>
    ) {
        fun json() = JSONObject(String(body, Charsets.UTF_8))

        /** The bearer token of the Authorization header, or "" without one. */
        val bearer: String
            get() = headers["authorization"]?.removePrefix("Bearer ") ?: ""
    }

    class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json")

    fun json(status: Int, body: JSONObject) = Reply(status, body.toString().toByteArray(Charsets.UTF_8))

    /** An error status with a JSON body carrying the message. */
    fun error(status: Int, message: String) = json(status, JSONObject().put("message", message))

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)

    private val routes = ArrayList<Route>()

    private var server: HttpServer? = null

    /** The system property the URL mapping reads the port from; it outlives one Robolectric sandbox. */
    private const val PORT = "porter.vendor.port"

    @Synchronized
    fun start() {
        if (server != null) return
        val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        httpServer.createContext("/") { exchange -> answer(exchange) }
        httpServer.executor = Executors.newCachedThreadPool { task -> Thread(task).apply { isDaemon = true } }
        httpServer.start()
        server = httpServer
        VendorApi.install()
        VendorServices.install()
        HostMapping.install()
        System.setProperty(PORT, httpServer.address.port.toString())
    }

    @Synchronized
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes.add(Route(method, Regex(pattern), handler))
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            // The mapping puts the host the app used in front of the path: /<host>/<path>
            val target = exchange.requestURI.rawPath.removePrefix("/")
            val host = target.substringBefore("/")
            val route: Route?
            val match: MatchResult?
            synchronized(this) {
                route = routes.lastOrNull { it.method == exchange.requestMethod && it.pattern.matches(target) }
                match = route?.pattern?.matchEntire(target)
            }
            if (route == null || match == null) {
                error(404, "No such resource: ${exchange.requestMethod} $target")
            } else {
                val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
                route.handler(Call(exchange.requestMethod, host, "/" + target.substringAfter("/", ""),
                    exchange.requestURI.rawQuery, headers, exchange.requestBody.readBytes(), match.groupValues))
            }
        } catch (e: Exception) {
            error(500, "Server error: $e")
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    /**
     * Sends every http and https URL whose host ends in ".example" to the server, as
     * http://127.0.0.1:<port>/<host><file>; other URLs open as usual.
     */
    private object HostMapping {
        // Made before the factory is installed, so they carry the default handlers.
        private val httpBase = URL("http://127.0.0.1/")
        private val httpsBase = URL("https://127.0.0.1/")

        fun install() {
            try {
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol == "http" || protocol == "https") handler(protocol) else null
                }
            } catch (e: Error) {
                // Already installed (by an earlier sandbox): it reads the same port property.
            }
        }

        private fun handler(protocol: String) = object : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection {
                val port = System.getProperty(PORT)
                if (port != null && u.host.endsWith(".example")) {
                    return URL(httpBase, "http://127.0.0.1:$port/${u.host}${u.file}").openConnection()
                }
                return URL(if (protocol == "https") httpsBase else httpBase, u.toExternalForm()).openConnection()
            }
        }
    }
}
