// Stands in for the site's access-control server for local runs and tests: it is NOT the real server.
// A small in-memory imitation of the endpoints the app calls, loaded afresh from stubs/site-data.json
// on every start() (so each test gets clean state), bound to 127.0.0.1 only.
package ru.vallaria.work.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Serializable
private data class SiteUser(
    val login: String, val password: String, val name: String, val position: String, val photo: String,
    val roleId: Int, var cardBlocked: Boolean = false, var lastVisit: String? = null,
)

@Serializable
private data class SiteDoor(val code: String, val type: String, val name: String)

@Serializable
private data class SitePass(val login: String, val time: String, val door: String)

@Serializable
private data class SiteData(
    val adminRoles: List<Int>, val users: List<SiteUser>, val doors: List<SiteDoor>, val passes: List<SitePass>,
)

private class Reply(val status: Int, val body: ByteArray = ByteArray(0), val type: String = JSON_TYPE)

private const val JSON_TYPE = "application/json; charset=utf-8"
private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss")
private val DATA_JSON = Json { ignoreUnknownKeys = true }
private val LOGIN = Regex("[A-Za-z][A-Za-z0-9]{2,}")
private val PHOTO_FILE = Regex("[A-Za-z0-9][A-Za-z0-9._-]*")

private fun json(status: Int, body: JsonElement) = Reply(status, body.toString().toByteArray(Charsets.UTF_8))
private fun error(status: Int, message: String) = json(status, buildJsonObject { put("error", message) })
private val OK = Reply(200)

class SiteServer private constructor(dataFile: File, port: Int) {
    private val data = DATA_JSON.decodeFromString<SiteData>(dataFile.readText(Charsets.UTF_8))
    private val photoDir = File(dataFile.absoluteFile.parentFile, "photos")
    private val lock = Any()
    private val adminRoles = data.adminRoles.toSet()
    private val users = data.users.associateByTo(LinkedHashMap()) { it.login }
    private val doors = data.doors.associateBy { it.code }
    private val passes = data.passes.toMutableList()
    private val pool: ExecutorService = Executors.newFixedThreadPool(4) { r -> Thread(r, "site-stub").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    val address: String = "http://127.0.0.1:${http.address.port}"

    init {
        users.keys.forEach { require(LOGIN.matches(it)) { "bad login in data: $it" } }
        passes.forEach { require(it.door in doors && it.login in users) { "pass refers to unknown door/user: $it" } }
        http.executor = pool
        http.createContext("/") { ex -> serve(ex) }
        http.start()
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun serve(ex: HttpExchange) {
        try {
            val reply = try {
                route(ex)
            } catch (e: Exception) {
                error(500, e.toString())
            }
            if (reply.status == 401) ex.responseHeaders.add("WWW-Authenticate", "Basic realm=\"site\"")
            if (reply.body.isNotEmpty()) ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange): Reply {
        val seg = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
        val query = try {
            ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
        } catch (e: IllegalArgumentException) {
            null
        }
        if (query == null) return error(400, "bad query string")
        val (method, handler: () -> Reply) = when {
            seg.size == 2 && seg[0] == "photos" -> "GET" to { photo(seg[1]) }
            seg.size == 4 && seg.take(3) == listOf("api", "users", "username") ->
                "GET" to { synchronized(lock) { if (seg[3] in users) OK else error(404, "no such user") } }
            seg == listOf("api", "users", "login") -> "GET" to { checked(ex) { userJson(it) } }
            seg.size == 3 && seg.take(2) == listOf("api", "authority") -> "GET" to {
                checked(ex) { if (seg[2].toIntOrNull() in adminRoles) OK else error(403, "not an admin role") }
            }
            seg == listOf("api", "users", "get") -> "GET" to {
                checked(ex) { users[query["username"]]?.let(::userJson) ?: error(404, "no such user") }
            }
            seg == listOf("api", "passes", "paginated") -> "GET" to {
                checked(ex) { page(it.login, query["page"], query["size"]) }
            }
            seg == listOf("api", "passes") -> "GET" to { checked(ex) { otherPasses(it, query) } }
            seg == listOf("api", "open") -> "PATCH" to {
                val body = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
                checked(ex) { open(it, body) }
            }
            seg.size == 3 && seg.take(2) == listOf("api", "users") && seg[2] in setOf("block", "unblock") -> "PATCH" to {
                checked(ex) { setBlocked(it, query["username"], seg[2] == "block") }
            }
            else -> return error(404, "not found")
        }
        if (ex.requestMethod != method) {
            ex.responseHeaders.add("Allow", method)
            return error(405, "method not allowed")
        }
        return handler()
    }

    /** Runs [action] under the store lock for the user named by the Basic Authorization header, or answers 401. */
    private fun checked(ex: HttpExchange, action: (SiteUser) -> Reply): Reply {
        val header = ex.requestHeaders.getFirst("Authorization") ?: return error(401, "no credentials")
        if (!header.startsWith("Basic ", ignoreCase = true)) return error(401, "not Basic credentials")
        val pair = try {
            Base64.getDecoder().decode(header.substring(6).trim()).toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return error(401, "malformed credentials")
        }
        val colon = pair.indexOf(':')
        if (colon < 0) return error(401, "malformed credentials")
        synchronized(lock) {
            val user = users[pair.substring(0, colon)]
            if (user == null || user.password != pair.substring(colon + 1)) return error(401, "wrong login or password")
            return action(user)
        }
    }

    private fun userJson(u: SiteUser): Reply = json(200, buildJsonObject {
        put("authority_id", u.roleId)
        put("name", u.name)
        put("lastVisit", u.lastVisit)
        put("photo", "$address/${u.photo.trimStart('/')}")
        put("position", u.position)
        put("username", u.login)
        put("isCardBlocked", u.cardBlocked)
    })

    private fun page(login: String, pageText: String?, sizeText: String?): Reply {
        val page = pageText?.toIntOrNull()
        val size = sizeText?.toIntOrNull()
        if (page == null || size == null || page < 0 || size <= 0) return error(400, "bad page or size")
        val mine = passes.filter { it.login == login }.sortedByDescending { LocalDateTime.parse(it.time) }
        val from = page.toLong() * size
        val items = if (from >= mine.size) emptyList() else mine.subList(from.toInt(), minOf(mine.size.toLong(), from + size).toInt())
        return json(200, JsonArray(items.map { p ->
            val door = doors.getValue(p.door)
            buildJsonObject {
                put("localDateTime", p.time)
                put("terminal", buildJsonObject { put("type", door.type); put("name", door.name) })
            }
        }))
    }

    private fun otherPasses(caller: SiteUser, query: Map<String, String>): Reply {
        val login = query["login"] ?: return error(400, "login is required")
        if (caller.roleId !in adminRoles && caller.login != login) return error(403, "not allowed")
        if (login !in users) return error(404, "no such user")
        return page(login, query["pageNum"], query["pageSize"])
    }

    private fun open(caller: SiteUser, body: String): Reply {
        if (caller.cardBlocked) return error(403, "card is blocked")
        val parsed = try {
            Json.parseToJsonElement(body)
        } catch (e: SerializationException) {
            return error(400, "bad JSON")
        }
        val value = ((parsed as? JsonObject)?.get("value") as? JsonPrimitive)?.takeIf { it.isString }?.content
        val door = doors[value] ?: return error(404, "no such door")
        val now = LocalDateTime.now().format(TIME_FORMAT)
        passes += SitePass(caller.login, now, door.code)
        caller.lastVisit = now
        return OK
    }

    private fun setBlocked(caller: SiteUser, login: String?, blocked: Boolean): Reply {
        if (caller.roleId !in adminRoles) return error(403, "not an admin")
        val user = users[login] ?: return error(404, "no such user")
        user.cardBlocked = blocked
        return OK
    }

    private fun photo(name: String): Reply {
        val file = File(photoDir, name)
        if (!PHOTO_FILE.matches(name) || !file.isFile) return error(404, "no such photo")
        return Reply(200, file.readBytes(), "image/png")
    }

    companion object {
        fun start(dataFile: File = File("stubs/site-data.json"), port: Int = 0): SiteServer = SiteServer(dataFile, port)
    }
}
