package com.melmevan.cloudphone.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the live activities of the app, in creation order, so all of them can be closed at once.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        private val manager by lazy { ActivityManager() }

        fun getInstance(): ActivityManager = manager
    }

    private val activities = mutableListOf<Activity>()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun finishAllActivities() {
        // A copy, because each finish may remove its activity from the list.
        activities.toList().forEach {
            if (!it.isFinishing) {
                it.finish()
            }
        }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
