/*
 * Stand-in for ccMixter's query API, which can't be reached here: an HTTP server on 127.0.0.1
 * that answers `?f=json&search=TERM` with the uploads of stubs/host/uploads.json whose name or
 * artist contains TERM, as a JSON array. Used by the start and the tests.
 */
package com.km.free.music.downloader.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class MixterServer(dataFile: File = File("stubs/host/uploads.json")) {

    private val uploads = JsonParser.parseString(dataFile.readText()).asJsonArray.map { it.asJsonObject }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/query/") { exchange ->
            val term = parameters(exchange.requestURI.rawQuery)["search"].orEmpty()
            val body = JsonArray().apply { uploads.filter { it.matches(term) }.forEach { add(it) } }
                .toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /** The base URL to give the app in place of Constants.BASE_URL. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/api/query/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun JsonObject.matches(term: String) = listOf("upload_name", "user_name")
        .any { get(it).asString.contains(term, ignoreCase = true) }

    private fun parameters(query: String?) = query.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
