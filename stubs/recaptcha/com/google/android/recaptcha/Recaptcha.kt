// Stand-in for reCAPTCHA (com.google.android.recaptcha), written for this project from its calls.
// Kotlin, because the project calls it as suspend functions returning Result. No bot check is made:
// the token is a stand-in computed from the site key, the app, the action and the time.
package com.google.android.recaptcha

import android.app.Application
import java.security.MessageDigest

class RecaptchaAction private constructor(val action: String) {
    override fun toString() = action

    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> =
        if (siteKey.isBlank()) Result.failure(IllegalArgumentException("no site key"))
        else Result.success(object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> {
                val now = System.currentTimeMillis()
                val hash = MessageDigest.getInstance("SHA-256")
                    .digest("$siteKey|${application.packageName}|$action|$now".toByteArray())
                    .joinToString("") { "%02x".format(it) }
                return Result.success("stand-in.$action.$now.$hash")
            }
        })
}
