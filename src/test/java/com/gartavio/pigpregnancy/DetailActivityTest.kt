/*
 * Drives the breeding detail screen for births that addBirth places some days back, on a store
 * seeded with the ten templates. Tasks appear as past, today and upcoming checkboxes. From day 114
 * the screen counts overdue days and moves the birth-date task along, and a picked farrowing date
 * realigns the tasks instead. Finish and New close the birth, and every check re-reads the stored
 * rows through task.
 */
package com.gartavio.pigpregnancy

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.gartavio.Birth
import com.gartavio.utils.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    @Before
    fun setUp() = seed()

    private fun open(birth: Birth) = launch<DetailActivity>("id" to birth.id)

    private fun stored(birth: Birth) = box<Birth>().get(birth.id)

    /** Picks the day that lies `day` days after the breeding in the farrowing date picker. */
    private fun setFarrowing(screen: DetailActivity, birth: Birth, day: Int) {
        screen.findViewById<View>(R.id.btnSetBirth).performClick()
        val date = Calendar.getInstance()
        // Adds whole 86400-second days to the breeding time in seconds, then converts to
        // milliseconds for Calendar.
        date.timeInMillis = (birth.birth_date + day * 86400L) * 1000
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun tasksFallIntoPreviousTodayAndUpcoming() {
        val birth = addBirth(3, 42)
        val screen = open(birth)
        val previous = checkBoxes(screen, R.id.pLayout)
        val today = checkBoxes(screen, R.id.cLayout)
        assertEquals(1, previous.size)
        // Of the template days 21, 42, 63, 85, 90, 107, 107, 109, 111 and 114, a birth 42 days
        // back has 21 past, 42 today and eight upcoming.
        assertEquals(8, checkBoxes(screen, R.id.nLayout).size)
        val date = DateHelper.getDatefromTimeStamp(birth.birth_date + 42 * 86400)
        // The number in parentheses is the distance from today: 0 here and 21 for the day-21 task.
        assertEquals("$date (0) :  Second check estrous", today.single().text.toString())
        assertTrue(previous[0].text.endsWith("(21) :  First check estrous"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.imgNone).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.proLayout).visibility)
    }

    @Test
    fun todaysTaskTogglesDoneAPastOneCannot() {
        val birth = addBirth(3, 42)
        val screen = open(birth)
        val today = checkBoxes(screen, R.id.cLayout).single()
        today.performClick()
        assertEquals(1, task(birth, 42).done)
        today.performClick()
        assertEquals(0, task(birth, 42).done)

        val past = checkBoxes(screen, R.id.pLayout).single()
        // A past task ignores the tap: the box stays unchecked and done stays 0, and the upcoming
        // day-63 task below behaves the same.
        past.performClick()
        assertFalse(past.isChecked)
        assertEquals(0, task(birth, 21).done)

        checkBoxes(screen, R.id.nLayout).first().performClick()
        assertEquals(0, task(birth, 63).done)
    }

    @Test
    fun aBirthWithoutTasksGoesBackToTheListAndStoresNothing() {
        // Id 99 has no stored birth: the screen finishes, passes the error text as msg to the
        // screen it starts, and creates no tasks.
        val screen = launch<DetailActivity>("id" to 99L)
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.error_birth_missing), nextScreen(screen).getStringExtra("msg"))
        assertEquals(0, box<com.gartavio.Activity>().query().build().find().size)
    }

    @Test
    fun fromDay114TheOverdueDaysShowAndLateTasksShift() {
        val birth = addBirth(3, 117)
        val screen = open(birth)
        // At 117 days after breeding the overdue count is 117 − 114 = 3.
        assertTrue(screen.findViewById<TextView>(R.id.txtPostpone).text.endsWith("Overdue 3 days"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.proLayout).visibility)
        // The template keeps day 114, but its stored task's day follows the current day count: 117
        // here and 119 after the move.
        assertEquals(117, task(birth, 114).day)
        assertTrue(checkBoxes(screen, R.id.cLayout).single().text.endsWith("Birth date"))
        assertEquals("Pig Pregnancy " + DateHelper.getDatefromTimeStamp(birth.birth_date) + "(117)", screen.title)

        birth.birth_date = midnight(119)
        box<Birth>().put(birth)
        val later = open(birth)
        assertTrue(later.findViewById<TextView>(R.id.txtPostpone).text.endsWith("Overdue 5 days"))
        assertEquals(119, task(birth, 114).day)
        assertEquals(later.getColor(R.color.red), (checkBoxes(later, R.id.cLayout).single().background as ColorDrawable).color)
    }

    @Test
    fun settingTheFarrowingDateRealignsTheTasks() {
        val early = addBirth(3, 100)
        var screen = open(early)
        setFarrowing(screen, early, 110)
        // breed stores the picked farrowing time in seconds, 110 days after breeding.
        assertEquals(early.birth_date + 110 * 86400, stored(early).breed)
        assertEquals(110, task(early, 114).day)
        // Picking day 110 shifts the 114 task by −4 to 110 and the 111 task by the same −4 to 107;
        // the 109 task keeps day 0.
        assertEquals(107, task(early, 111).day)
        assertEquals(0, task(early, 109).day)
        // Saving the date restarts the screen for the same birth.
        val reopened = nextScreen(screen)
        assertEquals(early.id, reopened.getLongExtra("id", 0))
        screen = open(early)
        // With breed set, the text shows the farrowing date instead of an overdue count.
        assertEquals(screen.getString(R.string.breed) + "\r\n" + DateHelper.getDatefromTimeStamp(stored(early).breed),
            screen.findViewById<TextView>(R.id.txtPostpone).text.toString())
        val farrowed = stored(early).also { it.birth_date = midnight(117) }
        box<Birth>().put(farrowed)
        screen = open(farrowed)
        assertEquals(screen.getString(R.string.breed) + "\r\n" + DateHelper.getDatefromTimeStamp(farrowed.breed),
            screen.findViewById<TextView>(R.id.txtPostpone).text.toString())
        // Moving the breeding 117 days back leaves the breed text and the 110 shift in place.
        assertEquals(110, task(early, 114).day)

        val late = addBirth(4, 100)
        setFarrowing(open(late), late, 116)
        assertEquals(116, task(late, 114).day)
        // A farrowing on day 116, past 114, marks the birth-date task done but not the day-111
        // task.
        assertEquals(1, task(late, 114).done)
        assertEquals(0, task(late, 111).done)
    }

    @Test
    fun finishClosesTheBirthAndNewStartsTheNextForItsBreeder() {
        val finished = addBirth(3, 116)
        var screen = open(finished)
        screen.findViewById<View>(R.id.btnFinish).performClick()
        assertEquals(1, stored(finished).done)
        assertEquals(MainActivity::class.java.name, nextScreen(screen).component!!.className)

        val renewed = addBirth(4, 116)
        screen = open(renewed)
        screen.findViewById<View>(R.id.btnNew).performClick()
        assertEquals(1, stored(renewed).done)
        val next = nextScreen(screen)
        assertEquals(AddNewActivity::class.java.name, next.component!!.className)
        // New also sets done, then passes breeder id 4, which AddNewActivity preselects.
        assertEquals(4L, next.getLongExtra("id", 0))
    }
}
