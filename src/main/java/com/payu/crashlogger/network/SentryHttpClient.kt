/*
 * Sends a JSON body by HTTPS POST with a Sentry auth header and returns the server's JSON reply.
 * Connection setup and the body upload share one try block, so any failure there leaves the
 * connection null and is only logged under the PAYU tag. Reading the status and the reply happens
 * afterwards, outside that guard. A 200 reply is read in full and parsed, while other statuses
 * hand back the request object.
 */
package com.payu.crashlogger.network

import android.util.Log
import com.payu.crashlogger.Logger2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

internal object SentryHttpClient {

    /**
     * Returns an empty JSONObject when the connection could not be set up; exceptions from reading
     * the status or parsing the reply reach the caller.
     */
    fun postJson(url: String, jsonObj: JSONObject?, readTimeout: Int, sentryKey: String): JSONObject {
        var obj: JSONObject = JSONObject()
        // A null jsonObj means no body is written, but the POST is still sent when the status is
        // read below.
        val bytes = jsonObj?.toString()
        var httpConnection: HttpsURLConnection? = null
        try {
            val connection = (URL(url).openConnection() as HttpsURLConnection)
            connection.doOutput = true

            connection.requestMethod = "POST"
            // The value sets the connect and read timeouts; -1 keeps the platform defaults.
            if (readTimeout != -1) {
                connection.connectTimeout = readTimeout
                connection.readTimeout = readTimeout
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setRequestProperty("X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=com.payu.crashlogger/1.0.6,sentry_key=${sentryKey}")
            bytes?.let { bytesToPost ->
                // Content-Length is the size of the UTF-8 encoded body in bytes
                connection.setRequestProperty("Content-Length", bytesToPost.toByteArray(charset = Charsets.UTF_8).size.toString())
                val bytes1 = bytesToPost.toByteArray(charset = Charsets.UTF_8)
                connection.outputStream.use { it.write(bytes1) }
            }

            // Assigned only after the body is written, so a failure in any earlier step leaves it
            // null and skips the server call.
            httpConnection = connection

        } catch (ex: Exception) {
            // Log the message line by line in chunks of at most 4000 characters
            val line = "Ex ${ex.message}"
            val length = line.length
            var start = 0
            while (start < length) {
                var indexOf = line.indexOf('\n', start)
                if (indexOf == -1) {
                    indexOf = length
                }
                // For a 9000-character line with no newline, the chunks cover 0-4000, 4000-8000
                // and 8000-9000, then start becomes 9001 and the outer loop ends.
                while (true) {
                    val end = Math.min(indexOf, start + 4000)
                    if (Log.isLoggable("PAYU", Log.VERBOSE)) {
                        Log.v("PAYU", line.substring(start, end))
                    }
                    start = end
                    if (start >= indexOf) {
                        break
                    }
                }
                // Skips the newline itself so the next pass begins at the following line.
                start = indexOf + 1
            }
        }

        /** Http call to server **/
        if (httpConnection == null) {
            // Uses the same chunked logging as the catch block; this short message fits in one
            // chunk.
            val line = "Http null"
            val length = line.length
            var start = 0
            while (start < length) {
                var indexOf = line.indexOf('\n', start)
                if (indexOf == -1) {
                    indexOf = length
                }
                while (true) {
                    val end = Math.min(indexOf, start + 4000)
                    if (Log.isLoggable("PAYU", Log.VERBOSE)) {
                        Log.v("PAYU", line.substring(start, end))
                    }
                    start = end
                    if (start >= indexOf) {
                        break
                    }
                }
                start = indexOf + 1
            }
        } else {

            Logger2.log("Http Call to Server")
            // Reading responseCode sends the request and waits for the status, and any I/O error
            // here is outside the try.
            val responseCode = httpConnection.responseCode

            if (responseCode == 200) {
                val inS: InputStream = BufferedInputStream(httpConnection.inputStream)
                val bufferedReader = BufferedReader(InputStreamReader(inS))
                val sb: java.lang.StringBuilder = java.lang.StringBuilder()
                // forEachLine drops line terminators and closes the reader, so a multi-line reply
                // is joined without newlines before parsing.
                bufferedReader.forEachLine {
                    sb.append(it)
                }
                val data: String = sb.toString()
                obj = JSONObject(data)
                Logger2.log("Data $data")
                Logger2.log("response $obj")
            } else {
                Logger2.log("Error ")
                // Any non-200 status drains the error body and returns the request object itself
                // instead of a parsed response, or an empty object when there was no request body.
                httpConnection.errorStream?.use { it.readBytes() }
                httpConnection.disconnect()
                return jsonObj ?: obj
            }
            // HttpURLConnection keeps the status after the first read, so this logs the same code
            // again.
            Logger2.log("Http Response ${httpConnection.responseCode}")
            httpConnection.disconnect()
        }

        return obj
    }
}
