package com.ixnolio.alhaj.field

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.response.LoginResponse
import com.ixnolio.alhaj.utils.AccountType
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment

/** Opening a section and signing in the way the app's main screen does. */
object Field {
    /** MainActivity.onItemClick(id) for a section shown in FragmentsActivity. */
    fun open(id: Int): FragmentsActivity {
        return AppRun.start(FragmentsActivity::class.java, Intent().putExtra("MenuItemId", id)).also { AppRun.waitFor(500) }
    }

    /** Signs in at the backend and stores the account as LoginRepository and MainActivity do. */
    fun login(passport: String, password: String, type: AccountType) {
        AppRun.backend
        val body = FormBody.Builder().add("passport_number", passport).add("password", password)
            .add("type", (type.ordinal + 1).toString()).build()
        val json = OkHttpClient().newCall(Request.Builder().url(AppRun.backend.url() + "api/login").post(body).build())
            .execute().body!!.string()
        val app = RuntimeEnvironment.getApplication() as HajApp
        val account = app.gson.fromJson(json, LoginResponse::class.java).account!!
        account.save(app.sharedPreferences, app.gson)
        HajApp.setAccount(account)
    }

    fun <T : View> find(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), c) } }
}
