// Stand-in for Pushy's push service (its device registration), which can't be reached from here: a small HTTPS
// server on this machine. The Pushy SDK is pointed at it by the app's settings `pushy_api_endpoint` and the
// certificate res/raw/pushy_stand_in.crt, whose key is stubs/pushy-stand-in.p12. It registers each device with a
// new token and keeps the tokens it issued.
package taldarel.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class PushyServer(keyStore: File = File("stubs/pushy-stand-in.p12"), port: Int = 0) {

    private val server = HttpsServer.create(InetSocketAddress("localhost", port), 0)
    private val random = SecureRandom()

    /** Device token → the app (package name) it was registered for. */
    val devices = mutableMapOf<String, String>()

    /** The endpoint the app's pushy_api_endpoint setting is pointed at. */
    val url: String get() = "https://localhost:${server.address.port}"

    init {
        val password = "pushy-stand-in".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/register") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val app = request["app"]?.takeUnless { it.isJsonNull }?.asString ?: request["appId"]?.takeUnless { it.isJsonNull }?.asString
            val response = JsonObject()
            if (app == null || request["androidId"] == null) {
                response.addProperty("error", "An app and a device are required.")
            } else {
                val token = hex(11)
                devices[token] = app
                response.addProperty("token", token)
                response.addProperty("auth", hex(32))
            }
            val body = response.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (response.has("error")) 400 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start(): PushyServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
