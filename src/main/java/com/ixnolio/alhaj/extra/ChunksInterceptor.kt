/*
 * An OkHttp interceptor that drains the response body, printing each read's byte count and its
 * UTF-8 text to standard output while copying every byte into a second buffer. The response is
 * rebuilt on that copy because the original body source has been consumed.
 */
package com.ixnolio.alhaj.extra

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

import okio.Buffer
import okio.BufferedSource

class ChunksInterceptor : Interceptor {
    val Utf8Charset: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val source: BufferedSource = response.body!!.source()
        val buffer = Buffer()
        val full = Buffer()

        while (!source.exhausted()) {
            val read = source.read(buffer, java.lang.Long.MAX_VALUE)
            // The copy must come before readString, which empties buffer; reversed, full would
            // stay empty.
            buffer.copyTo(full, 0, buffer.size)
            val content = buffer.readString(Utf8Charset)
            println("Read: $read bytes")
            println("Content: \n $content \n")
        }

        return response.newBuilder()
            .body(full.asResponseBody(response.body!!.contentType(), full.size))
            .build()
    }
}
