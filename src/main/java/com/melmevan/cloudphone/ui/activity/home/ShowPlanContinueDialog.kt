/*
 * Replaces a loading dialog with the continue bottom dialog, filled with a phone and its plan
 * group.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.ContinueBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.PlanGroup

internal fun showPlanContinueDialog(tintDialog: WaitDialog.Builder, dialog: ContinueBottomDialog, phone: Phone, phoneGroup: PlanGroup) {
    tintDialog.dismiss()
    // The data is set before show, so the dialog opens already filled.
    dialog.setPlanGroup(phone, phoneGroup)
    dialog.show()
}
