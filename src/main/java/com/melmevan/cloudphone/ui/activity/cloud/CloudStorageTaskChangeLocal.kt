/*
 * Casts the task to AppInstallTask, throwing ClassCastException otherwise, and passes it to
 * CloudApkManager.manager.changeLocal.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.base.task.file.BaseTask

suspend fun changeLocalTask(task: BaseTask){
    (task as AppInstallTask)
    CloudApkManager.manager.changeLocal(task)
}
