package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.databinding.ActivityHelpBinding
import com.melmevan.cloudphone.ui.activity.mine.AdviseActivity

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

    /**
     * The embedded HelpFragment's title bar answers to this activity (AppActivity takes the first title bar of
     * its content), so its feedback icon is handled here as the fragment does.
     */
    override fun rightIconClick() {
        startActivity(AdviseActivity::class.java)
    }


}
