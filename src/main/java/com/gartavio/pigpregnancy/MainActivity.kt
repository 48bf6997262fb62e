/*
 * Builds the home screen that lists open birth records from ObjectBox. It has buttons to add a
 * record, open settings, view a record's details, or delete a record after confirmation. onCreate
 * reads launch extras for a toast, loads the saved UI language, queries unfinished births, then
 * inflates the layout and fills a table with one row per record. The count label, the table's
 * visibility and the calendar's visibility all follow that count, which the delete handler lowers
 * as rows go. Back presses are counted until the next resume.
 */
package com.gartavio.pigpregnancy

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.gartavio.Activity
import com.gartavio.Activity_
import com.gartavio.Birth
import com.gartavio.Birth_
import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.DateHelper
import com.gartavio.utils.LanguageHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import io.objectbox.Box
import io.objectbox.query.Query

class MainActivity : AppCompatActivity() {
    /**
     * Counts back presses since the activity was created or last resumed; onBackPressed compares
     * it with 2 and onResume resets it to 0.
     */
    var backpress = 0
    private lateinit var uilanguages: Array<String>



    override fun onCreate(savedInstanceState: Bundle?) {

        // ObjectBox is initialised before any box is fetched below and before super.onCreate runs.
        ObjectBox.init(this)
        backpress = 0

        val extras = intent.extras
        var res = 0
        var msg = ""
        if (extras != null) {
            // A missing extra, or one of another type, falls back to 0 or the empty string, so a
            // plain launch shows no toast.
            res = extras["greeting"] as? Int ?: 0
            msg = extras["msg"] as? String ?:""
        }

        val ui_lang = DBConfig(this).get(arrayOf("ui_lang"))

        val monitorBox: Box<Monitor> = ObjectBox.get().boxFor(Monitor::class.java)
        val birthBox: Box<Birth> = ObjectBox.get().boxFor(Birth::class.java)
        val activityBox: Box<Activity> = ObjectBox.get().boxFor(Activity::class.java)

        // Only a greeting value of exactly 1 shows the welcome toast; any other value shows msg
        // instead when it is non-empty, and logs the return.
        if (res == 1) {
            Toast.makeText(this, R.string.welcome, Toast.LENGTH_SHORT).show()
        } else {
            if (msg.isNotEmpty()) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
            Log.i("info","back from other page")
        }

        // Only births whose done field equals 0 are listed; num_breeders is a var because the
        // delete listener lowers it as rows are removed.
        val breeders = birthBox.query().equal(Birth_.done, 0).build().find()
        var num_breeders = breeders.size

        // The saved language is applied before super.onCreate and setContentView, so the layout
        // and strings below are loaded after it.
        LanguageHelper.changeLocale(resources, ui_lang)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        val btnAdd: Button = findViewById(R.id.btnAdd)
        val btnSetting: Button = findViewById(R.id.btnSetting)
        val listBreeders = findViewById<TableLayout>(R.id.listBreeders)
        val txtNum = findViewById<TextView>(R.id.num_breeders)
        // Spaces pad the count on both sides; an empty result hides the whole table.
        txtNum.text = " $num_breeders "
        if (num_breeders == 0) {
            listBreeders.visibility = View.GONE
        }


        uilanguages = resources.getStringArray(R.array.ui_languages)

        btnAdd.setOnClickListener {
            val intent = Intent(this, AddNewActivity::class.java)
            startActivity(intent)
        }

        btnSetting.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }

        // Iterating from the last index down to 0 adds rows in reverse query order, so the last
        // record found becomes the top row.
        for (i in num_breeders - 1 downTo 0) {

            val breeder = breeders[i].breeder
            val target = breeder.target
            val row = TableRow(this)
            val id = TextView(this)
            val born = TextView(this)
            val view_btn = MaterialButton(this)
            val remove_btn = MaterialButton(this)
            id.text = target.id.toString()
            id.gravity = Gravity.CENTER_HORIZONTAL
            // The current timestamp is divided by 1000 before birth_date is subtracted, so diff is
            // on the scale birth_date is stored in.
            val now = DateHelper.getTimeStamp(null)/1000
            var diff = now -breeders[i].birth_date
            val result = DateHelper.TimeStamp2dHms(diff)
            // The label is the birth date followed by 114 minus the first value from
            // TimeStamp2dHms; a first value of 100 gives "(14)", and values above 114 give a
            // negative number.
            born.text =
                DateHelper.getDatefromTimeStamp(breeders[i].birth_date) + "(" + (114 - result[0]) + ")"
            born.gravity = Gravity.CENTER_HORIZONTAL
            id.textSize = 15f
            born.textSize = 15f
            id.setPadding(15, 15, 15, 15)
            born.setPadding(15, 15, 15, 15)

            view_btn.setIconResource(R.drawable.ic_remove_red_eye_green_24dp)
            view_btn.setBackgroundResource(0)
            view_btn.setPadding(40, 20, 20, 20)
            view_btn.iconTint = ColorStateList.valueOf(Color.parseColor("#2E7D32"))
            view_btn.setOnClickListener {
                val intent = Intent(this, DetailActivity::class.java)
                intent.putExtra("id", breeders[i].id)
                startActivity(intent)
            }

            remove_btn.setIconResource(R.drawable.ic_remove_circle_red_24dp)
            remove_btn.setBackgroundResource(0)
            remove_btn.iconTint = ColorStateList.valueOf(Color.parseColor("#C62828"))
            // Deletes the birth record together with its activities and removes its row
            val onClick = DialogInterface.OnClickListener { _, _ ->
                val tasksQuery: Query<Activity> = activityBox.query().equal(Activity_.birthId,
                    breeders[i].id).build();
                // The query matches activities whose birthId equals this record's id; each one is
                // removed before the birth itself.
                val tasks = tasksQuery.find()
                for (elm in tasks.indices) {
                    activityBox.remove(tasks[elm])
                }
                // Lowering the captured count keeps the label in step with the remaining rows; at
                // 0 the table is hidden.
                num_breeders--
                birthBox.remove(breeders[i])
                listBreeders.removeView(row)
                txtNum.text = " $num_breeders "
                txtNum.refreshDrawableState()
                if (num_breeders == 0) {
                    txtNum.text = " $num_breeders "
                    listBreeders.visibility = View.GONE
                    txtNum.refreshDrawableState()
                }
            }
            remove_btn.setOnClickListener {
                // The delete listener runs only when the positive button is pressed; cancel passes
                // null, so the dialog just closes.
                MaterialAlertDialogBuilder(this, R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog)
                    .setTitle(R.string.delete)
                    .setMessage(R.string.confirm_delete)
                    .setPositiveButton(R.string.ok, onClick)
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            row.addView(id)
            row.addView(born)
            row.addView(view_btn)
            row.addView(remove_btn)

            // Tapping anywhere on the row opens the same detail screen as the eye button, passing
            // the birth id under "id".
            row.setOnClickListener {
                val intent = Intent(this, DetailActivity::class.java)
                intent.putExtra("id", breeders[i].id)
                startActivity(intent)
            }

            // Even indices get a light background, striping alternate rows.
            if (i % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#F1F8E9"))
            }

            listBreeders.addView(row)
        }
        // The calendar is hidden whenever at least one record is listed, so it shows only when the
        // list is empty.
        if (num_breeders > 0) {
            val cal = findViewById<CalendarView>(R.id.calendarView)
            cal.visibility = View.GONE
        }


        setTitle(R.string.app_name)
    }

    /**
     * Each press increments the counter and shows a snackbar with it; only the second press since
     * the last resume also starts the home screen, and later presses just show the snackbar.
     */
    override fun onBackPressed() {
        this.backpress++
        if (backpress == 2) {
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            startActivity(homeIntent)
        }
        var layout: ConstraintLayout = findViewById(R.id.main_layout)
        val snack =
            Snackbar.make(layout, "Back more for exit +$backpress", Snackbar.LENGTH_LONG)
        snack.view.setBackgroundColor(Color.parseColor("#323232"))
        // The snackbar's own text view is found by the Material library id so its text can be set
        // white against the dark background.
        val tv = snack.view.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
        tv.setTextColor(Color.parseColor("#FFFFFF"))

        snack.show()

    }

    override fun onResume() {
        // Returning to this screen resets the counter, so earlier presses do not count toward
        // leaving.
        backpress = 0
        super.onResume()
    }

}
