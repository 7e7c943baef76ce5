/*
 * Lets the user pick one or more cloud phones and returns them to the caller as an activity
 * result. Callers build the intent with getSelectCloudPhoneActivityIntent, which sets the
 * selection mode and the title bar's right-button text. initView reads both extras before running
 * the base setup.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melmevan.cloudphone.R

class SelectCloudPhoneActivity : BaseSelectPhoneActivity() {

    private var isMutilChoose: Boolean = false
    companion object {

        const val KEY_PHONES = "phones"

        fun getSelectCloudPhoneActivityIntent(context: Context, isMutilChoose: Boolean, rightBtnText: String): Intent {
            val intent = Intent(context, SelectCloudPhoneActivity::class.java)
            intent.putExtra("mutil", isMutilChoose)
            intent.putExtra("right_btn_text", rightBtnText)
            return intent
        }
    }

    override fun getSelectAdapter(): CloudPhoneSelectAdapter {
        // The second argument carries the multi-choice flag, and the other three are fixed.
        return CloudPhoneSelectAdapter(true, isMutilChoose, false, false)
    }
    override fun initView() {
        isMutilChoose = intent.getBooleanExtra("mutil", false)
        val rightBtnText = intent.getStringExtra("right_btn_text") ?: ""
        // isMutilChoose is read from the intent before the base setup runs.
        super.initView()

        getTitleBar()?.title?.setText(R.string.cp_select_cloud_phone)
        getTitleBar()?.setRightBtnText(rightBtnText)
        getTitleBar()?.setRightBtnVisibility(false)


        // After each adapter click, the right button is shown only while at least one phone is
        // selected.
        adapter.clickListener = {
            getTitleBar()?.setRightBtnVisibility(adapter.getSelectPhone().isNotEmpty())
        }

    }

    override fun rightBtnClick() {
        val selectPhone = adapter.getSelectPhone()
        if (selectPhone.isNotEmpty()) {
            // Selected phones go back under KEY_PHONES with RESULT_OK. With no selection the
            // result is RESULT_CANCELED, and the screen closes in both cases.
            setResult(RESULT_OK, Intent().apply {
                putParcelableArrayListExtra(KEY_PHONES, selectPhone)
            })
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
