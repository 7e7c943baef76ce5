/*
 * Shows a three-page onboarding pager with a page indicator and reveals a pulsing finish button
 * only while the last page is at rest. initData fills the adapter, attaches it to the pager,
 * registers the page callback and then binds the indicator. While the user scrolls, the callback
 * swaps the indicator and the button and starts or stops the pulse. Pressing the button records
 * the guide as done through Once, opens the home screen and closes this screen. onDestroy removes
 * the callback.
 */
package com.melmevan.cloudphone.ui.activity.guide

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.viewpager2.widget.ViewPager2

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.config.AppTag
import com.melmevan.cloudphone.databinding.GuideActivityBinding
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.adapter.GuideAdapter
import com.melmevan.cloudphone.ui.adapter.GuideData
import com.gyf.immersionbar.ImmersionBar

import jonathanfinerty.once.Once

class GuideActivity : AppActivity<GuideActivityBinding>() {


    /**
     * The pages are added in initData. The callback reads adapter.count to decide whether the
     * current page is the last one.
     */
    private val adapter = GuideAdapter(this)

    override fun initView() {
        setOnClickListener(views?.btnGuideComplete)
    }

    override fun initData() {
        adapter.addItem(GuideData(R.drawable.guide_1_bg, getString(R.string.guide_1_title), getString(R.string.guide_1_content)))
        adapter.addItem(GuideData(R.drawable.guide_2_bg, getString(R.string.guide_2_title), getString(R.string.guide_2_content)))
        adapter.addItem(GuideData(R.drawable.guide_3_bg, getString(R.string.guide_3_title), getString(R.string.guide_3_content)))
        views?.vpGuidePager?.adapter = adapter
        //注册回调
        views?.vpGuidePager?.registerOnPageChangeCallback(mCallback)
        // The non-null assertion throws if the binding or the pager is absent, so this must run
        // after the views exist.
        views?.cvGuideIndicator?.attachTo(views?.vpGuidePager!!)
    }

    override fun onClick(view: View) {
        when (view) {
            // View does not override equals, so this branch matches only the exact button instance
            // from the binding.
            views?.btnGuideComplete -> {
                //记录已经进入了引导页
                Once.markDone(AppTag.GUIDE)
                // 跳转到首页
                HomeActivity.start(getContext())
                // Finishing takes the guide off the back stack, so Back from the home screen does
                // not return here.
                finish()
            }
        }
    }

    private val mCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            /**
             * 当页面正在滚动的时候回调此方法
             *
             * @param position         当前页面的位置
             * @param positionOffset    页面偏移的百分比（范围0～1）
             * @param positionOffsetPx 页面偏移的像素
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                // Uses the pager's currentItem rather than the position argument. With the three
                // pages added in initData, this is true when currentItem is 2.
                val isLastPage = views?.vpGuidePager?.currentItem == adapter.count - 1
                // 因为有滚动的偏差，所以当偏移像素大于零的时候，就认为当前页面不是最后一页了
                if (isLastPage && positionOffsetPx > 0) {
                    views?.cvGuideIndicator?.visibility = View.VISIBLE
                    views?.btnGuideComplete?.visibility = View.INVISIBLE
                    // The pulse repeats forever, so it must be cleared explicitly once the user
                    // drags away from the last page.
                    views?.btnGuideComplete?.clearAnimation()
                }
            }

            /**
             * 当页面状态改变的时候回调此方法
             *
             * @param state SCROLL_STATE_IDLE           静止状态（静止到滑动，或者滑动到静止）
             * SCROLL_STATE_DRAGGING        滑动状态
             * SCROLL_STATE_SETTLING        释放状态
             */
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // When scrolling settles, the visibility of both views is decided again
                        // from the page the pager actually landed on.
                        val isLastPage = views?.vpGuidePager?.currentItem == adapter.count - 1
                        views?.cvGuideIndicator?.visibility = if (isLastPage) View.INVISIBLE else View.VISIBLE
                        views?.btnGuideComplete?.visibility = if (isLastPage) View.VISIBLE else View.INVISIBLE
                        if (isLastPage) {
                            // The button grows from 1.0 to 1.1 times its size around its own
                            // centre. Each direction takes 350 ms, so one grow-and-shrink cycle
                            // takes 700 ms and repeats without end.
                            val scaleAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
                            scaleAnimation.duration = 350
                            scaleAnimation.repeatMode = Animation.REVERSE
                            scaleAnimation.repeatCount = Animation.INFINITE
                            // A new pulse starts every time scrolling settles on the last page.
                            views?.btnGuideComplete?.startAnimation(scaleAnimation)
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback registered in initData so it no longer touches the views.
        views?.vpGuidePager?.unregisterOnPageChangeCallback(mCallback)
    }

    override fun initBindingView(): GuideActivityBinding {
        return GuideActivityBinding.inflate(layoutInflater)
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // Keeps the base status bar setup and only adds a white navigation bar.
        return super.createStatusBarConfig().navigationBarColor(com.open.baselib.R.color.white)
    }

}
