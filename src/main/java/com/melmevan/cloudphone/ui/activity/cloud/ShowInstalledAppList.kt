/*
 * Fills the adapter with the activity's installedApps, which must already be set, then shows the
 * bottom dialog.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.ui.adapter.dialog.UserAppInstalledAdapter

suspend fun CloudStorageActivity.showInstalledAppList(
    adapter: UserAppInstalledAdapter,
    bottomDialog: RVBottomDialog
) {
    adapter.setList(installedApps!!)
    bottomDialog.show()
}
