/*
 * Walks a fresh install from the launcher under Robolectric: launch builds SplashActivity from the
 * launch intent, and each later screen is built from the intent the one before it started, so the
 * tests follow the app's own navigation. The privacy dialog is answered by clicking its views. The
 * Once flags "has_read_privacy" and "has_enter_guide" record agreeing and finishing the guide, and
 * declining leaves the privacy flag unset.
 */
package com.melmevan.cloudphone.ui.activity

import android.view.View
import android.widget.TextView
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.ui.activity.guide.GuideActivity
import com.melmevan.cloudphone.ui.activity.home.CloudPhoneFragment
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.open.baselib.FragmentPagerAdapter
import jonathanfinerty.once.Once
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start on a fresh install: the launcher's splash, its privacy dialog, the guide and home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): SplashActivity {
        // Providers and the server are set up before the activity is built, so they are already
        // there during its setup.
        AppTestSupport.installProviders()
        AppTestSupport.ensureServer()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    @Test
    fun agreeingLeadsThroughTheGuideToHomeWithFourTabs() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        // The box is ticked before confirming; the other test shows that confirming unticked only
        // warns.
        dialog.findViewById<View>(R.id.cb_agree).performClick()
        dialog.findViewById<View>(R.id.tv_ui_confirm).performClick()
        // Agreeing finishes the splash asynchronously, so the test polls instead of asserting at
        // once.
        AppTestSupport.waitUntil { splash.isFinishing }
        assertTrue(Once.beenDone("has_read_privacy"))

        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val pager = guide.views!!.vpGuidePager
        // The guide has three pages, and the complete button stays invisible until the last one,
        // index 2, is shown.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, guide.views!!.btnGuideComplete.visibility)
        pager.currentItem = 2
        // The button turns visible after the page change settles, not at once when currentItem is
        // set.
        AppTestSupport.waitUntil { guide.views!!.btnGuideComplete.visibility == View.VISIBLE }
        guide.views!!.btnGuideComplete.performClick()
        assertTrue(guide.isFinishing)
        assertTrue(Once.beenDone("has_enter_guide"))

        val toHome = shadowOf(guide).nextStartedActivity
        val screen = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup()
        val home = screen.get()
        // Home gets time to fill its navigation and pager before the tab counts are read.
        AppTestSupport.runFor(500)
        assertEquals(4, home.views!!.rvHomeNavigation.adapter!!.itemCount)
        val pages = home.views!!.vpHomePager
        assertEquals(4, pages.adapter!!.count)
        assertEquals(0, pages.currentItem)
        assertTrue((pages.adapter as FragmentPagerAdapter<*>).getItem(0) is CloudPhoneFragment)
        // The home controller is torn down so its fragments don't outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun agreeingUntickedWarnsAndDecliningTwiceClosesTheApp() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_ui_confirm).performClick()
        assertEquals(app.getString(R.string.common_privacy_cancel_tint), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        val cancel = dialog.findViewById<TextView>(R.id.tv_ui_cancel)
        // The first cancel keeps the dialog open and relabels the button to the exit text. The
        // second cancel closes the dialog and finishes the splash without recording agreement.
        cancel.performClick()
        assertTrue(dialog.isShowing)
        assertFalse(splash.isFinishing)
        assertEquals(app.getString(R.string.common_privacy_exit), cancel.text.toString())
        cancel.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        assertFalse(Once.beenDone("has_read_privacy"))
    }
}
