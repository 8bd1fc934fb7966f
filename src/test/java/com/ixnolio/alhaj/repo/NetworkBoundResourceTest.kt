/*
 * Tests run the repositories against a MockWebServer on loopback and a DBFlow database, with
 * Retrofit callbacks delivered through the main-thread executor, so results reach LiveData
 * observers only when the main looper is idled. The await extension observes forever, idles the
 * Robolectric main looper again and again, and returns every value seen once the latest one is in
 * a wanted state. One test checks a network-only request and its offline failure; the other checks
 * that a database-only-if-present request fetches once, saves the row and then answers from it.
 */
package com.ixnolio.alhaj.repo

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.source.RemoteService
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The request types of NetworkBoundResource, through the repositories, over the local database and a server on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {
    private val server = MockWebServer()
    private lateinit var context: LangContextWrapper
    private lateinit var service: RemoteService
    /**
     * The network executor is a fresh single thread, separate from disk IO and the main thread.
     */
    private val executors = AppExecutors(AppExecutors.DiskIOThreadExecutor(), Executors.newSingleThreadExecutor(), AppExecutors.MainThreadExecutor())

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; server.url("/") below then gives Retrofit the
        // real address.
        server.start(InetAddress.getLoopbackAddress(), 0)
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        context = LangContextWrapper.wrap(RuntimeEnvironment.getApplication())
        service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(executors.mainThread)
            .build().create(RemoteService::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each queued body is answered after a 300 ms delay before its headers.
     */
    private fun reply(json: String) = server.enqueue(MockResponse().setBody(json).setHeadersDelay(300, TimeUnit.MILLISECONDS))

    /**
     * Clearing the active network info makes the app's connectivity check report no connection.
     */
    private fun offline() = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /** Runs the main looper until the value is in one of the states; returns every value seen. */
    private fun <T> LiveData<Resource<T>>.await(vararg states: State): List<Resource<T>> {
        val seen = ArrayList<Resource<T>>()
        observeForever { seen.add(it) }
        // At most 500 rounds with a 10 ms sleep each, so roughly five seconds plus idle time
        // before failing with the states seen.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.lastOrNull()?.state in states) return seen
            Thread.sleep(10)
        }
        throw AssertionError("still " + seen.map { it.state })
    }

    @Test
    fun networkOnly() {
        reply("""{"stateCode":1,"currencies":[{"id":1,"name":"IQD"},{"id":2,"name":"SAR"}],"settings":[{"base_currency_id":1,"quote_currency_id":2,"ex_rate":0.0026}]}""")
        val data = ExchangeRepository(context, executors, service).get().await(State.SUCCESS).last().data
        assertEquals("SAR", data.currencies[1].name)
        assertEquals(0.0026f, data.settings[0].rate, 0f)

        offline()
        val error = ExchangeRepository(context, executors, service).get().await(State.ERROR).last()
        assertEquals(context.getString(R.string.connectionFailed), error.message)
        // Still one request: the offline call failed without reaching the server.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun databaseOnlyIfPresentFetchesOnceThenReadsSavedRow() {
        reply("""{"stateCode":1,"notification":{"id":5,"text":"hello","type":7,"scheduled_at":"2025-06-04 10:00:00"}}""")
        val repository = NotificationRepository(executors, context, service)
        // The first call has no saved row, so it fetches from the server and ends in SAVED.
        assertEquals("hello", repository.getNotificationWithoutLogin(5).await(State.SAVED).last().data.notification.text)
        assertEquals("/get_notification", server.takeRequest().path)

        // The second call finds the saved row and ends in SUCCESS without a new request, which the
        // count below confirms.
        val stored = repository.getNotificationWithoutLogin(5).await(State.SUCCESS).last().data.notification
        assertEquals("2025-06-04 10:00:00", stored.scheduled_at)
        assertEquals(1, server.requestCount)
    }
}
