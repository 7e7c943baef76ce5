/*
 * Success path: closes the wait dialog, then passes the phone and the reply's app list to
 * initUninstallAppsDialog on the fragment argument.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.FetchCloudPhoneInstalledAppApi

suspend fun CloudPhoneFragment.showUninstallAppsResult(
    waitDialog: WaitDialog.Builder,
    fragment: CloudPhoneFragment,
    phone: Phone,
    bean: HttpData<FetchCloudPhoneInstalledAppApi.Bean>
) {
    waitDialog.dismiss()
    // bean.data must be non-null here, because the !! throws otherwise.
    fragment.initUninstallAppsDialog(phone, bean.data!!.list)
}
