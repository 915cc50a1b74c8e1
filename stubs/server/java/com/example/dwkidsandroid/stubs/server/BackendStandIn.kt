/*
 * Stand-in for the app's HTTP backend (the service behind NetworkModule's base URL, with the paths
 * of data/api), which cannot be reached here. It runs in-process on OkHttp's MockWebServer on a
 * loopback port and does the work the app's calls ask for: accounts with JWT sessions, the content
 * feed from a seed data file (stubs/server/resources/backend), streaming URLs, legal documents,
 * watch progress and analytics events, plus placeholder images, captions and media for the URLs it
 * hands out. State lives in memory for the life of one instance.
 */
package com.example.dwkidsandroid.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStandIn {

    /** A registered user; plan is [FREE] until a purchase is confirmed. */
    class Account(val email: String, val password: String, val age: Int, val id: String) {
        var plan = FREE
        var purchasedAt = 0L
        val purchaseTokens = mutableListOf<String>()
        /** Watch progress by episode key ("show-season-episode:1"), as the app posts it. */
        val continueWatching = linkedMapOf<String, JsonObject>()
        val completed = linkedMapOf<String, JsonObject>()
    }

    class AnalyticsEvent(val name: String, val context: JsonObject)

    private class Session(val email: String, val expiresAtMillis: Long)

    private class Video(
        val id: String, val title: String, val durationSeconds: Double, val episodeKey: String?,
        val open: Boolean, val membersOnly: Boolean,
    )

    private val server = MockWebServer()
    private val gson = Gson()
    private val signingKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val accounts = linkedMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val events = mutableListOf<AnalyticsEvent>()
    private val mails = mutableListOf<String>()
    private val videos = mutableMapOf<String, Video>()
    private var issuedTokens = 0
    private var feed = ""

    /** Base URL of the running stand-in, ending with '/' as Retrofit needs. */
    lateinit var baseUrl: String
        private set

    fun start(): BackendStandIn {
        server.dispatcher = Routes()
        server.start(InetAddress.getLoopbackAddress(), 0)
        baseUrl = server.url("/").toString()
        feed = resource("feed.json").replace("{base}", baseUrl)
        indexVideos(JsonParser.parseString(feed).asJsonObject)
        return this
    }

    /** Starts the stand-in and points the app at it (NetworkModule reads [BASE_URL_PROPERTY]). */
    fun startForApp(): BackendStandIn = start().also { System.setProperty(BASE_URL_PROPERTY, baseUrl) }

    fun shutdown() {
        if (::baseUrl.isInitialized && System.getProperty(BASE_URL_PROPERTY) == baseUrl) {
            System.clearProperty(BASE_URL_PROPERTY)
        }
        server.shutdown()
    }

    @get:Synchronized val accountList: List<Account> get() = accounts.values.toList()
    @Synchronized fun account(email: String): Account? = accounts[email.trim().lowercase()]
    @get:Synchronized val analyticsEvents: List<AnalyticsEvent> get() = events.toList()
    /** Addresses a password-reset mail was sent to, in order. */
    @get:Synchronized val resetMails: List<String> get() = mails.toList()

    private inner class Routes : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendStandIn) {
            val path = request.requestUrl!!.encodedPath
            val auth = request.getHeader("Authorization")
            runCatching {
                when (request.method + " " + path) {
                    "POST /kids/user/signup" -> signUp(body(request))
                    "POST /kids/user/login" -> login(body(request))
                    "POST /kids/user/logout" -> json(JsonObject()).also { sessions.remove(body(request).text("token")) }
                    "POST /kids/user/forgot-password" -> forgotPassword(body(request))
                    "POST /kids/user/validate" -> validate(body(request))
                    "GET /kids/user/profile" -> profile(auth)
                    "GET /kids/user/subscription" -> subscription(auth)
                    "POST /kids/user/subscription/signup-complete/android" -> completePurchase(body(request))
                    "POST /kids/user/analytics/event" -> analytics(body(request))
                    "GET /kids/content/feed" -> text(feed)
                    "GET /kids/content/video" -> streaming(auth, request.requestUrl!!.queryParameter("id"))
                    "POST /kids/content/user-activity" -> saveActivity(body(request))
                    "GET /kids/content/user-activity" -> activity(auth)
                    else -> files(request.method, path)
                }
            }.getOrElse { error(400, "Malformed request: ${it.message}") }
        }
    }

    private fun signUp(body: JsonObject): MockResponse {
        val email = body.text("email")?.trim().orEmpty()
        val password = body.text("password").orEmpty()
        val age = body.get("age")?.asInt ?: return error(400, "Age is required")
        if (email.isEmpty() || password.isEmpty()) return error(400, "Email and password are required")
        accounts[email.lowercase()]?.let { existing ->
            // The owner of the address, with its password, may go on with the existing account.
            if (existing.password != password) return error(409, "An account with this email already exists")
            return json(
                "token" to issueToken(existing, FULL), "title" to "Welcome back",
                "message" to "An account with this email already exists. Continue with it?", "accept" to "Continue",
            )
        }
        val account = Account(email, password, age, UUID.randomUUID().toString())
        accounts[email.lowercase()] = account
        return json("token" to issueToken(account, TEMPORARY))
    }

    private fun login(body: JsonObject): MockResponse {
        val account = account(body.text("email").orEmpty())
        if (account == null || account.password != body.text("password")) {
            return error(401, "Incorrect email or password")
        }
        return json("token" to issueToken(account, FULL))
    }

    private fun forgotPassword(body: JsonObject): MockResponse {
        val account = account(body.text("email").orEmpty())
            ?: return error(404, "We could not find an account with this email address")
        mails += account.email
        return json(JsonObject())
    }

    private fun validate(body: JsonObject): MockResponse {
        val account = accountFor(body.text("token")) ?: return error(401, "Session ended, please log in again")
        return json("token" to issueToken(account, FULL), "account_validated" to true)
    }

    private fun profile(token: String?): MockResponse {
        val account = accountFor(token) ?: return error(401, "Unauthorized")
        return json("email" to account.email, "plan" to account.plan, "recurly_id" to account.id)
    }

    private fun subscription(token: String?): MockResponse {
        val account = accountFor(token) ?: return error(401, "Unauthorized")
        if (account.plan == FREE) return json("plan" to FREE, "status" to "active")
        // The one product renews yearly (P1Y), so the next billing is a year after the purchase.
        val renewal = java.util.Calendar.getInstance().apply { timeInMillis = account.purchasedAt; add(java.util.Calendar.YEAR, 1) }
        return json(
            "plan" to account.plan, "status" to "active", "subscription_id" to account.purchaseTokens.last(),
            "start_date" to isoDate(account.purchasedAt), "end_date" to isoDate(renewal.timeInMillis),
        )
    }

    private fun completePurchase(body: JsonObject): MockResponse {
        val account = accountFor(body.text("token")) ?: return error(401, "Unauthorized")
        val purchaseToken = body.text("external_subscription_id")
        if (purchaseToken.isNullOrEmpty()) return error(400, "The purchase token is missing")
        account.purchaseTokens += purchaseToken
        account.plan = PAID
        account.purchasedAt = System.currentTimeMillis()
        return json("token" to issueToken(account, FULL))
    }

    private fun analytics(body: JsonObject): MockResponse {
        val name = body.text("e") ?: return error(400, "The event name is missing")
        events += AnalyticsEvent(name, body.getAsJsonObject("ctx") ?: JsonObject())
        return json(JsonObject())
    }

    private fun streaming(token: String?, id: String?): MockResponse {
        val video = videos[id] ?: return error(404, "Unknown video")
        val account = accountFor(token)
        if (!video.open) {
            if (account == null) return error(401, "Log in to watch this episode")
            if (video.membersOnly && account.plan != PAID) return error(403, "This episode is for members only")
        }
        val progress = account?.continueWatching?.get(video.episodeKey)?.get("d")?.asInt ?: 0
        return json("streaming_url" to "${baseUrl}media/${video.id}/index.m3u8", "progress" to progress)
    }

    private fun saveActivity(body: JsonObject): MockResponse {
        val account = accountFor(body.text("token")) ?: return error(401, "Unauthorized")
        body.getAsJsonObject("continue")?.entrySet()?.forEach { (key, value) ->
            account.continueWatching[key] = value.asJsonObject
            account.completed.remove(key)
        }
        body.getAsJsonObject("complete")?.entrySet()?.forEach { (key, value) ->
            account.completed[key] = value.asJsonObject
            account.continueWatching.remove(key)
        }
        return json(JsonObject())
    }

    private fun activity(token: String?): MockResponse {
        val account = accountFor(token) ?: return error(401, "Unauthorized")
        return json("continue" to account.continueWatching, "complete" to account.completed)
    }

    /** Legal documents, placeholder images, captions and media for the URLs the feed hands out. */
    private fun files(method: String?, path: String): MockResponse {
        val parts = path.trim('/').split('/')
        if (method != "GET") return error(404, "Not found")
        return when {
            path.startsWith("/kids/content/legal/") && parts.size == 4 && parts[3] in LEGAL_DOCUMENTS ->
                text(resource("legal/${parts[3]}.json"))
            parts[0] == "images" -> MockResponse().setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(Placeholders.png(path)))
            parts[0] == "captions" && parts.size == 2 -> videos[parts[1].removeSuffix(".vtt")]
                ?.let { MockResponse().setHeader("Content-Type", "text/vtt").setBody(Placeholders.captions(it.title)) }
                ?: error(404, "Unknown captions")
            parts[0] == "media" && parts.size == 3 -> {
                val video = videos[parts[1]] ?: return error(404, "Unknown video")
                when (parts[2]) {
                    "index.m3u8" -> MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                        .setBody(Placeholders.playlist(video.durationSeconds))
                    "0.ts" -> MockResponse().setHeader("Content-Type", "video/mp2t")
                        .setBody(Buffer().write(Placeholders.transportStream(video.durationSeconds)))
                    else -> error(404, "Not found")
                }
            }
            else -> error(404, "Not found")
        }
    }

    /** A signed JWT (HS256) whose claims are the ones TokenPayload reads; each one opens a session. */
    private fun issueToken(account: Account, type: String): String {
        val now = System.currentTimeMillis()
        val claims = mapOf(
            "sub" to account.id, "jti" to "${++issuedTokens}", "iat" to now / 1000,
            "exp" to (now + TOKEN_LIFETIME_MILLIS) / 1000,
            "Email" to account.email, "Plan" to account.plan, "Type" to type,
        )
        val unsigned = base64Url(HEADER.toByteArray()) + "." + base64Url(gson.toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        val token = unsigned + "." + base64Url(mac.doFinal(unsigned.toByteArray()))
        sessions[token] = Session(account.email, now + TOKEN_LIFETIME_MILLIS)
        return token
    }

    /** The account of a live session; an unknown, ended or expired token gives null. */
    private fun accountFor(token: String?): Account? {
        val session = sessions[token ?: return null] ?: return null
        if (session.expiresAtMillis < System.currentTimeMillis()) {
            sessions.remove(token)
            return null
        }
        return account(session.email)
    }

    /** Show-level videos and trailers are open to all; episodes need a session, members-only ones a paid plan. */
    private fun indexVideos(feed: JsonObject) {
        for (show in feed.getAsJsonArray("shows").map { it.asJsonObject }) {
            val name = show.obj("strings")?.text("name").orEmpty()
            addVideos(show.obj("videos"), name, null, open = true, membersOnly = false)
            for (season in show.getAsJsonArray("seasons")?.map { it.asJsonObject }.orEmpty()) {
                val seasonNo = season.get("number")?.asInt ?: 1
                for (episode in season.getAsJsonArray("episodes")?.map { it.asJsonObject }.orEmpty()) {
                    val config = episode.obj("config")
                    val key = "${show.text("show_id")}-$seasonNo-${episode.get("number").asInt}:1"
                    val title = episode.obj("strings")?.text("title") ?: name
                    val membersOnly = config?.obj("restrictions")?.get("members_only")?.asBoolean ?: true
                    val trailer = config?.get("is_trailer")?.asBoolean ?: false
                    val videos = episode.obj("videos")
                    addVideos(JsonObject().apply { videos?.get("main")?.let { add("main", it) } }, title, key, trailer, membersOnly)
                    addVideos(JsonObject().apply { videos?.get("preview")?.let { add("preview", it) } }, title, key, true, false)
                }
            }
        }
    }

    private fun addVideos(videosJson: JsonObject?, title: String, key: String?, open: Boolean, membersOnly: Boolean) {
        for (kind in listOf("main", "preview")) {
            val video = videosJson?.obj(kind) ?: continue
            val id = video.text("id") ?: continue
            videos[id] = Video(id, title, video.get("duration")?.asDouble ?: 0.0, key, open, membersOnly)
        }
    }

    private fun body(request: RecordedRequest): JsonObject = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf(JsonElement::isJsonObject)?.asJsonObject

    private fun json(vararg fields: Pair<String, Any?>): MockResponse = json(fields.toMap())

    private fun json(body: Any): MockResponse = text(gson.toJson(body))

    private fun text(body: String): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun error(code: Int, message: String): MockResponse = json("message" to message).setResponseCode(code)

    private fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun isoDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))

    private fun resource(name: String): String =
        javaClass.getResource("/backend/$name")!!.readText()

    companion object {
        /** The System property NetworkModule reads for Retrofit's base URL. */
        const val BASE_URL_PROPERTY = "app.baseUrl"
        const val FREE = "free"
        const val PAID = "premium"
        /** TokenPayload.Type: "tmp" for a new sign-up, "full" once logged in or validated. */
        const val TEMPORARY = "tmp"
        const val FULL = "full"
        private const val HEADER = """{"alg":"HS256","typ":"JWT"}"""
        private const val TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000
        private val LEGAL_DOCUMENTS = setOf("terms", "privacy", "kids")
    }
}
