/*
 * Turns the install tasks among the given tasks into CloudApkFile entries from their local files
 * and hands them to CloudApkManager.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.base.task.file.BaseTask

suspend fun CloudStorageActivity.refreshLocalTasks(tasks: List<BaseTask>) {
    val installTasks = tasks.filterIsInstance<AppInstallTask>()
    // Other task types are skipped, as are files for which parseUriToCloudApkFile returns null.
    val localApks =  installTasks.mapNotNull {
        parseUriToCloudApkFile(it.localFile.uri, it.localFile)
    }
    CloudApkManager.manager.refreshLocalApks(localApks)
}
