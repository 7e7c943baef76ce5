/*
 * Shows three switches for cloud phone settings: bottom button, quiet mode and keyboard. Each
 * switch starts from its value in AppPreference. Every later toggle writes the new value straight
 * back. initData does nothing, and the status bar is white.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.databinding.ActivityCloudPhoneSettingBinding
import com.melmevan.cloudphone.preference.AppPreference
import com.gyf.immersionbar.ImmersionBar
import com.open.baselib.R

class CloudPhoneSettingActivity : AppActivity<ActivityCloudPhoneSettingBinding>() {

    override fun initBindingView(): ActivityCloudPhoneSettingBinding {
        return ActivityCloudPhoneSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The stored values are set before the listeners are attached, so this first setup does
        // not write anything back.
        views?.sbBottombtn?.setChecked(AppPreference.getCloudPhoneBottomButton())
        views?.sbQuiet?.setChecked(AppPreference.getCloudPhoneQuiet())
        views?.sbKeyboard?.setChecked(AppPreference.getCloudPhoneKeyboard())
        views?.sbBottombtn?.setOnCheckedChangeListener { _, isChecked ->
            AppPreference.setCloudPhoneBottomButton(isChecked)
        }
        views?.sbQuiet?.setOnCheckedChangeListener { _, isChecked ->
            AppPreference.setCloudPhoneQuiet(isChecked)
        }
        views?.sbKeyboard?.setOnCheckedChangeListener { _, isChecked ->
            AppPreference.setCloudPhoneKeyboard(isChecked)
        }
    }

    override fun initData() {
    }

    /**
     * Uses the base status bar setup, with its color changed to white.
     */
    override fun createStatusBarConfig(): ImmersionBar =
        super.createStatusBarConfig().statusBarColor(R.color.white)
}
