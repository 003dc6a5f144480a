/*
 * Shows a splash layout for two seconds, then opens SNAMediacalAppActivity and finishes itself so
 * that Back does not return to the splash.
 */
package com.torvetec.sna

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    var res: ArrayList<Array<String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.BLACK
        setContentView(R.layout.splash)
        // The delay runs in the lifecycle scope, so if the activity is destroyed within the two
        // seconds, the coroutine is cancelled and enter is never called.
        lifecycle.coroutineScope.launch {
            delay(2000)
            enter()
        }
    }

    private fun enter() {
        val intent = Intent(this@SplashActivity, SNAMediacalAppActivity::class.java)
        startActivity(intent)
        finish()
    }
}
