/*
 * Casts the task to AppInstallTask, throwing ClassCastException for other types, and passes it
 * with the activity's resources to changeLocalToCloud.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.base.task.file.BaseTask

suspend fun changeLocalToCloudTask(cloudStorageActivity: CloudStorageActivity, task: BaseTask){
    (task as AppInstallTask)
    CloudApkManager.manager.changeLocalToCloud(cloudStorageActivity.resources,task)
}
