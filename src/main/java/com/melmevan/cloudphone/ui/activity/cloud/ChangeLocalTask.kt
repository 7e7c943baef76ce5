/*
 * Passes a task to CloudApkManager's changeLocal; callers must pass an AppInstallTask, as the cast
 * rejects other types.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.base.task.file.BaseTask

suspend fun CloudStorageActivity.changeLocalTask(task: BaseTask) {
    CloudApkManager.manager.changeLocal(task as AppInstallTask)
}
