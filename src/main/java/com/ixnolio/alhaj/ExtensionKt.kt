/*
 * Top-level helpers used across the app: logging tagged with the caller's class, dp conversion,
 * number and currency string handling, image tinting, popup dimming, main-thread posting and the
 * bundled font. The currency helpers form the path CurrencyTextWatcher uses while the user types:
 * currencyToNormal strips all but digits and dots and rounds to two decimals, then formatCurrency
 * adds US grouping commas. Several helpers catch exceptions and return null or their input
 * unchanged instead of throwing.
 */
@file:JvmName("ExtensionKt")

package com.ixnolio.alhaj

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

fun log(t: Any?, printStacktrace: Boolean = false) {
    val ans = t?.toString()
    val st: Array<StackTraceElement> = Thread.currentThread().stackTrace
    if (printStacktrace)
        st.forEach { element -> println("\tat " + element) }
    // The tag uses the first frame outside Thread, the dalvik runtime and this file's class, named
    // by the @file:JvmName above. Calls made from these helpers are therefore skipped. If every
    // frame is skipped, the first frame is used.
    val caller = st.firstOrNull { it.className != "java.lang.Thread" && !it.className.startsWith("dalvik.") && it.className != "com.ixnolio.alhaj.ExtensionKt" }
    Log.e("print:${(caller ?: st.first()).className}", "$ans")
}


/**
 * Uses the system display density, so 8.dp() is 16f at density 2.0.
 */
fun Int.dp(): Float = this * Resources.getSystem().displayMetrics.density

val Calendar.arInstance: Calendar get() = Calendar.getInstance(Locale("ar"))


fun Activity?.showKeyboard() {
    this?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

fun Fragment.showKeyboard() = activity.showKeyboard()


/**
 * Subtracting the truncated value leaves only the fraction: 3.0 gives 0.0 and true, while 3.5
 * gives 0.5 and false.
 */
fun Double.isZeroAfterDecimal() = this - toInt() == 0.0
fun Float.isZeroAfterDecimal() = this - toInt() == 0.0f


fun Double.removeTrailingZeros(): String =
    if (toString().let { it.contains('.') && !it.contains('e', true) })
        /**
         * The regex only removes zeros at the end, so the zeros before the dot stay. For example,
         * 100.0 becomes "100." and then "100". Strings containing an exponent, like "1.0E10", are
         * returned unchanged.
         */
        toString().replace("0*$".toRegex(), "").removeSuffix(".")
    else
        toString()


/**
 * Only plain digit E-notation such as "1.5E3" is expanded, here to "1500", rounding away any
 * fraction. Every other string comes back as it is.
 */
fun String.convertToNormal(): String =
    if (isValidScientificNotation(this)) String.format(Locale.US, "%.0f", toDoubleOrNull()) else this

fun isValidScientificNotation(scientificNotation: String): Boolean = "[0-9]+(\\.[0-9]+)?[Ee][+-]?[0-9]+".toRegex().matches(scientificNotation)


fun String?.formatCurrency(): String? {
    try {
        if (this != null && ".*\\d.*".toRegex().matches(this)) {
            // Use the NumberFormat class to format the string with US grouping separators
            return NumberFormat.getNumberInstance(Locale.US).format(this.toDoubleOrNull())
        }
    } catch (e: Exception) {}
    return this
}

fun String.isLastCharacterDot(): Boolean = isNotEmpty() && last() == '.'


/**
 * Everything but digits and dots is dropped, so "$1,250.5" gives 1250.5. A result that still
 * doesn't parse, like "1.2.3", gives 0.0.
 */
fun String.convertCurrencyToDouble(): Double =
    "[^\\d.]".toRegex().replace(this, "").toDoubleOrNull() ?: 0.0

fun currencyToNormal(currencyString: String?): String? {

    try {
        if(currencyString.isNullOrEmpty()) {
            return null
        }
        // Remove any non-digit characters except for the decimal point
        val trimmedString = currencyString.replace("[^\\d.]".toRegex(), "")

        // Use the format function to display the rounded number for UI
        return String.format(Locale.US, "%.2f", trimmedString.toDoubleOrNull())
    } catch (e: Exception) {}
    return null
}


fun ImageView.clearTint() = clearColorFilter()


fun ImageView.setImageTint(color: Int) {
    return setColorFilter(getColorInt(context, color))
}

fun getColorInt(context: Context, color: Int) = Color.parseColor(getColorInHex(context, color))

/**
 * Masking with 0xFFFFFF drops the alpha byte, so getColorInt always returns an opaque color even
 * if the resource is translucent.
 */
fun getColorInHex(context: Context, color: Int) =
    String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, color))


/**
 * 2.46 formats to "2.5" and parses back to 2.5; the same format parses its grouping
 * commas.
 */
fun Number?.formatOneDigit(): Double? {
    if (this == null) {
        return null
    }
    return try {
        NumberFormat.getInstance(Locale.US).apply {
            maximumFractionDigits = 1
        }.let { it.parse(it.format(this)).toDouble() }
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * The root view's params are cast to window params, so the popup must already be showing. The
 * window is then dimmed to 30 percent behind it.
 */
fun PopupWindow.dimBehind()  {
    val container: View = contentView.rootView
    val context: Context = contentView.context
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    p.dimAmount = 0.3f
    wm.updateViewLayout(container, p)
}


fun post(time: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
        override fun run() {
            block()
        }
    }, time)
}

/**
 * Returns the same block so the caller can keep a reference to what was posted.
 */
fun post(block: () -> Unit): () -> Unit {
    Handler(Looper.getMainLooper()).post { block() }
    return block
}


fun Typeface.appDefault(context: Context): Typeface {
    // The receiver is ignored. Each call loads the Arabic font again from the assets.
    return Typeface.createFromAsset(context.assets, "fonts/NotoKufiArabic-Regular.ttf")
}
