/*
 * Callback that receives an AppResult for an app update.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.repository.http.AppResult

interface AppUpdateListener {

    fun appUpdate(appResult: AppResult)

}
