/*
 * Callback that shows the bottom dialog's right-hand text only while at least one app in the
 * adapter is selected.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.ui.adapter.dialog.InstalledAppAdapter

internal class UninstallAppsSelectionAction(private val appInfosDialog: RVBottomDialog, private val appsAdapter: InstalledAppAdapter) :
    () -> Unit {
    override fun invoke() {
        // The selection is read fresh on each call, so the text hides again once it empties.
        appInfosDialog.setRightTextVisible(appsAdapter.getSelectedApp().isNotEmpty())
    }
}
