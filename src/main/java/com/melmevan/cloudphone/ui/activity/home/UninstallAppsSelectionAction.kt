package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.ui.adapter.dialog.InstalledAppAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class UninstallAppsSelectionAction(private val appInfosDialog: RVBottomDialog, private val appsAdapter: InstalledAppAdapter) :
    Lambda<Unit>(0), Function0<Unit> {
    /**
     * Shows the right-hand text only while at least one app is selected.
     */
    override fun invoke() {
        appInfosDialog.setRightTextVisible(appsAdapter.getSelectedApp().isNotEmpty())
    }
}
