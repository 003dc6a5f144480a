/*
 * Robolectric tests for the launch path and the home screen. One test checks that the manifest's
 * launcher activity is the splash and that it opens the home screen after two seconds. The others
 * check that each category button starts ListActivity with its "product" extra and that the about
 * screen renders its HTML string. Splash timing is measured by advancing the paused main looper's
 * clock rather than by waiting.
 */
package com.torvetec.sna

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun launcherShowsSplashThenOpensHomeAtTwoSecondsAndFinishes() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val created = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // Advances to 1999 ms after the moment just before creation, subtracting time already
        // spent in setup, so the two-second delay has not yet fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // One more millisecond reaches 2000 ms, so the delayed step starts home and finishes the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(SNAMediacalAppActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun eachCategoryButtonOpensItsListAndAboutOpensAbout() {
        val home = Robolectric.buildActivity(SNAMediacalAppActivity::class.java).setup().get()
        // Extras are compared exactly, so the trailing space in "Patent " must match what the
        // button sends.
        val categories = mapOf(
            R.id.button_arishta to "Arishtam", R.id.button_ghrutam to "Ghrutam", R.id.button_leham to "Leham",
            R.id.button_gulika to "Gulika", R.id.button_patent to "Patent ", R.id.button_tailam to "Tailam",
            R.id.button_unnimoos to "Unnimoos Series", R.id.button_bhasmas to "Bhasmas",
            R.id.button_kashayam to "Kashayam", R.id.button_kashayam_tab to "Kashayam Tablets",
            R.id.button_choornam to "Choornam"
        )
        categories.forEach { (id, category) ->
            home.findViewById<Button>(id)!!.performClick()
            // nextStartedActivity removes the intent it returns, so each click's intent is read on
            // its own.
            val started: Intent = shadowOf(home).nextStartedActivity
            assertEquals(ListActivity::class.java.name, started.component!!.className)
            assertEquals(category, started.getStringExtra("product"))
        }
        home.findViewById<Button>(R.id.button_about)!!.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutShowsTheHtmlStringWithoutItsTags() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val html = about.getString(R.string.htmlstring)
        val shown = about.findViewById<TextView>(R.id.textView_html)!!.text.toString()
        // The raw resource still holds the tags, while the shown text has the words and no "<", so
        // the markup was rendered, not printed.
        assertTrue(html.contains("<b>medicines by category</b>"))
        assertTrue(shown.contains("A catalogue of medicines by category"))
        assertFalse(shown.contains("<"))
    }
}
