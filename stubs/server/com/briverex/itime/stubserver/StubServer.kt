// Stand-in for the app's own server (not to be had): a local HTTP server (the JDK's com.sun.net.httpserver) that
// answers the endpoints of the app's Retrofit/OkHttp APIs under /api/v1 and /api/v2, and OSS object PUT/GET under
// /<bucket>/<key>, from what it is sent, kept in memory. Premium status is unpaid unless setPremium is called.
// A version without a fileUrl is offered with /apk/<versionCode>.apk, where a placeholder APK file is served.
// Sign-in with third parties (WeChat, Google) can't be verified here and is refused.
// start() sets the system properties itime.server and itime.oss.endpoint that app.config.ServerConfig reads.
package com.briverex.itime.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nlf.calendar.Solar
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class StubServer {

    class Account(val id: Long, var phone: String?, var password: String?) {
        val uuid = UUID.randomUUID().toString()
        var nick = "user$id"
        var avatar: String? = null
        var wechat: String? = null
        val createAt = System.currentTimeMillis()
        var premium: JsonObject? = null
        var device: JsonElement? = null
        var icsToken: String? = null
        val moments = LinkedHashMap<String, JsonObject>()
        val labels = LinkedHashMap<String, JsonObject>()
        val alerts = ArrayList<JsonObject>()
        val scenes = LinkedHashMap<Long, JsonObject>()
        val histories = LinkedHashMap<Long, JsonObject>()
        val historyAt = HashMap<Long, Long>()
    }

    private class Reply(val code: Int, val message: String, val data: JsonElement?)

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val accounts = ArrayList<Account>()
    private val tokens = HashMap<String, Account>()
    private val smsCodes = HashMap<String, String>()
    private val objects = HashMap<String, Pair<String, ByteArray>>()
    private lateinit var http: HttpServer

    /** Catalogs served as they are; tests may add to them. */
    val premiumPlans = JsonArray().apply {
        add(plan(1, 600, "MONTHLY", "1 month"))
        add(plan(2, 3000, "YEARLY", "1 year"))
        add(plan(3, 6800, "PERMANENT", "lifetime"))
    }
    val media = JsonArray()
    val todayInHistory = JsonArray()
    val versions = JsonArray()
    val publicMoments = JsonArray().apply {
        add(publicMoment("元旦", "SOLAR", 1, 1))
        add(publicMoment("春节", "LUNAR", 1, 1))
        add(publicMoment("中秋节", "LUNAR", 8, 15))
        add(publicMoment("国庆节", "SOLAR", 10, 1))
    }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): StubServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        http.start()
        System.setProperty("itime.server", baseUrl)
        System.setProperty("itime.oss.endpoint", baseUrl)
        return this
    }

    fun stop() = http.stop(0)

    /** The last code "sent by SMS" to this phone. */
    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]

    @Synchronized
    fun account(phone: String): Account? = accounts.firstOrNull { it.phone == phone }

    /** Marks the account paid until expireAt (millis); the server never does this by itself. */
    @Synchronized
    fun setPremium(phone: String, expireAt: Long) {
        val a = account(phone) ?: return
        a.premium = JsonObject().apply {
            addProperty("userId", a.id)
            addProperty("expireAt", expireAt)
            addProperty("createAt", System.currentTimeMillis())
        }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val params = HashMap<String, String>()
        parseForm(ex.requestURI.rawQuery, params)
        val body = ex.requestBody.readBytes()
        if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            parseForm(String(body), params)
        }
        if (path.startsWith("/apk/")) return send(ex, 200, "application/vnd.android.package-archive", "placeholder APK $path".toByteArray())
        if (!path.startsWith("/api/")) return oss(ex, path, body)
        val token = ex.requestHeaders.getFirst("itime-token")?.takeIf { it != "default" }
            ?: ex.requestHeaders.getFirst("token")
        val user = tokens[token]
        val route = ex.requestMethod + " " + path.removePrefix("/api/v1/").removePrefix("/api/v2/")
        val reply = try {
            route(route, params, body, user)
        } catch (e: Exception) {
            Reply(1001, e.toString(), null)
        }
        val json = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("message", reply.message)
            if (reply.data != null) add("data", reply.data)
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).toByteArray())
    }

    private fun route(route: String, p: Map<String, String>, body: ByteArray, user: Account?): Reply {
        when (route) {
            "GET sms" -> {
                val code = (100000 + (Math.random() * 900000).toInt()).toString()
                smsCodes[p.getValue("phone")] = code
                return ok(JsonArray())
            }
            "POST users/register" -> {
                if (!checkCode(p["phone"], p["code"])) return fail(1001, "wrong code")
                if (account(p.getValue("phone")) != null) return fail(1001, "phone already registered")
                return signIn(Account(ids.incrementAndGet(), p["phone"], p["password"]).also { accounts.add(it) })
            }
            "POST users/login" -> {
                val a = account(p["phone"] ?: "")
                if (a == null || a.password == null || a.password != p["password"]) return fail(1001, "wrong phone or password")
                return signIn(a)
            }
            "POST users/login/sms" -> {
                if (!checkCode(p["phone"], p["code"])) return fail(1001, "wrong code")
                return signIn(account(p.getValue("phone"))
                    ?: Account(ids.incrementAndGet(), p["phone"], null).also { accounts.add(it) })
            }
            "POST users/password/sms" -> {
                val a = account(p["phone"] ?: "") ?: return fail(1001, "phone not registered")
                if (!checkCode(p["phone"], p["code"])) return fail(1001, "wrong code")
                a.password = p["password"]
                return signIn(a)
            }
            "POST wechat/login", "POST google/login" -> return fail(1002, "third-party sign-in is not available")
            // reads that carry no user's data answer any caller, signed in or not
            "GET premium" -> return ok(premiumPlans.toList())
            "GET media" -> return ok(media.map { it.asJsonObject }
                .filter { it.get("type")?.asString == p["type"] && it.get("ratio")?.asString == p["ratio"] })
            "GET versions/check" -> return ok(versions.map { it.asJsonObject }
                .filter { it.get("versionCode").asInt > (p["versionCode"]?.toInt() ?: 0) }
                .onEach { if (!it.has("fileUrl")) it.addProperty("fileUrl", "$baseUrl/apk/${it.get("versionCode").asInt}.apk") })
            "GET moments/public" -> return ok(publicMoments.toList())
            "GET moments/public/toh" -> {
                val today = LocalDate.now()
                return ok(todayInHistory.map { it.asJsonObject }
                    .filter { it.get("month").asInt == today.monthValue && it.get("day").asInt == today.dayOfMonth })
            }
            "GET moments/public/calendar" -> return ok((0L until 30L).map { almanac(LocalDate.now().plusDays(it)) })
        }
        val a = user ?: return fail(401, "unauthorized")
        when (route) {
            "GET users/profile" -> return ok(JsonArray().apply { add(userJson(a, false)) })
            "POST users/password" -> {
                if (a.password != null && a.password != p["oldPassword"]) return fail(1001, "wrong password")
                a.password = p["newPassword"]
                return ok(JsonArray())
            }
            "PUT users/nick" -> a.nick = p.getValue("nick")
            "POST users/device" -> a.device = JsonParser.parseString(String(body))
            "POST users/logout" -> tokens.values.removeAll { it === a }
            "DELETE users" -> {
                accounts.remove(a)
                tokens.values.removeAll { it === a }
            }
            "POST users/bind" -> {
                if (a.phone != null) return fail(1001, "phone already bound")
                if (account(p.getValue("phone")) != null) return fail(1001, "phone already registered")
                if (!checkCode(p["phone"], p["code"])) return fail(1001, "wrong code")
                a.phone = p["phone"]
                a.password = p["password"]
                return ok(binds(a))
            }
            "GET users/bind" -> return ok(binds(a))
            "POST sms/bind" -> {
                if (account(p.getValue("phone")) != null) return fail(1001, "phone already registered")
                if (!checkCode(p["phone"], p["code"])) return fail(1001, "wrong code")
                a.phone = p["phone"]
            }
            "POST sms/unbind" -> {
                if (a.wechat == null) return fail(1001, "the only sign-in can't be unbound")
                a.phone = null
            }
            "POST wechat/unbind" -> {
                if (a.wechat == null || a.phone == null) return fail(1001, "nothing to unbind")
                a.wechat = null
            }
            "POST wechat/bind", "POST users/wechat/bind" -> return fail(1002, "WeChat can't be verified here")
            "POST oss/sts" -> return ok(JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("accessKeyId", "STS." + a.uuid)
                    addProperty("accessKeySecret", UUID.randomUUID().toString())
                    addProperty("securityToken", tokens.entries.first { it.value === a }.key)
                    addProperty("expiration", Instant.now().plusSeconds(3600).toString())
                })
            })
            "GET moments" -> return ok(a.moments.values)
            "POST moments" -> {
                array(body).forEach { a.moments[it.get("uuid").asString] = it }
                return ok(a.moments.values)
            }
            "DELETE moments" -> array(body).forEach { a.moments.remove(it.get("uuid").asString) }
            "GET moments/alerts" -> return ok(a.alerts)
            "POST moments/alerts" -> {
                val sent = array(body)
                val uuids = sent.map { it.get("momentUuid")?.asString }.toSet()
                a.alerts.removeAll { it.get("momentUuid")?.asString in uuids }
                a.alerts.addAll(sent)
                return ok(a.alerts)
            }
            "GET labels" -> return ok(a.labels.values)
            "POST labels" -> {
                array(body).forEach { a.labels[it.get("name").asString] = it }
                return ok(a.labels.values)
            }
            "DELETE labels" -> a.labels.remove(p.getValue("name"))
            "GET moments/ics" -> return ok(JsonArray().apply { a.icsToken?.let { add(it) } })
            "POST moments/ics" -> {
                a.icsToken = UUID.randomUUID().toString().replace("-", "")
                return ok(JsonArray().apply { add(a.icsToken) })
            }
            "GET premium/info" -> return ok(listOfNotNull(a.premium))
            "GET pomodoro/scene" -> return page(a.scenes.values.toList(), p)
            "POST pomodoro/scene/list" -> {
                array(body).forEach { a.scenes[it.get("id")?.asLong ?: ids.incrementAndGet()] = it }
                return ok(JsonArray())
            }
            "POST pomodoro/scene/migrate" -> return ok(JsonArray())
            "GET pomodoro/history" -> {
                val since = p["updateAt"]?.toLong() ?: -1L
                return page(a.histories.values.filter { (a.historyAt[it.get("id").asLong] ?: 0L) > since }, p)
            }
            "POST pomodoro/history/list" -> {
                array(body).forEach {
                    val id = it.get("id")?.asLong ?: ids.incrementAndGet()
                    a.histories[id] = it
                    a.historyAt[id] = System.currentTimeMillis()
                }
                return ok(JsonArray())
            }
            else -> when {
                route.startsWith("DELETE pomodoro/scene/") ->
                    return data(a.scenes.remove(route.substringAfterLast('/').toLong()) ?: JsonNull.INSTANCE)
                route.startsWith("DELETE pomodoro/history/") ->
                    a.histories.remove(route.substringAfterLast('/').toLong())
                else -> return fail(404, "no such endpoint: $route")
            }
        }
        return ok(JsonArray())
    }

    /** OSS: PUT stores the object and answers as the upload callback would; GET reads it back. */
    private fun oss(ex: HttpExchange, path: String, body: ByteArray) {
        when (ex.requestMethod) {
            "PUT" -> {
                // Any PUT is stored without checking a signature or credentials, unlike OSS, which
                // rejects unsigned writes to a bucket that is not public-write.
                objects[path] = (ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to body
                val url = baseUrl + path
                // The ETag here is a name-based UUID made from the body, not the quoted hex MD5
                // that OSS returns for a simple upload, so it won't match a digest the client
                // computes itself.
                ex.responseHeaders.add("ETag", "\"" + UUID.nameUUIDFromBytes(body) + "\"")
                ex.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
                val vars = ex.requestHeaders.getFirst("x-oss-callback-var")
                // With an x-oss-callback header, OSS posts to the callback URL and returns that
                // server's answer; this stub never calls out. It builds the answer itself and
                // reads the decoded callback variables only to set an avatar.
                if (ex.requestHeaders.getFirst("x-oss-callback") == null) return send(ex, 200, "text/plain", ByteArray(0))
                if (vars != null) {
                    val v = JsonParser.parseString(String(Base64.getDecoder().decode(vars))).asJsonObject
                    if (v.get("x:action")?.asString == "avatar") tokens[v.get("x:token")?.asString]?.avatar = url
                }
                val reply = JsonObject().apply {
                    addProperty("code", 0)
                    addProperty("message", "success")
                    add("data", JsonArray().apply { add(url) })
                }
                send(ex, 200, "application/json", gson.toJson(reply).toByteArray())
            }
            "GET" -> objects[path]?.let { send(ex, 200, it.first, it.second) }
                ?: send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".toByteArray())
            else -> send(ex, 405, "text/plain", ByteArray(0))
        }
    }

    private fun signIn(a: Account): Reply {
        val token = UUID.randomUUID().toString()
        tokens[token] = a
        return ok(JsonArray().apply { add(userJson(a, true).apply { addProperty("accessToken", token); addProperty("accessTokenV2", token) }) })
    }

    private fun userJson(a: Account, withToken: Boolean) = JsonObject().apply {
        addProperty("id", a.id)
        addProperty("uuid", a.uuid)
        addProperty("phone", a.phone)
        addProperty("nick", a.nick)
        addProperty("avatar", a.avatar)
        addProperty("createAt", a.createAt)
        addProperty("needSetPassword", a.password == null)
        a.premium?.let { add("premium", it) }
    }

    private fun binds(a: Account) = JsonArray().apply {
        a.phone?.let { add(JsonObject().apply { addProperty("type", "PHONE"); addProperty("value", it) }) }
        a.wechat?.let { add(JsonObject().apply { addProperty("type", "WECHAT"); addProperty("value", it) }) }
    }

    private fun checkCode(phone: String?, code: String?): Boolean {
        if (phone == null || code == null || smsCodes[phone] != code) return false
        smsCodes.remove(phone)
        return true
    }

    /** A day of the almanac as the app stores it (Huangli): its festivals are the solar and lunar ones and
     *  the solar term, by their Chinese names, which the holiday widgets match; a day off of China's
     *  public holidays carries status 1 and the holiday's name as its term. */
    private fun almanac(d: LocalDate): JsonObject {
        val solar = Solar.fromYmd(d.year, d.monthValue, d.dayOfMonth)
        val lunar = solar.lunar
        val holiday = com.nlf.calendar.util.HolidayUtil.getHoliday(d.year, d.monthValue, d.dayOfMonth)?.takeIf { !it.isWork }
        return JsonObject().apply {
            addProperty("year", d.year)
            addProperty("month", d.monthValue)
            addProperty("dayOfMonth", d.dayOfMonth)
            addProperty("lunarYear", lunar.year)
            addProperty("lunarMonth", lunar.month)
            addProperty("lunarDayOfMonth", lunar.day)
            addProperty("gzYear", lunar.yearInGanZhi)
            addProperty("gzMonth", lunar.monthInGanZhi)
            addProperty("gzDate", lunar.dayInGanZhi)
            addProperty("lMonth", lunar.monthInChinese)
            addProperty("lDayOfMonth", lunar.dayInChinese)
            addProperty("animal", lunar.yearShengXiao)
            addProperty("cnDayOfWeek", lunar.weekInChinese)
            addProperty("term", holiday?.name ?: lunar.jieQi)
            if (holiday != null) addProperty("status", 1)
            addProperty("suit", lunar.dayYi.joinToString("."))
            addProperty("avoid", lunar.dayJi.joinToString("."))
            addProperty("festival", (solar.festivals + solar.otherFestivals + lunar.festivals + lunar.jieQi)
                .filter { it.isNotEmpty() }.joinToString(","))
        }
    }

    private fun plan(id: Int, fen: Int, type: String, content: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("fee", fen)
        addProperty("feeInFen", fen)
        addProperty("originalPrice", fen)
        addProperty("durationType", type)
        addProperty("content", content)
        addProperty("duration", content)
        addProperty("productId", "premium_" + type.lowercase())
    }

    private fun publicMoment(name: String, dateType: String, month: Int, day: Int) = JsonObject().apply {
        addProperty("name", name)
        addProperty("dateType", dateType)
        addProperty("month", month)
        addProperty("dayOfMonth", day)
        addProperty("momentType", "COUNTDOWN")
        addProperty("periodType", 1)
    }

    private fun page(items: List<JsonObject>, p: Map<String, String>): Reply {
        val size = p["size"]?.toInt() ?: 100
        val from = ((p["page"]?.toInt() ?: 1) - 1) * size
        return data(JsonObject().apply { add("data", JsonArray().apply { items.drop(from).take(size).forEach { add(it) } }) })
    }

    private fun array(body: ByteArray) = JsonParser.parseString(String(body)).asJsonArray.map { it.asJsonObject }

    private fun ok(items: Iterable<JsonElement>) = Reply(0, "success", JsonArray().apply { items.forEach { add(it) } })
    private fun data(value: JsonElement) = Reply(0, "success", value)
    private fun fail(code: Int, message: String) = Reply(code, message, null)

    private fun parseForm(raw: String?, into: MutableMap<String, String>) {
        raw?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
