package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.databinding.ActivityHelpBinding

/**
 * This screen only inflates its layout. initView and initData do nothing.
 */
class HelpActivity:AppActivity<ActivityHelpBinding>() {
    override fun initBindingView(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }


}
