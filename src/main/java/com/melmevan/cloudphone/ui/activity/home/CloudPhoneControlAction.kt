/*
 * Turns a tapped position in a control dialog into one action on a single cloud phone. An instance
 * is itself a function from Int to Unit, so it can be passed directly as the dialog's item
 * callback. Each call closes the dialog and then does one of three things: opens a screen, shows
 * another dialog, or starts a request through the repository or the fragment's directHelper, bound
 * to the fragment's lifecycleScope.
 */
package com.melmevan.cloudphone.ui.activity.home

import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.ui.activity.cloud.AppInstallActivity
import com.melmevan.cloudphone.ui.activity.cloud.FileManageActivity
import com.melmevan.cloudphone.ui.activity.cloud.ScreenShotActivity
import com.melmevan.cloudphone.ui.dialog.ControlDialog

class CloudPhoneControlAction(
    private val controlDialog: ControlDialog.Builder<*>,
    private val fragment: CloudPhoneFragment,
    private val phone: Phone
) : (Int) -> Unit {
    /**
     * Handles positions 0 to 7. Any other value only closes the dialog.
     */
    override fun invoke(position: Int) {
        // Dismissal comes before the branch, so the dialog also closes for positions outside 0 to
        // 7.
        controlDialog.dismiss()
        when (position) {
            0 /*install app*/ -> {
                AppInstallActivity.toAppInstallActivity(fragment.requireContext(), phone)
            }
            1 -> fragment.showUninstallAppsDialog(phone)
            2 /*file manager*/ -> FileManageActivity.toFileManageActivity(
                fragment.requireContext(),
                phone
            )
            // The restart call takes a list, so this single phone is wrapped in a one-item list.
            3 /*restart*/ -> CloudPhoneRepository.restartPhone(
                fragment.lifecycleScope,
                fragment,
                fragment.requireContext(),
                arrayListOf(phone)
            )
            4 /*clean background*/ -> fragment.directHelper.cleanBackground(
                phone,
                fragment.lifecycleScope,
                fragment
            )
            5 /*phone shake*/ -> fragment.directHelper.shakePhone(
                phone,
                fragment.lifecycleScope,
                fragment
            )
            6 /*screen shot*/ -> {
                val context = fragment.requireContext()
                // The snapshot is requested by the phone's cloudId, and the screenshot screen
                // opens only when the callback delivers an image.
                fragment.directHelper.getPhoneSnapShot(
                    context, fragment, fragment.lifecycleScope, phone.cloudId
                ) { image ->
                    ScreenShotActivity.toScreenShotActivity(fragment.requireContext(), phone, image)
                }
            }
            /*help*/
            7 -> HomeActivity.start(fragment.requireContext(), HelpFragment::class.java)
        }
    }

}
