/*
 * Lets the user record a new breeding for a breeder chosen from a spinner, then returns to
 * MainActivity. onCreate loads all Breeder rows once and fills the spinner through
 * loadSpinnerBreeder. It also wires the calendar button so the date field is filled by a
 * DatePickerDialog. Saving parses that date, creates the Breeder row if the chosen id is new,
 * stores a Birth linked to it, and adds one Activity row per Monitor row, so each stored task gets
 * an entry for the new birth. Dates are kept as whole seconds in Int fields.
 */
package com.gartavio.pigpregnancy

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gartavio.Activity
import com.gartavio.Birth
import com.gartavio.Birth_
import com.gartavio.Breeder
import com.gartavio.Breeder_
import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.utils.util
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import io.objectbox.Box
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar

class AddNewActivity : AppCompatActivity() {
    /**
     * Created anew on each calendar button tap and shown right after assignment.
     */
    lateinit var picker: DatePickerDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        ObjectBox.init(this)
        setTitle(R.string.app_name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addnew)

        val extras = intent.extras
        // A missing or non-Long "id" extra leaves -1, which matches no spinner entry, so the
        // spinner falls back to the next-id entry.
        var breeder_id = -1L
        if (extras != null) {
            breeder_id = extras["id"] as? Long ?: -1L
        }
        val breederBox = ObjectBox.get().boxFor(Breeder::class.java)
        val birthBox = ObjectBox.get().boxFor(Birth::class.java)

        val fab = findViewById<ExtendedFloatingActionButton>(R.id.fab)
        val breeder = Breeder()
        // Read once here; both the spinner and breederExist use this snapshot, so breeders added
        // after onCreate are not seen by this screen.
        val eBreeders = breederBox.query().order(Breeder_.id).build().find()
        val activityBox = ObjectBox.get().boxFor(Activity::class.java)
        val monitorBox = ObjectBox.get().boxFor(Monitor::class.java)

        val btnSave = findViewById<Button>(R.id.btnSave)
        val txtBreedId = findViewById<Spinner>(R.id.breedId)
        val breedDate : EditText = findViewById(R.id.breedDate)
        loadSpinnerBreeder(eBreeders, txtBreedId, birthBox, breeder_id)
        fab.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        btnSave.setOnClickListener {
            // An empty date blocks saving and shows the warning snackbar with its text recoloured
            // red.
            if (breedDate.text.toString() == "") {
                val snackbar = Snackbar.make(breedDate, R.string.warn_addbreeder, Snackbar.LENGTH_LONG)
                val textView = snackbar.view.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(Color.parseColor("#FF0000"))
                snackbar.show()
                return@setOnClickListener
            }
            val newBirth = Birth()
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = sdf.parse(breedDate.text.toString())
            // Epoch milliseconds divided by 1000 give seconds, which are narrowed to Int for
            // storage.
            newBirth.birth_date = (Timestamp(netDate!!.time).time / 1000).toInt()
            newBirth.created_date = (System.currentTimeMillis()/1000).toInt()

            // The spinner items are id strings, so the selected text converts straight to a Long
            // id.
            breeder.id = txtBreedId.selectedItem.toString().toLong()
            // Only an id absent from the snapshot, in practice the appended next id, creates a new
            // Breeder row with the current time as its created date.
            if (!breederExist(eBreeders, breeder.id)) {
                breeder.created_date = (System.currentTimeMillis()/1000).toInt()
                breederBox.put(breeder)
            }

            newBirth.breederId = breeder.id
            birthBox.put(newBirth)

            val eMonitor = monitorBox.query().build().find()
            for (i in eMonitor.indices) {
                val newActivity = Activity()
                // newBirth.id is read after birthBox.put, so each Activity row points at the
                // stored birth.
                newActivity.birthId = newBirth.id
                newActivity.created_date = (System.currentTimeMillis()/1000).toInt()
                newActivity.taskId = eMonitor[i].id
                activityBox.put(newActivity)
            }
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        val txtBreedDate : EditText = findViewById(R.id.breedDate)
        val btnCld : MaterialButton = findViewById(R.id.btnCal)
        // With no input type the keyboard does not type into the field, so the date normally comes
        // from the picker.
        txtBreedDate.setInputType(InputType.TYPE_NULL)
        btnCld.setOnClickListener{
            // The picker opens on the current day, month and year.
            val cldr : Calendar = Calendar.getInstance()
            val day : Int =  cldr.get(Calendar.DAY_OF_MONTH)
            val month : Int = cldr.get(Calendar.MONTH)
            val year : Int = cldr.get(Calendar.YEAR)

            picker = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    txtBreedDate.setText(dayOfMonth.toString() + "/" + (monthOfYear+1) + "/" + year)
                }, year, month, day)
            picker.show()
        }
    }

    override fun onBackPressed() {
        // Back navigation goes ahead only when util.shouldAllowBack() returns true; otherwise the
        // press is ignored.
        val allowBack = util.shouldAllowBack()
        if (allowBack) {
            super.onBackPressed()
        }
    }
    /**
     * Linear search over the snapshot list; returns true as soon as any breeder has the given id.
     */
    private fun breederExist(breeders: List<Breeder>, b_id: Long) : Boolean {
        for (i in breeders.indices) {
            if (b_id == breeders[i].id) {
                return true
            }
        }
        return false
    }


    // Offers breeders without an open birth, plus the next unused id
    fun loadSpinnerBreeder(breeders: List<Breeder>, spinner : Spinner, birthBox: Box<Birth>, breeder_id: Long) {
        val emptyElem = 1
        val items = Array<String>(emptyElem){""}
        repeat(emptyElem) {
            items[it] = it.toString()
        }

        val arrBID = arrayListOf<Long>()
        // maxID ends one past the largest id; for ids 1, 3 and 5 it becomes 6, and with no
        // breeders it stays 1.
        var maxID = 1L
        if (breeders.isNotEmpty()) {
            for (i in breeders.indices) {
                // A breeder counts as free when no stored Birth for it has done equal to 0.
                val birth = birthBox.query()
                    .equal(Birth_.done, 0)
                    .equal(Birth_.breederId, breeders[i].id)
                    .order(Birth_.id)
                    .build().find()

                if (birth.isEmpty()) {
                    arrBID.add(breeders[i].id)
                }
                if (breeders[i].id >= maxID) {
                    maxID = breeders[i].id + 1
                }
            }
        }
        // The next id is always appended last, so the list is never empty and its last index is
        // safe to select.
        arrBID.add(maxID)
        val items_ = Array<String>(arrBID.size) {""}
        repeat(arrBID.size) {
            items_[it] = it.toString()
        }

        var pos: Int = -1
        for (arr in arrBID.indices) {
            items_[arr] = arrBID[arr].toString()
            // pos keeps the index of the entry equal to breeder_id, or stays -1 if none matches.
            if (arrBID[arr] == breeder_id) {
                pos = arr
            }
        }
        spinner.adapter =  ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items_)
        if (pos == -1) {
            // With no match, the last entry, the next unused id, is preselected.
            spinner.setSelection(arrBID.size-1)
        }else {
            spinner.setSelection(pos)
        }
    }
}
