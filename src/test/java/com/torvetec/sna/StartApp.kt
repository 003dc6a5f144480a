package com.torvetec.sna

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, as the launcher does: the activity that the manifest
 * names MAIN/LAUNCHER. Then it taps, in turn, the view showing each text of -Dtaps (comma
 * separated) and prints the texts of the screen it lands on. Run by the README's start command;
 * the name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        val taps = System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() }
        for (tap in taps + "") {
            while (intent != null) {
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                settle()
                intent = shadowOf(activity).nextStartedActivity
            }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val screen = (dialog?.window ?: activity.window).decorView
            if (tap.isEmpty()) {
                println(texts(screen).joinToString("\n"))
            } else {
                checkNotNull(find(screen, tap.trim())) { "no view shows \"$tap\"" }.performClick()
                settle()
                intent = shadowOf(activity).nextStartedActivity
            }
        }
    }

    /** Lets the splash's delay pass and the database queries, which run on Room's own threads, return. */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        view is TextView && view.text.toString().trim() == text -> view
        else -> null
    }
}
