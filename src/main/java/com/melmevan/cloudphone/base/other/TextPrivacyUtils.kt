/*
 * getShowContent wraps the content in a SpannableString and calls linkAll once per phrase. Each
 * match gets a ClickableSpan that opens BrowserActivity at that phrase's page and draws it in the
 * accent color without an underline. The spans live on the returned text, so callers must show
 * that value, not the original string.
 */
package com.melmevan.cloudphone.base.other

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.ui.activity.BrowserActivity

/**
 * Turns 《User Agreement》 and 《Privacy Policy》 (as the app's strings write them) in a text into links to those pages.
 */
object TextPrivacyUtils {

    /**
     * Matching is exact and case-sensitive and includes the 《》 brackets, so text without them gets
     * no link.
     */
    private const val USER_AGREEMENT = "《User Agreement》"
    private const val PRIVACY_POLICY = "《Privacy Policy》"
    private const val USER_AGREEMENT_URL = "https://cloud.example/api/view/protocol"
    private const val PRIVACY_POLICY_URL = "https://cloud.example/api/view/privacy"

    /**
     * Every occurrence is linked; the view showing the text needs LinkMovementMethod.
     */
    fun getShowContent(context: Context, content: String): CharSequence {
        val text = SpannableString(content)
        val color = ContextCompat.getColor(context, R.color.common_accent_color)
        linkAll(text, USER_AGREEMENT, USER_AGREEMENT_URL, color)
        linkAll(text, PRIVACY_POLICY, PRIVACY_POLICY_URL, color)
        return text
    }

    private fun linkAll(text: SpannableString, word: String, url: String, color: Int) {
        // For example, in "Read 《User Agreement》 and 《User Agreement》" the first match is at 5.
        // The next search starts at 5 + 16 = 21 and finds 26; after that indexOf returns -1 and
        // the loop ends.
        var start = text.indexOf(word)
        while (start >= 0) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    BrowserActivity.start(widget.context, url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The color is read once in getShowContent and shared by every span made in
                    // that call.
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(word, start + word.length)
        }
    }
}
