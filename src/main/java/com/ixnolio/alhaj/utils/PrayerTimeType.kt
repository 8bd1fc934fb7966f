/*
 * Seven daily prayer and sun times in day order, each mapped to a localized name, a drawable icon,
 * and a numeric id from 1 to 7. getById turns a stored or received id back into a constant, and
 * the when blocks must list every constant, so adding one means adding a branch to each.
 */
package com.ixnolio.alhaj.utils

import android.content.Context
import com.ixnolio.alhaj.R

enum class PrayerTimeType {
    FAJER, SUNRISE, DOHUR, ASER, SUNSET, ALMAQRIB , ISHA;

    override fun toString(): String {
        // Returns the constant's name, unlike the localized toString(context) below.
        return super.toString()
    }

    /*
    * يعيد نص الصلاة بحسب لغة التطبيق
    * */
    fun toString(context: Context): String {
        return when (this) {
            FAJER -> context.getString(R.string.prayerName_fajer)
            SUNRISE -> context.getString(R.string.prayerName_sunrise)
            DOHUR -> context.getString(R.string.prayerName_dhuhr)
            ASER -> context.getString(R.string.prayerName_aser)
            SUNSET -> context.getString(R.string.prayerName_sunset)
            ALMAQRIB -> context.getString(R.string.prayerName_magrib)
            ISHA -> context.getString(R.string.prayerName_isha)
        }
    }


    /**
     * Gives the drawable resource id of the icon shown for this time.
     */
    fun getIconRes(): Int {
        return when (this) {
            FAJER -> R.drawable.fajer_icon
            SUNRISE -> R.drawable.sunrise_icon
            DOHUR -> R.drawable.dohur_icon
            ASER -> R.drawable.aser_icon
            SUNSET -> R.drawable.sunset_icon
            ALMAQRIB -> R.drawable.mogrib_icon
            ISHA -> R.drawable.ishaa_icon
        }
    }

    companion object {
        fun getById(id: Int): PrayerTimeType {
            // Ids follow declaration order, so id equals ordinal plus one, e.g. 4 gives ASER; any
            // other id, such as 0 or 8, falls back to FAJER instead of failing.
            return when (id) {
                1 -> FAJER
                2 -> SUNRISE
                3 -> DOHUR
                4 -> ASER
                5 -> SUNSET
                6 -> ALMAQRIB
                7 -> ISHA
                else -> FAJER
            }
        }
    }
}
