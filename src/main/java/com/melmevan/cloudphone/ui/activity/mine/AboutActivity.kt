/*
 * Builds the About screen. It shows the installed app's version name, loads the large app icon
 * through Glide with rounded corners, and wires four rows to open fixed web pages in
 * BrowserActivity. The base AppActivity supplies the binding through initBindingView before
 * initView runs, and initData loads nothing here.
 */
package com.melmevan.cloudphone.ui.activity.mine

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.databinding.ActivityAboutBinding
import com.melmevan.cloudphone.ui.activity.BrowserActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar

class AboutActivity : AppActivity<ActivityAboutBinding>() {
    override fun initBindingView(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    /**
     * Keeps the base status bar setup and changes only its color, to white.
     */
    override fun getStatusBarConfig(): ImmersionBar {
        return super.getStatusBarConfig()
            .statusBarColor(com.open.baselib.R.color.white)
    }

    override fun initView() {
        // The label is the literal prefix plus the version name, so version 1.2.0 reads "Version
        // 1.2.0".
        views?.appVersion?.text = "Version " + AppUtils.getAppVersionName()
        val request = GlideApp.with(this)
            .load(R.drawable.app_large_icon)
            .transform(
                RoundedCorners(SizeUtils.dp2px(16f))
            )
        // views!! needs the binding to exist by the time initView runs, while the calls around it
        // skip quietly when it is null.
        request.into(views!!.ivIcon)
        views?.aboutFunc?.setOnClickListener {
            BrowserActivity.start(this, "https://cloud.example/api/view/introduce/product")
        }
        views?.aboutPrivacy?.setOnClickListener {
            BrowserActivity.start(this, "https://cloud.example/api/view/privacy")
        }
        views?.aboutTeam?.setOnClickListener {
            BrowserActivity.start(this, "https://cloud.example/api/view/introduce/team")
        }
        views?.aboutUser?.setOnClickListener {
            BrowserActivity.start(this, "https://cloud.example/api/view/protocol")
        }
    }

    override fun initData() {
    }
}
