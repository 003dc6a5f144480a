/*
 * Lists the product names of one category and filters them as the user types. The category comes
 * from the "product" intent extra. A lifecycle coroutine queries the Room DAO and copies each
 * record's product name into a list. Only then does it find the views, set the heading, attach a
 * ListAdapter and register a text watcher. Until the query returns, the screen has no list or
 * search handling.
 */
package com.torvetec.sna

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torvetec.sna.utils.db.MedicineRoomDatabase
import kotlinx.coroutines.launch

class ListActivity : AppCompatActivity() {
    var tv: TextView? = null
    var adapter: ListAdapter? = null
    var inputSearch: EditText? = null
    private var lv: ListView? = null
    var list: MutableList<String>? = null
    var product: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.BLACK
        setContentView(R.layout.listmain)
        product = intent.getStringExtra("product")

        lifecycleScope.launch {
            val dao = MedicineRoomDatabase.getDatabase(this@ListActivity).medicineDao()
            // A missing "product" extra throws here, inside the coroutine.
            val medicines = dao.getMedicines(product!!)
            list = mutableListOf()
            medicines.forEach {
                // Every product name must be non-null, or this throws before the adapter is built.
                list?.add(it.productName!!)
            }

            lv = findViewById(R.id.list_view)
            tv = findViewById(R.id.button_heading_list)
            // One category value is shown with a different heading spelling, and any other value
            // is shown as is.
            tv!!.text = if (product=="Unnimoos Series") "Unnimooss Series" else product

            inputSearch = findViewById(R.id.inputSearch)
            adapter = ListAdapter(this@ListActivity, list, product)
            lv!!.adapter = adapter

            inputSearch!!.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Each change re-runs the adapter's filter with the whole current text, not
                    // just the edited part.
                    adapter!!.filter.filter(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                               after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }
    }
}
