/*
 * Shows a day's prayer times in an inflated panel, along with a loading spinner, an
 * error-with-retry state and a banner for the next prayer. init inflates the layout, binds the
 * child views and starts with the error views, labels and banner hidden. setAll later fills every
 * time row and reveals the labels and banner. setNextPrayer then uses findNextClosestTime to pick
 * the upcoming prayer, writes it into the banner and hides that prayer's own row so it shows only
 * once. Retry clicks go to retryListener, which the owner sets.
 */
package com.ixnolio.alhaj.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.model.PrayerTimeItem
import com.ixnolio.alhaj.utils.PrayerTimeType

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PrayerTimesLayout : LinearLayout {
    @BindView(R.id.fajer)
    lateinit var fajer: TextViewBold

    @BindView(R.id.fajerParent)
    lateinit var fajerParent: View

    @BindView(R.id.sunrise)
    lateinit var sunrise: TextViewBold

    @BindView(R.id.sunriseParent)
    lateinit var sunriseParent: View

    @BindView(R.id.dohur)
    lateinit var dohur: TextViewBold

    @BindView(R.id.dohurParent)
    lateinit var dohurParent: View

    @BindView(R.id.aser)
    lateinit var aser: TextViewBold

    @BindView(R.id.aserParent)
    lateinit var aserParent: View

    @BindView(R.id.sunset)
    lateinit var sunset: TextViewBold

    @BindView(R.id.sunsetParent)
    lateinit var sunsetParent: View

    @BindView(R.id.maqrib)
    lateinit var maqrib: TextViewBold

    @BindView(R.id.almaqribParent)
    lateinit var almaqribParent: View

    @BindView(R.id.isha)
    lateinit var isha: TextViewBold

    @BindView(R.id.ishaaParent)
    lateinit var ishaaParent: View

    @BindView(R.id.location)
    lateinit var location: View


    @BindView(R.id.nextPrayerParent)
    lateinit var nextPrayerParent: View

    @BindView(R.id.nextPrayer)
    lateinit var nextPrayer: TextViewBold

    @BindView(R.id.nextPrayerLable)
    lateinit var nextPrayerLable: TextView

    @BindView(R.id.fajerLabel)
    lateinit var fajerLabel: TextView

    @BindView(R.id.sunriseLabel)
    lateinit var sunriseLabel: TextView

    @BindView(R.id.dohurLabel)
    lateinit var dohurLabel: TextView

    @BindView(R.id.aser_label)
    lateinit var aserlabel: TextView

    @BindView(R.id.sunsetLabel)
    lateinit var sunsetLabel: TextView

    @BindView(R.id.maqrib_label)
    lateinit var maqribLabel: TextView

    @BindView(R.id.ishaLabel)
    lateinit var ishaLabel: TextView

    @BindView(R.id.retryButton)
    lateinit var retryButton: Button

    @BindView(R.id.errorLabel)
    lateinit var errorLabel: TextView

    @BindView(R.id.progressbar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.title)
    lateinit var title: TextViewBold

    @BindView(R.id.rightIconNextPrayer)
    lateinit var rightIconNextPrayer: AppCompatImageView

    /**
     * When this is null, pressing the retry button does nothing. The owner must set it to reload
     * after setFailed(true).
     */
    var retryListener: RetryListener? = null

    /**
     * Every constructor calls init after super. This means the inflated children and the
     * ButterKnife bindings exist before any setter below can touch a lateinit field.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyRes: Int
    ) : super(context, attrs, defStyleAttr, defStyRes) {
        init()
    }

    fun hideLocationIcon() {
        location.visibility = View.GONE
    }

    fun showLocationIcon() {
        location.visibility = View.VISIBLE
    }

    fun hideTitle() {
        title.visibility = View.GONE
    }

    fun showTitle() {
        title.visibility = View.VISIBLE
    }


    fun setTitle(t: String) {
        title.text = t
    }


    /**
     * Returns without touching any view when findNextClosestTime gives null, which happens for an
     * empty list or one holding only SUNRISE and SUNSET. The label is a fixed Arabic prefix with
     * the prayer's localized name in parentheses.
     */
    fun setNextPrayer(times: List<PrayerTimeItem>) {
        val data = findNextClosestTime(times) ?: return
        val name = data.prayerTimeType?.toString(context)
        nextPrayerLable.text = "الصلاة القادمة (${name})"
        nextPrayer.text = data.arabicAmPm()

        val drawable = data.prayerTimeType?.getIconRes()
        // Rows are only reshuffled when the type has an icon. showAll first restores any row
        // hidden by an earlier call, so exactly one row is hidden afterwards. For example, if ASER
        // is next, aserParent is hidden and the other six rows are visible.
        drawable?.let {
            rightIconNextPrayer.setImageResource(it)
            showAll()

            when (data.prayerTimeType) {
                PrayerTimeType.FAJER -> {
                    fajerParent.visibility = View.GONE
                }

                PrayerTimeType.SUNRISE -> {
                    sunriseParent.visibility = View.GONE
                }

                PrayerTimeType.DOHUR -> {
                    dohurParent.visibility = View.GONE
                }

                PrayerTimeType.ASER -> {
                    aserParent.visibility = View.GONE
                }

                PrayerTimeType.SUNSET -> {
                    sunsetParent.visibility = View.GONE
                }

                PrayerTimeType.ALMAQRIB -> {
                    almaqribParent.visibility = View.GONE
                }

                PrayerTimeType.ISHA -> {
                    ishaaParent.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    private fun showAll() {
        fajerParent.visibility = View.VISIBLE
        sunriseParent.visibility = View.VISIBLE
        dohurParent.visibility = View.VISIBLE
        aserParent.visibility = View.VISIBLE
        sunsetParent.visibility = View.VISIBLE
        almaqribParent.visibility = View.VISIBLE
        ishaaParent.visibility = View.VISIBLE
    }

    /**
     * Inflates with attachToRoot true so the children become children of this layout.
     * ButterKnife.bind must run after inflation because it finds the views by id among those
     * children.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.x_layout_prayer_times_mian, this,
            true)

        ButterKnife.bind(this)

        // The spinner tint is applied before the edit-mode check, so the layout preview also shows
        // the tinted spinner.
        progressBar.indeterminateDrawable.setColorFilter(
            Color.parseColor("#FFD347"),
            PorterDuff.Mode.SRC_IN
        );

        // In the layout editor it returns early, leaving every view visible for the preview.
        if (isInEditMode) {
            return
        }

        retryButton.visibility = View.GONE
        errorLabel.visibility = View.GONE

        // The labels, banner and view4 stay hidden until setAll calls showLabels. The panel
        // therefore shows no empty captions while loading.
        hideLabels()
    }

    fun setFajerTime(prayerTimeItem: PrayerTimeItem?) {
        // The !! throws NullPointerException for a null item, so each of these seven setters needs
        // a present time.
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

    /**
     * Every one of the seven types must be a key in times. A missing key reaches a setter as null
     * and throws partway through, after progress and error views are already hidden and before
     * showLabels runs.
     */
    fun setAll(times: Map<PrayerTimeType, PrayerTimeItem>) {
        progressBar.visibility = View.GONE
        retryButton.visibility = View.GONE
        errorLabel.visibility = View.GONE

        setFajerTime(times[PrayerTimeType.FAJER])
        setSunrise(times[PrayerTimeType.SUNRISE])
        setDohur(times[PrayerTimeType.DOHUR])
        setAser(times[PrayerTimeType.ASER])
        setSunset(times[PrayerTimeType.SUNSET])
        setMaqrib(times[PrayerTimeType.ALMAQRIB])
        setIsha(times[PrayerTimeType.ISHA])

        showLabels()
    }

    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * ButterKnife wires this method to clicks on retryButton during bind in init.
     */
    @OnClick(R.id.retryButton)
    fun retry() {
        retryListener?.retry()
    }

    /**
     * The error label copies the button's visibility, so the two always show or hide together. The
     * progress bar is left alone; callers toggle it with setLoading.
     */
    fun setFailed(failed: Boolean) {
        retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        errorLabel.visibility = retryButton.visibility
    }

    /**
     * Also hides nextPrayerParent and view4, which are shown again by showLabels.
     */
    private fun hideLabels() {
        fajerLabel.visibility = View.GONE
        sunriseLabel.visibility = View.GONE
        dohurLabel.visibility = View.GONE
        aserlabel.visibility = View.GONE
        sunsetLabel.visibility = View.GONE
        maqribLabel.visibility = View.GONE
        ishaLabel.visibility = View.GONE
        nextPrayerParent.visibility = View.GONE

        view4.visibility = View.GONE
    }

    private fun showLabels() {
        fajerLabel.visibility = View.VISIBLE
        sunriseLabel.visibility = View.VISIBLE
        dohurLabel.visibility = View.VISIBLE
        aserlabel.visibility = View.VISIBLE
        sunsetLabel.visibility = View.VISIBLE
        maqribLabel.visibility = View.VISIBLE
        ishaLabel.visibility = View.VISIBLE
        nextPrayerParent.visibility = View.VISIBLE

        view4.visibility = View.VISIBLE
    }


    companion object {
        /**
         * Every item's time must match "hh:mm a" in English, such as "04:35 AM". Otherwise
         * LocalTime.parse throws DateTimeParseException. SUNRISE and SUNSET are never picked.
         */
        fun findNextClosestTime(times: List<PrayerTimeItem>): PrayerTimeItem? {
            val now = LocalDateTime.now().toLocalTime()
            var closestDateTime: LocalTime? = null
            var closestPrayerTimeItem: PrayerTimeItem? = null

            for (item in times) {
                val time = LocalTime.parse(
                    item.time,
                    DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
                )

                // First pass: finds the earliest time strictly after now. For example, with fajer
                // 04:30 AM, dohur 12:10 PM, aser 03:40 PM and isha 08:00 PM at 13:00, it returns
                // aser at 15:40.
                if (time.isAfter(now)) {
                    if (item.prayerTimeType == PrayerTimeType.SUNRISE || item.prayerTimeType == PrayerTimeType.SUNSET) {
                        continue
                    }

                    if (closestDateTime == null || time.isBefore(closestDateTime)) {
                        closestDateTime = time
                        closestPrayerTimeItem = item
                    }
                }
            }

            // No prayer left today: take the earliest one, i.e. the first prayer of the next day
            if (closestPrayerTimeItem == null) {
                // closestDateTime is still null here because the first pass found nothing. This
                // pass takes the earliest time strictly before now, so at 21:00 the example list
                // yields fajer at 04:30. A time exactly equal to now fails both isAfter and
                // isBefore and is skipped in both passes.
                for (item in times) {
                    val time = LocalTime.parse(
                        item.time,
                        DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
                    )

                    if (time.isBefore(now)) {
                        if (item.prayerTimeType == PrayerTimeType.SUNRISE || item.prayerTimeType == PrayerTimeType.SUNSET) {
                            continue
                        }

                        if (closestDateTime == null || time.isBefore(closestDateTime)) {
                            closestDateTime = time
                            closestPrayerTimeItem = item
                        }
                    }
                }
            }

            return closestPrayerTimeItem
        }
    }

    /**
     * Its visibility is toggled together with the labels in hideLabels and showLabels.
     */
    @BindView(R.id.view4)
    lateinit var view4: View

    /**
     * Implemented by the owner of this layout and invoked from retry when the retry button is
     * clicked.
     */
    interface RetryListener {
        fun retry()
    }
}
