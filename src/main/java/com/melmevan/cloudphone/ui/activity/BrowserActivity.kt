/*
 * Opens a URL passed in the intent in a WebView with JavaScript on, shows a progress bar until the
 * page is fully loaded, and copies the page title into the title bar. start() stores the URL under
 * the extra key, initView() installs the view's clients and the back handling, and initData()
 * loads the URL; when the extra is absent nothing is loaded. The WebView is destroyed before the
 * superclass's onDestroy runs.
 */
package com.melmevan.cloudphone.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity

/**
 * Shows one web page (browser_activity); back steps through the page history first.
 */
class BrowserActivity : AppActivity<ViewBinding>() {

    companion object {
        private const val INTENT_KEY_URL = "url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(INTENT_KEY_URL, url)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Looked up lazily by id and nullable, so if the layout lacks the view every safe call through
     * it does nothing.
     */
    private val webView: WebView? by lazy { findViewById(R.id.wv_browser_view) }
    private val progressBar: ProgressBar? by lazy { findViewById(R.id.pb_browser_progress) }

    override fun initBindingView(): ViewBinding {
        // There is no generated binding class here, so the inflated root is wrapped in a
        // ViewBinding lambda whose getRoot returns it.
        val root = layoutInflater.inflate(R.layout.browser_activity, null)
        return ViewBinding { root }
    }

    override fun initView() {
        webView?.settings?.javaScriptEnabled = true
        // Links open in this view rather than in another browser.
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
                // Below 100 the bar stays visible with the percentage; at 100 it is hidden and
                // removed from layout.
                progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                getTitleBar()?.title?.text = title
            }
        }
        // Back steps one page back while the history allows it, and closes the activity only from
        // the first page.
        onBackPressedDispatcher.addCallback(this) {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        intent.getStringExtra(INTENT_KEY_URL)?.let { webView?.loadUrl(it) }
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
