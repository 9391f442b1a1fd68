/*
 * Shows a web page in the layout's WebView with JavaScript enabled. The caller supplies the URL in
 * the "urlStr" extra, which must be present, and the screen title in the "title" extra.
 */
package com.selmerix.archeryandroid

import android.os.Bundle
import android.webkit.WebView
import com.selmerix.archeryandroid.utils.Analytics

class GenericWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        Analytics.logCrashMessage("GenericWebViewActivity: onCreate: start")
        val urlStr = intent.extras?.getString("urlStr")
        title = intent.extras?.getString("title")
        val myWebView = findViewById<WebView>(R.id.webview)
        myWebView.settings.javaScriptEnabled = true
        myWebView.loadUrl(urlStr!!)
    }
}
