package com.melmevan.cloudphone

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout of R.layout inflates in an activity under the app's theme: no screen fails for want of a resource. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyLayoutInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val failed = R.layout::class.java.fields.mapNotNull { field ->
            try {
                activity.layoutInflater.inflate(field.getInt(null), FrameLayout(activity), true)
                null
            } catch (e: Exception) {
                "${field.name}: ${e.cause ?: e}"
            }
        }
        assertEquals("", failed.joinToString("\n"))
    }
}
