/*
 * Logs each request's URL, connection and headers, plus the body when it is a form body, then
 * passes the request on unchanged and logs the response code with the elapsed time in
 * milliseconds.
 */
package com.ixnolio.alhaj.extra;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

@Deprecated
public class LoggingInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // chain.connection() is null when this runs as an application interceptor, and the log
        // then shows "null".
        Log.i("request ",String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (request.body() != null && request.body() instanceof FormBody) {
            // The form body is written into a buffered sink and read back as UTF-8 text for the
            // log.
            BufferedSink sink=Okio.buffer(Okio.sink(byteArrayOutputStream));
            request.body().writeTo(sink);
            String body=sink.buffer().readUtf8();
            Log.i("request ","body for " + request.url() + " = " + body );
        }

        Response response = chain.proceed(request);

        // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns is logged as 2.5ms.
        long t2 = System.nanoTime();
        Log.i("response :",String.format("Received response for %s in %.1fms%n %d",
                response.request().url(), (t2 - t1) / 1e6d,response.code()));

        return response;
    }
}
