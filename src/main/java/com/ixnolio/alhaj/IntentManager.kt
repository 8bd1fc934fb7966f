/*
 * Launches other apps from a Context: a WhatsApp chat, a browser or other URL handler, the dialer,
 * and a Facebook link. PackageManager lookups decide whether to target a specific installed app or
 * fall back, either to a toast for WhatsApp or to the plain web URI for Facebook. Only the two
 * goToUrlIntent variants catch launch failures; the dial and WhatsApp launches let exceptions
 * propagate.
 */
package com.ixnolio.alhaj

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import androidx.core.content.ContextCompat

object IntentManager {
    fun openWhatsAppChat(
        context: Context,
        phoneNumber: String
    ) {
        val packageManager = context.packageManager
        val i = Intent("android.intent.action.VIEW")
        // The wa.me link is pinned to the WhatsApp package only when that package is found.
        // Otherwise a short toast is shown and nothing is launched.
        if (isPackageInstalled("com.whatsapp", packageManager)) {
            val url = "https://wa.me/$phoneNumber"
            i.setPackage("com.whatsapp")
            i.data = Uri.parse(url)
            context.startActivity(i)
        } else {
            Toast.makeText(
                context,
                "يرجى تنصيب برنامج الواتسب للمراسلة",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun goToUrlIntent(context: Context, url: String) {
        // Any launch failure, such as no activity able to handle the URL, is printed and ignored.
        try {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ), null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goToUrlIntent(context: Context, intent: Intent) {
        try {
            ContextCompat.startActivity(
                context,
                intent, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun callIntent(context: Context, number: String) {

        // The number is parsed as a URI exactly as given, so the caller must include its scheme,
        // as in "tel:123".
        ContextCompat.startActivity(context, Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(number)
        }, null)
    }

    fun newFacebookIntent(pm: PackageManager, url: String): Intent {
        var uri = Uri.parse(url)
        try {
            val applicationInfo =
                pm.getApplicationInfo("com.facebook.katana", 0)
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=$url")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return Intent(Intent.ACTION_VIEW, uri)
    }
}
