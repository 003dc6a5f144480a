/*
 * Robolectric tests that drive ListActivity and DetailActivity against the app's database and
 * check what the screens show. Before each test, freshDatabase closes the MedicineRoomDatabase
 * singleton and clears it through reflection, so each test opens its own database. The last test
 * puts in a prebuilt instance that runs queries on the calling thread. Queries and the search
 * filter finish on other threads, so every check on loaded content goes through waitUntil. list
 * and detail build activities from the extras the app itself passes, and names and texts read back
 * the text on screen.
 */
package com.torvetec.sna

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.room.Room
import com.torvetec.sna.uicomponents.CommonDialog
import com.torvetec.sna.uicomponents.CommonDialogSmall
import com.torvetec.sna.utils.db.MedicineRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val arishtam = listOf("Abhayarishtam", "Balarishtam", "Dasamoolarishtam")

    /**
     * Reflective handle on the static INSTANCE, used both to reset it and to inject a database.
     */
    private val instance = MedicineRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }

    @Before
    fun freshDatabase() {
        // The singleton outlives a test's application and its files.
        (instance.get(null) as MedicineRoomDatabase?)?.close()
        // Clearing the field after close makes the next access build a new database for this
        // test's application.
        instance.set(null, null)
    }

    /** Idles the main looper until the check holds, while Room's and the filter's threads work. */
    private fun waitUntil(check: () -> Boolean) {
        // 200 rounds of about 10 ms give roughly two seconds. Each round idles first, so results
        // posted to the main thread reach the views before the check.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun list(category: String) = Robolectric.buildActivity(
        ListActivity::class.java, Intent().putExtra("product", category)).setup().get()

    private fun names(activity: ListActivity): List<String> {
        val view = activity.findViewById<ListView>(R.id.list_view)!!
        // Reads the rows the ListView has laid out as children rather than adapter items, which is
        // enough for these short lists.
        return (0 until view.childCount).map { (view.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Depth-first in child order, so texts come out in screen order; ViewGroup is tested before
     * TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun detail(name: String) = Robolectric.buildActivity(DetailActivity::class.java,
        Intent().putExtra("product_id", "Arishtam").putExtra("productname", name)).setup().get()

    @Test
    fun listShowsTheCategoryNamesInOrderUnderItsHeading() {
        val activity = list("Arishtam")
        waitUntil { names(activity).isNotEmpty() }
        assertEquals(arishtam, names(activity))
        assertEquals("Arishtam", activity.findViewById<TextView>(R.id.button_heading_list)!!.text.toString())

        val unnimoos = list("Unnimoos Series")
        waitUntil { names(unnimoos).isNotEmpty() }
        assertEquals(listOf("Unnimoos Sample Tonic"), names(unnimoos))
        assertEquals("Unnimooss Series", unnimoos.findViewById<TextView>(R.id.button_heading_list)!!.text.toString())
    }

    @Test
    fun searchKeepsNamesStartingWithTheTextIgnoringCase() {
        val activity = list("Arishtam")
        waitUntil { names(activity).isNotEmpty() }
        val search = activity.findViewById<EditText>(R.id.inputSearch)!!
        // bA keeps only Balarishtam, so the match is a case-blind prefix. rishtam occurs inside
        // every name but starts none, so the list empties. Empty text restores all three.
        search.setText("bA")
        waitUntil { names(activity) == listOf("Balarishtam") }
        search.setText("rishtam")
        waitUntil { names(activity).isEmpty() }
        search.setText("")
        waitUntil { names(activity) == arishtam }
    }

    @Test
    fun tappingANameOpensItsDetailUnderItsName() {
        val activity = list("Arishtam")
        waitUntil { names(activity).isNotEmpty() }
        // Child 1 is the second name, Balarishtam.
        activity.findViewById<ListView>(R.id.list_view)!!.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals("Balarishtam", started.getStringExtra("productname"))
        assertEquals("Arishtam", started.getStringExtra("product_id"))

        val detail = Robolectric.buildActivity(DetailActivity::class.java, started).setup().get()
        assertEquals("Balarishtam", detail.findViewById<TextView>(R.id.button_heading)!!.text.toString())
    }

    @Test
    fun eachDetailButtonShowsItsTextUntilOk() {
        val detail = detail("Abhayarishtam")
        // stdose becoming non-null shows the detail query has returned; clicking earlier could
        // open dialogs with empty text.
        waitUntil { detail.stdose != null }
        for ((id, title) in listOf(R.id.button_indication to "Indication", R.id.button_dose to "Dose",
                R.id.button_anupana to "Anupana", R.id.button_reference to "Reference")) {
            detail.findViewById<Button>(id)!!.performClick()
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            // Indication opens the large dialog and the rest the small one, but both use the same
            // title, content and ok ids.
            assertTrue(if (title == "Indication") dialog is CommonDialog else dialog is CommonDialogSmall)
            assertEquals(title, dialog.findViewById<TextView>(R.id.dialog_laarge_title)!!.text.toString())
            assertEquals("Sample ${title.lowercase()} of Abhayarishtam",
                dialog.findViewById<TextView>(R.id.dialog_large_content)!!.text.toString())
            dialog.findViewById<Button>(R.id.button_ok)!!.performClick()
            assertFalse(dialog.isShowing)
        }
    }

    private fun ingredientsDialog(): Dialog {
        detail("Abhayarishtam").findViewById<Button>(R.id.button_ingradients)!!.performClick()
        // The dialog fills linear_scroll after its query returns; a missing dialog or layout
        // counts as 0 children, so the wait continues.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(R.id.linear_scroll)?.childCount ?: 0 > 0 }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun ingredientsListsTheTextAndEachNonEmptySectionUnderItsHeading() {
        val dialog = ingredientsDialog()
        assertEquals("Ingredients", dialog.findViewById<TextView>(R.id.dialog_laarge_title)!!.text.toString())
        // The main text comes first, then a heading and content pair for each section that has
        // data. Sections without data add nothing, giving five texts here.
        assertEquals(listOf("Sample ingredients of Abhayarishtam",
            "Madhuradravya", "Sample madhuradravya of Abhayarishtam",
            "Drava dravya", "Sample drava dravya of Abhayarishtam"),
            texts(dialog.findViewById<View>(R.id.linear_scroll)!!))
        dialog.findViewById<Button>(R.id.button_ok)!!.performClick()
        // Idling runs any dismissal the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun ingredientsFillEvenWhenTheQueryAnswersBeforeTheViewIsMade() {
        // The inline executor makes the ingredients query answer during the click, and
        // allowMainThreadQueries permits that on the main thread. createFromAsset copies the
        // packaged file, which must pass onValidateSchema.
        instance.set(null, Room.databaseBuilder(RuntimeEnvironment.getApplication(), MedicineRoomDatabase::class.java, "Medicine.db")
            .createFromAsset("sna_db_v4.db").allowMainThreadQueries().setQueryExecutor { it.run() }.build())
        // 5 is the main text plus two heading/content pairs, as in the previous test.
        assertEquals(5, ingredientsDialog().findViewById<ViewGroup>(R.id.linear_scroll)!!.childCount)
    }
}
