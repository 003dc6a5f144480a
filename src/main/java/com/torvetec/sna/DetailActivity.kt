/*
 * Shows one medicine's detail screen from an id and a name passed in the launching intent. A
 * lifecycle coroutine looks up the matching Room record and copies its anupana, reference, dose
 * and indications text into fields. Meanwhile onCreate wires five buttons: four open a dialog with
 * one stored text, and the ingredients button opens a fragment dialog that gets the id and name
 * instead. The text fields stay null until the lookup returns, so an early tap hands null text to
 * its dialog.
 */
package com.torvetec.sna

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.torvetec.sna.uicomponents.CommonDialog
import com.torvetec.sna.uicomponents.CommonDialogIngradients
import com.torvetec.sna.uicomponents.CommonDialogSmall
import com.torvetec.sna.utils.db.MedicineRoomDatabase
import kotlinx.coroutines.launch

class DetailActivity : AppCompatActivity(), View.OnClickListener {

    var product_id: String? = null
    var productname: String? = null
    var indication: Button? = null
    var dose: Button? = null
    var anupana: Button? = null
    var reference: Button? = null
    var ingradients: Button? = null
    var heading: TextView? = null
    /**
     * These four fields are filled only from the record found in onCreate; they remain null if no
     * record matches.
     */
    var stindications: String? = null
    var stanupana: String? = null
    var streference: String? = null
    var stdose: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.BLACK
        setContentView(R.layout.detail)
        product_id = intent.getStringExtra("product_id")
        productname = intent.getStringExtra("productname")
        // The coroutine is bound to this activity's lifecycle, so destroying the activity cancels
        // a pending lookup.
        lifecycle.coroutineScope.launch {
            val dao = MedicineRoomDatabase.getDatabase(this@DetailActivity).medicineDao()
            // If either extra is missing, the coroutine returns without querying. An empty result
            // leaves all fields null, and of several matches only the first row is used.
            val medicine = dao.getMedicineByName(product_id ?: return@launch, productname ?: return@launch).firstOrNull()
            medicine?.let {
                stanupana = it.anupana
                streference = it.reference
                stdose = it.dose
                stindications = it.indications
            }
        }
        indication = findViewById(R.id.button_indication)
        dose = findViewById(R.id.button_dose)
        anupana = findViewById(R.id.button_anupana)
        reference = findViewById(R.id.button_reference)
        indication!!.setOnClickListener(this)
        dose!!.setOnClickListener(this)
        anupana!!.setOnClickListener(this)
        reference!!.setOnClickListener(this)
        ingradients = findViewById(R.id.button_ingradients)
        heading = findViewById(R.id.button_heading)
        // With no productname extra this is null, and the heading shows empty text.
        heading!!.text = productname
        ingradients!!.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id, and other ids are ignored. Indication uses the larger
     * CommonDialog, while anupana, reference and dose use the small variant, each with its own
     * title.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_indication -> {
                CommonDialog(this@DetailActivity, stindications, "Indication").show()
            }
            R.id.button_anupana -> {
                CommonDialogSmall(this@DetailActivity, stanupana, "Anupana").show()
            }
            R.id.button_reference -> {
                CommonDialogSmall(this@DetailActivity, streference, "Reference").show()
            }
            R.id.button_dose -> {
                CommonDialogSmall(this@DetailActivity, stdose, "Dose").show()
            }
            R.id.button_ingradients -> {
                // The dialog gets the id and name rather than stored text, so it does not read the
                // fields filled by the lookup.
                val dialog = CommonDialogIngradients.newInstance("Ingredients", product_id, productname)
                dialog.show(supportFragmentManager, CommonDialogIngradients.TAG)
            }
        }
    }
}
