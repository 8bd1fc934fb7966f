/*
 * Shows a list of prayer times for 29 consecutive days, each day also labelled with its Umm
 * al-Qura Hijri date. A refresh reads a stored location from preferences, or asks the host
 * activity to find one when none is stored. The detected location then arrives through an EventBus
 * subscription, which is registered only between onStart and onStop. With coordinates,
 * calculatePrayerTimes builds the days on the disk executor and hands the finished list to the
 * adapter on the main thread. Each row starts with a date title and can be tapped to show or hide
 * that day's times, or shared as a text message.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.ixnolio.alhaj.log
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.PrayerTimeItem
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.PrayerTimeType
import com.ixnolio.alhaj.utils.PrayerTimeUtils
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import java.util.Calendar

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PrayerTimesFragment : ListFragment<PrayerTimeItem>, Injectable {
    constructor() : super()

    /**
     * Created in onViewCreated, so it is null until the view exists; the background result reaches
     * it through a safe call.
     */
    var adapter: Adapter? = null
    @field:Inject
    lateinit var appExecutors: AppExecutors
    @field:Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The list content does not come from here; rows reach the adapter through submitList in
     * calculatePrayerTimes.
     */
    override fun getItems(): List<PrayerTimeItem> {
        return emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = Adapter(requireContext())

        list.setAdapter(adapter)
        list.setErrorView(R.layout.list_error_layout)
        // The retry button reruns the same path as pull-to-refresh: the stored location, or a new
        // location request.
        list.errorView.findViewById<View>(R.id.retry).setOnClickListener {
            refresh()
        }
        list.showProgress()
        refresh()
    }

    @Subscribe
    fun locationDetected(event: EasyLocationAppCompatActivity.LocationEvent) {
        // Only a one-shot fix triggers a calculation; continuous location updates are ignored.
        if (event.isContinuous)
            return
        log(event)
        if (event.location != null) {
            val lat = event.location.latitude
            val lng = event.location.longitude
            calculatePrayerTimes(lat, lng)
        } else {
            Toasts.error(context, getString(R.string.failedDetectingLocation))
            // With no location the list switches to its error view, whose retry button calls
            // refresh.
            list.showError()
        }
        list.setRefreshing(false)
    }

    /**
     * The refreshing indicator is set here and cleared in the main-thread callback once the days
     * are submitted.
     */
    private fun calculatePrayerTimes(lat: Double, lng: Double) {
        list.setRefreshing(true)


        appExecutors.diskIO.execute {
            val gregorianDay = Calendar.getInstance()

            val ummCalendar = UmmalquraCalendar()
            // The Hijri date can be shifted by a whole number of days from the stored "dayOffset"
            // preference. For example, an offset of -1 labels today with the previous Hijri day.
            // With no stored value the offset is 0.
            ummCalendar.add(Calendar.DAY_OF_YEAR, sharedPreferences.getInt("dayOffset", 0))

            val days = mutableListOf<PrayerTimeDay>()
            // Builds 29 days, from today through today plus 28. Both calendars advance by one day
            // at the end of each pass, so they stay aligned.
            for (i in 1..29) {
                val day = Calendar.getInstance()
                // gregorianDay and ummCalendar are advanced at the end of every pass. Each day
                // therefore gets fresh calendar instances, so the stored days don't all end up on
                // the last date.
                day.set(gregorianDay.get(Calendar.YEAR), gregorianDay.get(Calendar.MONTH), gregorianDay.get(Calendar.DAY_OF_MONTH))
                val hijriDay = UmmalquraCalendar(
                        ummCalendar.get(Calendar.YEAR),
                        ummCalendar.get(Calendar.MONTH),
                        ummCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // Times are worked out for the Gregorian date only; the Hijri calendar is just a
                // label.
                val prayerTimesMap = PrayerTimeUtils.getPrayerTimesMap(lat, lng, day)

                days.add(PrayerTimeDay(
                        day,
                        hijriDay,
                        prayerTimesMap))
                gregorianDay.add(Calendar.DAY_OF_YEAR, 1)
                ummCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            // The adapter and list views are updated on the main thread, not on the disk thread
            // that did the calculation.
            appExecutors.mainThread.execute {
                adapter?.submitList(days)
                list.setRefreshing(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means a location event posted while
        // the fragment is stopped is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        super.refresh()

        list.setRefreshing(true)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Coordinates are stored as the raw bit patterns of doubles in long preferences, with 0 as
        // the default. A stored location of exactly 0.0, 0.0 also takes the request branch.
        val lat = prefs.getLong("lat", 0)
        val lng = prefs.getLong("lng", 0)

        // No stored location yet, so ask the host to detect one
        if (lat == 0L && lng == 0L) {
            fragmentsInteractions?.requestLocation()
        } else {
            // Turns the stored bit patterns back into latitude and longitude values.
            calculatePrayerTimes(java.lang.Double.longBitsToDouble(lat), java.lang.Double.longBitsToDouble(lng))
        }

    }

    class Adapter(context: Context) : RecyclerArrayAdapter<PrayerTimeDay>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            return Holder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.list_item_prayer_times_day,
                                    parent,
                                    false))
        }

        /**
         * Caches the row's views once per holder, so binding does not look them up again.
         */
        inner class Holder(view: View) : BaseViewHolder<PrayerTimeDay>(view) {
            val textView: TextViewBold = view.findViewById(R.id.title)
            val fajer: TextView = view.findViewById(R.id.fajer)
            val sunrise: TextView = view.findViewById(R.id.sunrise)
            val dohur: TextView = view.findViewById(R.id.dohur)
            val aser: TextView = view.findViewById(R.id.aser)
            val sunset: TextView = view.findViewById(R.id.sunset)
            val maqrib: TextView = view.findViewById(R.id.almaqrib)
            val isha: TextView = view.findViewById(R.id.isha)
            val timesContainer: View = view.findViewById(R.id.timesContainer)
            val shareIcon: View = view.findViewById(R.id.shareIcon)

            override fun setData(data: PrayerTimeDay) {
                textView.text = "${DateUtils.formatMainDate(data.calendar)} - ${
                DateUtils.formatHijri(data.ummalquraCalendar)}"

                // Tapping the row expands or collapses the day's times
                itemView.setOnClickListener {
                    val transition = AutoTransition()
                    transition.duration = 100
                    // Animates the expand or collapse over 100 ms across the whole RecyclerView,
                    // so the rows below slide instead of jumping.
                    TransitionManager.beginDelayedTransition(mRecyclerView, transition)
                    if (timesContainer.visibility == View.VISIBLE)
                        timesContainer.visibility = View.GONE
                    else
                        timesContainer.visibility = View.VISIBLE
                }
                // Each setter uses !!, so the map must hold every prayer type shown here; a
                // missing key throws NullPointerException during binding.
                setFajerTime(data.times[PrayerTimeType.FAJER])
                setSunrise(data.times[PrayerTimeType.SUNRISE])
                setDohur(data.times[PrayerTimeType.DOHUR])
                setAser(data.times[PrayerTimeType.ASER])
                setSunset(data.times[PrayerTimeType.SUNSET])
                setMaqrib(data.times[PrayerTimeType.ALMAQRIB])
                setIsha(data.times[PrayerTimeType.ISHA])

                shareIcon.setOnClickListener {
                    if (context != null) {
                        // The shared text begins with the localized label and the row title, for
                        // example "<label>: <date> - <hijri>". It then adds one line per
                        // PrayerTimeType, in declaration order, each with the type's name and its
                        // time.
                        var message: String = context.getString(R.string.prayerTimes) + ": ${this.textView.text}\n"
                        PrayerTimeType.values().forEach {
                            // Unlike the setters, this loop covers every PrayerTimeType value, so
                            // the map must have an entry for each of them.
                            val item = data.times[it]!!

                            message = "${message + item.prayerTimeType?.toString(this.context)} ${item.arabicAmPm()}\n"
                        }
                        // The cast assumes the adapter's context is a FragmentActivity; any other
                        // context throws ClassCastException here.
                        Utils.share(context as FragmentActivity, message)

                    }
                }
            }

            fun setFajerTime(prayerTimeItem: PrayerTimeItem?) {
                fajer.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setSunrise(prayerTimeItem: PrayerTimeItem?) {
                sunrise.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setDohur(prayerTimeItem: PrayerTimeItem?) {
                dohur.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setAser(prayerTimeItem: PrayerTimeItem?) {
                aser.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setSunset(prayerTimeItem: PrayerTimeItem?) {
                sunset.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setMaqrib(prayerTimeItem: PrayerTimeItem?) {
                maqrib.text = prayerTimeItem!!.arabicAmPm()
            }

            fun setIsha(prayerTimeItem: PrayerTimeItem?) {
                isha.text = prayerTimeItem!!.arabicAmPm()
            }

        }


    }

    /**
     * Holds one row's data: the Gregorian date used for the calculation, its Hijri label, and the
     * times by prayer type.
     */
    class PrayerTimeDay(val calendar: Calendar, val ummalquraCalendar: UmmalquraCalendar, val times: Map<PrayerTimeType, PrayerTimeItem>)

    /**
     * Rows are separate cards with no divider lines between them.
     */
    override fun showDivider(): Boolean {
        return false
    }

    companion object {
        /**
         * Takes no arguments; all state comes from preferences and injected fields.
         */
        fun newInstance(): PrayerTimesFragment {
            return PrayerTimesFragment()
        }


    }
}
