/*
 * Shows the ingredient sections of one product in a dialog, reading them from the local Room
 * database. newInstance stores the title, product id and product name in the arguments bundle, and
 * onCreate copies them into fields. onCreateView then inflates the layout and starts a coroutine
 * tied to the view lifecycle. That coroutine queries the ingredients DAO and appends a heading and
 * a body text view into the scroll container for every non-empty section. The OK button closes the
 * dialog, and the section fields are overwritten for each returned row while it is rendered.
 */
package com.torvetec.sna.uicomponents

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.torvetec.sna.R
import com.torvetec.sna.utils.db.MedicineRoomDatabase
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener, so onClick below handles the OK button registered in
 * onCreateView.
 */
class CommonDialogIngradients : DialogFragment(),View.OnClickListener {
    var Title: String? = null
    var mOk: Button? = null
    var tv : TextView? = null
    var content : TextView? = null
    var sc : ScrollView? = null
    var lv : LinearLayout? = null
    /**
     * Scratch fields filled from the current DAO row inside the loop, so after loading they hold
     * the last row's values; nothing else shown reads them except splitBySpace.
     */
    var ingradients : String? = null
    var Bhavana_dravya : String? = null
    var dravadravya : String? = null
    var kalkam : String? = null
    var choorna : String? = null
    var prakshepa_choorna : String? = null
    var patrapakam : String? = null
    var sneham : String? = null
    var madhuradravya : String? = null
    var productid : String? = null
    var productname : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because the title and the product id and name used there
        // come from these fields.
        getArgs()
    }
    private fun getArgs() {
        // When the fragment was built without newInstance, arguments is null and all three fields
        // stay null, which later skips the database query entirely.
        Title = arguments?.getString(KEY_TITLE)
        productid = arguments?.getString(KEY_PRODUCT_ID)
        productname = arguments?.getString(KEY_PRODUCT_NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialoge_ingradients, container, false)
        // The transparent window background removes the default dialog frame, so only what the
        // inflated layout itself draws is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mOk = view.findViewById(R.id.button_ok)
        mOk!!.setOnClickListener(this)

        tv = view.findViewById(R.id.dialog_laarge_title)

        // Used only for the section headings, and the same instance is shared by all of them; body
        // views and the plain ingredients view get the container's default params from addView.
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        tv!!.text = Title
        sc = view.findViewById(R.id.scrollView1)
        lv = view.findViewById(R.id.linear_scroll)
        // Load the ingredients of the product and add a heading and a text view for each non-empty section
        viewLifecycleOwner.lifecycleScope.launch {

            // A null context yields a null DAO, which makes the list null below, so the dialog
            // shows just the title and the OK button.
            val dao = context?.let { MedicineRoomDatabase.getDatabase(it).ingradientsDao() }
            // The query runs only when both productid and productname are non-null; it is called
            // inside the coroutine rather than on the creating call.
            val ingradients_list = productid?.let { productname?.let { it1 -> dao?.getIngradients(it, it1) } }
            if (ingradients_list != null) {
                // Each row is rendered in a fixed order: plain ingredients, then Madhuradravya,
                // Sneham, Choornam, Bhavana Dravya, Drava dravya, Prakshepa Choorna, Kalkam and
                // Patrapakam. With several rows, their sections simply follow one another in the
                // same container.
                ingradients_list.forEach {
                    ingradients = it.ingradients
                    madhuradravya = it.madhuradravya
                    sneham = it.sneham
                    choorna = it.choorna
                    Bhavana_dravya = it.bhavana_dravya
                    dravadravya = it.dravadravya
                    prakshepa_choorna = it.prakshepaChoorna
                    kalkam = it.kalkam
                    patrapakam = it.patrapakam
                    // The general ingredients text is added alone, with no heading, no explicit
                    // layout params and the default text size.
                    if(!ingradients.isNullOrEmpty()){
                        val content = TextView(context)
                        content.text = ingradients
                        content.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                    }

                    // Each named section adds two views: an 18sp heading and a body at default
                    // size, both black and centred. For example, a row whose only non-empty value
                    // is madhuradravya adds exactly these two views.
                    if(!madhuradravya.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Madhuradravya"
                        val content1 = TextView(context)
                        content1.text = madhuradravya
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    // A null or empty value skips the section, adding neither the heading nor the
                    // body.
                    if(!sneham.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Sneham"
                        val content1 = TextView(context)
                        content1.text = sneham
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    if(!choorna.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Choornam"
                        val content1 = TextView(context)
                        content1.text = choorna
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    if(!Bhavana_dravya.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Bhavana Dravya"
                        val content1 = TextView(context)
                        content1.text = Bhavana_dravya
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    // The setters here run in a different order from the other sections, but they
                    // set the same properties, so the result looks the same.
                    if(!dravadravya.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Drava dravya"
                        val content1 = TextView(context)
                        content1.text = dravadravya
                        content.setTextColor(Color.BLACK)
                        content.textSize = 18f
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        content1.setTextColor(Color.BLACK)
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    if(!prakshepa_choorna.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Prakshepa Choorna"
                        val content1 = TextView(context)
                        content1.text = prakshepa_choorna
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    if(!kalkam.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Kalkam"
                        val content1 = TextView(context)
                        content1.text = kalkam
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                    // Patrapakam is the last section of a row; the loop then moves to the next
                    // row, or the coroutine ends.
                    if(!patrapakam.isNullOrEmpty()){
                        val content = TextView(context)
                        content.layoutParams = param
                        content.text = "Patrapakam"
                        val content1 = TextView(context)
                        content1.text = patrapakam
                        content.textSize = 18f
                        content.setTextColor(Color.BLACK)
                        content1.setTextColor(Color.BLACK)
                        content.gravity = Gravity.CENTER_HORIZONTAL
                        content1.gravity = Gravity.CENTER_HORIZONTAL
                        lv!!.addView(content)
                        lv!!.addView(content1)
                    }

                }

            }
        }

        return view
    }

    /**
     * Returns the ingradients field, not the argument, when data is null or has no space.
     * Otherwise it turns every space into a line break, e.g. "a b c" becomes "a\nb\nc".
     * Consecutive spaces produce empty lines.
     */
    private fun splitBySpace (data: String?): String? {
        if (data == null) return ingradients

        if (!data.contains(" ")) return ingradients

        return data.split(" ").joinToString("\n")

    }

    /**
     * Any click dismisses the dialog; only the OK button has this listener attached.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    companion object {

        private const val KEY_TITLE = "KEY_TITLE"
        /**
         * The product keys are private, so newInstance is the only shown way to supply values that
         * getArgs can read.
         */
        private const val KEY_PRODUCT_ID = "KEY_id"
        private const val KEY_PRODUCT_NAME = "KEY_name"
        const val TAG = "CommonDialogIngradients_Tag"


        /**
         * The product id and name may be null; the dialog then opens with its title but loads no
         * sections.
         */
        fun newInstance(title: String,productid: String?,productname: String?): CommonDialogIngradients {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_PRODUCT_ID, productid)
            args.putString(KEY_PRODUCT_NAME, productname)
            val fragment = CommonDialogIngradients()
            fragment.arguments = args

            return fragment
        }
    }
}
