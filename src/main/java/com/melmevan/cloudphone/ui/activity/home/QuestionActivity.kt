/*
 * Shows one question's title and content, both passed in as intent extras. toQuestionActivity
 * writes them under the keys "title" and "content", and initView reads the same keys, so the two
 * must change together.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.content.Context
import android.content.Intent
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.databinding.ActivityQuestionBinding
import com.gyf.immersionbar.ImmersionBar
import com.open.baselib.R

class QuestionActivity : AppActivity<ActivityQuestionBinding>() {
    companion object {
        /**
         * No new-task flag is added here, unlike HomeActivity.start, so the context passed in
         * needs to be an Activity.
         */
        fun toQuestionActivity(context: Context, title: String, content: String) {
            val intent = Intent(context, QuestionActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun initBindingView(): ActivityQuestionBinding {
        return ActivityQuestionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra gives null, which leaves the text view empty.
        views?.tvQuestionTitle?.text = intent.getStringExtra("title")
        views?.tvQuestionContent?.text = intent.getStringExtra("content")
    }

    override fun initData() {

    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarColor(R.color.white)
    }
}
