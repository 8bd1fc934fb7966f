package androidx.core.app;

/**
 * Base of the app's JobIntentServices (PrayingDailyCalcService2, SetTestNotificationService2). It is android-job's
 * SafeJobIntentService, which on Android O+ runs the work through its own job engine and ignores the
 * SecurityException that taking the next work item can throw. Subclasses implement onHandleWork(Intent); work is queued with the inherited
 * static enqueueWork(Context, Class, int, Intent).
 */
public abstract class SafeJobIntentService2 extends SafeJobIntentService {
}
