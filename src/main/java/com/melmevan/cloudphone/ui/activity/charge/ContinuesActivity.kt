/*
 * Shows the cloud phone selection list with multi-select, renewal buttons and no expiry time, and
 * opens the renewal dialog for the phone whose renewal button is tapped.
 */
package com.melmevan.cloudphone.ui.activity.charge

import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.ui.activity.cloud.BaseSelectPhoneActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneSelectAdapter

class ContinuesActivity : BaseSelectPhoneActivity() {

    override fun getSelectAdapter() = CloudPhoneSelectAdapter(
        canOperator = true,
        isShowContinue = true, isMutilChoose = true, isShowDeadTime = false
    )

    private lateinit var continuesHelper: ContinuesHelper

    override fun initView() {
        super.initView()

        // The activity serves both as the Activity that hosts the dialogs and as the lifecycle
        // owner that HTTP requests are tied to.
        continuesHelper = ContinuesHelper(this, lifecycleScope, this)

        adapter.continueClickListener = { _, data ->
            continuesHelper.showContinueDialog(data.cloudPhone)
        }
    }
}
