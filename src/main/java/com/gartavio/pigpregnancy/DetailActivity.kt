/*
 * Shows one pig's pregnancy record as a checklist of monitoring tasks, split into past, today and
 * upcoming columns. onCreate loads the Activity rows for the birth id from the intent, or sends
 * the user back to MainActivity with an error if there are none. It counts days since birth_date
 * and, past day 114 with no breed date, shifts late tasks by the overdue days. It then creates any
 * missing Activity row for each Monitor and passes each to listActivities. That method builds a
 * CheckBox, places it in a column and returns running column counts that size the scroll areas.
 */
package com.gartavio.pigpregnancy

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gartavio.Activity
import com.gartavio.Activity_
import com.gartavio.Birth
import com.gartavio.Monitor
import com.gartavio.Monitor_
import com.gartavio.ObjectBox
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.DateHelper
import com.gartavio.utils.util
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import io.objectbox.Box
import java.util.Calendar
import kotlin.math.abs

class DetailActivity : AppCompatActivity() {
    /**
     * Assigned only inside the btnSetBirth click handler, so reading it before the first click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var picker: DatePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        val bundle = intent.extras
        // bundle!! throws if the intent has no extras at all; a missing or non-Long "id" falls
        // back to 1.
        var id =  bundle!!["id"] as? Long ?: 1L
        val conf = DBConfig(this)
        var uilang =  conf.get(arrayOf("ui_lang"))
        // The setting is stored as text, so toInt throws NumberFormatException if it is not a
        // whole number.
        var isPro: Int =  conf.get(arrayOf("isPro")).toInt()
        val activityBox = ObjectBox.get().boxFor(Activity::class.java)
        val monitorBox = ObjectBox.get().boxFor(Monitor::class.java)
        val birthBox = ObjectBox.get().boxFor(Birth::class.java)
        // Activities are filtered to this birth, while monitors are every Monitor row sorted by
        // day, so each birth is checked against the full task list.
        val activities = activityBox.query().equal(Activity_.birthId, id).build().find()
        val monitors = monitorBox.query().order(Monitor_.day).build().find()
        var birth = Birth()
        if (activities.size > 0) {
            // All rows share this birthId, so the first row's relation is enough to reach the
            // Birth.
            birth = activities[0].birth.target
            if(birth.breed>0){
                // breed is compared with zero as "not set" and holds seconds, matching the
                // selectedTime/1000 written by the date picker below.
                var breedDate = DateHelper.getDatefromTimeStamp(birth.breed)
                val txtPostpone   = findViewById<TextView>(R.id.txtPostpone)
                txtPostpone.text = getString(R.string.breed) +"\r\n"+ breedDate
            }
        } else {
            //no task data
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("msg", getString(R.string.error_birth_missing))
            startActivity(intent)
            // finish plus return stops the rest of onCreate, which would otherwise index into an
            // empty list.
            finish()
            return
        }

        val pLayout   = findViewById<LinearLayout>(R.id.pLayout)
        val cLayout   = findViewById<LinearLayout>(R.id.cLayout)
        val nLayout   = findViewById<LinearLayout>(R.id.nLayout)

        val pdetailTitleStatus = findViewById<TextView>(R.id.pdetail_title_status)
        val detailTitleStatus  = findViewById<TextView>(R.id.detail_title_status)
        val ndetailTitleStatus = findViewById<TextView>(R.id.ndetail_title_status)

        val pdetailSecStatus = findViewById<TextView>(R.id.pdetail_secondary_status)
        val detailSecStatus  = findViewById<TextView>(R.id.detail_secondary_status)
        val ndetailSecStatus = findViewById<TextView>(R.id.ndetail_secondary_status)

        val pdetailSupStatus = findViewById<TextView>(R.id.pdetail_support_status)
        val detailSupStatus  = findViewById<TextView>(R.id.detail_support_status)
        val ndetailSupStatus = findViewById<TextView>(R.id.ndetail_support_status)

        findViewById<LinearLayout>(R.id.proLayout).visibility = View.GONE
        pdetailSecStatus.visibility = View.GONE
        detailSecStatus.visibility = View.GONE
        ndetailSecStatus.visibility = View.GONE
        pdetailSupStatus.visibility = View.GONE
        detailSupStatus.visibility = View.GONE
        ndetailSupStatus.visibility = View.GONE

        // Seconds, to match birth_date; index 0 of the result is used throughout as the whole
        // number of days since birth_date.
        var today = DateHelper.getTimeStamp(null) / 1000
        var dayLeft = DateHelper.TimeStamp2dHms(today - birth.birth_date)
        var postponeDays = 0
        val birthDate = birth.birth_date

        // past the expected farrowing day (114) with no farrowing date set: work out how many days
        // it is overdue
        if(dayLeft[0] >= 114 && birth.breed == 0){
            for (it in 0 until activities.size) {
                // The day-114 task not done means farrowing is still pending, so the overdue count is
                // days since birth_date minus 114, e.g. day 117 gives 3, whatever day an earlier
                // open shifted it to.
                if(activities[it].task.target.day == 114 && activities[it].done == 0) {
                    postponeDays = dayLeft[0]
                    postponeDays -= 114
                }else if(activities[it].day == 0){
                    continue
                }else if (activities[it].done != 0) {
                    continue
                }else if (postponeDays == 0 || postponeDays > (activities[it].day - 114)) {
                    postponeDays = activities[it].day
                    postponeDays -= 114
                }
            }
            if(postponeDays !=0){
                val txtPostpone = findViewById<TextView>(R.id.txtPostpone)
                txtPostpone.text = ""+txtPostpone.text+"\r\n"+getString(R.string.postpone) +" "+ postponeDays + " " + getString(R.string.dayUnit)
                // Stores shifted days before the checkboxes are built, so listActivities reads the
                // new activity.day values.
                postponeTask(dayLeft[0],activities,activityBox)
            }
        }
        title = getString(R.string.app_name) + " " + DateHelper.getDatefromTimeStamp(birth.birth_date) + "("+dayLeft[0]+")"
        if(dayLeft[0]>=114) {
            // The breed and finish controls appear only from the nominal farrowing day onward.
            findViewById<LinearLayout>(R.id.proLayout).visibility = View.VISIBLE
        }
        val builder = AlertDialog.Builder(this)
        val btnSetBirth = findViewById<MaterialButton>(R.id.btnSetBirth);
        btnSetBirth.setOnClickListener {
            val cal  = Calendar.getInstance()
            var dd:Int    = cal.get(Calendar.DAY_OF_MONTH)
            var mm:Int    = cal.get(Calendar.MONTH)
            var yy:Int    = cal.get(Calendar.YEAR)
            // Today's date is the picker's default; Calendar.MONTH is zero-based, hence month + 1
            // when the date is converted back.
            picker = DatePickerDialog(
                this,
                { view, year, month, day ->
                    var selectedTime = DateHelper.getTimeStamp(
                        day,
                        month + 1,
                        year
                    ) / 1000
                    var dayLeft = DateHelper.TimeStamp2dHms(selectedTime - birth.birth_date)
                    // Task days are shifted before breed is saved, using the gap between the
                    // chosen date and birth_date.
                    updateTask(dayLeft[0],activities,activityBox)
                    birth.breed = selectedTime.toInt()
                    birthBox.put(birth)
                    // Relaunches this screen so the shifted days are redrawn; this instance is not
                    // finished and stays on the back stack.
                    val intent = Intent(this, DetailActivity::class.java)
                    intent.putExtra("id", birth.id)
                    startActivity(intent)

                }, yy, mm, dd)

            picker.show()
        }
        findViewById<MaterialButton>(R.id.btnFinish).setOnClickListener{
            // Both this button and btnNew close the record by setting done before leaving; btnNew
            // passes breederId on to AddNewActivity.
            birth.done = 1
            birthBox.put(birth)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        findViewById<MaterialButton>(R.id.btnNew).setOnClickListener{
            birth.done = 1
            birthBox.put(birth)
            val intent = Intent(this, AddNewActivity::class.java)
            intent.putExtra("id", birth.breederId)
            startActivity(intent)
        }
        // full screen layout
        val realSize = Point()
        var metrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        // Heights below are fractions of the full physical screen height, system bars included.
        display.getRealSize(realSize)
        display.getMetrics(metrics)
        var real_height_px = realSize.y
        var real_width_px = realSize.x

        var prev_total = 0
        var current_total = 0
        var next_total = 0
        // Ensures every Monitor has an Activity row for this birth, creating and saving one when
        // no existing row points at that task.
        for (task in monitors){
            // no task found, create new activity //
            var found = false
            var act = Activity()
            for (it in 0 until activities.size) {
                var id = activities[it].task.target.id
                if(id==task.id) {
                    act = activities[it]
                    found = true
                    break
                }
            }
            if(!found) {
                act.taskId = task.id
                act.birthId = birth.id
                act.created_date = (System.currentTimeMillis() / 1000).toInt()
                activityBox.put(act)
            }
            var day = task.day
            val cb = CheckBox(this)
            // Counters go in and come back out, so each checkbox's column count includes all the
            // earlier ones.
            var counter = listActivities(cb, task, act, activityBox, uilang, postponeDays, birthDate, dayLeft, day, intArrayOf(prev_total,current_total,next_total))
            prev_total = counter[0]
            current_total = counter[1]
            next_total = counter[2]
        }
        val prevLayout   = findViewById<ScrollView>(R.id.previousLayout)
        val statusLayout   = findViewById<MaterialCardView>(R.id.statusLayout)

        prevLayout.layoutParams.height = real_height_px /5
        statusLayout.layoutParams.height = real_height_px /3
        // The upcoming list gets a fixed quarter-screen height only when it holds more than four
        // entries.
        if(next_total>4) {
            val nextLayout = findViewById<ScrollView>(R.id.nextLayout)
            nextLayout.layoutParams.height = real_height_px / 4
        }
        // The placeholder image stays only when no task falls on today or on the farrowing day.
        if(current_total!=0){
            findViewById<ImageView>(R.id.imgNone).visibility=View.GONE
        }

        val fab = findViewById<ExtendedFloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    private fun loadCalendar(dayLeft: IntArray,activities: List<Activity>, activityBox: Box<Activity>){
    }

    /**
     * Example: breed set 112 days after birth, so postDays is 2 and tasks from day 112 move back
     * by 2, putting the day-114 task on day 112. At 117 days, postDays is -3, and tasks from 114
     * move forward 3 and are marked done.
     */
    public fun updateTask(dayLeft: Int, tasks: List<Activity>, activityBox: Box<Activity>){
        var postDays = 114-dayLeft
        for (it in 0 until tasks.size) {
            if(tasks[it].task.target.day >= dayLeft && dayLeft <114){
                tasks[it].day = tasks[it].task.target.day-postDays
                activityBox.put(tasks[it])
            }else if(tasks[it].task.target.day >= 114){
                tasks[it].day = tasks[it].task.target.day-postDays
                tasks[it].done = 1
                activityBox.put(tasks[it])
            }
        }
    }
    /**
     * Example: at day 117, postDays is 3, so the day-114 task moves to 117 and the day-120 task
     * moves to 123. This makes the farrowing task today's entry.
     */
    private fun postponeTask(dayLeft: Int, tasks: List<Activity>, activityBox: Box<Activity>){
        var postDays = dayLeft-114
        for (it in 0 until tasks.size) {
            if(tasks[it].task.target.day >= 114){
                tasks[it].day = tasks[it].task.target.day+postDays
                activityBox.put(tasks[it])
            }
        }
    }
    private fun listActivities(cb: CheckBox, task: Monitor, activity: Activity, activityBox: Box<Activity>, uilang: String, postponeDays: Int, birthDate: Int, dayLeft: IntArray, dayTask: Int, counter: IntArray): IntArray{
        var prev_total = counter[0]
        var current_total = counter[1]
        var next_total = counter[2]
        // A non-zero activity.day is a shifted day and overrides the Monitor's nominal day.
        var day: Int = dayTask
        if(activity.day != 0){
            day = activity.day
        }
        // For example, day 114 with dayLeft 110 shows the date 114 days after birth_date followed
        // by "(4)".
        var date = DateHelper.getDatefromTimeStamp(day*24*3600+birthDate)+" ("+abs(day-dayLeft[0])+")"
        // The farrowing task, shifted by any postponement, is highlighted and counted as current
        // whatever its day; its box is hidden while it is still ahead.
        if(day == 114+postponeDays){
            cb.setBackgroundResource(R.color.red)
            cb.setTextColor(Color.parseColor("#FFFF00"));
            current_total++
            if(dayLeft[0] <day){
                cb.setButtonDrawable(null)
            }
        }else {
            // The two branches set the same colour, so the odd/even check has no visible effect.
            if (dayLeft[0] > day) {
                prev_total++
                if ( prev_total % 2 == 1) {
                    cb.setBackgroundResource(R.color.card_previous_bg)
                } else {
                    cb.setBackgroundResource(R.color.card_previous_bg)
                }
            }

            // Today's tasks are the only ones whose check state the listener below lets change.
            if (day == dayLeft[0]) {
                current_total++
                if (current_total % 2 == 1) {
                    cb.setBackgroundResource(R.color.cardview_light1_background)
                } else {
                    cb.setBackgroundResource(R.color.cardview_light1_background)
                }

                cb.setTextColor(Color.parseColor("#0000FF"));
            }
            if (dayLeft[0] < day) {
                next_total++
                if (next_total % 2 == 1) {
                    cb.setBackgroundResource(R.color.card_next_bg)
                } else {
                    cb.setBackgroundResource(R.color.card_next_bg)
                }

                // With no button drawable, upcoming tasks show text only and cannot be ticked.
                cb.setButtonDrawable(null)
            }
        }
        // Only the part of ui_lang before the first '|' matters; "en" picks taskEn, and anything
        // else picks taskTh.
        if(uilang.split("|")[0] == "en") {
            cb.text = date + " :  " + task.taskEn
        }else{
            cb.text = date + " :  " + task.taskTh
        }
        cb.setPadding(20, 20, 20, 20)
        if (activity.done == 1) {
            cb.isChecked = true
            // Skips the check animation, so saved ticks appear already set.
            cb.jumpDrawablesToCurrentState()
        }
        cb.setOnCheckedChangeListener { buttonView, isChecked ->
            // past tasks can't be toggled any more, nor upcoming ones, whose box is hidden
            if(dayLeft[0] != day){
                // Resetting fires this listener again; this branch sets the same value, so the
                // recursion ends.
                cb.isChecked = activity.done == 1
                cb.jumpDrawablesToCurrentState()
            }
            else if (isChecked && activity.done == 0) {
                activity.done = 1
                activityBox.put(activity)
            } else if (isChecked == false && activity.done == 1) {
                activity.done = 0
                activityBox.put(activity)
            }
        }
        // The column depends only on day versus dayLeft[0], so a future farrowing task lands in
        // nLayout even though it was counted in current_total.
        if(dayLeft[0] > day) {
            findViewById<LinearLayout>(R.id.pLayout).addView(cb)

        } else if (dayLeft[0] == day) {
            findViewById<LinearLayout>(R.id.cLayout).addView(cb)
        } else if (dayLeft[0] < day) {
            findViewById<LinearLayout>(R.id.nLayout).addView(cb)
        }
        return intArrayOf(prev_total,current_total,next_total)
    }

    override fun onBackPressed() {
        // Back navigation goes through only when util.shouldAllowBack returns true.
        var back = util.shouldAllowBack()
        if (back) super.onBackPressed()
    }
    /**
     * For example, dayLeft 10 and day 7 give previousWord, "3" and daysAgo joined by spaces; equal
     * days give an empty string.
     */
    private fun getText(dayLeft: Int, day: Int, previousWord: String, nextWord: String, daysAgo: String, daysLater: String):String{
        if (dayLeft > day) {
            return previousWord + " " + abs(day - dayLeft) + " " + daysAgo
        } else if (dayLeft < day) {
            return nextWord + " " + abs(day - dayLeft) + " " + daysLater
        }else{
            return ""
        }
    }
}
