/*
 * Starts the app process: onCreate opens the DBFlow database, builds the Dagger graph and fills
 * this object's fields, registers a callback that injects each Injectable activity and fragment,
 * and hands android-job a creator for the prayer notification job. The injected component also
 * backs WorkManager's worker factory, and the companion keeps the running instance and the
 * signed-in account.
 */
package com.ixnolio.alhaj

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import com.evernote.android.job.JobManager
import com.google.gson.Gson
import com.ixnolio.alhaj.di.AppComponent
import com.ixnolio.alhaj.di.DaggerAppComponent
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.WorkerFactory
import com.ixnolio.alhaj.model.Account
import com.ixnolio.alhaj.service.PrayerNotificationJob
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The application: builds the object graph, starts the local database, configures WorkManager, and injects
 * every [Injectable] activity and fragment as it is created.
 */
class HajApp : Application(), HasActivityInjector, Configuration.Provider {

    /**
     * Each of these fields is set by inject(this) in onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        FlowManager.init(FlowConfig.Builder(this).build())
        DaggerAppComponent.builder().application(this).AlHajApp(this).build().inject(this)
        // This is registered after injection because AndroidInjection reaches the activity
        // injector through activityInjector(), which reads the injected field.
        registerActivityLifecycleCallbacks(Injector)
        // The creator ignores the tag it is asked for and returns a new PrayerNotificationJob for
        // every tag.
        JobManager.create(this).addJobCreator { PrayerNotificationJob() }
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    /** WorkManager starts on first use with this configuration, so it builds workers through [WorkerFactory]. */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(WorkerFactory(appComponent)).build()

    /** Injects an activity as it is created, and the fragments it hosts before they attach. */
    private object Injector : ActivityLifecycleCallbacks, FragmentManager.FragmentLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Registering the fragment callbacks with true also reports fragments nested in child
            // fragment managers, so those are injected too.
            if (activity is Injectable) AndroidInjection.inject(activity)
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
        }

        // This runs before the fragment's onAttach, so its injected fields are ready when its own
        // lifecycle code, such as onCreateView, reads them.
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
            if (f is Injectable) AndroidSupportInjection.inject(f)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        lateinit var instance: HajApp

        /** The signed-in account, or null; Kotlin callers also use getAccount()/setAccount(). */
        @get:JvmName("accountValue")
        @set:JvmName("accountValue")
        var account: Account? = null

        /**
         * These explicit getAccount and setAccount functions would clash on the JVM with the
         * property's default accessors, so those accessors are renamed to accountValue.
         */
        fun getAccount(): Account? = account

        fun setAccount(account: Account?) {
            // Here this is the companion, so the property is assigned and not the parameter that
            // shadows it.
            this.account = account
        }
    }
}
