/*
 * Shows a static about screen: it lays content out behind a black status bar, loads the about
 * layout and renders an HTML string resource into a text view.
 */
package com.torvetec.sna

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.TextView

class AboutActivity : Activity() {
    var ws: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.BLACK
        setContentView(R.layout.about)
        val webView = WebView(this)
        webView.isVerticalScrollBarEnabled = false
        ws = findViewById(R.id.textView_html)
        val htmlAsString = resources.getString(R.string.htmlstring)
        // Html.fromHtml turns the resource's tags into styled text; the non-null assertion throws
        // if the layout has no view with that id.
        ws!!.text = Html.fromHtml(htmlAsString)
    }
}
